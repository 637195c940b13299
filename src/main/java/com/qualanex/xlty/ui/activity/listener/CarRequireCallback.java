package com.qualanex.xlty.ui.activity.listener;

import com.qualanex.xlty.bean.CarRequireBean;

import java.util.List;

/**
 * Receives the requirements picked in CarRequireDialogFragment, one per spec group.
 */
public interface CarRequireCallback {
    void onSelected(List<CarRequireBean> list);
}
