/*
 * Wires the order-detail screen's views into an OrderDetailActivity. The constructor looks each
 * view up by id in the given root, stores most of them in the activity's fields, and attaches
 * click listeners to five of them. All five listeners go to the activity's single
 * onViewClicked(View). unbind() reverses this by clearing those fields and detaching the
 * listeners, and it may run only once per binding.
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

import com.baidu.mapapi.map.TextureMapView;
import com.qsystem.xianglongtuoyun.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Each View field here holds a clickable view only so that unbind can remove its listener again.
   */
  private View addMoneyView;

  private View loadDoneView;

  private View payNowView;

  /**
   * dial_driver_iv and open_fold_iv get listeners but no activity field, so this field and the
   * next are the only references kept to them.
   */
  private View dialDriverView;

  private View openFoldView;

  /**
   * Every lookup is required: if an id is missing from source, or the view has another class, the
   * ButterKnife helper throws, and the quoted text names the field or method in its message.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bd_map_view, "field 'mapView'", TextureMapView.class);
    target.driverInfoLl = Utils.findRequiredViewAsType(source, R.id.driver_info_ll, "field 'driverInfoLl'", LinearLayout.class);
    target.driverAvatarIv = Utils.findRequiredViewAsType(source, R.id.driver_avatar_iv, "field 'driverAvatarIv'", ImageView.class);
    target.driverNameTv = Utils.findRequiredViewAsType(source, R.id.driver_name_tv, "field 'driverNameTv'", TextView.class);
    // The id car_number_iv must resolve to a TextView in the layout, or the cast for carNumberTv
    // fails here.
    target.carNumberTv = Utils.findRequiredViewAsType(source, R.id.car_number_iv, "field 'carNumberTv'", TextView.class);
    target.expandFoldLl = Utils.findRequiredViewAsType(source, R.id.expand_fold_ll, "field 'expandFoldLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.startNameTv = Utils.findRequiredViewAsType(source, R.id.start_point_name_tv, "field 'startNameTv'", TextView.class);
    target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.start_point_address_tv, "field 'startAddressTv'", TextView.class);
    target.endNameTv = Utils.findRequiredViewAsType(source, R.id.end_point_name_tv, "field 'endNameTv'", TextView.class);
    target.endAddressTv = Utils.findRequiredViewAsType(source, R.id.end_point_address_tv, "field 'endAddressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'carTypeTv'", TextView.class);
    target.requireTv = Utils.findRequiredViewAsType(source, R.id.requirement_tv, "field 'requireTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    // Clickable views are fetched untyped first, so one reference can be cast into the field,
    // saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.add_money_tv, "field 'addMoneyTv' and method 'onViewClicked'");
    target.addMoneyTv = Utils.castView(view, R.id.add_money_tv, "field 'addMoneyTv'", TextView.class);
    addMoneyView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them. All five
    // listeners call the same onViewClicked, which has to tell the buttons apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.load_done_tv, "field 'loadDoneTv' and method 'onViewClicked'");
    target.loadDoneTv = Utils.castView(view, R.id.load_done_tv, "field 'loadDoneTv'", TextView.class);
    loadDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_now_tv, "field 'payNowTv' and method 'onViewClicked'");
    target.payNowTv = Utils.castView(view, R.id.pay_now_tv, "field 'payNowTv'", TextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a method description is passed, because this view is written into no activity field.
    view = Utils.findRequiredView(source, R.id.dial_driver_iv, "method 'onViewClicked'");
    dialDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_fold_iv, "method 'onViewClicked'");
    openFoldView = view;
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
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.driverInfoLl = null;
    target.driverAvatarIv = null;
    target.driverNameTv = null;
    target.carNumberTv = null;
    target.expandFoldLl = null;
    target.timeTv = null;
    target.startNameTv = null;
    target.startAddressTv = null;
    target.endNameTv = null;
    target.endAddressTv = null;
    target.distanceTv = null;
    target.carTypeTv = null;
    target.requireTv = null;
    target.remarkTv = null;
    target.addMoneyTv = null;
    target.loadDoneTv = null;
    target.payNowTv = null;

    // Each anonymous listener captures target, so detaching it stops the views from keeping the
    // activity reachable or calling it after unbind.
    addMoneyView.setOnClickListener(null);
    addMoneyView = null;
    loadDoneView.setOnClickListener(null);
    loadDoneView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
    dialDriverView.setOnClickListener(null);
    dialDriverView = null;
    openFoldView.setOnClickListener(null);
    openFoldView = null;
  }
}
