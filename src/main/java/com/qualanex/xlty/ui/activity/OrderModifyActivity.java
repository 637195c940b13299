/*
 * Lets the user edit an existing order and resubmit it. initView reads the order number from the
 * launching intent and starts the detail request. It then builds the day, start-slot and end-slot
 * lists and the picker that shows them, and loads the car-requirement options. Every screen action
 * writes into the single orderParams map: the loaded details, picker choices, toggles, payment
 * buttons, and results returned from the point, contact and coupon screens. submitOrder checks
 * that map field by field, adds the typed tip, remark, car model and price, sends it, and opens
 * the payment screen on success.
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
 * 修改订单页
 */
public class OrderModifyActivity extends BaseActivity {

    /**
     * ButterKnife.bind in initView fills these views, so they are null before it runs and must not
     * be touched in field initialisers.
     */
    @BindView(R.id.broken_down_iv) ImageView brokenDownIv;
    @BindView(R.id.electronic_iv) ImageView electronicIv;
    @BindView(R.id.tyre_iv) ImageView tyreIv;
    @BindView(R.id.oil_iv) ImageView oilIv;
    @BindView(R.id.agreement_iv) ImageView agreementIv;
    @BindView(R.id.fee_detail_iv) ImageView feeDetailIv;
    @BindView(R.id.receiver_name_tv) TextView receiverNameTv;
    @BindView(R.id.requirement_tv) TextView requireTv;
    @BindView(R.id.fee_et) EditText tipsEt;
    @BindView(R.id.remarks_et) EditText remarksEt;
    @BindView(R.id.select_start_point_tv) TextView selectStartTv;
    @BindView(R.id.select_end_point_tv) TextView selectEndTv;
    @BindView(R.id.start_point_name_tv) TextView selectedStartNameTv;
    @BindView(R.id.selected_start_point_ll) LinearLayout selectedStartLl;
    @BindView(R.id.end_point_name_tv) TextView selectedEndNameTv;
    @BindView(R.id.selected_end_point_ll) LinearLayout selectedEndLl;
    @BindView(R.id.start_point_address_tv) TextView selectedStartAddressTv;
    @BindView(R.id.end_point_address_tv) TextView selectedEndAddressTv;
    @BindView(R.id.select_departure_time_tv) TextView departureTimeTv;
    @BindView(R.id.sender_name_tv) TextView senderNameTv;
    @BindView(R.id.pay_type1_tv) TextView payType1Tv;
    @BindView(R.id.pay_type2_tv) TextView payType2Tv;
    @BindView(R.id.pay_type3_tv) TextView payType3Tv;
    @BindView(R.id.bottom_fee_detail_fl) FrameLayout bottomFeeDetailFl;
    @BindView(R.id.start_price1_tv) TextView startPrice1Tv;
    @BindView(R.id.start_price2_tv) TextView startPrice2Tv;
    @BindView(R.id.real_money_tv) TextView realMoneyTv;
    @BindView(R.id.coupon_tv) TextView couponTv;
    @BindView(R.id.distance_ll) LinearLayout distanceLl;
    @BindView(R.id.distance_tv) TextView distanceTv;

    @BindView(R.id.car_type_et) EditText carTypeEt;// 车辆型号edittext

    /**
     * Only the agreement toggle flips this, and the submit button refuses to call submitOrder
     * while it is false.
     */
    private boolean agreementChecked;

    /**
     * Toggles the bottom fee-detail panel and its arrow icon together, so the two stay in step.
     */
    private boolean feeDetailExpanded;

    /**
     * These four flags mirror the is_fault, is_electricity, is_fill and is_oil entries in
     * orderParams, which hold them as "1" or "0". They are set from the loaded order and flipped
     * by the matching click cases.
     */
    private boolean isFault;
    private boolean isElectricity;
    private boolean isFill;
    private boolean isOil;

    /**
     * Only a point picked on this screen sets these, never the loaded order. Distance is therefore
     * requested only once both ends have been picked here.
     */
    private LatLng startLatLng;
    private LatLng lastLatLng;

    /**
     * submitOrder requires at least one entry here. fillOrderDetail does not fill it, so the user
     * has to pick requirements through the dialog before a resubmit passes.
     */
    private List<CarRequireBean> selectedCarRequires = new ArrayList<>();       // 选中的板车要求
    /**
     * Built in loadOrderParams and handed to the dialog each time it opens; it rewrites the list,
     * the label and the matching orderParams keys.
     */
    private CarRequireCallback carRequireCallback;      // 板车要求回调
    /**
     * Created lazily on the first requirement click and reused afterwards.
     */
    private CarRequireDialogFragment carRequireDialog = null;
    /**
     * Filled asynchronously by loadOrderParams. The dialog gets whatever it holds at click time,
     * so it can be empty if the request has not returned.
     */
    private List<OrderParamsBean.SpecListBean> specList = new ArrayList<>();    // 自定义参数列表

    private OptionsPickerView timePicker;
    /**
     * One entry per day for 60 days. hourList and endTimeList get one entry per day as well,
     * giving the picker three levels: day, start slot, end slot.
     */
    private List<DateBean> dateList = new ArrayList<>();
    private ArrayList<ArrayList<TimeBean>> hourList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<TimeBean>>> endTimeList = new ArrayList<>();

    /**
     * The one request body sent by submitOrder. Every step of the screen writes into it, and a
     * later write to a key replaces the earlier one.
     */
    private Map<String, String> orderParams = new HashMap<>();// 订单的参数

    /**
     * Grows by one end-slot list per start slot on every initHours call, so the same start-slot
     * index always finds the same list.
     */
    private ArrayList<ArrayList<TimeBean>> endTimeCache = new ArrayList<>();

    private Context context;

    // 手动输入的里程费
    private String manualPrice;

    private String orderNo; // 订单号
    /**
     * Kept from a successful detail load; the coupon click needs its money value and does nothing
     * while this is null.
     */
    private OrderDetailBean orderDetail;


    @Override
    protected void initView() {
        // Binding must come first, because the detail callback and every later step write into the
        // bound views.
        ButterKnife.bind(this);
        context = this;
        setTopTitle("修改订单");

        // step1: 获取订单号, 读取订单详情
        orderNo = getIntent().getStringExtra("order_no");
        // Without an order number no detail is loaded and no "no" is set here; submitOrder still
        // puts whatever orderNo holds.
        if (!TextUtils.isEmpty(orderNo)) {
            orderParams.put("no", orderNo);
            loadOrderDetail(orderNo);
        }

        // step2: 底部时间picker的初始化设置
        initDates();
        // Must follow initDates, because the picker receives the date, hour and end time lists when
        // it is built.
        initTimePicker();

        // 读取板车要求及特殊要求选项
        loadOrderParams();
    }


    /**
     * 读取订单详情
     * @param orderNo  订单号
     */
    private void loadOrderDetail(String orderNo) {
        // applySchedulers and bindUntilEvent(DESTROY) take the result to the caller's thread and
        // drop it once the activity is destroyed.
        ApiClient.getService()
                .getOrderDetail(orderNo)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<OrderDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<OrderDetailBean> bean) {
                        // Only a code of 1 with data counts as success; any other reply leaves the
                        // views at their layout defaults.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            orderDetail = bean.getData();
                            fillOrderDetail(bean.getData());
                        }
                    }
                });
    }


    /**
     * 加载板车要求 / 特殊要求
     */
    private void loadOrderParams() {
        // Replaces the whole selection each time. The label is built from item names joined by
        // "/", for example two items A and B become "A/B", and each item's value is put into
        // orderParams as a key with its item id as the value.
        carRequireCallback = new CarRequireCallback() {
            @Override
            public void onSelected(List<CarRequireBean> list) {
                selectedCarRequires.clear();
                selectedCarRequires.addAll(list);

                // The last item gets no trailing slash, so a single item shows just its name.
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        buffer.append(list.get(i).getItemName());
                    } else {
                        buffer.append(list.get(i).getItemName() + "/");
                    }

                    LogUtil.log("", "板车要求 = " + list.get(i).getValue() + ", " + list.get(i).getItemId() + ", " + list.get(i).getItemName());

                    // 要求参数
                    orderParams.put(list.get(i).getValue(), list.get(i).getItemId());
                }

                requireTv.setText(buffer.toString());
            }
        };

        // The options only feed the requirement dialog; a failure shows a toast and leaves
        // specList as it was.
        ApiClient.getService()
                .getOrderParams()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<OrderParamsBean>>() {
                    @Override
                    public void onResult(BaseResultBean<OrderParamsBean> bean) {
                        // A null data field keeps the previous list rather than clearing it.
                        if (bean.getData() != null) {
                            specList.clear();
                            specList.addAll(bean.getData().getSpec_list());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }


    /**
     * 初始化底部时间picker的值
     */
    private void initDates() {
        // Builds 60 consecutive days starting from the current moment. Each DateBean gets its
        // index as text, the year, and the month-day text twice.
        long now = System.currentTimeMillis();
        Date date = new Date();

        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

        for (int i = 0; i < 60; i++) {
            date.setTime(now);
            // The same Date object is reused and reset to the moving timestamp, so each bean reads
            // the day being built.
            DateBean bean = new DateBean(i + "", yearFormat.format(date), dateFormat.format(date), dateFormat.format(date));
            dateList.add(bean);
            // Only day 0 has its display text replaced; the real date stays the month-day text, so
            // parsing still uses the actual date.
            if (i == 0) {
                dateList.get(0).setShowDate("今天");
            }
            // Adds one day in milliseconds (86,400,000), moving the loop to the next calendar day.
            now = now + (24 * 60 * 60 * 1000);

            // Called once per day, so hourList ends with 60 identical start-slot lists that line
            // up with dateList.
            initHours();
        }
    }

    /**
     * 初始化装车时间picker
     */
    private void initTimePicker() {
        // The three option indices are day, start slot and end slot within that start slot's list.
        timePicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against a selection when the lists were never built; nothing is written
                // in that case.
                if (dateList.size() == 0 || hourList.size() == 0 || endTimeList.size() == 0) {
                    showToast("未获得数据");
                    return;
                }

                // 选中的年份
                String year = dateList.get(options1).getYear();
                // 选中的月份
                String month_date = dateList.get(options1).getPickerViewText();
                // 选中的00月00日
                String real_date = dateList.get(options1).getRealDate();
                // 选中的小时:分钟
                String hour_min1 = hourList.get(options1).get(options2).getPickerViewText();
                // 选中的小时:分钟
                String hour_min2 = endTimeList.get(options1).get(options2).get(options3).getPickerViewText();

                // 根据上面的值组合成时间并转成时间戳

                String strDate1 = year + real_date + " " + hour_min1;
                // Both strings use the real month-day text rather than the display text, so day 0
                // still parses as an actual date.
                String strDate2 = year + real_date + " " + hour_min2;

                // The label and start_tim hold the display form, for example a display date
                // followed by the start slot, a dash and the end slot.
                departureTimeTv.setText(month_date + " " + hour_min1 + "-" + hour_min2);

                orderParams.put("start_tim", month_date + " " + hour_min1 + "-" + hour_min2);

                // The millisecond results are divided by 1000, so start_time and end_time hold
                // epoch seconds, as text.
                long time1 = DateUtil.parseToMillis(strDate1, "yyyy年MM月dd日 HH:mm") / 1000;
                long time2 = DateUtil.parseToMillis(strDate2, "yyyy年MM月dd日 HH:mm") / 1000;

                orderParams.put("start_time", time1 + "");
                orderParams.put("end_time", time2 + "");
            }
        }).setLayoutRes(R.layout.departure_time_picker, new CustomListener() {
            // The custom layout supplies its own finish and cancel buttons. Finish calls
            // returnData, which fires the select listener above before the picker closes.
            @Override
            public void customLayout(View v) {
                TextView finishTv = v.findViewById(R.id.tv_finish);
                TextView cancelTv = v.findViewById(R.id.tv_cancel);
                finishTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timePicker.dismiss();
                    }
                });
            }
        }).setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setTextColorCenter(0xFFFEBD00)
                .setTextColorOut(0xFF999999)
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(false)
                .setItemVisibleCount(6)
                .isDialog(false)
                .setBgColor(Color.TRANSPARENT)
                .build();
        // Takes the lists as they stand at build time, which is why initTimePicker must run after
        // initDates.
        timePicker.setPicker(dateList, hourList, endTimeList);
    }


    /**
     * Builds the end slots for one start slot: every time-list entry after hourIndex. With a
     * five-entry time list and hourIndex 1, it holds entries 2, 3 and 4, so picker option 0 there
     * means entry 2.
     */
    private void addEndTimeItems(int hourIndex) {
        ArrayList<TimeBean> tempList = new ArrayList<>();
        // The end list never includes the start slot itself, so the end time is always a later
        // entry than the start.
        for (int j = hourIndex + 1; j < LoginUtil.getTimeList().size(); j++) {
            tempList.add(new TimeBean(j, LoginUtil.getTimeList().get(j)));
        }
        endTimeCache.add(tempList);
        // Every call appends the same endTimeCache object. endTimeList.get(day).get(start)
        // therefore resolves to the end slots of that start slot, whatever the day.
        endTimeList.add(endTimeCache);
    }


    /**
     * Start slots run over every time-list entry but the last, since the last entry would have no
     * later end slot. A five-entry list gives start slots 0 to 3.
     */
    private void initHours() {
        ArrayList<TimeBean> tempList = new ArrayList<>();
        for (int i = 0; i < LoginUtil.getTimeList().size() - 1; i++) {
            tempList.add(new TimeBean(i, LoginUtil.getTimeList().get(i)));
            // Keeps endTimeCache index i in step with start slot i, which the picker's second and
            // third levels rely on.
            addEndTimeItems(i);

        }
        hourList.add(tempList);
    }



    /**
     * 填充订单数据
     */
    private void fillOrderDetail(OrderDetailBean bean) {
        // Copies the loaded order into both the views and orderParams, so an unchanged order can
        // be resubmitted as loaded.
        OrderDetailBean.FirstAddressInfoBean startPoint = bean.getFirst_address_info();
        OrderDetailBean.LastAddressInfoBean endPoint = bean.getLast_address_info();

        // 填充起点
        if (startPoint != null) {
            // An empty latitude or longitude becomes 0.0 and is stored as the text "0.0". That
            // text is non-empty, so it passes submitOrder's start check.
            double lat = !TextUtils.isEmpty(startPoint.getLat()) ? Double.parseDouble(startPoint.getLat()) : 0.0;
            double lng = !TextUtils.isEmpty(startPoint.getLng()) ? Double.parseDouble(startPoint.getLng()) : 0.0;
            String startAddr = startPoint.getBuilding_name();
            String startDetailAddr = startPoint.getAddress();

            selectedStartNameTv.setText(TextUtils.isEmpty(startAddr) ? "" : startAddr);
            selectedStartAddressTv.setText(TextUtils.isEmpty(startDetailAddr) ? "" : startDetailAddr);

            // Concatenating with "" turns each getter result into text, so a null value is stored
            // as the word null rather than left empty.
            orderParams.put("first_lat", lat + "");
            orderParams.put("first_lng", lng + "");
            orderParams.put("first_province", startPoint.getProvince() + "");
            orderParams.put("first_city", startPoint.getCity() + "");
            orderParams.put("first_building", startAddr + "");
            orderParams.put("first_address", startDetailAddr + "");
            orderParams.put("first_username", startPoint.getName() + "");
            orderParams.put("first_mobile", startPoint.getMobile() + "");

            // 发车人
            String senderName = startPoint.getName();
            // "无" is shown when no sender name is present, while first_username above still holds
            // the raw value.
            senderNameTv.setText(TextUtils.isEmpty(senderName) ? "无" : senderName);

            // A loaded start point swaps the "select" prompt for the filled start block; the else
            // branch shows the prompt instead.
            selectStartTv.setVisibility(View.GONE);
            selectedStartLl.setVisibility(View.VISIBLE);

        } else {
            selectStartTv.setVisibility(View.VISIBLE);
            selectedStartLl.setVisibility(View.GONE);
        }


        // 填充终点
        if (endPoint != null) {
            // Same handling as the start point, written to the last_ keys.
            double lat = !TextUtils.isEmpty(endPoint.getLat()) ? Double.parseDouble(endPoint.getLat()) : 0.0;
            double lng = !TextUtils.isEmpty(endPoint.getLng()) ? Double.parseDouble(endPoint.getLng()) : 0.0;
            String endAddr = endPoint.getBuilding_name();
            String endDetailAddr = endPoint.getAddress();

            selectedEndNameTv.setText(TextUtils.isEmpty(endAddr) ? "" : endAddr);
            selectedEndAddressTv.setText(TextUtils.isEmpty(endDetailAddr) ? "" : endDetailAddr);

            orderParams.put("last_lat", lat + "");
            orderParams.put("last_lng", lng + "");
            orderParams.put("last_province", endPoint.getProvince() + "");
            orderParams.put("last_city", endPoint.getCity() + "");
            orderParams.put("last_building", endPoint.getBuilding_name() + "");
            orderParams.put("last_address", endPoint.getAddress() + "");
            orderParams.put("last_username", endPoint.getName() + "");
            orderParams.put("last_mobile", endPoint.getMobile() + "");

            // 接车人
            String receiverName = endPoint.getName();
            receiverNameTv.setText(TextUtils.isEmpty(receiverName) ? "无" : receiverName);

            selectEndTv.setVisibility(View.GONE);
            selectedEndLl.setVisibility(View.VISIBLE);

        } else {
            selectEndTv.setVisibility(View.VISIBLE);
            selectedEndLl.setVisibility(View.GONE);
        }

        // 装车时间
        String startTim = bean.getStart_tim();
        // The loaded start_tim is shown as it is. A zero start_time or end_time is stored as an
        // empty string, which makes submitOrder stop until a new time is picked.
        departureTimeTv.setText(TextUtils.isEmpty(startTim) ? "无" : startTim + "");
        orderParams.put("start_tim", startTim);
        orderParams.put("start_time", bean.getStart_time() == 0 ? "" : bean.getStart_time() + "");
        orderParams.put("end_time", bean.getEnd_time() == 0 ? "" : bean.getEnd_time() + "");

        // 车辆型号
        String carName = bean.getCar_name();
        // The typed car model, not this stored value, is what submitOrder finally sends.
        carTypeEt.setText(TextUtils.isEmpty(carName) ? "" : carName + "");
        orderParams.put("car_name", bean.getCar_name() + "");

        // The order marks an option as set with the value 1; any other value counts as off.
        isFault = (bean.getIs_fault() == 1);
        brokenDownIv.setImageResource(isFault ? R.drawable.selected : R.drawable.selected_not);
        orderParams.put("is_fault", isFault ? "1" : "0");

        isElectricity = (bean.getIs_electricity() == 1);
        electronicIv.setImageResource(isElectricity ? R.drawable.selected : R.drawable.selected_not);
        orderParams.put("is_electricity", isElectricity ? "1" : "0");

        isFill = (bean.getIs_fill() == 1);
        tyreIv.setImageResource(isFill ? R.drawable.selected : R.drawable.selected_not);
        orderParams.put("is_fill", isFill ? "1" : "0");

        isOil = (bean.getIs_oil() == 1);
        oilIv.setImageResource(isOil ? R.drawable.selected : R.drawable.selected_not);
        orderParams.put("is_oil", isOil ? "1" : "0");

        orderParams.put("is_fault", isFault ? "1" : "0");
        orderParams.put("is_electricity", isElectricity ? "1" : "0");
        orderParams.put("is_fill", isFill ? "1" : "0");
        orderParams.put("is_oil", isOil ? "1" : "0");

        // 板车
        String requires = bean.getCategory_name() + "/" + bean.getFreight_name() + "/" + bean.getPlate_name();
        // The three names are joined with "/"; the category, freight and plate ids sent back come
        // from the loaded order.
        requireTv.setText(TextUtils.isEmpty(requires) ? "无" : requires + "");

        orderParams.put("category_id", bean.getCategory_id() + "");
        orderParams.put("freight_id", bean.getFreight_id() + "");
        orderParams.put("plate_id", bean.getPlate_id() + "");

        // 备注
        String remarks = bean.getRemark();
        remarksEt.setText(TextUtils.isEmpty(remarks) ? "" : remarks + "");
        orderParams.put("remark", TextUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());

        // 优惠券
        String couponMoney = bean.getCoupon_money();
        // An empty coupon amount is treated as "0", so the plain coupon label is shown. An amount
        // of 5 would show a minus sign followed by 5.
        couponMoney = TextUtils.isEmpty(couponMoney) ? "0" : couponMoney;
        double couponValue = Double.parseDouble(couponMoney);
        couponTv.setText(couponValue <= 0 ? "优惠券>" : "优惠券：-" + couponMoney);
        orderParams.put("coupon_id", bean.getCoupon_id() + "");

        // 支付方式
        int payType = bean.getPayment_type();
        // Any payment type other than 1, 2 or 3 restyles no button, but the value is still stored
        // below.
        if (payType == 1) {
            selectPayType(2);
        } else if (payType == 2) {
            selectPayType(1);
        } else if (payType == 3) {
            selectPayType(3);
        }
        // Button 1 stands for payment type 2 and button 2 for 1 (see selectPayType), so the
        // highlighted button and the value stored here are the loaded order's own type.
        orderParams.put("payment_type", payType + "");

        // 小费
        String tips = bean.getFee();
        tips = TextUtils.isEmpty(tips) ? "0" : tips;
        double fee = Double.parseDouble(tips);
        // A fee of zero or less leaves the tip field blank. The text is already defaulted to "0",
        // so orderParams gets "0" or the loaded text.
        tipsEt.setText(fee <= 0 ? "" : tips);
        orderParams.put("fee", TextUtils.isEmpty(tips) ? "" : tips);

        // 单价计算
        startPrice1Tv.setText("起步价(" + bean.getInit_km() + "公里内)");
        String startPrice = bean.getStart_price();
        startPrice2Tv.setText("¥" + startPrice);

        // 实付金额
        String realPrice = bean.getPay_money();
        // The shown amount is the baseline for the mileage-fee dialog and, if no manual price is
        // set, the second_price sent by submitOrder.
        realMoneyTv.setText(realPrice);
    }


    /**
     * 选择支付方式
     * @param type 支付的类型
     */
    private void selectPayType(int type) {
        // All three buttons are reset to grey text on a transparent background before one is
        // highlighted, so only one is ever styled as selected.
        payType1Tv.setTextColor(Color.parseColor("#FF666666"));
        payType2Tv.setTextColor(Color.parseColor("#FF666666"));
        payType3Tv.setTextColor(Color.parseColor("#FF666666"));

        payType1Tv.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
        payType2Tv.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
        payType3Tv.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
        // Button 1 stores payment type "2" and button 2 stores "1"; button 3 stores "3".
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


    /**
     * 提交订单
     */
    private void submitOrder() {
        // Checks run in a fixed order and stop at the first failure, which shows its own toast:
        // start, end, time, car model, sender, receiver, requirements.
        orderParams.put("no", orderNo);

        // 检查起点
        if (TextUtils.isEmpty(orderParams.get("first_lat")) || TextUtils.isEmpty(orderParams.get("first_province"))) {
            showToast("请选择起点");
            return;
        }

        // 检查终点
        if (TextUtils.isEmpty(orderParams.get("last_lat")) || TextUtils.isEmpty(orderParams.get("last_province"))) {
            showToast("请选择终点");
            return;
        }

        // 检查装车时间
        if (TextUtils.isEmpty(orderParams.get("start_tim"))) {
            showToast("请选择装车时间");
            return;
        } else if (TextUtils.isEmpty(orderParams.get("start_time"))) {
            // A missing start_time or end_time returns without a toast.
            return;
        } else if (TextUtils.isEmpty(orderParams.get("end_time"))) {
            return;
        }

        // 检查车辆型号
        String carType = carTypeEt.getText().toString().trim();
        // The trimmed car model overrides the loaded car_name only when it is not blank.
        if (TextUtils.isEmpty(carType)) {
            showToast("请输入车辆型号");
            return;
        } else {
            orderParams.put("car_name", carType);
        }

        // 检查发车人信息
        if (TextUtils.isEmpty(orderParams.get("first_username")) || TextUtils.isEmpty(orderParams.get("first_mobile"))) {
            showToast("请选择发车人");
            return;
        }

        // 检查接车人信息
        if (TextUtils.isEmpty(orderParams.get("last_username")) || TextUtils.isEmpty(orderParams.get("last_mobile"))) {
            showToast("请选择接车人");
            return;
        }

        // 检查板车要求信息
        if (selectedCarRequires.size() == 0) {
            showToast("请选择板车要求");
            return;
        }

        // 小费
        String tipsText = tipsEt.getText().toString().trim();
        // A blank tip is sent as "0"; otherwise the typed text is sent as it is.
        if (TextUtils.isEmpty(tipsText)) {
            orderParams.put("fee", "0");
        } else {
            orderParams.put("fee", tipsText + "");
        }

        String remarks = remarksEt.getText().toString().trim();
        if (TextUtils.isEmpty(remarks)) {
            orderParams.put("remark", "");
        } else {
            orderParams.put("remark", remarks);
        }

        // Falls back to "0" when the amount text is empty. The manual price from the dialog wins
        // over the displayed amount.
        String realPrice = realMoneyTv.getText().toString().trim();
        // 实时价格
        realPrice = TextUtils.isEmpty(realPrice) ? "0" : realPrice;
        // 未手动输入金额, 需要带上实际金额.  手动输入则带上手动输入的金额
        orderParams.put("second_price", !TextUtils.isEmpty(manualPrice) ? manualPrice : realPrice + "");

        // 下单
        ApiClient.getService()
                .submitOrder(orderParams)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<SetOrderBean>>() {
                    @Override
                    public void onResult(BaseResultBean<SetOrderBean> bean) {
                        // Only code 1 opens payment; any other code does nothing after the
                        // request.
                        if (bean.getCode() == 1) {
                            String msg = bean.getMsg();
                            showToast(TextUtils.isEmpty(msg) ? "下单成功" : msg);

                            // 支付方式
                            String payType = orderParams.get("payment_type");

                            // The order number and amounts come from the submit reply, not from
                            // the loaded order. origin_price and all_price both carry the total
                            // money.
                            Intent intent = new Intent(context, PayNewActivity.class);
                            intent.putExtra("order_no", bean.getData().getNo());
                            intent.putExtra("origin_price", bean.getData().getTotal_money());
                            intent.putExtra("all_price", bean.getData().getTotal_money());
                            intent.putExtra("part_price", bean.getData().getPart_money());

                            // Turns the stored payment type text into an int extra; a value
                            // outside 1 to 3 sends no payment_type extra.
                            if ("1".equals(payType)) {
                                intent.putExtra("payment_type", 1);
                            } else if ("2".equals(payType)) {
                                intent.putExtra("payment_type", 2);
                            } else if ("3".equals(payType)) {
                                intent.putExtra("payment_type", 3);
                            }

                            startActivity(intent);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }


    @OnClick({R.id.broken_down_iv, R.id.electronic_ll, R.id.tyre_ll, R.id.oil_ll, R.id.agreement_tv,
            R.id.receiver_ll, R.id.requirement_tv, R.id.sender_ll, R.id.select_start_point_tv, R.id.select_end_point_tv,
            R.id.selected_start_point_ll, R.id.selected_end_point_ll, R.id.select_departure_time_tv, R.id.submit_tv, R.id.pay_type1_tv,
            R.id.pay_type2_tv, R.id.pay_type3_tv, R.id.fee_detail_ll, R.id.agreement_ll, R.id.real_money_tv, R.id.coupon_tv})
    public void onViewClicked(View view) {
        // Each case either changes local state or picks a screen to open; the block after the
        // switch does the opening.
        Class activityClass = null;
        Intent intent = new Intent();
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.broken_down_iv:// 获取故障选中状态
                // Each toggle flips its flag, updates its icon and rewrites the matching "1"/"0"
                // key, so view and parameters agree.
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
            case R.id.agreement_ll:
                agreementChecked = !agreementChecked;
                agreementIv.setImageResource(agreementChecked ? R.drawable.selected : R.drawable.selected_not);
                break;
            case R.id.agreement_tv:// 用户协议
                activityClass = RichTextActivity.class;
                intent.putExtra("title", "用户协议");
                intent.putExtra("query_key", "user_agreement");
                break;
            case R.id.sender_ll:
                activityClass = CarOrderInfoActivity.class;
                // Sender and receiver share request code 1002. The car_order_type extra tells them
                // apart, and onActivityResult reads the same key back from the result.
                requestCode = 1002;
                intent.putExtra("car_order_type", 1);
                break;
            case R.id.receiver_ll:
                activityClass = CarOrderInfoActivity.class;
                requestCode = 1002;
                intent.putExtra("car_order_type", 2);
                break;
            case R.id.requirement_tv:// 选择板车要求
                if (carRequireDialog == null)
                    carRequireDialog = new CarRequireDialogFragment();
                // Passes the current callback and option list on every open, so the dialog sees
                // options loaded after its first use.
                carRequireDialog.setData(carRequireCallback, specList);
                carRequireDialog.show(getSupportFragmentManager(), "");
                overridePendingTransition(R.anim.anim_silent, R.anim.push_bottom_in);
                break;
            case R.id.select_departure_time_tv:// 选择装车时间
                // The picker is built in initView, so this is only null if that step did not run.
                if (timePicker != null)
                    timePicker.show();
                break;
            case R.id.select_start_point_tv: // 选择起点
            case R.id.selected_start_point_ll: // 选择起点
                activityClass = SelectPointActivity.class;
                // Start and end share request code 1001; order_type picks the point, and the
                // result's point_type routes the answer.
                requestCode = 1001;
                intent.putExtra("order_type", 1);
                break;
            case R.id.select_end_point_tv:// 选择终点
            case R.id.selected_end_point_ll:// 选择终点
                activityClass = SelectPointActivity.class;
                requestCode = 1001;
                intent.putExtra("order_type", 2);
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
            case R.id.submit_tv:// 下单
                // Submission is blocked until the agreement row has been ticked.
                if (!agreementChecked) {
                    showToast("请仔细阅读并同意《车托托用户协议》");
                    return;
                }

                submitOrder();
                break;
            case R.id.fee_detail_ll:// 费用详情点击
                feeDetailExpanded = !feeDetailExpanded;
                bottomFeeDetailFl.setVisibility(feeDetailExpanded ? View.VISIBLE : View.GONE);
                feeDetailIv.setImageResource(feeDetailExpanded ? R.drawable.detail_up : R.drawable.detail_down);

                break;
            case R.id.real_money_tv:// 实付金额
                // The current amount is passed as the baseline the new mileage fee must exceed.
                String realPrice = realMoneyTv.getText().toString().trim();
                showMileageFeeDialog(TextUtils.isEmpty(realPrice) ? "" : realPrice + "");
                break;
            case R.id.coupon_tv:
                // Uses the loaded order's amount, so this does nothing until loadOrderDetail has succeeded.
                if (orderDetail == null) break;
                activityClass = CouponActivity.class;
                requestCode = 1003;
                intent.putExtra("order_price", orderDetail.getMoney());
                break;
        }
        // Cases that only change local state leave activityClass null. A non-zero requestCode routes
        // the answer back to onActivityResult.
        if (activityClass != null) {
            intent.setClass(context, activityClass);
            if (requestCode != 0) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * A distance of zero or less leaves the text untouched and hides the distance row.
     */
    private void updateDistance(double distance) {

        // Distance is in meters. Above 1000 it is shown in km with two decimals, so 12340 becomes
        // 12.34km. Values up to 1000 stay in m.
        if (distance > 1000) {
            distance = ArithUtil.div(distance / 1000, 1, 2);
            distanceTv.setText(distance + "km");
        } else if (distance > 0 && distance <= 1000) {
            distance = ArithUtil.div(distance, 1, 2);
            distanceTv.setText(distance + "m");
        }

        // After the km branch distance holds kilometres, which is still above 0, so the row stays
        // visible.
        if (distance > 0) {
            distanceLl.setVisibility(View.VISIBLE);
        } else {
            distanceLl.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 400 is handled; any other result code leaves everything unchanged.
        if (resultCode == 400) {
            if (requestCode == 1001) {// 选择起点终点
                if (data != null) {
                    String provinceName = data.getStringExtra("province_name");
                    String cityName = data.getStringExtra("city_name");
                    String buildingName = data.getStringExtra("building_name");
                    String pointAddress = data.getStringExtra("point_address");
                    // -1 is the default when point_type is missing, which matches neither branch,
                    // so nothing is written.
                    int pointType = data.getIntExtra("point_type", -1);
                    LatLng latLng = data.getParcelableExtra("LatLng");

                    // Coordinates, province, city and address replace the first_ keys, and the
                    // building name is stored as an empty string when it is missing.
                    if (pointType == 1) {
                        startLatLng = latLng;
                        orderParams.put("first_lat", startLatLng.latitude + "");
                        orderParams.put("first_lng", startLatLng.longitude + "");
                        orderParams.put("first_province", provinceName);
                        orderParams.put("first_city", cityName);
                        orderParams.put("first_address", pointAddress);
                        selectedStartNameTv.setText(TextUtils.isEmpty(buildingName) ? "" : buildingName);
                        selectedStartAddressTv.setText(TextUtils.isEmpty(pointAddress) ? "" : pointAddress);

                        orderParams.put("first_building", TextUtils.isEmpty(buildingName) ? "" : buildingName);

                        // 显示已选中起点终点视图
                        if (TextUtils.isEmpty(buildingName) && !TextUtils.isEmpty(pointAddress)) {
                            // Only an empty building name with a non-empty address brings the
                            // prompt back. Every other case shows the filled block, even with
                            // empty text.
                            selectStartTv.setVisibility(View.VISIBLE);
                            selectedStartLl.setVisibility(View.GONE);
                        } else {
                            selectStartTv.setVisibility(View.GONE);
                            selectedStartLl.setVisibility(View.VISIBLE);
                        }
                    } else if (pointType == 2) {
                        lastLatLng = latLng;
                        orderParams.put("last_lat", lastLatLng.latitude + "");
                        orderParams.put("last_lng", lastLatLng.longitude + "");
                        orderParams.put("last_province", provinceName);
                        orderParams.put("last_city", cityName);
                        orderParams.put("last_address", pointAddress);
                        selectedEndNameTv.setText(TextUtils.isEmpty(buildingName) ? "" : buildingName);
                        selectedEndAddressTv.setText(TextUtils.isEmpty(pointAddress) ? "" : pointAddress);

                        orderParams.put("last_building", TextUtils.isEmpty(buildingName) ? "" : buildingName);

                        // 显示已选中起点终点视图
                        if (TextUtils.isEmpty(buildingName) && !TextUtils.isEmpty(pointAddress)) {
                            selectEndTv.setVisibility(View.VISIBLE);
                            selectedEndLl.setVisibility(View.GONE);
                        } else {
                            selectEndTv.setVisibility(View.GONE);
                            selectedEndLl.setVisibility(View.VISIBLE);
                        }
                    }

                    // Runs after either point changes, once both were picked on this screen, and
                    // asks the distance service for the route length in metres.
                    if (startLatLng != null && lastLatLng != null) {

                        DistanceApiManager.getInstance().getDistance(startLatLng.latitude + "",
                                startLatLng.longitude + "",
                                lastLatLng.latitude + "",
                                lastLatLng.longitude + "",
                                new DistanceApiManager.DistanceCallback<BaseResultBean<BDMapDistanceBean>>() {
                                    @Override
                                    public void onSuccess(BaseResultBean<BDMapDistanceBean> mapDistanceBean) {
                                        // Only a positive distance updates the view; errors only
                                        // show a toast and keep the old distance.
                                        if (mapDistanceBean.getData().getDistance() > 0) {
                                            updateDistance(mapDistanceBean.getData().getDistance());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.show(ExceptionHandle.handleException(e).message);
                                    }
                                });
                    }

                } else {
                    // A 400 result without data resets both points to their prompts, but leaves
                    // the point values already in orderParams.
                    selectStartTv.setVisibility(View.VISIBLE);
                    selectedStartLl.setVisibility(View.GONE);
                    selectEndTv.setVisibility(View.VISIBLE);
                    selectedEndLl.setVisibility(View.GONE);
                }
            } else if (requestCode == 1002) {
                // 选择发车人/接车人
                if (data != null) {
                    // The phone is added in brackets after the name. An empty name shows a blank
                    // label, though both values are still stored.
                    String contactsUsername = data.getStringExtra("contacts_username");
                    String contactsPhone = data.getStringExtra("contacts_phone");
                    int carOrderType = data.getIntExtra("car_order_type", -1);

                    if (carOrderType == 1) {
                        senderNameTv.setText(TextUtils.isEmpty(contactsUsername) ? "" : contactsUsername + "(" + contactsPhone + ")");
                        orderParams.put("first_username", contactsUsername);
                        orderParams.put("first_mobile", contactsPhone);
                    } else if (carOrderType == 2) {
                        receiverNameTv.setText(TextUtils.isEmpty(contactsUsername) ? "" : contactsUsername + "(" + contactsPhone + ")");
                        orderParams.put("last_username", contactsUsername);
                        orderParams.put("last_mobile", contactsPhone);
                    }
                }
            } else if (requestCode == 1003) {   // 优惠券
                // Shows the chosen coupon value, or "0.00" when none is returned, and replaces
                // coupon_id, stored empty when missing.
                String couponId = data.getStringExtra("coupon_id");
                String couponValue = data.getStringExtra("coupon_value");

                couponTv.setText("优惠券" + ":-" + (TextUtils.isEmpty(couponValue) ? "0.00" : couponValue));
                orderParams.put("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId);
            }
        }
    }


    /**
     * 设置里程费
     */
    private void showMileageFeeDialog(String mileageFee) {

        // The custom layout is inflated first and later set as the dialog window's content, which
        // replaces the default alert layout after show.
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.input_miles_fee_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        EditText editText = new EditText(getApplicationContext());
        dialog.setView(editText);

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // The transparent window background lets the custom layout's own shape show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Asks the system to show the keyboard with the dialog; showKeyboard also focuses the
        // field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(dialogView);

        final EditText feeEditText = dialogView.findViewById(R.id.fee_et);
        TextView cancelTv = dialogView.findViewById(R.id.cancel_tv);
        TextView confirmTv = dialogView.findViewById(R.id.confirm_tv);

        // Prefills the current amount and puts the cursor at its end.
        if (!TextUtils.isEmpty(mileageFee)) {
            feeEditText.setText(mileageFee);
            feeEditText.setSelection(mileageFee.length());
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
                // A blank entry keeps the dialog open with a toast.
                String fee = feeEditText.getText().toString().trim();

                if (TextUtils.isEmpty(fee)) {
                    showToast("请输入里程费");
                    return;
                }
                // Subtracts the old amount from the new one with ArithUtil at scale 2. A baseline
                // of "100.00" with input "120" gives "20.00" and is accepted; input "100" gives
                // "0.00" and is rejected.
                String disparity = ArithUtil.sub(fee, mileageFee, 2);

                if (Double.parseDouble(disparity) <= 0) {
                    showToast("请输入大于原金额的金额");
                    return;
                }
                // Stores the new amount as the manual price and shows it, so the next dialog uses
                // it as the baseline.
                manualPrice = fee;
                realMoneyTv.setText(fee);
                dialog.dismiss();
            }
        });

        showKeyboard(feeEditText);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_modify;
    }


    /**
     * Waits 500 ms on the main thread before focusing and asking for the keyboard, which gives the
     * dialog time to be on screen first.
     */
    public void showKeyboard(final EditText editText) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }
}
