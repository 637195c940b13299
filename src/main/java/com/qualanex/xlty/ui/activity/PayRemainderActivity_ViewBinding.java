/*
 * Connects PayRemainderActivity's bound fields and click handler to views found in a given view
 * hierarchy. The constructor looks up five required views by id and stores them in the activity's
 * fields. It then attaches a debouncing click listener to each of the four clickable containers,
 * and every listener forwards to onViewClicked, which switches on the view id. unbind reverses all
 * of this, and calling it twice throws.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class PayRemainderActivity_ViewBinding implements Unbinder {
    private PayRemainderActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View zhiPayView;
    private View wxPayView;
    private View balancePayView;
    private View submitView;

    @UiThread
    public PayRemainderActivity_ViewBinding(final PayRemainderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // description string names the field in that error.
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.zhiCb = Utils.findRequiredViewAsType(source, R.id.zhi_cb, "field 'zhiCb'", CheckBox.class);
        target.wxCb = Utils.findRequiredViewAsType(source, R.id.wx_cb, "field 'wxCb'", CheckBox.class);
        target.balanceCb = Utils.findRequiredViewAsType(source, R.id.balance_cb, "field 'balanceCb'", CheckBox.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zhi_pay_fl, "method 'onViewClicked'");
        zhiPayView = view;
        // The debouncing wrapper filters rapid repeated clicks before they reach onViewClicked,
        // which keeps a double tap on submit from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_pay_fl, "method 'onViewClicked'");
        wxPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.balance_pay_fl, "method 'onViewClicked'");
        balancePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayRemainderActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the check above catches any repeated call.
        this.target = null;

        target.priceTv = null;
        target.zhiCb = null;
        target.wxCb = null;
        target.balanceCb = null;
        target.balanceTv = null;

        // Removing the listeners drops the views' references to the activity held through the
        // listener closures.
        zhiPayView.setOnClickListener(null);
        zhiPayView = null;
        wxPayView.setOnClickListener(null);
        wxPayView = null;
        balancePayView.setOnClickListener(null);
        balancePayView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
