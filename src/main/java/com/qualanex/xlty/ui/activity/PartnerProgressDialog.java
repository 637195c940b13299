/*
 * Confirmation dialog tied to a PartnerActivity: confirming first calls that activity's
 * submitApplication, then runs ConfirmDialog's own onConfirm handling.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;

import com.qualanex.toolslibrary.widget.ConfirmDialog;

class PartnerProgressDialog extends ConfirmDialog {
    final PartnerActivity partnerActivity;

    PartnerProgressDialog(PartnerActivity partnerActivity, Context context, String message) {
        super(context, message);
        this.partnerActivity = partnerActivity;
    }

    @Override
    public void onConfirm() {
        partnerActivity.submitApplication();
        super.onConfirm();
    }
}
