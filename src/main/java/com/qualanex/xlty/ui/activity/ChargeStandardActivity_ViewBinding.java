/*
 * Binds ChargeStandardActivity's five text fields to the views of its layout and clears them again
 * on unbind. The screen has no click handlers, so no listeners are attached or removed.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class ChargeStandardActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses the null to reject a repeated call.
     */
    private ChargeStandardActivity target;

    @UiThread
    public ChargeStandardActivity_ViewBinding(ChargeStandardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView.
        target.startTitleTv = Utils.findRequiredViewAsType(source, R.id.start_title_tv, "field 'startTitleTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.start_price_tv, "field 'priceTv'", TextView.class);
        target.mileageFeeTv = Utils.findRequiredViewAsType(source, R.id.mileage_fee_tv, "field 'mileageFeeTv'", TextView.class);
        target.mileagePriceTv = Utils.findRequiredViewAsType(source, R.id.mileage_price_tv, "field 'mileagePriceTv'", TextView.class);
        target.serviceTelTv = Utils.findRequiredViewAsType(source, R.id.service_tel_tv, "field 'serviceTelTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeStandardActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object may still be
        // referenced.
        target.startTitleTv = null;
        target.priceTv = null;
        target.mileageFeeTv = null;
        target.mileagePriceTv = null;
        target.serviceTelTv = null;
    }
}
