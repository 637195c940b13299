/*
 * Rebuilds a vehicle-transport order from an earlier one and submits it as a new order. On start
 * it fetches the earlier order named by the "order_no" extra and copies its addresses, contacts,
 * loading time, car options, requirements, remark, coupon, payment type and fee into the views and
 * into orderParams, the map that submitOrder posts. Point, contact and coupon pickers in other
 * activities report back through onActivityResult and write into the same map. The requirement
 * dialog callback and the coupon result call requestPrePlaceOrder, which copies coordinates and
 * option flags into prePlaceParams and refreshes the shown price. Submitting checks orderParams in
 * a fixed order, posts it, and opens the payment screen, whose result closes this activity.
 */
package com.qualanex.xlty.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ArithUtil;
import com.qualanex.toolslibrary.utils.DateUtil;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.BDMapDistanceBean;
import com.qualanex.xlty.bean.CarRequireBean;
import com.qualanex.xlty.bean.DateBean;
import com.qualanex.xlty.bean.OrderDetailBean;
import com.qualanex.xlty.bean.OrderParamsBean;
import com.qualanex.xlty.bean.PrePlaceOrderBean;
import com.qualanex.xlty.bean.SetOrderBean;
import com.qualanex.xlty.bean.TimeBean;
import com.qualanex.xlty.util.DistanceApiManager;
import com.qualanex.xlty.util.LogUtil;
import com.qualanex.xlty.util.LoginUtil;
import com.qualanex.xlty.ui.activity.listener.CarRequireCallback;
import com.qualanex.xlty.ui.fragment.CarRequireDialogFragment;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 再来一单界面
 */
public class OrderAgainActivity extends BaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in initView and are null before that
     * call, so nothing may touch them earlier.
     */
    @BindView(R.id.selected_start_point_ll)
    LinearLayout selectedStartLl;
    @BindView(R.id.select_start_point_tv)
    TextView selectStartTv;
    @BindView(R.id.start_point_address_tv)
    TextView selectedStartAddressTv;
    @BindView(R.id.start_point_name_tv)
    TextView selectedStartNameTv;
    @BindView(R.id.sender_name_tv)
    TextView senderNameTv;
    @BindView(R.id.select_end_point_tv)
    TextView selectEndTv;
    @BindView(R.id.receiver_name_tv)
    TextView receiverNameTv;
    @BindView(R.id.end_point_address_tv)
    TextView selectedEndAddressTv;
    @BindView(R.id.selected_end_point_ll)
    LinearLayout selectedEndLl;
    @BindView(R.id.end_point_name_tv)
    TextView selectedEndNameTv;
    @BindView(R.id.select_departure_time_tv)
    TextView departureTimeTv;
    @BindView(R.id.car_type_et)
    EditText carTypeEt;
    @BindView(R.id.broken_down_iv)
    ImageView brokenDownIv;
    @BindView(R.id.electronic_iv)
    ImageView electronicIv;
    @BindView(R.id.tyre_iv)
    ImageView tyreIv;
    @BindView(R.id.oil_iv)
    ImageView oilIv;
    @BindView(R.id.requirement_tv)
    TextView requireTv;
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.remarks_et)
    EditText remarksEt;
    @BindView(R.id.pay_type1_tv)
    TextView payType1Tv;
    @BindView(R.id.pay_type2_tv)
    TextView payType2Tv;
    @BindView(R.id.pay_type3_tv)
    TextView payType3Tv;
    @BindView(R.id.fee_et)
    EditText tipsEt;
    @BindView(R.id.agreement_iv)
    ImageView agreementIv;
    @BindView(R.id.bottom_fee_detail_fl)
    FrameLayout bottomFeeDetailFl;
    @BindView(R.id.start_price1_tv)
    TextView startPrice1Tv;
    @BindView(R.id.start_price2_tv)
    TextView startPrice2Tv;
    @BindView(R.id.fee_detail_iv)
    ImageView feeDetailIv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.distance_ll)
    LinearLayout distanceLl;
    @BindView(R.id.real_money_tv)
    TextView realMoneyTv;

    /**
     * Holds this activity, set in initView, and is used to build intents, dialogs and the time
     * picker.
     */
    private Context context;
    /**
     * Set only by a point-picker result, never by fillOrderDetail, so the distance lookup runs
     * only after both ends have been picked on this screen.
     */
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * Starts false, so submitting is blocked until the agreement row has been tapped an odd number
     * of times.
     */
    private boolean agreementChecked;
    /**
     * Toggled by the fee-detail row; it drives both the panel visibility and the arrow icon.
     */
    private boolean feeDetailExpanded;
    /**
     * The earlier order, null until loadOrderDetail gets a code-1 response with data; the coupon
     * row does nothing while it is null.
     */
    private OrderDetailBean orderDetail;

    // 车辆要求
    private CarRequireCallback requireListener;
    /**
     * The last selection from the requirement dialog. Only the dialog callback fills it;
     * fillOrderDetail does not. So submitOrder and requestPrePlaceOrder stop until requirements
     * are picked again, even though fillOrderDetail already stored the earlier requirement ids.
     */
    private List<CarRequireBean> carRequires = new ArrayList<>();
    /**
     * Created on the first requirement click and reused afterwards.
     */
    private CarRequireDialogFragment requireDialog = null;
    /**
     * Requirement options from getOrderParams, handed to the dialog on each click; it stays empty
     * until that request returns data.
     */
    private List<OrderParamsBean.SpecListBean> specList = new ArrayList<>();
    // 费用数据
    private String secondPrice;
    /**
     * These four flags mirror the option toggles. Each is written to orderParams as "1" or "0"
     * whenever it changes or is prefilled.
     */
    private boolean isFault;
    private boolean isElectricity;
    private boolean isFill;
    private boolean isOil;
    // 日期选择器
    private OptionsPickerView timePicker;
    /**
     * The picker's three levels, kept index-aligned: one DateBean per day, one start-hour list per
     * day, and the end-time lists that buildEndTimeOptions adds.
     */
    private List<DateBean> dateOptions = new ArrayList<>();
    private ArrayList<ArrayList<TimeBean>> startTimeOptions = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<TimeBean>>> endTimeOptions = new ArrayList<>();

    /**
     * Gets coupon_id and the requirement ids directly. Coordinates and option flags are copied in
     * from orderParams each time requestPrePlaceOrder runs.
     */
    private Map<String, String> prePlaceParams = new HashMap<>(); // 预下单接口参数
    /**
     * Collects every submit field. "start_tim" holds the display text of the chosen time, while
     * "start_time" and "end_time" hold epoch seconds.
     */
    private Map<String, String> orderParams = new HashMap<>(); // 下单接口参数
    /**
     * Replaced by each successful pre-order response; null until the first one arrives or when the
     * response carries no data.
     */
    private PrePlaceOrderBean prePlaceOrder;
    private String baseSecondPrice = ""; // 预下单返回的基础里程费

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_again;
    }

    @Override
    protected void initView() {
        // Must run before any other step here, because each of them reads or writes bound views.
        ButterKnife.bind(this);
        context = this;

        setTopTitle("再来一单");

        // Without this extra nothing is prefilled and every field starts empty.
        String orderNo = getIntent().getStringExtra("order_no");
        if (!TextUtils.isEmpty(orderNo)) {
            // Asynchronous: when the response arrives, fillOrderDetail writes into the views and
            // orderParams, over any values already there.
            loadOrderDetail(orderNo);
        }

        // The day and hour lists must be built before initTimePicker hands them to setPicker.
        initDateOptions();
        initTimePicker();

        // Besides fetching options, this creates requireListener, which the requirement click
        // passes to the dialog.
        loadOrderParams();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 400 is handled. Request codes are 1001 for a point, 1002 for a contact,
        // 1003 for a coupon and 1004 for payment.
        if (resultCode == 400) {
            if (requestCode == 1001) {
                // A cancelled point pick with no data resets both start and end rows to their
                // prompts, whichever end was being picked.
                if (data == null) {
                    selectStartTv.setVisibility(View.VISIBLE);
                    selectedStartLl.setVisibility(View.GONE);
                    selectEndTv.setVisibility(View.VISIBLE);
                    selectedEndLl.setVisibility(View.GONE);
                    return;
                }
                String province = data.getStringExtra("province_name");
                String city = data.getStringExtra("city_name");
                String building = data.getStringExtra("building_name");
                String address = data.getStringExtra("point_address");
                // 1 means start and 2 means end. The default -1 matches neither branch, so nothing
                // is stored, but the distance check below still runs.
                int pointType = data.getIntExtra("point_type", -1);
                LatLng latLng = data.getParcelableExtra("LatLng");

                // Coordinates, province, city, address and building go into orderParams here; they
                // reach prePlaceParams only on the next requestPrePlaceOrder call.
                if (pointType == 1) {
                    startLatLng = latLng;
                    orderParams.put("first_lat", startLatLng.latitude + "");
                    orderParams.put("first_lng", startLatLng.longitude + "");
                    orderParams.put("first_province", province);
                    orderParams.put("first_city", city);
                    orderParams.put("first_address", address);
                    selectedStartNameTv.setText(TextUtils.isEmpty(building) ? "" : building);
                    selectedStartAddressTv.setText(TextUtils.isEmpty(address) ? "" : address);
                    orderParams.put("first_building", TextUtils.isEmpty(building) ? "" : building);
                    // With an address but no building name, the prompt stays visible even though
                    // the address text was set. In every other case the filled row is shown.
                    if (TextUtils.isEmpty(building) && !TextUtils.isEmpty(address)) {
                        selectStartTv.setVisibility(View.VISIBLE);
                        selectedStartLl.setVisibility(View.GONE);
                    } else {
                        selectStartTv.setVisibility(View.GONE);
                        selectedStartLl.setVisibility(View.VISIBLE);
                    }
                } else if (pointType == 2) {
                    endLatLng = latLng;
                    orderParams.put("last_lat", endLatLng.latitude + "");
                    orderParams.put("last_lng", endLatLng.longitude + "");
                    orderParams.put("last_province", province);
                    orderParams.put("last_city", city);
                    orderParams.put("last_address", address);
                    selectedEndNameTv.setText(TextUtils.isEmpty(building) ? "" : building);
                    selectedEndAddressTv.setText(TextUtils.isEmpty(address) ? "" : address);
                    orderParams.put("last_building", TextUtils.isEmpty(building) ? "" : building);
                    if (TextUtils.isEmpty(building) && !TextUtils.isEmpty(address)) {
                        selectEndTv.setVisibility(View.VISIBLE);
                        selectedEndLl.setVisibility(View.GONE);
                    } else {
                        selectEndTv.setVisibility(View.GONE);
                        selectedEndLl.setVisibility(View.VISIBLE);
                    }
                }

                // Needs both ends picked on this screen; the returned distance is in metres.
                if (startLatLng != null && endLatLng != null) {
                    DistanceApiManager.getInstance().getDistance(startLatLng.latitude + "", startLatLng.longitude + "",
                            endLatLng.latitude + "", endLatLng.longitude + "",
                            new DistanceApiManager.DistanceCallback<BaseResultBean<BDMapDistanceBean>>() {
                                @Override
                                public void onSuccess(BaseResultBean<BDMapDistanceBean> data) {
                                    // A distance of zero or less leaves the distance row as it
                                    // was.
                                    if (data.getData().getDistance() > 0) {
                                        showDistance(data.getData().getDistance());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    String errMsg = ExceptionHandle.handleException(e).message;
                                    ToastUtil.show(errMsg);
                                }
                            });
                }

                // The point case ends here, so a point result never reaches the contact, coupon or
                // payment branches.
                return;
            }

            if (requestCode == 1002) {
                if (data == null) {
                    return;
                }
                // Name and phone are stored even when empty. Only the label is cleared in that
                // case.
                String userName = data.getStringExtra("contacts_username");
                String userPhone = data.getStringExtra("contacts_phone");
                int contactsType = data.getIntExtra("car_order_type", -1);
                if (contactsType == 1) { // 发车人
                    // The label reads "name(phone)"; an empty name gives an empty label.
                    senderNameTv.setText(!TextUtils.isEmpty(userName) ? userName + "(" + userPhone + ")" : "");
                    orderParams.put("first_username", userName);
                    orderParams.put("first_mobile", userPhone);
                } else if (contactsType == 2) { // 收车人
                    receiverNameTv.setText(!TextUtils.isEmpty(userName) ? userName + "(" + userPhone + ")" : "");
                    orderParams.put("last_username", userName);
                    orderParams.put("last_mobile", userPhone);
                }
                return;
            }

            if (requestCode == 1003) {
                // Both extras may be absent. The label then shows "0.00" and both maps get an
                // empty coupon_id.
                String couponId = data.getStringExtra("coupon_id");
                String couponValue = data.getStringExtra("coupon_value");
                couponTv.setText("优惠券:-" + (TextUtils.isEmpty(couponValue) ? "0.00" : couponValue));
                prePlaceParams.put("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId);
                orderParams.put("coupon_id", !TextUtils.isEmpty(couponId) ? couponId : "");
                // Re-prices with the new coupon; this does nothing until both ends and
                // requirements are present.
                requestPrePlaceOrder();
                return;
            }

            if (requestCode == 1004) {
                // Coming back from the payment screen (1004) with code 400 closes this screen as
                // well.
                finish();
                return;
            }
        }
    }

    @OnClick({R.id.selected_start_point_ll, R.id.select_start_point_tv, R.id.select_end_point_tv, R.id.selected_end_point_ll
            , R.id.sender_ll, R.id.receiver_ll, R.id.select_departure_time_tv, R.id.broken_down_iv, R.id.requirement_tv
            , R.id.electronic_ll, R.id.tyre_ll, R.id.oil_ll, R.id.pay_type1_tv, R.id.pay_type2_tv, R.id.pay_type3_tv
            , R.id.fee_detail_ll, R.id.real_money_tv, R.id.agreement_ll, R.id.coupon_tv
            , R.id.agreement_tv, R.id.submit_tv})
    public void onViewClicked(View view) {
        // Built for every click but used only when a case below sets activityClass.
        Intent intent = new Intent();
        Class<?> activityClass = null;

        // Stays 0 for screens opened without a result, which then go through startActivity.
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.selected_start_point_ll:
            case R.id.select_start_point_tv:
                activityClass = SelectPointActivity.class;
                requestCode = 1001;
                // The picker is told which end to pick through "order_type" and reports it back as
                // "point_type".
                intent.putExtra("order_type", 1);
                break;
            case R.id.select_end_point_tv:
            case R.id.selected_end_point_ll:
                activityClass = SelectPointActivity.class;
                requestCode = 1001;
                intent.putExtra("order_type", 2);
                break;
            case R.id.sender_ll:
                // The contact screen gets 1 for sender or 2 for receiver and returns the same
                // value in "car_order_type".
                activityClass = CarOrderInfoActivity.class;
                requestCode = 1002;
                intent.putExtra("car_order_type", 1);
                break;
            case R.id.receiver_ll:
                activityClass = CarOrderInfoActivity.class;
                requestCode = 1002;
                intent.putExtra("car_order_type", 2);
                break;
            case R.id.select_departure_time_tv:
                // The picker is built in initView, so this is null only if building it failed.
                if (timePicker != null) {
                    // 弹出时间选择器
                    timePicker.show();
                }
                break;
            case R.id.broken_down_iv:
                // Each option toggle flips its flag, icon and orderParams value. It does not
                // re-price; the new value reaches prePlaceParams on the next requestPrePlaceOrder
                // call.
                isFault = !isFault;
                brokenDownIv.setImageResource(isFault ? R.drawable.selected : R.drawable.selected_not);
                orderParams.put("is_fault", isFault ? "1" : "0");
                break;
            case R.id.electronic_ll:
                isElectricity = !isElectricity;
                electronicIv.setImageResource(isElectricity ? R.drawable.selected : R.drawable.selected_not);
                orderParams.put("is_electricity", isElectricity ? "1" : "0");
                break;
            case R.id.tyre_ll:
                isFill = !isFill;
                tyreIv.setImageResource(isFill ? R.drawable.selected : R.drawable.selected_not);
                orderParams.put("is_fill", isFill ? "1" : "0");
                break;
            case R.id.oil_ll:
                isOil = !isOil;
                oilIv.setImageResource(isOil ? R.drawable.selected : R.drawable.selected_not);
                orderParams.put("is_oil", isOil ? "1" : "0");
                break;
            case R.id.requirement_tv:
                // setData runs on every click, so the dialog always gets the current listener and
                // the latest specList.
                if (requireDialog == null) {
                    requireDialog = new CarRequireDialogFragment();
                }
                requireDialog.setData(requireListener, specList);
                requireDialog.show(getSupportFragmentManager(), "");
                // 改变默认的单个界面之间的转场动画
                overridePendingTransition(R.anim.anim_silent, R.anim.push_bottom_in);
                break;
            case R.id.pay_type1_tv:
                selectPayType(1);
                break;
            case R.id.pay_type2_tv:
                selectPayType(2);
                break;
            case R.id.pay_type3_tv:
                selectPayType(3);
                break;
            case R.id.fee_detail_ll:
                feeDetailExpanded = !feeDetailExpanded;
                bottomFeeDetailFl.setVisibility(feeDetailExpanded ? View.VISIBLE : View.GONE);
                feeDetailIv.setImageResource(feeDetailExpanded ? R.drawable.detail_up : R.drawable.detail_down);
                break;
            case R.id.real_money_tv:
                // The amount shown now becomes the original price that a new mileage fee must
                // exceed.
                String price = realMoneyTv.getText().toString().trim();
                // 弹出里程费用输入框
                showMileageFeeDialog(TextUtils.isEmpty(price) ? "" : price);
                break;
            case R.id.agreement_ll:
                agreementChecked = !agreementChecked;
                agreementIv.setImageResource(agreementChecked ? R.drawable.selected : R.drawable.selected_not);
                break;
            case R.id.coupon_tv:
                // The coupon list needs the loaded order's amount.
                if (orderDetail == null) break;
                activityClass = CouponActivity.class;
                requestCode = 1003;
                // The earlier order's amount is what the coupon list gets.
                intent.putExtra("order_price", orderDetail.getMoney());
                break;
            case R.id.agreement_tv:
                // The agreement page is opened by query key with no request code, so it returns no
                // result.
                activityClass = RichTextActivity.class;
                intent.putExtra("title", "用户协议");
                intent.putExtra("query_key", "user_agreement");
                break;
            case R.id.submit_tv:
                // Checked before any field validation, so this toast comes first.
                if (!agreementChecked) {
                    showToast("请仔细阅读并同意《快运通用户协议》");
                    return;
                }
                submitOrder();
                break;
        }

        // Cases that only change this screen leave activityClass null and start nothing.
        if (activityClass != null) {
            intent.setClass(context, activityClass);

            if (requestCode != 0) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        }
    }

    // 提交订单
    private void submitOrder() {
        // Always sent empty, so the server gets a new order and not the earlier one.
        orderParams.put("no", "");
        // Checks run in this order: start, end, time text, timestamps, car name, sender, receiver,
        // requirements. The first failing check stops the submit; all but the timestamp check show
        // a toast.
        String startLat = orderParams.get("first_lat");
        String startProvince = orderParams.get("first_province");
        if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startProvince)) {
            showToast("请选择起点");
            return;
        }
        String endLat = orderParams.get("last_lat");
        String endProvince = orderParams.get("last_province");
        if (TextUtils.isEmpty(endLat) || TextUtils.isEmpty(endProvince)) {
            showToast("请选择终点");
            return;
        }

        // Display text set by the picker or copied from the earlier order.
        String startTime = orderParams.get("start_tim");
        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择装车时间");
            return;
        }
        // Empty when the earlier order had a zero timestamp and no time has been picked, and then
        // the submit stops with no toast.
        String startTimestamp = orderParams.get("start_time");
        String endTimestamp = orderParams.get("end_time");
        if (TextUtils.isEmpty(startTimestamp) || TextUtils.isEmpty(endTimestamp)) {
            return;
        }

        // Read from the field at submit time, so any edit replaces the prefilled name.
        String carName = carTypeEt.getText().toString().trim();
        if (TextUtils.isEmpty(carName)) {
            showToast("请输入车辆型号");
            return;
        }
        orderParams.put("car_name", carName);

        String senderName = orderParams.get("first_username");
        String senderPhone = orderParams.get("first_mobile");
        if (TextUtils.isEmpty(senderName) || TextUtils.isEmpty(senderPhone)) {
            showToast("请选择发车人");
            return;
        }
        String receiverName = orderParams.get("last_username");
        String receiverPhone = orderParams.get("last_mobile");
        if (TextUtils.isEmpty(receiverName) || TextUtils.isEmpty(receiverPhone)) {
            showToast("请选择接车人");
            return;
        }

        // Only the dialog callback fills this list, so a prefilled order still needs the
        // requirement dialog.
        if (carRequires.size() == 0) {
            showToast("请选择板车要求");
            return;
        }

        // A blank tip is sent as "0" and a blank remark as an empty string.
        String fee = tipsEt.getText().toString().trim();
        if (TextUtils.isEmpty(fee)) {
            orderParams.put("fee", "0");
        } else {
            orderParams.put("fee", fee);
        }

        String remark = remarksEt.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            orderParams.put("remark", "");
        } else {
            orderParams.put("remark", remark);
        }

        // For example, with "120.00" shown and no fee entered, second_price is sent as "120.00";
        // with nothing shown it is "0".
        String realMoneyStr = realMoneyTv.getText().toString().trim();
        if (TextUtils.isEmpty(realMoneyStr)) {
            realMoneyStr = "0";
        }
        orderParams.put("second_price", !TextUtils.isEmpty(secondPrice) ? secondPrice : realMoneyStr);

        // 下单
        ApiClient.getService().submitOrder(orderParams)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<SetOrderBean>>() {
                    @Override
                    public void onResult(BaseResultBean<SetOrderBean> data) {
                        // Any code other than 1 ends here with no message.
                        if (data.getCode() != 1) {
                            return;
                        }
                        // 下单成功
                        String msg = data.getMsg();
                        showToast(TextUtils.isEmpty(msg) ? "下单成功" : msg);

                        // Read after the response, so it reflects the last payment button chosen.
                        // Values other than "1", "2" or "3" add no payment_type extra.
                        String type = orderParams.get("payment_type");

                        // 跳转支付界面
                        Intent intent = new Intent(context, PayNewActivity.class);
                        // origin_price and all_price both carry the total; part_price carries the
                        // partial amount.
                        intent.putExtra("order_no", data.getData().getNo());
                        intent.putExtra("origin_price", data.getData().getTotal_money());
                        intent.putExtra("all_price", data.getData().getTotal_money());
                        intent.putExtra("part_price", data.getData().getPart_money());
                        if ("1".equals(type)) {
                            intent.putExtra("payment_type", 1);
                        } else if ("2".equals(type)) {
                            intent.putExtra("payment_type", 2);
                        } else if ("3".equals(type)) {
                            intent.putExtra("payment_type", 3);
                        }
                        // Started with 1004, so a 400 result from payment also closes this screen.
                        startActivityForResult(intent, 1004);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errMsg = ExceptionHandle.handleException(e).message;
                        showToast(errMsg);
                    }
                });
    }

    // 弹出里程费用输入框
    private void showMileageFeeDialog(String originPrice) {
        // Inflated with no parent; it becomes the dialog window's content after show.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.input_miles_fee_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Giving the dialog an EditText before show lets its window take the soft keyboard; the
        // real content replaces it once shown.
        dialog.setView(new EditText(getApplicationContext()));
        // Shown before the window calls below, because those calls set up the window that show
        // creates.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(dialogView);

        EditText feeEt = dialogView.findViewById(R.id.fee_et);
        TextView cancelTv = dialogView.findViewById(R.id.cancel_tv);
        TextView confirmTv = dialogView.findViewById(R.id.confirm_tv);

        // The current amount is prefilled with the cursor at its end, ready to edit.
        if (!TextUtils.isEmpty(originPrice)) {
            feeEt.setText(originPrice);
            feeEt.setSelection(originPrice.length());
        }

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = feeEt.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    showToast("请输入里程费");
                    return;
                }
                // 判断输入的金额跟原金额之间的差值
                String difference = ArithUtil.sub(input, originPrice, 2);
                if (Double.parseDouble(difference) <= 0) {
                    showToast("请输入大于原金额的金额");
                    return;
                }
                // Only an accepted amount is kept: the next requestPrePlaceOrder call and
                // submitOrder send it.
                secondPrice = input;
                realMoneyTv.setText(input);
                dialog.dismiss();
            }
        });

        // Posts a delayed focus so the keyboard opens over the dialog once it is laid out.
        showKeyboard(feeEt);
    }

    // 改变距离
    private void showDistance(double distance) {
        // Distance is in metres: over 1000 it shows in km, e.g. 2500 shows "2.5km"; up to 1000 in
        // metres.
        if (distance > 1000) { // 米
            double d = distance / 1000;
            double v = ArithUtil.div(d, 1, 2);
            distanceTv.setText(v + "km");
        } else if (distance > 0 && distance <= 1000) {
            double v = ArithUtil.div(distance, 1, 2);
            distanceTv.setText(v + "m");
        }

        // A distance of zero or less hides the row and keeps the old text.
        if (distance > 0) {
            distanceLl.setVisibility(View.VISIBLE);
        } else {
            distanceLl.setVisibility(View.GONE);
        }
    }

    // 加载订单详情
    private void loadOrderDetail(String orderNo) {
        ApiClient.getService().getOrderDetail(orderNo)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<OrderDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<OrderDetailBean> data) {
                        // A code other than 1, or no data, leaves the screen unfilled and
                        // orderDetail null.
                        if (data.getCode() != 1) {
                            return;
                        }
                        if (data.getData() == null) {
                            return;
                        }
                        // Stored before filling so the coupon click can read the order amount.
                        orderDetail = data.getData();
                        fillOrderDetail(data.getData());
                    }
                });
    }

    // 加载板车要求数据
    private void loadOrderParams() {
        // Receives the dialog's selection; loadOrderParams creates it before any requirement click
        // can happen.
        requireListener = new CarRequireCallback() {
            @Override
            public void onSelected(List<CarRequireBean> data) {
                // Replaces the previous selection in the list. Keys from earlier selections stay
                // in both maps unless the new selection writes over them.
                carRequires.clear();
                carRequires.addAll(data);

                // Joins names with "/", so A, B, C shows "A/B/C" and a single item has no
                // separator.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < data.size(); i++) {
                    if (i == data.size() - 1) {
                        sb.append(data.get(i).getItemName());
                    } else {
                        sb.append(data.get(i).getItemName() + "/");
                    }

                    LogUtil.log("", "板车要求 = " + data.get(i).getValue() + ", "
                            + data.get(i).getItemId() + ", " + data.get(i).getItemName());

                    // The requirement's value is the parameter name and its item id the parameter
                    // value, in both maps.
                    prePlaceParams.put(data.get(i).getValue(), data.get(i).getItemId());
                    orderParams.put(data.get(i).getValue(), data.get(i).getItemId());
                }

                requireTv.setText(sb.toString());

                // Re-prices after every selection; both ends must already be set for the request
                // to go out.
                requestPrePlaceOrder();
            }
        };

        ApiClient.getService().getOrderParams()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<OrderParamsBean>>() {
                    @Override
                    public void onResult(BaseResultBean<OrderParamsBean> data) {
                        // With no data, specList keeps its previous contents, which start empty.
                        if (data.getData() == null) {
                            return;
                        }
                        specList.clear();
                        // Cleared first so a repeated load does not duplicate options.
                        specList.addAll(data.getData().getSpec_list());
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errMsg = ExceptionHandle.handleException(e).message;
                        showToast(errMsg);
                    }
                });
    }

    /**
     * -------------------------------------- wheel --------------------------------------
     */
    // 初始化日期选项数据
    private void initDateOptions() {
        // Builds 60 days starting today, each exactly 86,400,000 ms after the previous one.
        long currentMillis = System.currentTimeMillis();
        Date date = new Date();
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

        for (int i = 0; i < 60; i++) {
            date.setTime(currentMillis);
            // The DateBean gets the index, the year text and the formatted date twice. Day 0's
            // shown date then becomes "今天", while its real date keeps the formatted value used for
            // parsing.
            DateBean dateBean = new DateBean(i + "", yearFormat.format(date), dateFormat.format(date), dateFormat.format(date));
            dateOptions.add(dateBean);
            if (i == 0) {
                dateOptions.get(0).setShowDate("今天");
            }
            currentMillis += (24 * 60 * 60 * 1000);

            // One hour list per day keeps startTimeOptions index-aligned with dateOptions; each
            // call also adds the end-time lists.
            buildHourOptions();
        }
    }

    // 初始化时间选择器
    private void initTimePicker() {
        timePicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against selection before the lists exist.
                if (dateOptions.size() == 0 || startTimeOptions.size() == 0 || endTimeOptions.size() == 0) {
                    showToast("未获得数据");
                    return;
                }
                // options1 picks the day, options2 the start hour within it, options3 the end time
                // for that start.
                String year = dateOptions.get(options1).getYear();
                String date = dateOptions.get(options1).getPickerViewText();
                String realDate = dateOptions.get(options1).getRealDate();
                String startTime = startTimeOptions.get(options1).get(options2).getPickerViewText();
                String endTime = endTimeOptions.get(options1).get(options2).get(options3).getPickerViewText();

                // Year text plus real date plus a space plus time text, parsed below with the
                // pattern "yyyy年MM月dd日 HH:mm".
                String finalStartTime = year + realDate + " " + startTime;
                String finalEndTime = year + realDate + " " + endTime;

                // The label and "start_tim" use the shown date, so day 0 reads "今天"; only the
                // timestamps use the real date.
                departureTimeTv.setText(date + " " + startTime + "-" + endTime);
                orderParams.put("start_tim", date + " " + startTime + "-" + endTime);

                // Milliseconds divided by 1000, so both timestamps are stored as seconds.
                long start = DateUtil.parseToMillis(finalStartTime, "yyyy年MM月dd日 HH:mm") / 1000;
                long end = DateUtil.parseToMillis(finalEndTime, "yyyy年MM月dd日 HH:mm") / 1000;
                orderParams.put("start_time", start + "");
                orderParams.put("end_time", end + "");
            }
        }).setLayoutRes(R.layout.departure_time_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_finish = v.findViewById(R.id.tv_finish);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires the select listener with the current wheel positions,
                        // and only then is the picker closed.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        }).setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setTextColorCenter(0xFFFEBD00).setTextColorOut(0xFF999999)
                .setLineSpacingMultiplier(2.f).setOutSideCancelable(false)
                .setItemVisibleCount(6).isDialog(false).setBgColor(Color.TRANSPARENT)
                .build();
        // Links the three levels so that each day's hour and end lists follow the chosen day.
        timePicker.setPicker(dateOptions, startTimeOptions, endTimeOptions);
    }

    /**
     * Collects every end-time list built across all days and hours; each buildEndTimeOptions call
     * appends to it and then adds it to endTimeOptions.
     */
    private ArrayList<ArrayList<TimeBean>> endTimeOptionsCache = new ArrayList<>();

    /**
     * End choices for start index i are the entries after it. With five time entries, i = 2 gives
     * indices 3 and 4.
     */
    private void buildEndTimeOptions(int i) {
        ArrayList<TimeBean> optionChildOptions = new ArrayList<>();
        for (int j = i + 1; j < LoginUtil.getTimeList().size(); j++) {
            optionChildOptions.add(new TimeBean(j, LoginUtil.getTimeList().get(j)));
        }
        endTimeOptionsCache.add(optionChildOptions);
        endTimeOptions.add(endTimeOptionsCache);
    }

    /**
     * Start hours stop one before the last entry, so each start has at least one later end. With
     * five entries, starts are indices 0 to 3.
     */
    private void buildHourOptions() {
        ArrayList<TimeBean> optionOptions = new ArrayList<>();
        for (int i = 0; i < LoginUtil.getTimeList().size() - 1; i++) {
            optionOptions.add(new TimeBean(i, LoginUtil.getTimeList().get(i)));
            buildEndTimeOptions(i);
        }
        startTimeOptions.add(optionOptions);
    }

    // 填充订单详情数据
    private void fillOrderDetail(OrderDetailBean data) {
        // 起点信息
        OrderDetailBean.FirstAddressInfoBean firstAddressInfo = data.getFirst_address_info();
        // Either address block may be absent; the matching branch then shows the picker prompt
        // instead.
        OrderDetailBean.LastAddressInfoBean lastAddressInfo = data.getLast_address_info();
        double startLat = 0;
        double startLng = 0;
        String initBuilding = "";
        String initAddress = "";
        if (firstAddressInfo != null) {
            // Empty coordinates become 0; any other text must parse as a number.
            startLat = TextUtils.isEmpty(firstAddressInfo.getLat()) ? 0 : Double.parseDouble(firstAddressInfo.getLat());
            startLng = TextUtils.isEmpty(firstAddressInfo.getLng()) ? 0 : Double.parseDouble(firstAddressInfo.getLng());
            initBuilding = firstAddressInfo.getBuilding_name();
            initAddress = firstAddressInfo.getAddress();

            selectedStartNameTv.setText(TextUtils.isEmpty(initBuilding) ? "" : initBuilding);
            selectedStartAddressTv.setText(TextUtils.isEmpty(initAddress) ? "" : initAddress);
            orderParams.put("first_lat", startLat + ""); // 起点经纬度
            orderParams.put("first_lng", startLng + "");
            orderParams.put("first_province", firstAddressInfo.getProvince() + ""); // 起点详细地址信息
            orderParams.put("first_city", firstAddressInfo.getCity() + "");
            orderParams.put("first_building", initBuilding + "");
            orderParams.put("first_address", initAddress + "");
            orderParams.put("first_username", firstAddressInfo.getName() + "");
            orderParams.put("first_mobile", firstAddressInfo.getMobile() + "");

            String senderName = firstAddressInfo.getName();
            // The sender label shows only the name, or "无", unlike the "name(phone)" label a
            // contact pick produces.
            senderNameTv.setText(TextUtils.isEmpty(senderName) ? "无" : senderName);

            // The filled start row is shown whenever start info exists, even with an empty
            // building name.
            selectStartTv.setVisibility(View.GONE);
            selectedStartLl.setVisibility(View.VISIBLE);
        } else {
            selectStartTv.setVisibility(View.VISIBLE);
            selectedStartLl.setVisibility(View.GONE);
        }

        // 终点信息
        if (lastAddressInfo != null) {
            // Same parsing as the start: empty coordinates become 0.
            double lastLat = TextUtils.isEmpty(lastAddressInfo.getLat()) ? 0 : Double.parseDouble(lastAddressInfo.getLat());
            double lastLng = TextUtils.isEmpty(lastAddressInfo.getLng()) ? 0 : Double.parseDouble(lastAddressInfo.getLng());
            String lastBuilding = lastAddressInfo.getBuilding_name();
            String lastAddress = lastAddressInfo.getAddress();

            selectedEndNameTv.setText(TextUtils.isEmpty(lastBuilding) ? "" : lastBuilding);
            selectedEndAddressTv.setText(TextUtils.isEmpty(lastAddress) ? "" : lastAddress);
            orderParams.put("last_lat", lastLat + ""); // 终点经纬度
            orderParams.put("last_lng", lastLng + "");
            orderParams.put("last_province", lastAddressInfo.getProvince() + ""); // 终点详细地址信息
            orderParams.put("last_city", lastAddressInfo.getCity() + "");
            orderParams.put("last_building", lastAddressInfo.getBuilding_name() + "");
            orderParams.put("last_address", lastAddressInfo.getAddress() + "");
            orderParams.put("last_username", lastAddressInfo.getName() + "");
            orderParams.put("last_mobile", lastAddressInfo.getMobile() + "");

            String receiverName = lastAddressInfo.getName();
            receiverNameTv.setText(TextUtils.isEmpty(receiverName) ? "无" : receiverName);

            selectEndTv.setVisibility(View.GONE);
            selectedEndLl.setVisibility(View.VISIBLE);
        } else {
            selectEndTv.setVisibility(View.VISIBLE);
            selectedEndLl.setVisibility(View.GONE);
        }

        // 发车时间
        String startTim = data.getStart_tim();
        departureTimeTv.setText(TextUtils.isEmpty(startTim) ? "无" : startTim + "");
        orderParams.put("start_tim", startTim); // 发车时间
        // A zero timestamp is stored as empty, which makes submitOrder stop until a time is
        // picked.
        orderParams.put("start_time", data.getStart_time() == 0 ? "" : data.getStart_time() + ""); // 发车时间戳
        orderParams.put("end_time", data.getEnd_time() == 0 ? "" : data.getEnd_time() + "");

        // 车型
        String carName = data.getCar_name();
        carTypeEt.setText(TextUtils.isEmpty(carName) ? "" : carName + "");
        orderParams.put("car_name", data.getCar_name() + "");

        // Only a value of exactly 1 counts as selected.
        isFault = data.getIs_fault() == 1;
        brokenDownIv.setImageResource(isFault ? R.drawable.selected : R.drawable.selected_not);
        orderParams.put("is_fault", isFault ? "1" : "0");

        isElectricity = data.getIs_electricity() == 1;
        electronicIv.setImageResource(isElectricity ? R.drawable.selected : R.drawable.selected_not);
        orderParams.put("is_electricity", isElectricity ? "1" : "0");

        isFill = data.getIs_fill() == 1;
        tyreIv.setImageResource(isFill ? R.drawable.selected : R.drawable.selected_not);
        orderParams.put("is_fill", isFill ? "1" : "0");

        isOil = data.getIs_oil() == 1;
        oilIv.setImageResource(isOil ? R.drawable.selected : R.drawable.selected_not);
        orderParams.put("is_oil", isOil ? "1" : "0");

        orderParams.put("is_fault", isFault ? "1" : "0");
        orderParams.put("is_electricity", isElectricity ? "1" : "0");
        orderParams.put("is_fill", isFill ? "1" : "0");
        orderParams.put("is_oil", isOil ? "1" : "0");

        // 板车要求
        String requireName = data.getCategory_name() + "/" + data.getFreight_name() + "/" + data.getPlate_name();
        requireTv.setText(TextUtils.isEmpty(requireName) ? "无" : requireName + "");
        // The earlier ids are prefilled, but carRequires stays empty until the dialog is used.
        orderParams.put("category_id", data.getCategory_id() + "");
        orderParams.put("freight_id", data.getFreight_id() + "");
        orderParams.put("plate_id", data.getPlate_id() + "");

        // 备注
        String remark = data.getRemark();
        remarksEt.setText(TextUtils.isEmpty(remark) ? "" : remark + "");
        orderParams.put("remark", TextUtils.isEmpty(data.getRemark()) ? "" : data.getRemark());

        // 优惠券
        String couponValue = data.getCoupon_money();
        if (TextUtils.isEmpty(couponValue)) {
            couponValue = "0";
        }
        // A positive coupon amount shows "-amount"; zero or a missing value shows the plain
        // prompt.
        boolean canUseCoupon = Double.parseDouble(couponValue) > 0;
        couponTv.setText(!canUseCoupon ? "优惠券>" : "优惠券：-" + couponValue);
        orderParams.put("coupon_id", data.getCoupon_id() + "");

        // 支付方式
        int type = data.getPayment_type();
        if (type == 1) {
            selectPayType(2);
        } else if (type == 2) {
            selectPayType(1);
        } else if (type == 3) {
            selectPayType(3);
        }
        // Button 1 stands for payment type 2 and button 2 for 1 (see selectPayType), so the
        // highlighted button and the value stored here are the order's own payment_type.
        orderParams.put("payment_type", type + "");

        // 小费
        String fee = data.getFee();
        if (TextUtils.isEmpty(fee)) {
            fee = "0";
        }
        // The tip field shows only a positive fee, while orderParams keeps the value, "0" when it
        // was missing.
        boolean canAddFee = Double.parseDouble(fee) > 0;
        tipsEt.setText(!canAddFee ? "" : fee);
        orderParams.put("fee", !TextUtils.isEmpty(fee) ? fee : "");

        // 起步价与实付金额
        startPrice1Tv.setText("起步价(" + data.getInit_km() + "公里内)");
        String startPrice = data.getStart_price();
        startPrice2Tv.setText("¥" + startPrice);
        String realMoney = data.getPay_money();
        // This amount becomes the original price for the mileage dialog and the pre-order
        // fallback.
        realMoneyTv.setText(realMoney);
    }

    // 预下单
    private void requestPrePlaceOrder() {
        // Copies only keys present in orderParams, so values there win; a key missing there keeps
        // whatever prePlaceParams already had.
        for (String key : new String[]{"first_lat", "first_lng", "last_lat", "last_lng", "is_fault", "is_electricity", "is_fill", "is_oil"}) {
            if (orderParams.get(key) != null) prePlaceParams.put(key, orderParams.get(key));
        }
        // Without both ends' coordinates or any selected requirements it returns silently and
        // leaves the price as it is.
        if (TextUtils.isEmpty(prePlaceParams.get("first_lat"))
                || TextUtils.isEmpty(prePlaceParams.get("first_lng"))) {
            return;
        }
        if (TextUtils.isEmpty(prePlaceParams.get("last_lat"))
                || TextUtils.isEmpty(prePlaceParams.get("last_lng"))) {
            return;
        }
        if (carRequires.size() == 0) {
            return;
        }

        String originPrice = realMoneyTv.getText().toString().trim();
        if (TextUtils.isEmpty(originPrice)) {
            originPrice = "0";
        }
        // The user-entered mileage fee wins over the shown amount; with neither, "0" is sent.
        // submitOrder sets the order's own second_price the same way when it is sent.
        prePlaceParams.put("second_price", TextUtils.isEmpty(secondPrice) ? originPrice : secondPrice);
        LogUtil.log("", "预下单里程费AAA：" + prePlaceParams.get("second_price"));

        ApiClient.getService().prepareOrder(prePlaceParams)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PrePlaceOrderBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PrePlaceOrderBean> data) {
                        // No code check: any response with data refreshes the fee details.
                        prePlaceOrder = data.getData();

                        if (prePlaceOrder == null) {
                            return;
                        }

                        // 刷新费用详情
                        String initKm = prePlaceOrder.getInit_km();
                        startPrice1Tv.setText("起步价(" + initKm + "公里内)");
                        String startPrice = prePlaceOrder.getStart_price();
                        startPrice2Tv.setText("¥" + startPrice);
                        // 真实总里程费
                        String realMoney = prePlaceOrder.getMoney();
                        // An entered mileage fee stays on screen; otherwise the server's total is
                        // shown.
                        if (TextUtils.isEmpty(secondPrice)) {
                            realMoneyTv.setText(realMoney);
                        }

                        // 记录基础里程费
                        baseSecondPrice = prePlaceOrder.getBase_second_price();

                        LogUtil.log("", "预下单里程费：" + baseSecondPrice);

                        String difference = "0";
                        if (!TextUtils.isEmpty(baseSecondPrice) && Double.parseDouble(ArithUtil.sub(baseSecondPrice, difference, 2)) > 0) {
                            TextUtils.isEmpty(secondPrice);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show a toast and leave the previous price in place.
                        String errMsg = ExceptionHandle.handleException(e).message;
                        showToast(errMsg);
                    }
                });
    }

    // 选择支付方式
    private void selectPayType(int type) {
        // All three buttons are reset first so that only one stays highlighted. Any type other
        // than 1 to 3 leaves none highlighted and payment_type unchanged.
        payType1Tv.setTextColor(Color.parseColor("#FF666666"));
        payType2Tv.setTextColor(Color.parseColor("#FF666666"));
        payType3Tv.setTextColor(Color.parseColor("#FF666666"));
        payType1Tv.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
        payType2Tv.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
        payType3Tv.setBackground(getResources().getDrawable(R.drawable.bg_transparent));

        // Button 1 writes "2", button 2 writes "1" and button 3 writes "3" into payment_type.
        if (type == 1) {
            orderParams.put("payment_type", "2");
            payType1Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            payType1Tv.setBackground(getResources().getDrawable(R.drawable.bg_yellow_gradient_radius_13));
        } else if (type == 2) {
            orderParams.put("payment_type", "1");
            payType2Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            payType2Tv.setBackground(getResources().getDrawable(R.drawable.bg_yellow_gradient_radius_13));
        } else if (type == 3) {
            orderParams.put("payment_type", "3");
            payType3Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            payType3Tv.setBackground(getResources().getDrawable(R.drawable.bg_yellow_gradient_radius_13));
        }
    }

    // 显示软键盘
    public void showKeyboard(final EditText editText) {
        // The Handler uses the calling thread's looper, here the main thread.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }

        };

        // The 500 ms delay lets the dialog's window attach before focus and the keyboard are
        // requested.
        handler.postDelayed(r, 500);
    }
}
