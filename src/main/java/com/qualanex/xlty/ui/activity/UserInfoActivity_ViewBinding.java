/*
 * Connects UserInfoActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type, and gives six views a
 * debouncing listener that forwards to onViewClicked. unbind undoes this once, clearing the
 * activity's view fields and those listeners.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private UserInfoActivity target;

  /**
   * Clickable views are kept here as well because three of them (modify_name_ll, private_auth_ll,
   * business_auth_state_ll) have no field on the target, and unbind still has to remove their
   * listeners.
   */
  private View viewAvatarIv;

  private View viewUpdateAvatarTv;

  private View viewSaveUpdateAvatarTv;

  private View viewModifyNameLl;

  private View viewPrivateAuthLl;

  private View viewBusinessAuthStateLl;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description when the id is missing
    // from the layout, so a layout change shows up at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; a different view type fails here with
    // the same named error.
    target.avatarIv = Utils.castView(view, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    viewAvatarIv = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.originLl = Utils.findRequiredViewAsType(source, R.id.origin_ll, "field 'originLl'", LinearLayout.class);
    target.updateAvatarLl = Utils.findRequiredViewAsType(source, R.id.update_avatar_ll, "field 'updateAvatarLl'", LinearLayout.class);
    target.updateAvatarIv = Utils.findRequiredViewAsType(source, R.id.update_avatar_iv, "field 'updateAvatarIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.update_avatar_tv, "field 'updateAvatarTv' and method 'onViewClicked'");
    target.updateAvatarTv = Utils.castView(view, R.id.update_avatar_tv, "field 'updateAvatarTv'", TextView.class);
    viewUpdateAvatarTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.modify_name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_update_avatar_tv, "field 'saveUpdateAvatarTv' and method 'onViewClicked'");
    target.saveUpdateAvatarTv = Utils.castView(view, R.id.save_update_avatar_tv, "field 'saveUpdateAvatarTv'", TextView.class);
    viewSaveUpdateAvatarTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.businessAuthTv = Utils.findRequiredViewAsType(source, R.id.business_auth_state_tv, "field 'businessAuthTv'", TextView.class);
    target.personAuthTv = Utils.findRequiredViewAsType(source, R.id.person_auth_state_tv, "field 'personAuthTv'", TextView.class);
    // modify_name_ll only needs a click handler, so the view is kept in this class and not
    // assigned to any field of the activity.
    view = Utils.findRequiredView(source, R.id.modify_name_ll, "method 'onViewClicked'");
    viewModifyNameLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_auth_ll, "method 'onViewClicked'");
    viewPrivateAuthLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_auth_state_ll, "method 'onViewClicked'");
    viewBusinessAuthStateLl = view;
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
    UserInfoActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the layout's views.
    target.avatarIv = null;
    target.originLl = null;
    target.updateAvatarLl = null;
    target.updateAvatarIv = null;
    target.updateAvatarTv = null;
    target.nameTv = null;
    target.saveUpdateAvatarTv = null;
    target.phoneTv = null;
    target.businessAuthTv = null;
    target.personAuthTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewAvatarIv.setOnClickListener(null);
    viewAvatarIv = null;
    viewUpdateAvatarTv.setOnClickListener(null);
    viewUpdateAvatarTv = null;
    viewSaveUpdateAvatarTv.setOnClickListener(null);
    viewSaveUpdateAvatarTv = null;
    viewModifyNameLl.setOnClickListener(null);
    viewModifyNameLl = null;
    viewPrivateAuthLl.setOnClickListener(null);
    viewPrivateAuthLl = null;
    viewBusinessAuthStateLl.setOnClickListener(null);
    viewBusinessAuthStateLl = null;
  }
}
