/*
 * Connects SelectPointActivity to its layout. The constructor looks up five views in the source
 * view and stores them in the activity's fields, then gives five other views click listeners that
 * all call the activity's onViewClicked with the clicked view. unbind reverses this by clearing
 * those fields and listeners, and it can run only once after construction.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.qsystem.xianglongtuoyun.R;

public class SelectPointActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses the null to detect a second call.
   */
  private SelectPointActivity target;

  /**
   * This and the next four fields keep the clickable views only so unbind can remove their
   * listeners; the activity gets no field for them.
   */
  private View backMyLocView;

  private View topCityView;

  private View selectPointView;

  private View cancelView;

  private View confirmView;

  /**
   * Each lookup throws if the id is absent from source, and the typed lookups also throw if the
   * view has another class, so a layout lacking any of these ids fails here rather than later.
   */
  @UiThread
  public SelectPointActivity_ViewBinding(final SelectPointActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bd_map_view, "field 'mapView'", TextureMapView.class);
    target.topCityTv = Utils.findRequiredViewAsType(source, R.id.top_city_tv, "field 'topCityTv'", TextView.class);
    target.bottomLocLl = Utils.findRequiredViewAsType(source, R.id.bottom_location_ll, "field 'bottomLocLl'", LinearLayout.class);
    target.buildingNameTv = Utils.findRequiredViewAsType(source, R.id.building_name_tv, "field 'buildingNameTv'", TextView.class);
    target.buildingAddressTv = Utils.findRequiredViewAsType(source, R.id.building_address_tv, "field 'buildingAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_my_loc_iv, "method 'onViewClicked'");
    backMyLocView = view;
    // All five listeners call the same handler, so onViewClicked must tell them apart by the view
    // id; the debouncing base class drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_city_ll, "method 'onViewClicked'");
    topCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_point_tv, "method 'onViewClicked'");
    selectPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first and throws on a repeat call, then nulls the activity's view fields and
   * removes each listener so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.topCityTv = null;
    target.bottomLocLl = null;
    target.buildingNameTv = null;
    target.buildingAddressTv = null;

    backMyLocView.setOnClickListener(null);
    backMyLocView = null;
    topCityView.setOnClickListener(null);
    topCityView = null;
    selectPointView.setOnClickListener(null);
    selectPointView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
