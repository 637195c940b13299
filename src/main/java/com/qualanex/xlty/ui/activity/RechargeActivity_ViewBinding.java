/*
 * Connects RechargeActivity to its layout: the constructor fills the amount field and grid by id
 * and sends recharge_tv clicks to onViewClicked through a debouncing listener; unbind reverses
 * this and may run only once.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View rechargeTvView;

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        target.rechargeValueEt = Utils.findRequiredViewAsType(source, R.id.recharge_value_et, "field 'rechargeValueEt'", EditText.class);
        target.nestFullGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'nestFullGridView'", NestFullGridView.class);
        view = Utils.findRequiredView(source, R.id.recharge_tv, "method 'onViewClicked'");
        rechargeTvView = view;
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
        RechargeActivity target = this.target;
        // target is nulled next, so a second unbind call throws here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeValueEt = null;
        target.nestFullGridView = null;

        // The listener captured the activity, so detaching it drops the view's reference to the
        // page.
        rechargeTvView.setOnClickListener(null);
        rechargeTvView = null;
    }
}
