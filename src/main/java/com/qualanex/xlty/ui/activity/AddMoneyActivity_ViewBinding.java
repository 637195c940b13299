/*
 * Wires AddMoneyActivity's amount field and pay button to views in its layout by id, then clears
 * them. The constructor looks the views up in the source view and stores them on the target.
 * unbind nulls both fields and its own target reference.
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

public class AddMoneyActivity_ViewBinding implements Unbinder {
    private AddMoneyActivity target;

    @UiThread
    public AddMoneyActivity_ViewBinding(AddMoneyActivity target, View source) {
        // The target is kept only so unbind can clear the same activity's fields later.
        this.target = target;

        target.addPriceEt = Utils.findRequiredViewAsType(source, R.id.add_price_et, "field 'addPriceEt'", EditText.class);
        target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first means a repeated unbind throws at the check above instead of
        // clearing the fields twice.
        this.target = null;

        target.addPriceEt = null;
        target.payTv = null;
    }
}
