/*
 * Binds ForgetPsdActivity's views and clicks. The constructor finds each required view in source,
 * stores it in the activity's @BindView fields and routes clicks on six views to onViewClicked.
 * The clicked views are also kept here so that unbind can remove their listeners. The constructor
 * has to run before the activity touches a bound field, and unbind may run only once.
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

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private ForgetPsdActivity target;

  /**
   * One field per clickable view; back_iv and the two agreement views have no field in the
   * activity, so this binding is the only holder of them.
   */
  private View sendCodeView;

  private View nextView;

  private View confirmView;

  private View backView;

  private View serviceAgreementView;

  private View privateAgreementView;

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, and the quoted text names the field in that error.
    target.firstLl = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'firstLl'", LinearLayout.class);
    target.loginContentTv = Utils.findRequiredViewAsType(source, R.id.login_content_tv, "field 'loginContentTv'", TextView.class);
    target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'inputCodeEt'", EditText.class);
    // Views that are both fields and click targets are found once and then cast, so the field and
    // the listener share one View.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeView = view;
    // The debouncing listener ignores a second click that comes before the first is handled, so a
    // quick double tap on send_code_tv calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.secondLl = Utils.findRequiredViewAsType(source, R.id.second_ll, "field 'secondLl'", LinearLayout.class);
    target.inputPasswordEt = Utils.findRequiredViewAsType(source, R.id.input_password_et, "field 'inputPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back_iv has no field in the activity, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_agreement_tv, "method 'onViewClicked'");
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_agreement_tv, "method 'onViewClicked'");
    privateAgreementView = view;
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
    ForgetPsdActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the layout's views.
    target.firstLl = null;
    target.loginContentTv = null;
    target.inputCodeEt = null;
    target.sendCodeTv = null;
    target.nextTv = null;
    target.secondLl = null;
    target.inputPasswordEt = null;
    target.confirmTv = null;

    // Removing the listeners drops their captured reference to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    privateAgreementView.setOnClickListener(null);
    privateAgreementView = null;
  }
}
