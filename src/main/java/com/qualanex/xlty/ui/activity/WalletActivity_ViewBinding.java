/*
 * Finds wallet_value_tv for WalletActivity and forwards debounced clicks on recharge_ll to
 * onViewClicked; unbind clears both once.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Kept so unbind can remove the recharge listener, as the activity has no field for this view.
   */
  private View viewRechargeLl;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.walletValueTv = Utils.findRequiredViewAsType(source, R.id.wallet_value_tv, "field 'walletValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_ll, "method 'onViewClicked'");
    viewRechargeLl = view;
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
    WalletActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletValueTv = null;

    viewRechargeLl.setOnClickListener(null);
    viewRechargeLl = null;
  }
}
