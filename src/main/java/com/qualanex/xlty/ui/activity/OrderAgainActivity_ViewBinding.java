/*
 * Looks up the order form's widgets in the OrderAgainActivity view tree, stores many of them in
 * the activity's fields, and routes every click on 21 of them to the activity's single
 * onViewClicked(View) handler. The constructor does all lookups and listener wiring in one pass,
 * so the activity's fields are usable only after it returns. The binding keeps its own references
 * to each clickable view so that unbind() can detach those listeners later. unbind() must run at
 * most once: it clears the activity's fields and the listeners and then refuses a second call.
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

/**
 * One instance belongs to one activity and one view tree; the 21 view fields below hold only the
 * views that received click listeners, not every view assigned into the activity.
 */
public class OrderAgainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here to detect that the
   * bindings are already cleared.
   */
  private OrderAgainActivity target;

  /**
   * Each of these fields exists only so unbind() can reach the view and remove its listener,
   * including views such as sender_ll that the activity never stores in a field.
   */
  private View selectStartPointView;

  private View selectEndPointView;

  private View selectedStartPointView;

  private View selectedEndPointView;

  private View departureTimeView;

  private View brokenDownView;

  private View requirementView;

  private View realMoneyView;

  private View couponView;

  private View payType1View;

  private View payType2View;

  private View payType3View;

  private View senderView;

  private View receiverView;

  private View feeDetailView;

  private View electronicView;

  private View tyreView;

  private View oilView;

  private View agreementLabelView;

  private View agreementLayoutView;

  private View submitView;

  /**
   * Must run on the UI thread after the activity's layout has been inflated into source, since
   * every lookup is required and fails at once if an id is absent.
   */
  @UiThread
  public OrderAgainActivity_ViewBinding(OrderAgainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same reference can be cast into the activity field,
    // kept in a binding field, and given a listener.
    View view;
    // If the id is missing from source, ButterKnife throws an IllegalStateException whose message
    // includes this description string, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.select_start_point_tv, "field 'selectStartTv' and method 'onViewClicked'");
    // The cast fails with an exception naming the field if the layout declares a different widget
    // type for this id, for example a Button where a TextView is expected.
    target.selectStartTv = Utils.castView(view, R.id.select_start_point_tv, "field 'selectStartTv'", TextView.class);
    selectStartPointView = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity, so one quick
    // double-tap on a point selector calls doClick once rather than opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same handler, so onViewClicked must branch
        // on v's id to tell which widget was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_end_point_tv, "field 'selectEndTv' and method 'onViewClicked'");
    target.selectEndTv = Utils.castView(view, R.id.select_end_point_tv, "field 'selectEndTv'", TextView.class);
    selectEndPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The selected-point containers are clickable too, so tapping an already chosen start or end
    // point also reaches onViewClicked with this layout's id.
    view = Utils.findRequiredView(source, R.id.selected_start_point_ll, "field 'selectedStartLl' and method 'onViewClicked'");
    target.selectedStartLl = Utils.castView(view, R.id.selected_start_point_ll, "field 'selectedStartLl'", LinearLayout.class);
    selectedStartPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType only fill an activity field and get no listener, so
    // unbind() clears them from the activity but has no binding field for them.
    target.selectedStartNameTv = Utils.findRequiredViewAsType(source, R.id.start_point_name_tv, "field 'selectedStartNameTv'", TextView.class);
    target.selectedStartAddressTv = Utils.findRequiredViewAsType(source, R.id.start_point_address_tv, "field 'selectedStartAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selected_end_point_ll, "field 'selectedEndLl' and method 'onViewClicked'");
    target.selectedEndLl = Utils.castView(view, R.id.selected_end_point_ll, "field 'selectedEndLl'", LinearLayout.class);
    selectedEndPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectedEndNameTv = Utils.findRequiredViewAsType(source, R.id.end_point_name_tv, "field 'selectedEndNameTv'", TextView.class);
    target.selectedEndAddressTv = Utils.findRequiredViewAsType(source, R.id.end_point_address_tv, "field 'selectedEndAddressTv'", TextView.class);
    // distanceLl and distanceTv are display-only; if onViewClicked were expected to react to them,
    // a listener would have to be added here and detached in unbind().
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
    // Text inputs such as carTypeEt, remarksEt and tipsEt get no listener; the activity reads
    // their contents directly through these fields.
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
    // The three service icons are stored without listeners, while their surrounding electronic_ll,
    // tyre_ll and oil_ll containers receive the clicks further down.
    target.electronicIv = Utils.findRequiredViewAsType(source, R.id.electronic_iv, "field 'electronicIv'", ImageView.class);
    target.tyreIv = Utils.findRequiredViewAsType(source, R.id.tyre_iv, "field 'tyreIv'", ImageView.class);
    target.oilIv = Utils.findRequiredViewAsType(source, R.id.oil_iv, "field 'oilIv'", ImageView.class);
    target.senderNameTv = Utils.findRequiredViewAsType(source, R.id.sender_name_tv, "field 'senderNameTv'", TextView.class);
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiver_name_tv, "field 'receiverNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.requirement_tv, "field 'requireTv' and method 'onViewClicked'");
    target.requireTv = Utils.castView(view, R.id.requirement_tv, "field 'requireTv'", TextView.class);
    requirementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.remarksEt = Utils.findRequiredViewAsType(source, R.id.remarks_et, "field 'remarksEt'", EditText.class);
    // Fee-detail pieces are display-only here; the clickable part is fee_detail_ll, bound near the
    // end.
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
    // The tips field is bound from the fee_et id, so the layout id and the activity field name
    // differ on purpose and must stay paired as written.
    target.tipsEt = Utils.findRequiredViewAsType(source, R.id.fee_et, "field 'tipsEt'", EditText.class);
    target.agreementIv = Utils.findRequiredViewAsType(source, R.id.agreement_iv, "field 'agreementIv'", ImageView.class);
    // The three payment options are separate views sharing one handler; any selection state among
    // them lives in the activity, not in this binding.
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
    // Bound for its click only: the layout is never stored in the activity, so senderView is the
    // sole reference used to detach its listener.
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
    // The agreement label and the agreement layout are two distinct clickable views; both reach
    // onViewClicked, each with its own id.
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onViewClicked'");
    agreementLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_ll, "method 'onViewClicked'");
    agreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit view is the last required lookup; a missing submit_tv throws after all the
    // earlier listeners have already been attached.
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
    // The target is copied to a local before the field is nulled, so the clearing below still has
    // the activity to work on.
    OrderAgainActivity target = this.target;
    // A second unbind() call fails fast here instead of throwing a NullPointerException later on
    // the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first marks the binding as cleared before any other work, which is what
    // the check above relies on.
    this.target = null;

    // Clearing these 31 fields drops the activity's references to the view tree; activity code
    // that runs after unbind() and touches them will see null.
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

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the activity through target and would otherwise keep it reachable from the views.
    selectStartPointView.setOnClickListener(null);
    selectStartPointView = null;
    selectEndPointView.setOnClickListener(null);
    selectEndPointView = null;
    selectedStartPointView.setOnClickListener(null);
    selectedStartPointView = null;
    selectedEndPointView.setOnClickListener(null);
    selectedEndPointView = null;
    departureTimeView.setOnClickListener(null);
    departureTimeView = null;
    brokenDownView.setOnClickListener(null);
    brokenDownView = null;
    requirementView.setOnClickListener(null);
    requirementView = null;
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
    agreementLabelView.setOnClickListener(null);
    agreementLabelView = null;
    agreementLayoutView.setOnClickListener(null);
    agreementLayoutView = null;
    // Submit is detached last, matching the constructor's binding order; the order itself carries
    // no meaning, since each view is handled independently.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
