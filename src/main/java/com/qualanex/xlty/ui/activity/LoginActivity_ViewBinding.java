/*
 * Looks up the five views of LoginActivity in the layout and assigns them, and clears them again
 * on unbind. Each lookup names its field, so a missing or wrongly typed view fails at bind time
 * rather than later, when a listener is first used.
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

/**
 * Assigns LoginActivity's views; the activity sets the click listeners itself.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // The account and password boxes must be EditTexts; the three actions are TextViews.
        target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
        target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
        target.forgetPsdTv = Utils.findRequiredViewAsType(source, R.id.forget_psd_tv, "field 'forgetPsdTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null releases the views so the activity no longer holds them.
        target.accountEt = null;
        target.passwordEt = null;
        target.loginTv = null;
        target.registerTv = null;
        target.forgetPsdTv = null;
    }
}
