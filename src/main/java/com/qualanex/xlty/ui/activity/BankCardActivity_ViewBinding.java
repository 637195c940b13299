/*
 * Wires BankCardActivity's four input fields and its save button to views in its layout, and
 * clears them again. The constructor looks each view up by id inside the source view and assigns
 * it to the matching field on the target. unbind nulls all five fields and drops the binding's own
 * reference to the target.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class BankCardActivity_ViewBinding implements Unbinder {
    private BankCardActivity target;

    @UiThread
    public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
        this.target = target;

        // Each lookup also checks the view's type, and the quoted text names the field it was for.
        target.bankNameEt = Utils.findRequiredViewAsType(source, R.id.bank_name_et, "field 'bankNameEt'", EditText.class);
        target.cardNumEt = Utils.findRequiredViewAsType(source, R.id.card_num_et, "field 'cardNumEt'", EditText.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.accountNameEt = Utils.findRequiredViewAsType(source, R.id.account_name_et, "field 'accountNameEt'", EditText.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardActivity target = this.target;
        // A repeated unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity after unbind returns.
        this.target = null;

        target.bankNameEt = null;
        target.cardNumEt = null;
        target.nameEt = null;
        target.accountNameEt = null;
        target.saveTv = null;
    }
}
