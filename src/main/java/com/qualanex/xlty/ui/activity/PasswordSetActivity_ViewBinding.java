/*
 * Finds the nine PasswordSetActivity view fields in a source view and routes clicks on four views
 * to onViewClicked. Two of those clicked views are also fields, while confirm and
 * forgotten-password exist only as click targets. unbind nulls the fields and removes each
 * listener it set.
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

public class PasswordSetActivity_ViewBinding implements Unbinder {
  private PasswordSetActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener, which otherwise keeps a reference
   * to the activity through the captured target.
   */
  private View backIconView;
  private View sendCodeView;
  private View confirmView;
  private View forgetPasswordView;

  @UiThread
  public PasswordSetActivity_ViewBinding(PasswordSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the exception thrown for a
    // missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    // castView checks the found view's type separately, so one lookup serves both the field and
    // the listener.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIconView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable step, posted to the main
    // thread, has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginTitleTv = Utils.findRequiredViewAsType(source, R.id.login_title_tv, "field 'loginTitleTv'", TextView.class);
    target.loginContentTv = Utils.findRequiredViewAsType(source, R.id.login_content_tv, "field 'loginContentTv'", TextView.class);
    target.inputPsdLl = Utils.findRequiredViewAsType(source, R.id.input_password_ll, "field 'inputPsdLl'", LinearLayout.class);
    target.newPsdEt = Utils.findRequiredViewAsType(source, R.id.input_new_psd_et, "field 'newPsdEt'", EditText.class);
    target.oldPsdEt = Utils.findRequiredViewAsType(source, R.id.input_old_psd_et, "field 'oldPsdEt'", EditText.class);
    target.inputCodeLl = Utils.findRequiredViewAsType(source, R.id.input_code_ll, "field 'inputCodeLl'", LinearLayout.class);
    target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'inputCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", EditText.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // confirm_tv has no field in the activity, so only the view is found and given a listener.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_old_password_tv, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSetActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.loginTitleTv = null;
    target.loginContentTv = null;
    target.inputPsdLl = null;
    target.newPsdEt = null;
    target.oldPsdEt = null;
    target.inputCodeLl = null;
    target.inputCodeEt = null;
    target.sendCodeTv = null;

    // Listeners are cleared after the fields, using the views kept in the constructor.
    backIconView.setOnClickListener(null);
    backIconView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
