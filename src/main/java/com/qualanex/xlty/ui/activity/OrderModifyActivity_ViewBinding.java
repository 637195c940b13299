/*
 * Binds the order-edit form to an OrderModifyActivity. The constructor resolves every view by id
 * from the given root and writes thirty-one of them into the activity's fields. It gives
 * twenty-one views a click listener that forwards to the activity's one onViewClicked(View).
 * Display-only text, images and editable inputs get plain fields; clickable views are both stored
 * and registered, and several containers are registered without any field. unbind() nulls every
 * activity field and detaches all listeners, and it may run only once.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class OrderModifyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  private OrderModifyActivity target;

  /**
   * Each View field below holds one clickable view only so that unbind can remove its listener;
   * nothing else in this class reads them.
   */
  private View selectStartView;

  private View selectEndView;

  private View selectedStartView;

  private View selectedEndView;

  private View departureTimeView;

  private View brokenDownView;

  private View requireView;

  private View realMoneyView;

  private View couponView;

  private View payType1View;

  private View payType2View;

  private View payType3View;

  /**
   * From senderView through submitView, the fields refer to views that are clickable but have no
   * field on the activity, so these are the only references kept to them.
   */
  private View senderView;

  private View receiverView;

  private View feeDetailView;

  private View electronicView;

  private View tyreView;

  private View oilView;

  private View agreementTvView;

  private View agreementLlView;

  private View submitView;

  /**
   * Lookups are required: a missing id, or a view of another class, makes the ButterKnife helper
   * throw with the quoted description in the message. The layout must therefore contain every id
   * used here. This runs on the main thread.
   */
  @UiThread
  public OrderModifyActivity_ViewBinding(final OrderModifyActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the untyped lookup comes first, so one reference can be cast into the
    // activity field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.select_start_point_tv, "field 'selectStartTv' and method 'onViewClicked'");
    target.selectStartTv = Utils.castView(view, R.id.select_start_point_tv, "field 'selectStartTv'", TextView.class);
    selectStartView = view;
    // Each debouncing listener filters rapid repeated clicks, then calls the shared onViewClicked,
    // which has to branch on the id of v. A newly registered id therefore needs a matching case
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_end_point_tv, "field 'selectEndTv' and method 'onViewClicked'");
    target.selectEndTv = Utils.castView(view, R.id.select_end_point_tv, "field 'selectEndTv'", TextView.class);
    selectEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both select_start_point_tv and the selected_start_point_ll container get listeners. Their
    // ids differ, so onViewClicked can handle them separately; the end-point pair follows the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.selected_start_point_ll, "field 'selectedStartLl' and method 'onViewClicked'");
    target.selectedStartLl = Utils.castView(view, R.id.selected_start_point_ll, "field 'selectedStartLl'", LinearLayout.class);
    selectedStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These name and address views are found from the root source, not from inside
    // selected_start_point_ll, so the first view with each id anywhere under source is taken.
    target.selectedStartNameTv = Utils.findRequiredViewAsType(source, R.id.start_point_name_tv, "field 'selectedStartNameTv'", TextView.class);
    target.selectedStartAddressTv = Utils.findRequiredViewAsType(source, R.id.start_point_address_tv, "field 'selectedStartAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selected_end_point_ll, "field 'selectedEndLl' and method 'onViewClicked'");
    target.selectedEndLl = Utils.castView(view, R.id.selected_end_point_ll, "field 'selectedEndLl'", LinearLayout.class);
    selectedEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectedEndNameTv = Utils.findRequiredViewAsType(source, R.id.end_point_name_tv, "field 'selectedEndNameTv'", TextView.class);
    target.selectedEndAddressTv = Utils.findRequiredViewAsType(source, R.id.end_point_address_tv, "field 'selectedEndAddressTv'", TextView.class);
    target.distanceLl = Utils.findRequiredViewAsType(source, R.id.distance_ll, "field 'distanceLl'", LinearLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_departure_time_tv, "field 'departureTimeTv' and method 'onViewClicked'");
    target.departureTimeTv = Utils.castView(view, R.id.select_departure_time_tv, "field 'departureTimeTv'", TextView.class);
    departureTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.carTypeEt = Utils.findRequiredViewAsType(source, R.id.car_type_et, "field 'carTypeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.broken_down_iv, "field 'brokenDownIv' and method 'onViewClicked'");
    target.brokenDownIv = Utils.castView(view, R.id.broken_down_iv, "field 'brokenDownIv'", ImageView.class);
    brokenDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three image fields are bound without listeners. Their clicks arrive through
    // electronic_ll, tyre_ll and oil_ll, which are registered further down.
    target.electronicIv = Utils.findRequiredViewAsType(source, R.id.electronic_iv, "field 'electronicIv'", ImageView.class);
    target.tyreIv = Utils.findRequiredViewAsType(source, R.id.tyre_iv, "field 'tyreIv'", ImageView.class);
    target.oilIv = Utils.findRequiredViewAsType(source, R.id.oil_iv, "field 'oilIv'", ImageView.class);
    target.senderNameTv = Utils.findRequiredViewAsType(source, R.id.sender_name_tv, "field 'senderNameTv'", TextView.class);
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiver_name_tv, "field 'receiverNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.requirement_tv, "field 'requireTv' and method 'onViewClicked'");
    target.requireTv = Utils.castView(view, R.id.requirement_tv, "field 'requireTv'", TextView.class);
    requireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.remarksEt = Utils.findRequiredViewAsType(source, R.id.remarks_et, "field 'remarksEt'", EditText.class);
    // fee_detail_iv is only stored as a field, while its row fee_detail_ll is the view that
    // receives clicks.
    target.bottomFeeDetailFl = Utils.findRequiredViewAsType(source, R.id.bottom_fee_detail_fl, "field 'bottomFeeDetailFl'", FrameLayout.class);
    target.feeDetailIv = Utils.findRequiredViewAsType(source, R.id.fee_detail_iv, "field 'feeDetailIv'", ImageView.class);
    target.startPrice1Tv = Utils.findRequiredViewAsType(source, R.id.start_price1_tv, "field 'startPrice1Tv'", TextView.class);
    target.startPrice2Tv = Utils.findRequiredViewAsType(source, R.id.start_price2_tv, "field 'startPrice2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_money_tv, "field 'realMoneyTv' and method 'onViewClicked'");
    target.realMoneyTv = Utils.castView(view, R.id.real_money_tv, "field 'realMoneyTv'", TextView.class);
    realMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_tv, "field 'couponTv' and method 'onViewClicked'");
    target.couponTv = Utils.castView(view, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id fee_et is written into the field tipsEt, so the id and the field name do not match.
    target.tipsEt = Utils.findRequiredViewAsType(source, R.id.fee_et, "field 'tipsEt'", EditText.class);
    // agreement_iv is only stored. agreement_tv and agreement_ll below each get their own
    // listener, so a tap on either reaches onViewClicked with a different id.
    target.agreementIv = Utils.findRequiredViewAsType(source, R.id.agreement_iv, "field 'agreementIv'", ImageView.class);
    // The three pay-type views are registered separately. onViewClicked receives whichever one was
    // tapped and can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.pay_type1_tv, "field 'payType1Tv' and method 'onViewClicked'");
    target.payType1Tv = Utils.castView(view, R.id.pay_type1_tv, "field 'payType1Tv'", TextView.class);
    payType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type2_tv, "field 'payType2Tv' and method 'onViewClicked'");
    target.payType2Tv = Utils.castView(view, R.id.pay_type2_tv, "field 'payType2Tv'", TextView.class);
    payType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type3_tv, "field 'payType3Tv' and method 'onViewClicked'");
    target.payType3Tv = Utils.castView(view, R.id.pay_type3_tv, "field 'payType3Tv'", TextView.class);
    payType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on only the method description is passed, because these views are registered for
    // clicks but not written into any activity field.
    view = Utils.findRequiredView(source, R.id.sender_ll, "method 'onViewClicked'");
    senderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiver_ll, "method 'onViewClicked'");
    receiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fee_detail_ll, "method 'onViewClicked'");
    feeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.electronic_ll, "method 'onViewClicked'");
    electronicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tyre_ll, "method 'onViewClicked'");
    tyreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_ll, "method 'onViewClicked'");
    oilView = view;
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
    view = Utils.findRequiredView(source, R.id.agreement_ll, "method 'onViewClicked'");
    agreementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // submit_tv is the last view bound. It has no activity field, so submitView is the only
    // reference kept to it.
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
    OrderModifyActivity target = this.target;
    // target is read into a local and the field is nulled first, so a second call throws
    // IllegalStateException rather than clearing an already cleared activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The thirty-one activity fields are nulled in the order they were bound. This drops the
    // activity's references to views of the old hierarchy.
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
    target.senderNameTv = null;
    target.receiverNameTv = null;
    target.requireTv = null;
    target.remarksEt = null;
    target.bottomFeeDetailFl = null;
    target.feeDetailIv = null;
    target.startPrice1Tv = null;
    target.startPrice2Tv = null;
    target.realMoneyTv = null;
    target.couponTv = null;
    target.tipsEt = null;
    target.agreementIv = null;
    target.payType1Tv = null;
    target.payType2Tv = null;
    target.payType3Tv = null;

    // Each anonymous listener captures target. Detaching it stops a view from holding the activity
    // or calling onViewClicked after unbind.
    selectStartView.setOnClickListener(null);
    selectStartView = null;
    selectEndView.setOnClickListener(null);
    selectEndView = null;
    selectedStartView.setOnClickListener(null);
    selectedStartView = null;
    selectedEndView.setOnClickListener(null);
    selectedEndView = null;
    departureTimeView.setOnClickListener(null);
    departureTimeView = null;
    brokenDownView.setOnClickListener(null);
    brokenDownView = null;
    requireView.setOnClickListener(null);
    requireView = null;
    realMoneyView.setOnClickListener(null);
    realMoneyView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    payType1View.setOnClickListener(null);
    payType1View = null;
    payType2View.setOnClickListener(null);
    payType2View = null;
    payType3View.setOnClickListener(null);
    payType3View = null;
    senderView.setOnClickListener(null);
    senderView = null;
    receiverView.setOnClickListener(null);
    receiverView = null;
    feeDetailView.setOnClickListener(null);
    feeDetailView = null;
    electronicView.setOnClickListener(null);
    electronicView = null;
    tyreView.setOnClickListener(null);
    tyreView = null;
    oilView.setOnClickListener(null);
    oilView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    agreementLlView.setOnClickListener(null);
    agreementLlView = null;
    // Bindings here and in the constructor must stay paired. A view registered above but not
    // cleared here keeps its listener; one cleared here but never assigned causes a
    // NullPointerException.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
