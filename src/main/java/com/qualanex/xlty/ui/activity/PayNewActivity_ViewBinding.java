/*
 * Connects PayNewActivity's annotated fields and click handler to the views of an inflated layout,
 * and undoes the link on unbind. The constructor looks up each view by id, assigns seven widgets
 * to the activity's fields, and routes five clickable views to onViewClicked through debouncing
 * listeners. It keeps those five views so that unbind can detach their listeners. unbind clears
 * every field and listener; a second call throws because target is already null.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class PayNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the flag that unbind has not yet
   * run.
   */
  private PayNewActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View payTypeView;

  private View zhiPayView;

  private View wxPayView;

  private View balancePayView;

  private View submitView;

  @UiThread
  public PayNewActivity_ViewBinding(final PayNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, so the layout must contain every bound id.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.payLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    target.zhiCb = Utils.findRequiredViewAsType(source, R.id.zhi_cb, "field 'zhiCb'", CheckBox.class);
    target.wxCb = Utils.findRequiredViewAsType(source, R.id.wx_cb, "field 'wxCb'", CheckBox.class);
    target.balanceCb = Utils.findRequiredViewAsType(source, R.id.balance_cb, "field 'balanceCb'", CheckBox.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_type_ll, "method 'onViewClicked'");
    payTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // reset posted by the previous click. A fast double tap on submit therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhi_pay_fl, "method 'onViewClicked'");
    zhiPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_fl, "method 'onViewClicked'");
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_pay_fl, "method 'onViewClicked'");
    balancePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitView = view;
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
    PayNewActivity target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the guard above.
    this.target = null;

    target.priceTv = null;
    target.payTypeTv = null;
    target.payLl = null;
    target.zhiCb = null;
    target.wxCb = null;
    target.balanceCb = null;
    target.balanceTv = null;

    // Detaching each listener drops the reference from the view back to the activity.
    payTypeView.setOnClickListener(null);
    payTypeView = null;
    zhiPayView.setOnClickListener(null);
    zhiPayView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    balancePayView.setOnClickListener(null);
    balancePayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
