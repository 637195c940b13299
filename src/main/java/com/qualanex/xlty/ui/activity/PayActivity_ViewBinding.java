/*
 * Connects a PayActivity to its inflated layout. The constructor looks up the price text and two
 * check boxes and stores them in the activity's fields. It then routes clicks on three views to
 * the activity's onViewClicked. Each lookup must find its view or construction throws, and unbind
 * reverses every assignment so the activity no longer holds these views.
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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * The clickable views are kept here only so unbind can detach the listeners set on them.
   */
  private View viewWxPayFl;

  private View viewZhiPayFl;

  private View viewSubmitTv;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.zhiCb = Utils.findRequiredViewAsType(source, R.id.zhi_cb, "field 'zhiCb'", CheckBox.class);
    target.wxCb = Utils.findRequiredViewAsType(source, R.id.wx_cb, "field 'wxCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.zhi_pay_fl, "method 'onViewClicked'");
    viewZhiPayFl = view;
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so a quick
    // double tap reaches onViewClicked once.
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
    PayActivity target = this.target;
    // target acts as the bound flag, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.zhiCb = null;
    target.wxCb = null;

    // Each listener is cleared before its reference is dropped, because the anonymous listener
    // holds the activity.
    viewZhiPayFl.setOnClickListener(null);
    viewZhiPayFl = null;
    viewWxPayFl.setOnClickListener(null);
    viewWxPayFl = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
