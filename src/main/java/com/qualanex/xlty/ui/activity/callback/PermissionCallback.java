package com.qualanex.xlty.ui.activity.callback;

/**
 * Receives the photo source picked in PhotoDialogFragment: 1 camera, 2 album.
 */
public interface PermissionCallback {
    void onTypeSelected(int type);
}
