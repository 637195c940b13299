/*
 * Ties MainActivity to its layout in three kinds of binding: views only stored in an activity
 * field, views stored and given a click listener, and views that only get a listener. Every
 * listener forwards to the single target.onViewClicked(v), so MainActivity must tell taps apart by
 * v.getId(). This class keeps its own reference to each clickable view so unbind can detach the
 * listeners, including those on views the activity never stores. A binding is single-use: unbind
 * empties it, and a second unbind throws.
 */
package com.qualanex.xlty.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;
import com.youth.banner.Banner;

/**
 * Binds the views of activity_main to MainActivity's fields and sends the clicks of its
 * {@code @OnClick} ids to onViewClicked(View). unbind() reverses both steps.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; its null state is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * This and each View field below keep one clickable view so unbind can remove its listener. For
   * sender_ll, receiver_ll, the drawer rows and the other click-only ids, this is the only
   * reference held.
   */
  private View avatarIvView;

  private View topViewLeftIvView;

  private View topViewRightIvView;

  private View selectStartPointTvView;

  private View selectEndPointTvView;

  private View selectedStartPointLlView;

  private View selectedEndPointLlView;

  private View selectDepartureTimeTvView;

  private View brokenDownIvView;

  private View requirementTvView;

  private View couponTvView;

  private View freightFeeTvView;

  private View realMoneyTvView;

  private View payType1TvView;

  private View payType2TvView;

  private View payType3TvView;

  private View senderLlView;

  private View receiverLlView;

  /**
   * drawerLl1View to drawerLl7View hold the seven drawer rows; none of them has a matching
   * MainActivity field.
   */
  private View drawerLl1View;

  private View drawerLl2View;

  private View drawerLl3View;

  private View drawerLl4View;

  private View drawerLl5View;

  private View drawerLl6View;

  private View drawerLl7View;

  /**
   * From exitAppTvView down to submitTvView, every view is click-only, with no field in
   * MainActivity.
   */
  private View exitAppTvView;

  private View agreementLlView;

  private View feeDetailLlView;

  private View chargeDetailTvView;

  private View electronicLlView;

  private View tyreLlView;

  private View oilLlView;

  private View agreementTvView;

  private View submitTvView;

  /**
   * Runs on the main thread against the inflated source view. A missing id or a view of the wrong
   * type makes the lookup throw IllegalStateException, with a message naming the field or method
   * given in the description string.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused by every block that also attaches a listener; each block reassigns it before use.
    View view;
    // drawerLayout and drawerLl are only stored; no listener is set on them.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerLl = Utils.findRequiredViewAsType(source, R.id.drawer_ll, "field 'drawerLl'", LinearLayout.class);
    // Pattern for a view with both a field and a click: look it up untyped, cast it to the field's
    // type, remember it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onViewClicked'");
    target.avatarIv = Utils.castView(view, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    avatarIvView = view;
    // Debouncing drops a tap that arrives before the previous tap's re-enable has been posted back
    // to the main thread. So two quick taps, even on different bound views, produce one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // phoneTv is display-only and gets no listener.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // The id top_view_bar is stored in topViewFl; the id and the field name differ, so a layout
    // rename has to be matched here.
    target.topViewFl = Utils.findRequiredViewAsType(source, R.id.top_view_bar, "field 'topViewFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.top_view_left_iv, "field 'topViewLeftIv' and method 'onViewClicked'");
    target.topViewLeftIv = Utils.castView(view, R.id.top_view_left_iv, "field 'topViewLeftIv'", ImageView.class);
    topViewLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // topViewRightIv uses the same handler as topViewLeftIv; only the view id passed in tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.top_view_right_iv, "field 'topViewRightIv' and method 'onViewClicked'");
    target.topViewRightIv = Utils.castView(view, R.id.top_view_right_iv, "field 'topViewRightIv'", ImageView.class);
    topViewRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // main_banner is bound as the library's Banner class, so the layout element must be that type
    // or the cast throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'banner'", Banner.class);
    // select_start_point_tv and select_end_point_tv bind to selectStartTv and selectEndTv, names
    // shorter than the ids.
    view = Utils.findRequiredView(source, R.id.select_start_point_tv, "field 'selectStartTv' and method 'onViewClicked'");
    target.selectStartTv = Utils.castView(view, R.id.select_start_point_tv, "field 'selectStartTv'", TextView.class);
    selectStartPointTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_end_point_tv, "field 'selectEndTv' and method 'onViewClicked'");
    target.selectEndTv = Utils.castView(view, R.id.select_end_point_tv, "field 'selectEndTv'", TextView.class);
    selectEndPointTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The selected start and end rows are clickable containers; the name and address TextViews
    // inside them are bound without listeners.
    view = Utils.findRequiredView(source, R.id.selected_start_point_ll, "field 'selectedStartLl' and method 'onViewClicked'");
    target.selectedStartLl = Utils.castView(view, R.id.selected_start_point_ll, "field 'selectedStartLl'", LinearLayout.class);
    selectedStartPointLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectedStartNameTv = Utils.findRequiredViewAsType(source, R.id.start_point_name_tv, "field 'selectedStartNameTv'", TextView.class);
    target.selectedStartAddressTv = Utils.findRequiredViewAsType(source, R.id.start_point_address_tv, "field 'selectedStartAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selected_end_point_ll, "field 'selectedEndLl' and method 'onViewClicked'");
    target.selectedEndLl = Utils.castView(view, R.id.selected_end_point_ll, "field 'selectedEndLl'", LinearLayout.class);
    selectedEndPointLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectedEndNameTv = Utils.findRequiredViewAsType(source, R.id.end_point_name_tv, "field 'selectedEndNameTv'", TextView.class);
    target.selectedEndAddressTv = Utils.findRequiredViewAsType(source, R.id.end_point_address_tv, "field 'selectedEndAddressTv'", TextView.class);
    // distanceLl and distanceTv are display-only.
    target.distanceLl = Utils.findRequiredViewAsType(source, R.id.distance_ll, "field 'distanceLl'", LinearLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    // The id select_departure_time_tv is stored as departureTimeTv.
    view = Utils.findRequiredView(source, R.id.select_departure_time_tv, "field 'departureTimeTv' and method 'onViewClicked'");
    target.departureTimeTv = Utils.castView(view, R.id.select_departure_time_tv, "field 'departureTimeTv'", TextView.class);
    selectDepartureTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // carTypeEt is bound without a listener.
    target.carTypeEt = Utils.findRequiredViewAsType(source, R.id.car_type_et, "field 'carTypeEt'", EditText.class);
    // Of the four option icons, only brokenDownIv is clickable itself. electronicIv, tyreIv and
    // oilIv are plain fields, and the clicks near them come through electronic_ll, tyre_ll and
    // oil_ll further down.
    view = Utils.findRequiredView(source, R.id.broken_down_iv, "field 'brokenDownIv' and method 'onViewClicked'");
    target.brokenDownIv = Utils.castView(view, R.id.broken_down_iv, "field 'brokenDownIv'", ImageView.class);
    brokenDownIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.electronicIv = Utils.findRequiredViewAsType(source, R.id.electronic_iv, "field 'electronicIv'", ImageView.class);
    target.tyreIv = Utils.findRequiredViewAsType(source, R.id.tyre_iv, "field 'tyreIv'", ImageView.class);
    target.oilIv = Utils.findRequiredViewAsType(source, R.id.oil_iv, "field 'oilIv'", ImageView.class);
    // The id fee_et is stored in tipsEt, a name unlike the id.
    target.tipsEt = Utils.findRequiredViewAsType(source, R.id.fee_et, "field 'tipsEt'", EditText.class);
    // The sender and receiver name TextViews are display-only; the clicks beside them are bound on
    // sender_ll and receiver_ll below.
    target.senderNameTv = Utils.findRequiredViewAsType(source, R.id.sender_name_tv, "field 'senderNameTv'", TextView.class);
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiver_name_tv, "field 'receiverNameTv'", TextView.class);
    // requirement_tv is bound as requireTv.
    view = Utils.findRequiredView(source, R.id.requirement_tv, "field 'requireTv' and method 'onViewClicked'");
    target.requireTv = Utils.castView(view, R.id.requirement_tv, "field 'requireTv'", TextView.class);
    requirementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // remarksEt, like carTypeEt and tipsEt, is an EditText bound without a listener.
    target.remarksEt = Utils.findRequiredViewAsType(source, R.id.remarks_et, "field 'remarksEt'", EditText.class);
    // couponTv is both a stored field and a click source.
    view = Utils.findRequiredView(source, R.id.coupon_tv, "field 'couponTv' and method 'onViewClicked'");
    target.couponTv = Utils.castView(view, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    couponTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // agreementIv, bottomFeeDetailFl and feeDetailIv are display-only; agreement_ll, agreement_tv
    // and fee_detail_ll carry the clicks around them.
    target.agreementIv = Utils.findRequiredViewAsType(source, R.id.agreement_iv, "field 'agreementIv'", ImageView.class);
    target.bottomFeeDetailFl = Utils.findRequiredViewAsType(source, R.id.bottom_fee_detail_fl, "field 'bottomFeeDetailFl'", FrameLayout.class);
    target.feeDetailIv = Utils.findRequiredViewAsType(source, R.id.fee_detail_iv, "field 'feeDetailIv'", ImageView.class);
    // freight_fee_tv and real_money_tv are each both a stored field and a click source.
    view = Utils.findRequiredView(source, R.id.freight_fee_tv, "field 'freightFeeTv' and method 'onViewClicked'");
    target.freightFeeTv = Utils.castView(view, R.id.freight_fee_tv, "field 'freightFeeTv'", TextView.class);
    freightFeeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_money_tv, "field 'realMoneyTv' and method 'onViewClicked'");
    target.realMoneyTv = Utils.castView(view, R.id.real_money_tv, "field 'realMoneyTv'", TextView.class);
    realMoneyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three payment-type TextViews share onViewClicked, which can tell them apart only by id.
    view = Utils.findRequiredView(source, R.id.pay_type1_tv, "field 'payType1Tv' and method 'onViewClicked'");
    target.payType1Tv = Utils.castView(view, R.id.pay_type1_tv, "field 'payType1Tv'", TextView.class);
    payType1TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type2_tv, "field 'payType2Tv' and method 'onViewClicked'");
    target.payType2Tv = Utils.castView(view, R.id.pay_type2_tv, "field 'payType2Tv'", TextView.class);
    payType2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type3_tv, "field 'payType3Tv' and method 'onViewClicked'");
    target.payType3Tv = Utils.castView(view, R.id.pay_type3_tv, "field 'payType3Tv'", TextView.class);
    payType3TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // startPrice1Tv and startPrice2Tv are the last display-only fields; every later block binds a
    // click-only view.
    target.startPrice1Tv = Utils.findRequiredViewAsType(source, R.id.start_price1_tv, "field 'startPrice1Tv'", TextView.class);
    target.startPrice2Tv = Utils.findRequiredViewAsType(source, R.id.start_price2_tv, "field 'startPrice2Tv'", TextView.class);
    // Click-only binding: the description names only the method, no cast is made, and the view is
    // kept solely in senderLlView.
    view = Utils.findRequiredView(source, R.id.sender_ll, "method 'onViewClicked'");
    senderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // receiver_ll follows the same click-only pattern as sender_ll.
    view = Utils.findRequiredView(source, R.id.receiver_ll, "method 'onViewClicked'");
    receiverLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The seven drawer rows, drawer_ll1 to drawer_ll7, all forward to onViewClicked. Each one
    // needs its id case in MainActivity, plus a field, a listener and an unbind step here.
    view = Utils.findRequiredView(source, R.id.drawer_ll1, "method 'onViewClicked'");
    drawerLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_ll2, "method 'onViewClicked'");
    drawerLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_ll3, "method 'onViewClicked'");
    drawerLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_ll4, "method 'onViewClicked'");
    drawerLl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_ll5, "method 'onViewClicked'");
    drawerLl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_ll6, "method 'onViewClicked'");
    drawerLl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_ll7, "method 'onViewClicked'");
    drawerLl7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // exit_app_tv goes through the same onViewClicked as every other view here.
    view = Utils.findRequiredView(source, R.id.exit_app_tv, "method 'onViewClicked'");
    exitAppTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // agreement_ll and agreement_tv further down are separate ids that both reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.agreement_ll, "method 'onViewClicked'");
    agreementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fee_detail_ll and charge_detail_tv each forward their own id.
    view = Utils.findRequiredView(source, R.id.fee_detail_ll, "method 'onViewClicked'");
    feeDetailLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_detail_tv, "method 'onViewClicked'");
    chargeDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // electronic_ll, tyre_ll and oil_ll take the clicks, while the icons with similar names stay
    // without listeners.
    view = Utils.findRequiredView(source, R.id.electronic_ll, "method 'onViewClicked'");
    electronicLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tyre_ll, "method 'onViewClicked'");
    tyreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_ll, "method 'onViewClicked'");
    oilLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onViewClicked'");
    agreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // submit_tv is the last binding; the constructor ends with 34 listeners set, one per View
    // field above.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitTvView = view;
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
    // A local copy lets the field be nulled at once while the method keeps using the activity.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated call throws instead of touching the views again.
    this.target = null;

    // Clears each of the 40 fields the constructor set, so the activity no longer references these
    // views; code reading them after unbind gets null.
    target.drawerLayout = null;
    target.drawerLl = null;
    target.avatarIv = null;
    target.phoneTv = null;
    target.topViewFl = null;
    target.topViewLeftIv = null;
    target.topViewRightIv = null;
    target.banner = null;
    target.selectStartTv = null;
    target.selectEndTv = null;
    target.selectedStartLl = null;
    target.selectedStartNameTv = null;
    target.selectedStartAddressTv = null;
    target.selectedEndLl = null;
    target.selectedEndNameTv = null;
    target.selectedEndAddressTv = null;
    target.distanceLl = null;
    target.distanceTv = null;
    target.departureTimeTv = null;
    target.carTypeEt = null;
    target.brokenDownIv = null;
    target.electronicIv = null;
    target.tyreIv = null;
    target.oilIv = null;
    target.tipsEt = null;
    target.senderNameTv = null;
    target.receiverNameTv = null;
    target.requireTv = null;
    target.remarksEt = null;
    target.couponTv = null;
    target.agreementIv = null;
    target.bottomFeeDetailFl = null;
    target.feeDetailIv = null;
    target.freightFeeTv = null;
    target.realMoneyTv = null;
    target.payType1Tv = null;
    target.payType2Tv = null;
    target.payType3Tv = null;
    target.startPrice1Tv = null;
    target.startPrice2Tv = null;

    // Removing a listener drops the DebouncingOnClickListener, whose captured target would
    // otherwise keep the activity reachable from the view; nulling the field then releases the
    // view itself.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    topViewLeftIvView.setOnClickListener(null);
    topViewLeftIvView = null;
    topViewRightIvView.setOnClickListener(null);
    topViewRightIvView = null;
    selectStartPointTvView.setOnClickListener(null);
    selectStartPointTvView = null;
    selectEndPointTvView.setOnClickListener(null);
    selectEndPointTvView = null;
    selectedStartPointLlView.setOnClickListener(null);
    selectedStartPointLlView = null;
    selectedEndPointLlView.setOnClickListener(null);
    selectedEndPointLlView = null;
    selectDepartureTimeTvView.setOnClickListener(null);
    selectDepartureTimeTvView = null;
    brokenDownIvView.setOnClickListener(null);
    brokenDownIvView = null;
    requirementTvView.setOnClickListener(null);
    requirementTvView = null;
    couponTvView.setOnClickListener(null);
    couponTvView = null;
    freightFeeTvView.setOnClickListener(null);
    freightFeeTvView = null;
    realMoneyTvView.setOnClickListener(null);
    realMoneyTvView = null;
    payType1TvView.setOnClickListener(null);
    payType1TvView = null;
    payType2TvView.setOnClickListener(null);
    payType2TvView = null;
    payType3TvView.setOnClickListener(null);
    payType3TvView = null;
    senderLlView.setOnClickListener(null);
    senderLlView = null;
    receiverLlView.setOnClickListener(null);
    receiverLlView = null;
    drawerLl1View.setOnClickListener(null);
    drawerLl1View = null;
    drawerLl2View.setOnClickListener(null);
    drawerLl2View = null;
    drawerLl3View.setOnClickListener(null);
    drawerLl3View = null;
    drawerLl4View.setOnClickListener(null);
    drawerLl4View = null;
    drawerLl5View.setOnClickListener(null);
    drawerLl5View = null;
    drawerLl6View.setOnClickListener(null);
    drawerLl6View = null;
    drawerLl7View.setOnClickListener(null);
    drawerLl7View = null;
    exitAppTvView.setOnClickListener(null);
    exitAppTvView = null;
    agreementLlView.setOnClickListener(null);
    agreementLlView = null;
    feeDetailLlView.setOnClickListener(null);
    feeDetailLlView = null;
    chargeDetailTvView.setOnClickListener(null);
    chargeDetailTvView = null;
    electronicLlView.setOnClickListener(null);
    electronicLlView = null;
    tyreLlView.setOnClickListener(null);
    tyreLlView = null;
    oilLlView.setOnClickListener(null);
    oilLlView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    // submitTvView is the 34th and last; after this every View field is null, matching the 34
    // listeners the constructor set.
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
