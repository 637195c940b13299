/*
 * Binds InviteActivity's five text fields and sends taps on five views to onViewClicked. The
 * clickable views are kept here so that unbind can take their listeners off. ButterKnife.bind in
 * initView builds it, and every view it asks for must be in the layout, or the constructor throws.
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

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call throws.
   */
  private InviteActivity target;

  /**
   * Only be_partner_tv is also an activity field; the other four clickable views have no field in
   * the activity.
   */
  private View bePartnerView;

  private View shareUrlView;

  private View inviteLlView;

  private View totalLlView;

  private View shareLinkView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    View view;
    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.invite_code_tv, "field 'inviteCodeTv'", TextView.class);
    target.inviteTv = Utils.findRequiredViewAsType(source, R.id.invite_tv, "field 'inviteTv'", TextView.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.success_tv, "field 'successTv'", TextView.class);
    target.profitTv = Utils.findRequiredViewAsType(source, R.id.profit_tv, "field 'profitTv'", TextView.class);
    // Found once and then cast, so the field and the listener share one view; castView throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.be_partner_tv, "field 'bePartnerTv' and method 'onViewClicked'");
    target.bePartnerTv = Utils.castView(view, R.id.be_partner_tv, "field 'bePartnerTv'", TextView.class);
    bePartnerView = view;
    // Debouncing keeps a quick double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views used only for clicks are found without a type check, since they only need
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.share_url_tv, "method 'onViewClicked'");
    shareUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_ll, "method 'onViewClicked'");
    inviteLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_ll, "method 'onViewClicked'");
    totalLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link_tv, "method 'onViewClicked'");
    shareLinkView = view;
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
    InviteActivity target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteCodeTv = null;
    target.inviteTv = null;
    target.successTv = null;
    target.profitTv = null;
    target.bePartnerTv = null;

    // Each listener captures the activity, so removing it drops that reference.
    bePartnerView.setOnClickListener(null);
    bePartnerView = null;
    shareUrlView.setOnClickListener(null);
    shareUrlView = null;
    inviteLlView.setOnClickListener(null);
    inviteLlView = null;
    totalLlView.setOnClickListener(null);
    totalLlView = null;
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
  }
}
