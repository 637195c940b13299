/*
 * Runs the main order screen, where the user fills in a transport order and sees a live price
 * estimate. The user picks start and end points, a departure window, a car model, service options,
 * sender and receiver contacts, board-vehicle requirements, a coupon, a tip, remarks and a payment
 * type. Each input handler writes its value into two shared maps: preOrderParams feeds the
 * prepare-order price request, and orderParams feeds the final submit. Every change that can alter
 * the price calls requestPreOrderPrice, whose reply fills the fee panel and gates the coupon and
 * fee-detail actions. submitOrder validates orderParams, posts it, clears the form and opens the
 * payment screen. The side drawer, banner, version check and the local city table seeding are set
 * up once in initView.
 */
package com.qualanex.xlty.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.library.update.ApkUpdate;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.AppUtil;
import com.qualanex.toolslibrary.utils.ArithUtil;
import com.qualanex.toolslibrary.utils.DateUtil;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.BDMapDistanceBean;
import com.qualanex.xlty.bean.BannerBean;
import com.qualanex.xlty.bean.CarRequireBean;
import com.qualanex.xlty.bean.CityBean;
import com.qualanex.xlty.bean.CityCommonBean;
import com.qualanex.xlty.bean.CityHotBean;
import com.qualanex.xlty.bean.DateBean;
import com.qualanex.xlty.bean.OrderParamsBean;
import com.qualanex.xlty.bean.PrePlaceOrderBean;
import com.qualanex.xlty.bean.SetOrderBean;
import com.qualanex.xlty.bean.TimeBean;
import com.qualanex.xlty.bean.UserInfoBean;
import com.qualanex.xlty.bean.VersionBean;
import com.qualanex.xlty.room.CTTDatabase;
import com.qualanex.xlty.ui.activity.CarOrderInfoActivity;
import com.qualanex.xlty.ui.activity.ChargeStandardActivity;
import com.qualanex.xlty.ui.activity.ContactServiceActivity;
import com.qualanex.xlty.ui.activity.CouponActivity;
import com.qualanex.xlty.ui.activity.FeedbackActivity;
import com.qualanex.xlty.ui.activity.InviteActivity;
import com.qualanex.xlty.ui.activity.OrderActivity;
import com.qualanex.xlty.ui.activity.PayNewActivity;
import com.qualanex.xlty.ui.activity.RichTextActivity;
import com.qualanex.xlty.ui.activity.SelectPointActivity;
import com.qualanex.xlty.ui.activity.SystemSetActivity;
import com.qualanex.xlty.ui.activity.UserInfoActivity;
import com.qualanex.xlty.ui.activity.WalletActivity;
import com.qualanex.xlty.ui.activity.listener.CarRequireCallback;
import com.qualanex.xlty.ui.common.UpdateActivity;
import com.qualanex.xlty.ui.fragment.CarRequireDialogFragment;
import com.qualanex.xlty.ui.fragment.SystemMsgFragment;
import com.qualanex.xlty.util.BannerImageLoader;
import com.qualanex.xlty.util.DistanceApiManager;
import com.qualanex.xlty.util.LogUtil;
import com.qualanex.xlty.util.LoginUtil;
import com.qualanex.xlty.util.StatusBarHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * BaseActivity inflates the layout from getLayoutId and calls initView. All network replies are
 * bound to the DESTROY event, so no callback touches views after the activity is gone.
 */
public class MainActivity extends BaseActivity {

    String[] locationPermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_ll)
    LinearLayout drawerLl;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.top_view_bar)
    FrameLayout topViewFl;
    @BindView(R.id.top_view_left_iv)
    ImageView topViewLeftIv;
    @BindView(R.id.top_view_right_iv)
    ImageView topViewRightIv;

    @BindView(R.id.main_banner)
    Banner banner;

    @BindView(R.id.select_start_point_tv)
    TextView selectStartTv;
    @BindView(R.id.select_end_point_tv)
    TextView selectEndTv;
    @BindView(R.id.selected_start_point_ll)
    LinearLayout selectedStartLl;
    @BindView(R.id.start_point_name_tv)
    TextView selectedStartNameTv;
    @BindView(R.id.start_point_address_tv)
    TextView selectedStartAddressTv;
    @BindView(R.id.selected_end_point_ll)
    LinearLayout selectedEndLl;
    @BindView(R.id.end_point_name_tv)
    TextView selectedEndNameTv;
    @BindView(R.id.end_point_address_tv)
    TextView selectedEndAddressTv;
    @BindView(R.id.distance_ll)
    LinearLayout distanceLl;
    @BindView(R.id.distance_tv)
    TextView distanceTv;

    @BindView(R.id.select_departure_time_tv) //出发时间
    TextView departureTimeTv;

    @BindView(R.id.car_type_et)
    EditText carTypeEt;
    @BindView(R.id.broken_down_iv)
    ImageView brokenDownIv;
    /**
     * Kept in step with the "is_fault" entry of both maps as "1" or "0". Reset to false by
     * resetOrderForm.
     */
    private boolean brokenDownChecked;
    @BindView(R.id.electronic_iv)
    ImageView electronicIv;
    /**
     * Mirrors "is_electricity" in both parameter maps. Flipping it triggers a new price estimate.
     */
    private boolean electronicChecked;
    @BindView(R.id.tyre_iv)
    ImageView tyreIv;
    /**
     * Mirrors "is_fill" in both parameter maps. Flipping it triggers a new price estimate.
     */
    private boolean tyreChecked;
    @BindView(R.id.oil_iv)
    ImageView oilIv;
    /**
     * Mirrors "is_oil" in both parameter maps. Flipping it triggers a new price estimate.
     */
    private boolean oilChecked;
    @BindView(R.id.fee_et)
    EditText tipsEt; //小费

    @BindView(R.id.sender_name_tv)
    TextView senderNameTv;
    @BindView(R.id.receiver_name_tv)
    TextView receiverNameTv;
    @BindView(R.id.requirement_tv) //板车要求
    TextView requireTv;
    @BindView(R.id.remarks_et)
    EditText remarksEt;

    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.agreement_iv)
    ImageView agreementIv;
    /**
     * submit_tv refuses to call submitOrder while this is false. Toggling it does not re-price.
     */
    private boolean agreementChecked;

    @BindView(R.id.bottom_fee_detail_fl)
    FrameLayout bottomFeeDetailFl; //底部收费详情
    @BindView(R.id.fee_detail_iv)
    ImageView feeDetailIv;
    /**
     * Drives both the visibility of bottomFeeDetailFl and the arrow icon. It can only change while
     * prePlaceOrder is non-null.
     */
    private boolean feeDetailExpanded;
    @BindView(R.id.freight_fee_tv)
    TextView freightFeeTv; //运费
    @BindView(R.id.real_money_tv)
    TextView realMoneyTv; //实付款
    @BindView(R.id.pay_type1_tv)
    TextView payType1Tv;
    @BindView(R.id.pay_type2_tv)
    TextView payType2Tv;
    @BindView(R.id.pay_type3_tv)
    TextView payType3Tv;
    @BindView(R.id.start_price1_tv)
    TextView startPrice1Tv; //起步价
    @BindView(R.id.start_price2_tv)
    TextView startPrice2Tv; //起步价

    /**
     * Kept separately from the maps so the distance call can run once both ends are known.
     * resetOrderForm sets both back to null.
     */
    private LatLng startLatLng;
    private LatLng endLatLng;

    /**
     * Stays null until loadCarRequires runs, which happens only for a logged-in user. The
     * requirement dialog receives whatever value this holds when it opens.
     */
    private CarRequireCallback carRequireListener;
    /**
     * The current requirement selection. While it is empty, requestPreOrderPrice returns without a
     * request and submitOrder refuses to submit.
     */
    private List<CarRequireBean> carRequireList = new ArrayList<>();
    /**
     * Holds the flags, coordinates, coupon, requirement keys and second_price. initView and
     * resetOrderForm seed it with default values.
     */
    private Map<String, String> preOrderParams = new HashMap<>();//预下单的参数
    /**
     * A superset of the pre-order data. It adds addresses, contacts, the time window, car name,
     * fee, remark and payment type.
     */
    private Map<String, String> orderParams = new HashMap<>();//下单的参数
    /**
     * Created on first use and reused for every later opening of the requirement dialog.
     */
    private CarRequireDialogFragment requireDialog = null;

    /**
     * Option groups returned by getOrderParams and handed to the requirement dialog. Each item's
     * selected flag is cleared on reset.
     */
    private List<OrderParamsBean.SpecListBean> specList = new ArrayList<>();
    /**
     * One entry per day for 60 days. The picker's first wheel indexes this list.
     */
    private List<DateBean> dateList = new ArrayList<>();
    /**
     * The picker's second level. The outer index is the day and the inner index is the start-time
     * entry.
     */
    private ArrayList<ArrayList<TimeBean>> hourSlots = new ArrayList<>();
    /**
     * The picker's third level, read as endTimeSlots.get(day).get(start).get(end) in
     * onOptionsSelect.
     */
    private ArrayList<ArrayList<ArrayList<TimeBean>>> endTimeSlots = new ArrayList<>();
    /**
     * Built once in initTimePicker. The departure-time click only shows it when it is non-null.
     */
    private OptionsPickerView pickerView;

    /**
     * Set only by loadUserInfo. It can still be null when the avatar is tapped, and it is passed
     * on as-is.
     */
    private UserInfoBean userInfo;
    /**
     * The last successful price estimate. It is null before the first reply and after a reset, and
     * while null the coupon, charge-detail and fee-detail actions do nothing.
     */
    private PrePlaceOrderBean prePlaceOrder;
    /**
     * Filled from each price reply. It is shown in freightFeeTv only when it is positive and no
     * manual fee is set.
     */
    private String baseSecondPrice = ""; //里程费
    /**
     * Set from the 1005 result. While non-empty, it is used as second_price in both requests and
     * stops price replies from overwriting realMoneyTv and freightFeeTv.
     */
    private String milesFee; //手动选择的里程费
    /**
     * Time of the last back press that showed the exit hint. It measures the 2000 ms window in
     * onBackPressed.
     */
    private long lastBackPressTime;
    private Context context;


    @Override
    protected void initView() {
        // Kept as a field so anonymous observers, the dialog and the launch helpers can use the
        // activity as their Context.
        this.context = this;
        // Binding must happen before any bound view is touched below. selectPayType and
        // refreshUserHeader would otherwise hit null views.
        ButterKnife.bind(this);
        // Receives MessageEvent in onEvent. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        setImmersiveStatusBar(false);
        StatusBarHelper.setStatusBarColor(this, R.color.main_gray_color, R.id.top_view_bar);

        selectPayType(2);

        initCityData();

        // Must run before initTimePicker, because setPicker takes the date and slot lists as they
        // are at that moment.
        initDateSlots();

        initTimePicker();

        // Fills the header from cached values first. loadUserInfo later replaces them with server
        // data.
        refreshUserHeader();

        loadBanners();

        checkAppVersion();

        // A logged-out user gets these two loads later, through the "login_success" event.
        if (LoginUtil.isLogin()) {
            loadUserInfo();
            loadCarRequires();
        }

        // Seeding each flag with "0" means every request carries all four flags even if the user
        // never touches them.
        preOrderParams.put("is_fault", "0");
        preOrderParams.put("is_electricity", "0");
        preOrderParams.put("is_fill", "0");
        preOrderParams.put("is_oil", "0");
        preOrderParams.put("coupon_id", "");
        orderParams.put("is_fault", "0");
        orderParams.put("is_electricity", "0");
        orderParams.put("is_fill", "0");
        orderParams.put("is_oil", "0");
        orderParams.put("payment_type", "1");
        // second_price starts at "0". requestPreOrderPrice recomputes it before every request.
        preOrderParams.put("second_price", "0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with code 400 are handled. Any other result code goes straight to super.
        if (resultCode == 400) {
            // 1001 is used by both point pickers. The returned "point_type" tells start (1) from
            // end (2).
            if (requestCode == 1001) {
                if (data != null) {
                    String province = data.getStringExtra("province_name");
                    String city = data.getStringExtra("city_name");
                    String buildingName = data.getStringExtra("building_name");
                    String pointAddress = data.getStringExtra("point_address");
                    int type = data.getIntExtra("point_type", -1);
                    LatLng latLng = data.getParcelableExtra("LatLng");
                    if (latLng != null) {
                        LogUtil.log("", "选择地点的lat = " + latLng.latitude + ", lng = " + latLng.longitude);
                    }

                    // When the reply has no LatLng, the previously stored point is reused for the
                    // coordinate entries.
                    if (type == 1) {
                        if (latLng != null) {
                            startLatLng = latLng;
                        }
                        // Coordinates become strings by concatenation. For example, latitude 31.23
                        // becomes "31.23".
                        preOrderParams.put("first_lat", startLatLng.latitude + "");
                        preOrderParams.put("first_lng", startLatLng.longitude + "");
                        orderParams.put("first_lat", startLatLng.latitude + "");
                        orderParams.put("first_lng", startLatLng.longitude + "");
                        orderParams.put("first_province", province);
                        orderParams.put("first_city", city);
                        orderParams.put("first_address", pointAddress);

                        selectedStartNameTv.setText(TextUtils.isEmpty(buildingName) ? "" : buildingName);
                        selectedStartAddressTv.setText(TextUtils.isEmpty(pointAddress) ? "" : pointAddress);
                        orderParams.put("first_building", TextUtils.isEmpty(buildingName) ? "" : buildingName);


                        // A result with an address but no building name shows the prompt text
                        // again instead of the filled block. Any other combination shows the
                        // filled block, including one where both are empty.
                        if (TextUtils.isEmpty(buildingName) && !TextUtils.isEmpty(pointAddress)) {
                            selectStartTv.setVisibility(View.VISIBLE);
                            selectedStartLl.setVisibility(View.GONE);
                        } else {
                            selectStartTv.setVisibility(View.GONE);
                            selectedStartLl.setVisibility(View.VISIBLE);
                        }

                    } else if (type == 2) {

                        if (latLng != null) {
                            endLatLng = latLng;
                        }
                        preOrderParams.put("last_lat", endLatLng.latitude + "");
                        preOrderParams.put("last_lng", endLatLng.longitude + "");
                        orderParams.put("last_lat", endLatLng.latitude + "");
                        orderParams.put("last_lng", endLatLng.longitude + "");
                        orderParams.put("last_province", province);
                        orderParams.put("last_city", city);
                        orderParams.put("last_address", pointAddress);

                        selectedEndNameTv.setText(TextUtils.isEmpty(buildingName) ? "" : buildingName);
                        selectedEndAddressTv.setText(TextUtils.isEmpty(pointAddress) ? "" : pointAddress);
                        orderParams.put("last_building", TextUtils.isEmpty(buildingName) ? "" : buildingName);

                        if (TextUtils.isEmpty(buildingName) && !TextUtils.isEmpty(pointAddress)) {
                            selectEndTv.setVisibility(View.VISIBLE);
                            selectedEndLl.setVisibility(View.GONE);
                        } else {
                            selectEndTv.setVisibility(View.GONE);
                            selectedEndLl.setVisibility(View.VISIBLE);
                        }
                    }
                    // This returns at once unless both ends and a board requirement are already
                    // set.
                    requestPreOrderPrice();

                    // The distance is only fetched once both points exist. Its result goes to
                    // showDistance, and failures appear as a toast.
                    if (startLatLng != null && endLatLng != null) {
                        DistanceApiManager.getInstance().getDistance(startLatLng.latitude + "", startLatLng.longitude + "", endLatLng.latitude + "", endLatLng.longitude + "", new DistanceApiManager.DistanceCallback<BaseResultBean<BDMapDistanceBean>>() {
                            @Override
                            public void onSuccess(BaseResultBean<BDMapDistanceBean> result) {
                                double distance = result.getData().getDistance();
                                showDistance(distance);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                ToastUtil.show(ExceptionHandle.handleException(throwable).message);
                            }
                        });
                    }
                } else {
                    // A null intent for a point result resets both start and end to their prompt
                    // state.
                    selectStartTv.setVisibility(View.VISIBLE);
                    selectedStartLl.setVisibility(View.GONE);
                    selectEndTv.setVisibility(View.VISIBLE);
                    selectedEndLl.setVisibility(View.GONE);
                }

            } else if (requestCode == 1002) {//选择发、收人请求
                if (data != null) {
                    String name = data.getStringExtra("contacts_username");
                    String mobile = data.getStringExtra("contacts_phone");

                    LogUtil.log("", "");

                    int type = data.getIntExtra("car_order_type", -1);
                    if (type == 1) {//选择发货人
                        // An empty name clears the label. Otherwise it reads "name(mobile)", for
                        // example name "A" with mobile "123" gives "A(123)".
                        senderNameTv.setText(TextUtils.isEmpty(name) ? "" : name + "(" + mobile + ")");
                        orderParams.put("first_username", name);
                        orderParams.put("first_mobile", mobile);
                    } else if (type == 2) {//选择收货人
                        receiverNameTv.setText(TextUtils.isEmpty(name) ? "" : name + "(" + mobile + ")");
                        orderParams.put("last_username", name);
                        orderParams.put("last_mobile", mobile);
                    }
                }

            } else if (requestCode == 1003) {//选择优惠券
                String coupon_id = data.getStringExtra("coupon_id");
                String coupon_value = data.getStringExtra("coupon_value");

                // A missing value shows "-0.00". An empty coupon_id is stored as "" in both maps,
                // which clears the coupon.
                couponTv.setText("优惠券:-" + (TextUtils.isEmpty(coupon_value) ? "0.00" : coupon_value));

                preOrderParams.put("coupon_id", TextUtils.isEmpty(coupon_id) ? "" : coupon_id);
                orderParams.put("coupon_id", TextUtils.isEmpty(coupon_id) ? "" : coupon_id);

                // Re-pricing is needed because coupon_id is part of preOrderParams.
                requestPreOrderPrice();
            } else if (requestCode == 1004) {

            } else if (requestCode == 1005) {
                // From now on this manual fee overrides second_price in both requests, until
                // resetOrderForm clears it.
                milesFee = data.getStringExtra("miles_fee");
                freightFeeTv.setText(milesFee);
                requestPreOrderPrice();
            }
        }

        // super runs after the handling, for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press and is closed instead.
        if (drawerLayout.isDrawerVisible(drawerLl)) {
            drawerLayout.closeDrawer(drawerLl);
            return;
        }

        // Exiting needs two presses within 2000 ms. A press at 0 ms shows the hint, and a press at
        // 1500 ms falls through. A press at 2500 ms shows the hint again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
            return;
        }

        super.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        if ("update_user_info".equals(message.type)) {
            loadUserInfo();
        } else if ("login_success".equals(message.type)) {
            loadUserInfo();
            loadCarRequires();
        }
    }

    /**
     * A single handler for all clicks. A case either acts and returns, or sets cls, requestCode
     * and needCheckPer and breaks to the shared launch at the end.
     */
    @OnClick({R.id.select_start_point_tv, R.id.select_end_point_tv, R.id.selected_start_point_ll, R.id.selected_end_point_ll,
            R.id.sender_ll, R.id.receiver_ll, R.id.top_view_left_iv, R.id.top_view_right_iv, R.id.avatar_iv, R.id.drawer_ll1,
            R.id.drawer_ll2, R.id.drawer_ll3, R.id.drawer_ll4, R.id.drawer_ll5, R.id.drawer_ll6, R.id.drawer_ll7, R.id.exit_app_tv,
            R.id.pay_type1_tv, R.id.pay_type2_tv, R.id.pay_type3_tv, R.id.broken_down_iv, R.id.agreement_ll,
            R.id.select_departure_time_tv, R.id.requirement_tv, R.id.fee_detail_ll, R.id.coupon_tv, R.id.charge_detail_tv,
            R.id.electronic_ll, R.id.tyre_ll, R.id.oil_ll, R.id.agreement_tv, R.id.submit_tv, R.id.freight_fee_tv, R.id.real_money_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Class cls = null;
        boolean needCheckPer = false;
        int requestCode = 0;

        switch (view.getId()) {
            case R.id.top_view_left_iv:
                // The drawer opens only after a successful profile fetch, not straight away.
                openUserDrawer();
                break;
            case R.id.top_view_right_iv:
                // checkLogin returns false when LoginUtil.checkLogin rejects the user. Only then
                // does the handler stop here.
                if (!checkLogin()) return;
                startFragment(SystemMsgFragment.class);
                break;
            case R.id.avatar_iv:
                needCheckPer = false;
                cls = UserInfoActivity.class;
                // Passes the cached profile, which is null if loadUserInfo has not returned yet.
                intent.putExtra("user_info_bean", userInfo);
                break;
            case R.id.select_start_point_tv: //选择起点
            case R.id.selected_start_point_ll:
                // The permission flow continues in getLocationPer1 once code 10001 is granted.
                checkPermissions(10001, locationPermissions);
                return;
            case R.id.select_end_point_tv: //选择终点
            case R.id.selected_end_point_ll:
                // The permission flow continues in getLocationPer2 once code 10002 is granted.
                checkPermissions(10002, locationPermissions);
                return;
            case R.id.drawer_ll1: //我的订单
                needCheckPer = false;
                cls = OrderActivity.class;
                break;
            case R.id.drawer_ll2: //我的钱包
                needCheckPer = false;
                cls = WalletActivity.class;
                break;
            case R.id.drawer_ll3: //我的优惠卷
                // Unlike the other drawer entries, this one closes the drawer before launching.
                drawerLayout.closeDrawer(drawerLl);
                needCheckPer = false;
                cls = CouponActivity.class;
                // An empty order_price and no request code open the coupon list for browsing only,
                // with no result back here.
                intent.putExtra("order_price", "");
                break;
            case R.id.drawer_ll4: //邀请好友
                needCheckPer = false;
                cls = InviteActivity.class;
                break;
            case R.id.drawer_ll5: //我的意见反馈
                needCheckPer = true;
                cls = FeedbackActivity.class;
                break;
            case R.id.drawer_ll6: //客服
                needCheckPer = false;
                cls = ContactServiceActivity.class;
                break;
            case R.id.drawer_ll7: //系统设置
                needCheckPer = false;
                cls = SystemSetActivity.class;
                break;
            case R.id.sender_ll: //发货方
                needCheckPer = true;
                cls = CarOrderInfoActivity.class;
                // Both contact entries use request code 1002. The car_order_type extra comes back
                // in the result and picks sender or receiver.
                requestCode = 1002;
                intent.putExtra("car_order_type", 1);
                break;
            case R.id.receiver_ll: //收货方
                needCheckPer = true;
                cls = CarOrderInfoActivity.class;
                requestCode = 1002;
                intent.putExtra("car_order_type", 2);
                break;
            case R.id.select_departure_time_tv: //选择出发时间

                // The picker is built in initView, so it is normally present. The null check only
                // guards an early click.
                if (pickerView != null) {
                    pickerView.show();
                }
                return;
            case R.id.agreement_ll: //用户协议
                needCheckPer = false;
                // Only the flag and icon change here. The flag is checked when the order is
                // submitted.
                agreementChecked = !agreementChecked;
                agreementIv.setImageResource(agreementChecked ? R.drawable.selected : R.drawable.selected_not);
                return;
            case R.id.agreement_tv: //用户协议
                needCheckPer = false;
                cls = RichTextActivity.class;
                intent.putExtra("title", "用户协议");
                intent.putExtra("query_key", "user_agreement");
                break;
            case R.id.broken_down_iv:
                needCheckPer = false;
                // Each service toggle follows the same steps: flip the flag, swap the icon, write
                // "1" or "0" into both maps, then re-price.
                brokenDownChecked = !brokenDownChecked;
                brokenDownIv.setImageResource(brokenDownChecked ? R.drawable.selected : R.drawable.selected_not);
                preOrderParams.put("is_fault", brokenDownChecked ? "1" : "0");

                orderParams.put("is_fault", brokenDownChecked ? "1" : "0");

                requestPreOrderPrice();
                return;
            case R.id.electronic_ll:
                needCheckPer = false;
                electronicChecked = !electronicChecked;
                electronicIv.setImageResource(electronicChecked ? R.drawable.selected : R.drawable.selected_not);
                preOrderParams.put("is_electricity", electronicChecked ? "1" : "0");

                orderParams.put("is_electricity", electronicChecked ? "1" : "0");

                requestPreOrderPrice();
                return;
            case R.id.tyre_ll:
                needCheckPer = false;
                tyreChecked = !tyreChecked;
                tyreIv.setImageResource(tyreChecked ? R.drawable.selected : R.drawable.selected_not);
                preOrderParams.put("is_fill", tyreChecked ? "1" : "0");

                orderParams.put("is_fill", tyreChecked ? "1" : "0");

                requestPreOrderPrice();
                return;
            case R.id.oil_ll:
                needCheckPer = false;
                oilChecked = !oilChecked;
                oilIv.setImageResource(oilChecked ? R.drawable.selected : R.drawable.selected_not);
                preOrderParams.put("is_oil", oilChecked ? "1" : "0");

                orderParams.put("is_oil", oilChecked ? "1" : "0");

                requestPreOrderPrice();
                return;
            case R.id.requirement_tv: //板车要求
                if (!checkLogin()) return;
                needCheckPer = true;
                // The dialog receives the current listener and specList on every opening. specList
                // stays empty until getOrderParams has returned.
                if (requireDialog == null) {
                    requireDialog = new CarRequireDialogFragment();
                }
                requireDialog.setData(carRequireListener, specList);
                requireDialog.show(getSupportFragmentManager(), "");
                overridePendingTransition(R.anim.anim_silent, R.anim.push_bottom_in);
                return;
            case R.id.coupon_tv: //优惠劵
                if (!checkLogin()) return;
                needCheckPer = false;
                // A coupon needs an estimated price. prePlaceOrder.getMoney() is passed so the
                // coupon screen gets the order amount, and request code 1003 brings the choice
                // back.
                if (prePlaceOrder != null) { //预估订单金额
                    cls = CouponActivity.class;
                    intent.putExtra("order_price", prePlaceOrder.getMoney());
                    requestCode = 1003;
                } else {
                    return;
                }
                break;
            case R.id.charge_detail_tv: //收费详情
                if (!checkLogin()) return;
                needCheckPer = false;
                // Passes the whole estimate object and the requirement label text to the fee
                // standard screen.
                if (prePlaceOrder != null) {
                    String selectedRequire = requireTv.getText().toString().trim();
                    cls = ChargeStandardActivity.class;
                    intent.putExtra("selected_car_type", selectedRequire);
                    intent.putExtra("fee_standard", prePlaceOrder);
                } else {
                    return;
                }
                break;
            case R.id.fee_detail_ll: //底部向上箭头按钮 展开收费详情界面
                if (!checkLogin()) return;
                needCheckPer = false;
                // Both branches return. The panel only toggles when an estimate exists.
                if (prePlaceOrder != null) {
                    feeDetailExpanded = !feeDetailExpanded;
                    bottomFeeDetailFl.setVisibility(feeDetailExpanded ? View.VISIBLE : View.GONE);
                    feeDetailIv.setImageResource(feeDetailExpanded ? R.drawable.detail_up : R.drawable.detail_down);
                    return;
                } else {
                    return;
                }
            case R.id.submit_tv: //提交订单
                if (!checkLogin()) return;
                // The agreement check runs before submitOrder's own field validation.
                if (!agreementChecked) {
                    showToast("请仔细阅读并同意《星云用户协议》");
                    return;
                }
                submitOrder();
                return;
            case R.id.pay_type1_tv:
                // Button 1 maps to payment_type "2" and button 2 maps to "1", as done in
                // selectPayType.
                selectPayType(1);
                return;
            case R.id.pay_type2_tv:
                selectPayType(2);
                return;
            case R.id.pay_type3_tv:
                selectPayType(3);
                return;
            case R.id.exit_app_tv: //退出当前账号
                new ConfirmDialog(context, "是否退出当前账号?") {
                    @Override
                    public void onConfirm() {
                        // Logging out also clears the whole form and both parameter maps, so no
                        // earlier order data carries over to the next user.
                        LoginUtil.logout();
                        resetOrderForm();

                        drawerLayout.closeDrawer(drawerLl);
                        super.onConfirm();
                    }
                }.show();
                return;
        }

        // Destinations that need login go through LoginUtil.checkLogin. The others launch
        // directly, with a request code only where a result is expected.
        if (cls != null) {
            if (needCheckPer) {
                if (LoginUtil.checkLogin(context)) {
                    jumpToActivity(intent, cls, requestCode);
                }
            } else {
                jumpToActivity(intent, cls, requestCode);
            }
        }
    }

    //设置banner图片
    private void setBannerImages(List<String> images) {
        // Guards a call after the views are gone. An empty list leaves the banner as it is.
        if (banner == null) return;

        if (!images.isEmpty()) {
            banner.setImages(images)
                    .setBannerStyle(1)
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        // Banner clicks are accepted but trigger nothing.
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    })
                    .start();
        }
    }

    //初始化每天的开始时间段
    private void addHourSlots(int position) {
        // Each call appends one list. Since initDateSlots calls this once per day, the outer index
        // of hourSlots matches the index in dateList.
        ArrayList<TimeBean> hSlot = new ArrayList<>();
        // The last time entry is never offered as a start, because it would have no later end.
        // With five entries, starts are indexes 0 to 3, and each start builds its own end list
        // through addEndTimeSlots.
        for (int i = 0; i < LoginUtil.getTimeList().size() - 1; i++) {
            hSlot.add(new TimeBean(i, LoginUtil.getTimeList().get(i)));
            addEndTimeSlots(i);
        }
        // The entry offered as a start keeps its own index in TimeBean. addEndTimeSlots uses that
        // index to list only later entries.
        hourSlots.add(hSlot);
    }

    //把用户图像刷新下
    private void refreshUserHeader() {
        // Reads the values cached by LoginUtil, so the header can fill before any network reply.
        if (!LoginUtil.isLogin()) return;

        String userAvatarUrl = LoginUtil.getAvatar();
        if (!TextUtils.isEmpty(userAvatarUrl)) {
            ImageLoader.load(avatarIv, userAvatarUrl, R.mipmap.user_avatar_default);
        }

        String mobile = LoginUtil.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            phoneTv.setText(mobile);
        }
    }

    private void requestPreOrderPrice() { //请求预下单的金额
        // The request is skipped until all four coordinates are stored. Until then, point
        // selection and option toggles change no price.
        if (TextUtils.isEmpty(preOrderParams.get("first_lat")) ||
                TextUtils.isEmpty(preOrderParams.get("first_lng")) ||
                TextUtils.isEmpty(preOrderParams.get("last_lat")) ||
                TextUtils.isEmpty(preOrderParams.get("last_lng"))) {
            return;
        }

        // A requirement must also be chosen. The requirement keys are what the price depends on.
        if (carRequireList.size() == 0) return;

        String moneyStr = realMoneyTv.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            moneyStr = "0";
        }

        // For example, milesFee "" with realMoneyTv "120.00" sends "120.00". milesFee "80" sends
        // "80" whatever the displayed total is.
        preOrderParams.put("second_price", !TextUtils.isEmpty(milesFee) ? milesFee : moneyStr);

        LogUtil.log("", "预下单里程费AAA：" + preOrderParams.get("second_price"));

        ApiClient.getService().prepareOrder(preOrderParams)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PrePlaceOrderBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PrePlaceOrderBean> payResultBeanBaseResultBean) {
                        // A reply without data keeps the previous labels but clears prePlaceOrder,
                        // which disables the coupon and fee-detail actions again.
                        prePlaceOrder = payResultBeanBaseResultBean.getData();
                        if (prePlaceOrder == null) return;

                        String init_km = prePlaceOrder.getInit_km(); //起步公里
                        startPrice1Tv.setText("起步价" + "(" + init_km + "公里内)");
                        String start_price = prePlaceOrder.getStart_price(); //起步价
                        startPrice2Tv.setText("¥" + start_price);
                        String money = prePlaceOrder.getMoney();//实付金额
                        // A manual fee fixes the shown total, so the server's money is only shown
                        // while milesFee is empty.
                        if (TextUtils.isEmpty(milesFee)) {
                            realMoneyTv.setText(money);
                        }

                        baseSecondPrice = prePlaceOrder.getBase_second_price();

                        LogUtil.log("", "预下单里程费：" + baseSecondPrice);

                        // ArithUtil.sub with "0" and scale 2 normalises the text before comparing.
                        // For example, "35.5" becomes "35.50", which is greater than 0 and is
                        // shown. A value of "0.00" leaves freightFeeTv unchanged.
                        if (!TextUtils.isEmpty(baseSecondPrice) && Double.parseDouble(ArithUtil.sub(baseSecondPrice, "0", 2)) > 0) {
                            if (TextUtils.isEmpty(milesFee)) {
                                freightFeeTv.setText(baseSecondPrice);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure becomes a message through ExceptionHandle and is shown as a
                        // toast. The earlier estimate stays in prePlaceOrder.
                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Returns the screen and both maps to their initial state. It runs after a successful submit
     * and after logout.
     */
    private void resetOrderForm() {
        selectedStartNameTv.setText("");
        selectedStartAddressTv.setText("");
        selectedEndNameTv.setText("");
        selectedEndAddressTv.setText("");
        distanceLl.setVisibility(View.GONE);
        selectStartTv.setVisibility(View.VISIBLE);
        selectedStartLl.setVisibility(View.GONE);
        selectEndTv.setVisibility(View.VISIBLE);
        selectedEndLl.setVisibility(View.GONE);
        departureTimeTv.setText("");
        carTypeEt.setText("");
        brokenDownChecked = false;
        brokenDownIv.setImageResource(brokenDownChecked ? R.drawable.selected : R.drawable.selected_not);
        electronicChecked = false;
        electronicIv.setImageResource(electronicChecked ? R.drawable.selected : R.drawable.selected_not);
        tyreChecked = false;
        tyreIv.setImageResource(tyreChecked ? R.drawable.selected : R.drawable.selected_not);
        oilChecked = false;
        oilIv.setImageResource(oilChecked ? R.drawable.selected : R.drawable.selected_not);

        senderNameTv.setText("");
        receiverNameTv.setText("");
        requireTv.setText("");
        remarksEt.setText("");
        agreementChecked = false;
        agreementIv.setImageResource(agreementChecked ? R.drawable.selected : R.drawable.selected_not);

        // Both maps are cleared completely, so coordinates, contacts, time window and requirement
        // keys all go away before the defaults are written back.
        preOrderParams.clear();
        preOrderParams.put("is_fault", "0");
        preOrderParams.put("is_electricity", "0");
        preOrderParams.put("is_fill", "0");
        preOrderParams.put("is_oil", "0");
        preOrderParams.put("coupon_id", "");
        preOrderParams.put("second_price", "");

        orderParams.clear();
        orderParams.put("is_fault", "0");
        orderParams.put("is_electricity", "0");
        orderParams.put("is_fill", "0");
        orderParams.put("is_oil", "0");
        // selectPayType(2) on the next line overwrites this with "1", so after a reset the map
        // holds payment_type "1".
        orderParams.put("payment_type", "2");
        selectPayType(2);

        orderParams.put("second_price", "");

        // Both the local selection and each option's selected flag in specList are cleared, so the
        // dialog reopens with nothing chosen.
        carRequireList.clear();
        for (int i = 0; i < specList.size(); i++) {
            for (int j = 0; j < specList.get(i).getItem().size(); j++) {
                specList.get(i).getItem().get(j).setSelected(false);
            }
        }

        startLatLng = null;
        endLatLng = null;

        tipsEt.setText("");

        couponTv.setText("优惠券>");

        // Clearing the estimate disables the coupon, charge-detail and fee-detail actions until a
        // new price reply arrives.
        prePlaceOrder = null;

        feeDetailExpanded = false;
        bottomFeeDetailFl.setVisibility(feeDetailExpanded ? View.VISIBLE : View.GONE);
        feeDetailIv.setImageResource(feeDetailExpanded ? R.drawable.detail_up : R.drawable.detail_down);

        freightFeeTv.setText("");

        realMoneyTv.setText("0.00");

        // With no manual fee, second_price again comes from realMoneyTv, which was just set to
        // "0.00".
        milesFee = "";
    }

    //选择支付方式
    private void selectPayType(int payType) {
        // All three buttons are first set to the unselected style, so exactly one is highlighted
        // afterwards. Any other argument leaves all three plain and the map unchanged.
        payType1Tv.setTextColor(Color.parseColor("#FF666666"));
        payType2Tv.setTextColor(Color.parseColor("#FF666666"));
        payType3Tv.setTextColor(Color.parseColor("#FF666666"));

        payType1Tv.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
        payType2Tv.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
        payType3Tv.setBackground(getResources().getDrawable(R.drawable.bg_transparent));

        if (payType == 1) {
            // The button index and the stored code differ: button 1 stores "2", button 2 stores
            // "1", button 3 stores "3". submitOrder maps the stored code back to an int for the
            // payment screen.
            orderParams.put("payment_type", "2");

            payType1Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            payType1Tv.setBackground(getResources().getDrawable(R.drawable.bg_yellow_gradient_radius_13));
        } else if (payType == 2) {
            orderParams.put("payment_type", "1");

            payType2Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            payType2Tv.setBackground(getResources().getDrawable(R.drawable.bg_yellow_gradient_radius_13));
        } else if (payType == 3) {
            orderParams.put("payment_type", "3");

            payType3Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            payType3Tv.setBackground(getResources().getDrawable(R.drawable.bg_yellow_gradient_radius_13));
        }
    }

    //提交订单
    private void submitOrder() {
        // "no" is always sent and is always an empty string.
        orderParams.put("no", "");

        // Only the latitude, province and city are checked for each end. The longitude is written
        // in the same step, so it is present whenever the latitude is.
        if (TextUtils.isEmpty(orderParams.get("first_lat")) ||
                TextUtils.isEmpty(orderParams.get("first_province")) ||
                TextUtils.isEmpty(orderParams.get("first_city"))) {
            showToast("请选择起点");
            return;
        }
        if (TextUtils.isEmpty(orderParams.get("last_lat")) ||
                TextUtils.isEmpty(orderParams.get("last_province")) ||
                TextUtils.isEmpty(orderParams.get("last_city"))) {
            showToast("请选择终点");
            return;
        }
        // "start_tim" holds the display text written by the picker. The two seconds values checked
        // next are written in the same callback, so they fail silently only if that text is
        // present without them.
        if (TextUtils.isEmpty(orderParams.get("start_tim"))) {
            showToast("请选择装车时间");
            return;
        }

        if (TextUtils.isEmpty(orderParams.get("start_time"))) return;
        if (TextUtils.isEmpty(orderParams.get("end_time"))) return;

        String carTypeText = carTypeEt.getText().toString().trim();
        if (TextUtils.isEmpty(carTypeText)) {
            showToast("请输入车辆型号");
            return;
        }
        // The trimmed car model is stored only after it is checked to be non-empty.
        orderParams.put("car_name", carTypeText);

        if (TextUtils.isEmpty(orderParams.get("first_username")) || TextUtils.isEmpty(orderParams.get("first_mobile"))) {
            showToast("请选择发车人");
            return;
        }
        if (TextUtils.isEmpty(orderParams.get("last_username")) || TextUtils.isEmpty(orderParams.get("last_mobile"))) {
            showToast("请选择接车人");
            return;
        }
        if (carRequireList.size() == 0) {
            showToast("请选择板车要求");
            return;
        }

        // An empty tip becomes "0" and an empty remark becomes "". Both keys are therefore always
        // present in the submitted map.
        String feeText = tipsEt.getText().toString().trim();
        if (TextUtils.isEmpty(feeText)) {
            orderParams.put("fee", "0");
        } else {
            orderParams.put("fee", feeText);
        }

        String remark = remarksEt.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            orderParams.put("remark", "");
        } else {
            orderParams.put("remark", remark);
        }

        String realMoneyStr = realMoneyTv.getText().toString().trim();
        if (TextUtils.isEmpty(realMoneyStr)) {
            realMoneyStr = "0";
        }

        // The same choice as in requestPreOrderPrice: the manual fee if set, otherwise the shown
        // total, otherwise "0".
        orderParams.put("second_price", !TextUtils.isEmpty(milesFee) ? milesFee : realMoneyStr);

        ApiClient.getService().submitOrder(orderParams)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<SetOrderBean>>() {
                    @Override
                    public void onResult(BaseResultBean<SetOrderBean> result) {
                        // Only code 1 counts as success here. Other codes take no branch in this
                        // method.
                        if (result.getCode() == 1) {
                            String msg = result.getMsg();
                            showToast(TextUtils.isEmpty(msg) ? "下单成功" : msg);

                            // Read before resetOrderForm, because the reset rewrites payment_type
                            // to "1". For example, choosing button 1 stores "2", and the payment
                            // screen then receives int 2.
                            String payType = orderParams.get("payment_type");
                            resetOrderForm();

                            Intent intent = new Intent(context, PayNewActivity.class);
                            intent.putExtra("order_no", result.getData().getNo());
                            // origin_price and all_price both take total_money. part_price takes
                            // part_money.
                            intent.putExtra("origin_price", result.getData().getTotal_money());
                            intent.putExtra("all_price", result.getData().getTotal_money());
                            intent.putExtra("part_price", result.getData().getPart_money());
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
                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }

    private void jumpToActivity(Intent intent, Class<?> cls, int requestCode) {
        // The class is set on the caller's intent, so any extras added in onViewClicked are kept.
        intent.setClass(context, cls);
        // A request code of 0 means the screen sends nothing back. The cases that expect a result
        // pass 1002 or 1003.
        if (requestCode != 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    private void checkAppVersion() {
        // Sends the current version name with two fixed arguments. The reply decides whether an
        // update screen opens.
        ApiClient.getService().initCommon(AppUtil.getVersionName(), "2", "1")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean<VersionBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VersionBean> bean) {
                        if (bean.getData() == null) return;

                        VersionBean.VersiondataBean versiondataBean = bean.getData().getVersiondata();
                        // is_have 0 means no update, so nothing is shown. An enforce value of 1
                        // marks the update as forced for ApkUpdate.
                        if (versiondataBean.getIs_have().intValue() == 0) {
                            return;
                        }

                        ApkUpdate apkUpdate = new ApkUpdate();
                        apkUpdate.setDownloadUrl(versiondataBean.getDownloadurl());
                        apkUpdate.setForceUpdate(versiondataBean.getEnforce().intValue() == 1);
                        apkUpdate.setUpdateText(versiondataBean.getUpgradetext());
                        apkUpdate.setNewVersion(versiondataBean.getNewversion());

                        Intent intent = new Intent(MainActivity.this, UpdateActivity.class);
                        intent.putExtra("apkUpdate", apkUpdate);
                        // The update screen is launched without a result. Failures fall to
                        // BaseObserver's default handling, since onError is not overridden here.
                        startActivity(intent);
                    }
                });
    }

    @AfterPermissionGranted(10001)
    private void getLocationPer1() {
        // Login is checked again after the permission grant. A logged-out user gets no point
        // picker.
        if (LoginUtil.checkLogin(context)) {
            Intent intent = new Intent(this, SelectPointActivity.class);
            intent.putExtra("order_type", 1);
            // Both pickers return under 1001. order_type 1 here and 2 below tells
            // SelectPointActivity which end is being chosen.
            startActivityForResult(intent, 1001);
        }
    }

    @AfterPermissionGranted(10002)
    private void getLocationPer2() {
        if (LoginUtil.checkLogin(context)) {
            Intent intent = new Intent(this, SelectPointActivity.class);
            intent.putExtra("order_type", 2);
            startActivityForResult(intent, 1001);
        }
    }

    private void showDistance(double distance) {
        // Distances above 1000 are shown in km at scale 2, for example 12345 shows as about
        // 12.35km. Values from just above 0 to 1000 are shown in m, for example 850 shows as
        // 850.0m.
        if (distance > 1000) {
            double d = ArithUtil.div(distance / 1000, 1d, 2);
            distanceTv.setText(d + "km");
        } else if (distance > 0 && distance <= 1000) {
            double d = ArithUtil.div(distance, 1d, 2);
            distanceTv.setText(d + "m");
        }

        // A zero or negative distance hides the row and leaves the old text in it.
        if (distance > 0) {
            distanceLl.setVisibility(View.VISIBLE);
        } else {
            distanceLl.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true exactly when LoginUtil.checkLogin(context) accepts the user.
     */
    private boolean checkLogin() {
        if (LoginUtil.checkLogin(context)) {

        } else {
            return false;
        }
        return true;
    }

    private void openUserDrawer() {
        ApiClient.getService().getUserInfo()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> bean) {
                        // The fetched profile is not stored. Only a reply code of 1 opens the
                        // drawer, and errors become a toast.
                        if (bean.getCode() == 1) {
                            drawerLayout.openDrawer(Gravity.START);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }

    //获取轮播图数据
    private void loadBanners() {
        // Requests the ad list under the "indexHeader" key and keeps only each entry's image URL.
        ApiClient.getService().getAdList("indexHeader")
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<List<BannerBean>>>() {
                    @Override
                    public void onResult(BaseResultBean<List<BannerBean>> baseResultBean) {
                        List<String> urls = new ArrayList<>();
                        List<BannerBean> bannerList = baseResultBean.getData();
                        for (int i = 0; i < bannerList.size(); i++) {
                            urls.add(bannerList.get(i).getImage());
                        }
                        // An empty list leaves the banner unstarted.
                        if (urls.size() > 0) {
                            setBannerImages(urls);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }

    //加载板车要求数据
    private void loadCarRequires() {
        // The listener is recreated on each call. The requirement dialog gets this instance the
        // next time it opens.
        carRequireListener = new CarRequireCallback() {
            @Override
            public void onSelected(List<CarRequireBean> requireBeans) {

                // The new selection fully replaces the old list.
                carRequireList.clear();
                carRequireList.addAll(requireBeans);

                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < requireBeans.size(); i++) {
                    // Names are joined with "/" and no trailing separator. For example, A, B and C
                    // give "A/B/C".
                    if (i == requireBeans.size() - 1) {
                        sb.append(requireBeans.get(i).getItemName());
                    } else {
                        sb.append(requireBeans.get(i).getItemName() + "/");
                    }
                    LogUtil.log("", "板车要求 = " + requireBeans.get(i).getValue() + ", " + requireBeans.get(i).getItemId() + ", " + requireBeans.get(i).getItemName());
                    // Each bean's value is used as the parameter key and its item id as the value.
                    // Both maps get the same pair, so the price and the submitted order see the
                    // same requirements.
                    preOrderParams.put(requireBeans.get(i).getValue(), requireBeans.get(i).getItemId());

                    orderParams.put(requireBeans.get(i).getValue(), requireBeans.get(i).getItemId());
                }
                requireTv.setText(sb.toString());

                // Re-prices right away. This is often the step that meets the last precondition of
                // requestPreOrderPrice.
                requestPreOrderPrice();
            }
        };

        ApiClient.getService().getOrderParams()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<OrderParamsBean>>() {
                    @Override
                    public void onResult(BaseResultBean<OrderParamsBean> bean) {
                        // A reply without data keeps the previous option list.
                        if (bean.getData() != null) {
                            specList.clear();
                            specList.addAll(bean.getData().getSpec_list());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }

    //获取用户资料
    private void loadUserInfo() {
        // Returns without a request for a logged-out user.
        if (!LoginUtil.isLogin()) return;

        ApiClient.getService().getUserInfo()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> bean) {
                        userInfo = bean.getData();
                        // A refused reply (an unknown session) comes with no data.
                        if (userInfo == null) return;

                        //刷新用户资料
                        String avatar = bean.getData().getAvatar();
                        if (!TextUtils.isEmpty(avatar)) {
                            // New non-empty values are cached through LoginUtil so
                            // refreshUserHeader shows them on the next start. Empty fields keep
                            // the cached values.
                            LoginUtil.saveAvatar(avatar);
                            ImageLoader.load(avatarIv, avatar, R.mipmap.user_avatar_default);
                        }

                        String mobile = bean.getData().getMobile();
                        if (!TextUtils.isEmpty(mobile)) {
                            LoginUtil.saveMobile(mobile);
                            phoneTv.setText(mobile);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the message is shown as
                        // a toast.
                        super.onError(e);

                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }

    //初始化城市数据
    private void initCityData() {
        // The city tables are seeded from the bundled city.json only when either table is empty,
        // so the asset is parsed at most until both tables hold rows.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {

                List<CityHotBean> hotCitys = CTTDatabase.getInstance(MainActivity.this).cityDao().getHotCities();
                List<CityCommonBean> commonCitys = CTTDatabase.getInstance(MainActivity.this).cityDao().getCommonCities();
                if (hotCitys.isEmpty() || commonCitys.isEmpty()) {
                    String json = LoginUtil.readAssetFile(MainActivity.this, "city.json");

                    Gson gson = new Gson();
                    List<CityBean> cityBeans =
                            gson.fromJson(json, new TypeToken<List<CityBean>>() {
                            }.getType());
                    // The asset is read by position: element 0 carries the hot-city list and
                    // element 1 carries the grouped list.
                    List<CityBean.HOTBean> hotBean = cityBeans.get(0).getHOT();
                    List<CityHotBean> listHot = new ArrayList<>();
                    for (int i = 0; i < hotBean.size(); i++) {
                        CityHotBean cityDb = new CityHotBean();
                        cityDb.setId(hotBean.get(i).getId());
                        cityDb.setName(hotBean.get(i).getName());
                        cityDb.setFirst(hotBean.get(i).getFirst());
                        cityDb.setPinyin(hotBean.get(i).getPinyin());
                        listHot.add(cityDb);
                    }
                    CTTDatabase.getInstance(MainActivity.this).cityDao().insertHotCities(listHot);

                    LogUtil.log("", "city.json 热门城市数量 = " + listHot.size());

                    List<CityBean.ListBean> listBean = cityBeans.get(1).getList();
                    List<CityCommonBean> common = new ArrayList<>();
                    // The grouped list is flattened. Every city from every group becomes one row
                    // in the common table.
                    for (int i = 0; i < listBean.size(); i++) {
                        List<CityBean.ListBean.CityListBean> citys = listBean.get(i).getList();
                        for (int j = 0; j < citys.size(); j++) {
                            CityCommonBean cityDb = new CityCommonBean();
                            cityDb.setId(citys.get(j).getId());
                            cityDb.setName(citys.get(j).getName());
                            cityDb.setFirst(citys.get(j).getFirst());
                            cityDb.setPinyin(citys.get(j).getPinyin());
                            common.add(cityDb);
                        }
                    }
                    LogUtil.log("", "city.json 普通城市数量= " + common.size());
                    CTTDatabase.getInstance(MainActivity.this).cityDao().insertCommonCities(common);
                }
                // A single empty string only signals completion. The subscriber ignores it.
                e.onNext("");
            }
        })
                .compose(bindToLifecycle())
                .compose(ApiClient.applySchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String o) {

                    }
                });
    }

    private void initDateSlots() {
        //这个是目标时间的时间戳
        long dayMillis = System.currentTimeMillis();

        //取今天起60天的数据
        Date date = new Date();
        // The year and date patterns are joined later in onOptionsSelect and parsed with the
        // pattern "yyyy年MM月dd日 HH:mm", so these formats must stay in step with it.
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        // Builds 60 days. The index string goes in as the first constructor argument.
        for (int i = 0; i < 60; i++) {
            date.setTime(dayMillis);
            DateBean dateBean = new DateBean(i + "", yearFormat.format(date), dateFormat.format(date), dateFormat.format(date));
            dateList.add(dateBean);

            if (i == 0) {
                // Only the first day's display text is replaced. Its real date stays formatted, so
                // parsing still works.
                dateList.get(0).setShowDate("今天");
            }

            dayMillis += DateUtils.DAY_IN_MILLIS; //添加一天时间时间，获取明天日期

            // Called once per day, which keeps hourSlots aligned with dateList.
            addHourSlots(i);
        }

    }

    //时间选择控件
    private void initTimePicker() {
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Any empty level aborts with a toast before indexing.
                if (dateList.size() == 0 || hourSlots.size() == 0 || endTimeSlots.size() == 0) {
                    showToast("未获得数据");
                    return;
                }
                String year = dateList.get(options1).getYear();
                String dateHint = dateList.get(options1).getPickerViewText();
                String date = dateList.get(options1).getRealDate();
                String startTimeHint = hourSlots.get(options1).get(options2).getPickerViewText();
                String endTimeHint = endTimeSlots.get(options1).get(options2).get(options3).getPickerViewText();
                // The date and the chosen times are joined into one string that matches the parse
                // pattern below. The start and end strings share the same day.
                String startTime = year + date + " " + startTimeHint;
                String endTime = year + date + " " + endTimeHint;
                LogUtil.log("", "onOptionsSelect 开始时间：=== " + startTime);
                LogUtil.log("", "onOptionsSelect 结束时间：=== " + endTime);
                LogUtil.log("", "onOptionsSelect 开始时间戳：=== " + DateUtil.parseToMillis(startTime, "yyyy年MM月dd日 HH:mm") / 1000);
                LogUtil.log("", "onOptionsSelect 结束时间戳：=== " + DateUtil.parseToMillis(endTime, "yyyy年MM月dd日 HH:mm") / 1000);

                departureTimeTv.setText(dateHint + " " + startTimeHint + "-" + endTimeHint);

                // The display text is stored under "start_tim". submitOrder checks this key to
                // decide whether a time was picked.
                orderParams.put("start_tim", dateHint + " " + startTimeHint + "-" + endTimeHint);

                // Milliseconds are divided by 1000, so start_time and end_time are sent as whole
                // seconds.
                long startSeconds = DateUtil.parseToMillis(startTime, "yyyy年MM月dd日 HH:mm") / 1000;
                long endSeconds = DateUtil.parseToMillis(endTime, "yyyy年MM月dd日 HH:mm") / 1000;

                orderParams.put("start_time", startSeconds + "");
                orderParams.put("end_time", endSeconds + "");
            }
        })
                .setLayoutRes(R.layout.departure_time_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView finishTv = v.findViewById(R.id.tv_finish);
                        TextView cancelTv = v.findViewById(R.id.tv_cancel);

                        finishTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onOptionsSelect with the current wheel
                                // positions. Dismissing alone, as cancel does, leaves the stored
                                // time unchanged.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setTextColorCenter(0xFFFEBD00)
                .setTextColorOut(0xFF999999)
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(false)
                .setItemVisibleCount(6)
                .isDialog(false)
                .setBgColor(Color.TRANSPARENT)
                .build();
        // Takes the three lists as they are now. initDateSlots has already filled them in
        // initView.
        pickerView.setPicker(dateList, hourSlots, endTimeSlots);
    }

    //初始化开始时间之后的结束时间段
    private ArrayList<ArrayList<TimeBean>> endTimeSlotsBuffer = new ArrayList<>();

    /**
     * Ends start just after the chosen start. For example, with five time entries and start index
     * 1, the ends are indexes 2, 3 and 4.
     */
    private void addEndTimeSlots(int currentHourIndex) {
        ArrayList<TimeBean> endSlots = new ArrayList<>();
        for (int i = currentHourIndex + 1; i < LoginUtil.getTimeList().size(); i++) {
            endSlots.add(new TimeBean(i, LoginUtil.getTimeList().get(i)));
        }
        endTimeSlotsBuffer.add(endSlots);
        endTimeSlots.add(endTimeSlotsBuffer);
    }
}
