/*
 * Connects ShareQrCodeActivity to its layout. The constructor fills the activity's three view
 * fields and routes clicks on the share, save and copy views to its onViewClicked. unbind clears
 * both and throws if it is called a second time.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class ShareQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private ShareQrCodeActivity target;

  /**
   * These three views are kept only so unbind can remove their listeners; the activity holds no
   * fields for them.
   */
  private View shareLinkView;

  private View saveCodeView;

  private View copyLinkView;

  /**
   * A required view that is missing, or that has another class in a typed lookup, throws here, so
   * the layout must contain all six ids.
   */
  @UiThread
  public ShareQrCodeActivity_ViewBinding(final ShareQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.invite_code_tv, "field 'inviteCodeTv'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_link_tv, "method 'onViewClicked'");
    shareLinkView = view;
    // Each listener forwards to the same onViewClicked, which branches on the view id; the
    // debouncing base class drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_code_tv, "method 'onViewClicked'");
    saveCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_link_tv, "method 'onViewClicked'");
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls target before touching anything else, so a repeat call is reported as already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLl = null;
    target.inviteCodeTv = null;
    target.qrCodeIv = null;

    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
    saveCodeView.setOnClickListener(null);
    saveCodeView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
  }
}
