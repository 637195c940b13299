/*
 * Handles the reply to a loading confirmation by reloading the detail screen, using the activity
 * and order number kept by the dialog that started the request.
 */
package com.qualanex.xlty.ui.activity;

import android.text.TextUtils;

import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

class LoadDoneObserver extends BaseObserver<BaseResultBean> {
    final LoadDoneDialog dialog;

    LoadDoneObserver(LoadDoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(BaseResultBean bean) {
        //重新加载订单详情
        if (!TextUtils.isEmpty(dialog.orderNo)) {
            dialog.activity.loadOrderDetail(dialog.orderNo);
        }
    }
}
