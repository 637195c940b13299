package com.qualanex.xlty.ui.activity.listener;

/**
 * Receives the pay plan picked in SelectPayTypeDialog: 1 全款, 2 付定金, 3 到付.
 */
public interface PermissionCallback {
    void onSelected(int payType);
}
