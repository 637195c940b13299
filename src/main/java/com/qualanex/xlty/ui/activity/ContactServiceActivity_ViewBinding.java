/*
 * Binds ContactServiceActivity's phone and time text views and routes clicks on the confirm button
 * to onViewClicked through a debounced listener. unbind clears the fields, removes the listener
 * and rejects a second call.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class ContactServiceActivity_ViewBinding implements Unbinder {
    private ContactServiceActivity target;

    /**
     * Held so that unbind can detach its listener.
     */
    private View confirmView;

    @UiThread
    public ContactServiceActivity_ViewBinding(final ContactServiceActivity target, View source) {
        this.target = target;

        View view;
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.service_phone_tv, "field 'phoneTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.service_time_tv, "field 'timeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
        confirmView = view;
        // Rapid repeated taps collapse into one onViewClicked call, so the dialer is not opened
        // twice.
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
        ContactServiceActivity target = this.target;
        // The null target marks bindings that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTv = null;
        target.timeTv = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
