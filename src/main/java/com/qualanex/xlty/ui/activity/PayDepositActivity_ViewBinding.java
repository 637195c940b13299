/*
 * Binds a PayDepositActivity to its layout. The price label and both check boxes are found by id
 * and written into the activity's fields. The Alipay row, the WeChat row and the submit button all
 * forward clicks to onViewClicked, which tells them apart by id. Construction throws if any
 * required view is missing, and unbind clears the fields and listeners so the views stop
 * referencing the activity.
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

public class PayDepositActivity_ViewBinding implements Unbinder {
  private PayDepositActivity target;

  /**
   * These three references exist only so unbind can remove the listeners it set.
   */
  private View viewWxPayFl;

  private View viewZhiPayFl;

  private View viewSubmitTv;

  @UiThread
  public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.zhiCb = Utils.findRequiredViewAsType(source, R.id.zhi_cb, "field 'zhiCb'", CheckBox.class);
    target.wxCb = Utils.findRequiredViewAsType(source, R.id.wx_cb, "field 'wxCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.zhi_pay_fl, "method 'onViewClicked'");
    viewZhiPayFl = view;
    // The debouncing wrapper drops a rapid second tap before it reaches onViewClicked.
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
    PayDepositActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.zhiCb = null;
    target.wxCb = null;

    // Listeners go before references, because each anonymous listener captures the activity.
    viewZhiPayFl.setOnClickListener(null);
    viewZhiPayFl = null;
    viewWxPayFl.setOnClickListener(null);
    viewWxPayFl = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
