/*
 * Wires a PayForAddMoneyActivity to its layout. Two text views and three check boxes are looked up
 * by id and assigned into the activity's fields. Four clickable views, the three payment rows and
 * the submit button, all forward to the single onViewClicked handler, which switches on the view
 * id. A missing view makes construction throw. unbind may run only once; it clears every field set
 * here and removes each listener.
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

public class PayForAddMoneyActivity_ViewBinding implements Unbinder {
  private PayForAddMoneyActivity target;

  /**
   * Only clickable views are kept here, so unbind can detach their listeners; the text views and
   * check boxes are stored in the activity instead.
   */
  private View viewZhiPayFl;

  private View viewWxPayFl;

  private View viewBalancePayFl;

  private View viewSubmitTv;

  @UiThread
  public PayForAddMoneyActivity_ViewBinding(final PayForAddMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.zhiCb = Utils.findRequiredViewAsType(source, R.id.zhi_cb, "field 'zhiCb'", CheckBox.class);
    target.wxCb = Utils.findRequiredViewAsType(source, R.id.wx_cb, "field 'wxCb'", CheckBox.class);
    target.balanceCb = Utils.findRequiredViewAsType(source, R.id.balance_cb, "field 'balanceCb'", CheckBox.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhi_pay_fl, "method 'onViewClicked'");
    viewZhiPayFl = view;
    // DebouncingOnClickListener swallows a tap that follows another too quickly, so a fast double
    // tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_fl, "method 'onViewClicked'");
    viewWxPayFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The balance row is bound like the other rows; its id is what onViewClicked matches to select
    // the balance channel.
    view = Utils.findRequiredView(source, R.id.balance_pay_fl, "method 'onViewClicked'");
    viewBalancePayFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayForAddMoneyActivity target = this.target;
    // target is read and cleared first, so a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.zhiCb = null;
    target.wxCb = null;
    target.balanceCb = null;
    target.balanceTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners and, through them, the activity.
    viewZhiPayFl.setOnClickListener(null);
    viewZhiPayFl = null;
    viewWxPayFl.setOnClickListener(null);
    viewWxPayFl = null;
    viewBalancePayFl.setOnClickListener(null);
    viewBalancePayFl = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
