/*
 * Fills RegisterActivity's view fields from the source view and hooks up its clickable views,
 * keeping each clicked view in a field of its own so unbind can detach its listener later. Views
 * that are both a field and a click target are looked up once as plain Views and then cast, while
 * views that are only fields use findRequiredViewAsType. The activity fields it writes are
 * package-private, which is why this class sits in the same package.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

/**
 * Binds RegisterActivity's views and routes all eight clickable ids to onViewClicked. unbind
 * clears the fields and listeners.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private RegisterActivity target;

    /**
     * Each of these keeps a clicked view so unbind can remove its listener; the two agreement
     * links are kept only here, as the activity has no fields for them.
     */
    private View backIvView;
    private View nextTvView;
    private View confirmCodeTvView;
    private View confirmTvView;
    private View agreementIvView;
    private View serviceAgreementTvView;
    private View privateAgreementTvView;
    private View sendCodeTvView;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing id is reported against
        // both uses.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        // castView checks the already-found view is an ImageView, so one lookup by id serves both
        // the field and the listener.
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // The debouncing listener ignores further clicks on any bound view until the main thread
        // has re-enabled clicking after the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Panels and inputs with no click handling are found and typed in a single call.
        target.firstLl = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'firstLl'", LinearLayout.class);
        target.inputPhoneEt = Utils.findRequiredViewAsType(source, R.id.input_phone_et, "field 'inputPhoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
        nextTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.secondLl = Utils.findRequiredViewAsType(source, R.id.second_ll, "field 'secondLl'", LinearLayout.class);
        target.loginContentTv = Utils.findRequiredViewAsType(source, R.id.login_content_tv, "field 'loginContentTv'", TextView.class);
        target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'inputCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
        target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        sendCodeTvView = view;
        // Setting a listener leaves sendCodeTv clickable from the start; startCountdown and
        // resetSendCode switch that flag afterwards.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // confirm_code_tv, confirm_tv and agreement_iv follow the same find, cast and listen
        // pattern, each ending in onViewClicked, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.confirm_code_tv, "field 'confirmCodeTv' and method 'onViewClicked'");
        target.confirmCodeTv = Utils.castView(view, R.id.confirm_code_tv, "field 'confirmCodeTv'", TextView.class);
        confirmCodeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.thirdLl = Utils.findRequiredViewAsType(source, R.id.third_ll, "field 'thirdLl'", LinearLayout.class);
        target.inputPsdEt = Utils.findRequiredViewAsType(source, R.id.input_password_et, "field 'inputPsdEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
        target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
        confirmTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_iv, "field 'agreementIv' and method 'onViewClicked'");
        target.agreementIv = Utils.castView(view, R.id.agreement_iv, "field 'agreementIv'", ImageView.class);
        agreementIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only: the description names just the method and no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.service_agreement_tv, "method 'onViewClicked'");
        serviceAgreementTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.private_agreement_tv, "method 'onViewClicked'");
        privateAgreementTvView = view;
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
        RegisterActivity target = this.target;
        // Checking target first means a second unbind fails fast here, before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen bound fields are cleared, so activity code that reads them after unbind
        // gets null; the two agreement links had no fields.
        target.backIv = null;
        target.firstLl = null;
        target.inputPhoneEt = null;
        target.nextTv = null;
        target.secondLl = null;
        target.loginContentTv = null;
        target.inputCodeEt = null;
        target.sendCodeTv = null;
        target.confirmCodeTv = null;
        target.thirdLl = null;
        target.inputPsdEt = null;
        target.confirmTv = null;
        target.agreementIv = null;

        // The listeners captured the activity through the constructor's final target, so detaching
        // them from the views is what drops those references.
        backIvView.setOnClickListener(null);
        backIvView = null;
        nextTvView.setOnClickListener(null);
        nextTvView = null;
        confirmCodeTvView.setOnClickListener(null);
        confirmCodeTvView = null;
        confirmTvView.setOnClickListener(null);
        confirmTvView = null;
        agreementIvView.setOnClickListener(null);
        agreementIvView = null;
        serviceAgreementTvView.setOnClickListener(null);
        serviceAgreementTvView = null;
        privateAgreementTvView.setOnClickListener(null);
        privateAgreementTvView = null;
        sendCodeTvView.setOnClickListener(null);
        sendCodeTvView = null;
    }
}
