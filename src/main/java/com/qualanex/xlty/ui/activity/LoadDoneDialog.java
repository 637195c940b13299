/*
 * Confirmation dialog for marking an order as loaded. Confirming sends the order number to the
 * loading-confirmation endpoint and hands the reply to LoadDoneObserver, which reloads the owning
 * activity's order detail.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;

import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.qualanex.xlty.api.ApiClient;
import com.trello.rxlifecycle2.android.ActivityEvent;

class LoadDoneDialog extends ConfirmDialog {
    final OrderDetailActivity activity;
    final String orderNo;

    LoadDoneDialog(OrderDetailActivity activity, Context context, String message, String orderNo) {
        super(context, message);
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onConfirm() {
        // The request is bound to the activity's lifetime, not the dialog's, so the reply can
        // still reload the screen after the dialog closes; super.onConfirm runs only after the
        // request is subscribed.
        ApiClient.getService()
                .confirmLoading(orderNo)
                .compose(ApiClient.applySchedulers())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new LoadDoneObserver(this));
        super.onConfirm();
    }
}
