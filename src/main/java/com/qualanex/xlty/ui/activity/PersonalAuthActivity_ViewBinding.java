/*
 * Connects PersonalAuthActivity's six bound fields, two panels, two inputs and two result labels,
 * to views found by id in a given view hierarchy. It also wires the submit view's clicks, through
 * a debouncing listener, to onViewClicked. unbind clears the fields and the listener, and calling
 * it a second time throws.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class PersonalAuthActivity_ViewBinding implements Unbinder {
    private PersonalAuthActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View authView;

    @UiThread
    public PersonalAuthActivity_ViewBinding(final PersonalAuthActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of another type; the description
        // string names the field in that error.
        target.notAuthLl = Utils.findRequiredViewAsType(source, R.id.not_auth_ll, "field 'notAuthLl'", LinearLayout.class);
        target.authNameEt = Utils.findRequiredViewAsType(source, R.id.auth_name_et, "field 'authNameEt'", EditText.class);
        target.authIdEt = Utils.findRequiredViewAsType(source, R.id.auth_id_et, "field 'authIdEt'", EditText.class);
        target.authFinishLl = Utils.findRequiredViewAsType(source, R.id.auth_finish_ll, "field 'authFinishLl'", LinearLayout.class);
        target.authNameTv = Utils.findRequiredViewAsType(source, R.id.auth_name_tv, "field 'authNameTv'", TextView.class);
        target.authIDTv = Utils.findRequiredViewAsType(source, R.id.auth_id_tv, "field 'authIDTv'", TextView.class);
        // The listener forwards the clicked view, and onViewClicked's switch matches auth_tv.
        view = Utils.findRequiredView(source, R.id.auth_tv, "method 'onViewClicked'");
        authView = view;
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
        PersonalAuthActivity target = this.target;
        // A null target means bindings were already cleared; clearing target first makes a repeat
        // call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.notAuthLl = null;
        target.authNameEt = null;
        target.authIdEt = null;
        target.authFinishLl = null;
        target.authNameTv = null;
        target.authIDTv = null;

        // Detaching the listener stops the view from keeping the activity reachable after unbind.
        authView.setOnClickListener(null);
        authView = null;
    }
}
