/*
 * Binds the five PartnerActivity view fields to views found by id in a source view, and clears
 * them again on unbind.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;
import com.scrat.app.richtext.RichEditText;

public class PartnerActivity_ViewBinding implements Unbinder {
  private PartnerActivity target;

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException when the id is missing from source or the view
    // has another type, so the layout must hold all five views.
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", RichEditText.class);
    target.richEditText2 = Utils.findRequiredViewAsType(source, R.id.richEditText2, "field 'richEditText2'", RichEditText.class);
    target.hasDepositTv = Utils.findRequiredViewAsType(source, R.id.has_deposit_tv, "field 'hasDepositTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with the exception above instead of
    // clearing twice.
    this.target = null;

    target.richEditText = null;
    target.richEditText2 = null;
    target.hasDepositTv = null;
    target.moneyTv = null;
    target.submitTv = null;
  }
}
