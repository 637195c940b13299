/*
 * Shows one freight order. It loads the order by the number passed in the intent, fills in the
 * start and end points, driver, car, requirement and remark text, draws a driving route on a Baidu
 * map, and shows the action buttons that match the order status. loadOrderDetail stores each
 * loaded order in orderDetail and hands it to bindOrderDetail; the pay and add-money screens are
 * opened for a result, and a result of 400 from them runs loadOrderDetail again. For status 4 a
 * CountDownTimer polls the driver's position every minute, recentres the map there and shows the
 * distance to the end point in an info window. The timer, map and route search are released in
 * onDestroy.
 */
package com.qualanex.xlty.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.CallIntentUtils;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.DriverLatLngBean;
import com.qualanex.xlty.bean.OrderDetailBean;
import com.qualanex.xlty.utils.DistanceCalculator;
import com.qualanex.xlty.util.LogUtil;
import com.qualanex.xlty.util.LoginUtil;
import com.qualanex.xlty.ui.activity.listener.DistanceCallback;
import com.qualanex.xlty.widgets.popwindow.PopMenu;
import com.qualanex.xlty.widgets.popwindow.PopMenuItem;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements OnGetRoutePlanResultListener {

    @BindView(R.id.driver_avatar_iv)
    ImageView driverAvatarIv;
    @BindView(R.id.driver_name_tv)
    TextView driverNameTv;
    @BindView(R.id.car_number_iv)
    TextView carNumberTv;
    @BindView(R.id.driver_info_ll)
    LinearLayout driverInfoLl;
    @BindView(R.id.start_point_name_tv)
    TextView startNameTv;
    @BindView(R.id.start_point_address_tv)
    TextView startAddressTv;
    @BindView(R.id.end_point_name_tv)
    TextView endNameTv;
    @BindView(R.id.end_point_address_tv)
    TextView endAddressTv;
    @BindView(R.id.car_type_tv)
    TextView carTypeTv;
    @BindView(R.id.requirement_tv)
    TextView requireTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.expand_fold_ll)
    LinearLayout expandFoldLl;
    @BindView(R.id.add_money_tv)
    TextView addMoneyTv;
    @BindView(R.id.pay_now_tv)
    TextView payNowTv;
    @BindView(R.id.load_done_tv)
    TextView loadDoneTv;
    @BindView(R.id.bd_map_view)
    TextureMapView mapView;
    /**
     * The same object as this activity, set in initView; it is used wherever a Context is needed,
     * including inside the anonymous listeners.
     */
    private Context context;
    private BaiduMap baiduMap;
    /**
     * The end point of the last bound order. refreshDriverLocation measures the driver's distance
     * against it, and bindOrderDetail sets it before status 4 starts the polling.
     */
    private LatLng endLatLng;
    /**
     * The order number from the intent extra order_no. Cancel, add money, load confirmation,
     * driver polling and the modify screen all use it, while pay uses the number inside the loaded
     * detail instead.
     */
    private String orderNo;
    private RoutePlanSearch routeSearch;
    private UiSettings uiSettings;
    /**
     * Null until the first load that returns code 1; the dial and pay click branches read it.
     */
    private OrderDetailBean orderDetail;
    /**
     * Set by startTimer and cleared by stopTimer.
     */
    private CountDownTimer timer;
    /**
     * The last driver position with both coordinates above zero; the distance bubble is anchored
     * at it.
     */
    private LatLng driverLatLng;

    /**
     * Animates the camera to centre on the point at zoom level 18. Each bind calls it for the
     * start point and each poll for the driver, so a poll moves the view away from the start.
     */
    private void moveMapTo(double lat, double lng) {
        LatLng setTo = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(setTo).zoom(18);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderNo) {
        // On any reply it shows the server message, or 已取消 when that message is empty, and then
        // closes the screen; the reply's code is not checked. On an error it shows the text that
        // ExceptionHandle builds from the throwable. bindUntilEvent drops the reply if the
        // activity is destroyed first.
        ApiClient.getService()
                .cancelOrder(orderNo)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        String msg = bean.getMsg();
                        showToast(TextUtils.isEmpty(msg) ? "已取消" : msg);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String message = ExceptionHandle.handleException(throwable).message;
                        showToast(message);
                    }
                });
    }


    /**
     * 刷新地图上的司机位置
     */
    private void refreshDriverLocation() {
        // Fetches the driver's current position for orderNo. Only a reply with code 1 and both
        // coordinates above zero moves the map and updates the bubble, so a position of 0,0 or one
        // with a negative value leaves the map and the bubble unchanged.
        ApiClient.getService()
                .getDriverAddress(orderNo)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<DriverLatLngBean>>() {
                    @Override
                    public void onResult(BaseResultBean<DriverLatLngBean> bean) {
                        if (bean.getCode() == 1) {
                            double lat = bean.getData().getLat();
                            double lng = bean.getData().getLng();
                            if (lat > 0 && lng > 0) {
                                moveMapTo(lat, lng);
                                if (lat > 0 && lng > 0) {
                                    driverLatLng = new LatLng(lat, lng);
                                    // The distance arrives through a callback. The bubble is
                                    // replaced only when the distance is positive and
                                    // formatDistance returns non-empty text.
                                    DistanceCalculator.calculate(endLatLng, driverLatLng, new DistanceCallback() {
                                        @Override
                                        public void onDistance(double distance) {
                                            if (distance > 0) {
                                                String formatText = LoginUtil.formatDistance(distance);
                                                if (!TextUtils.isEmpty(formatText)) {
                                                    showDriverInfoWindow(formatText);
                                                }
                                            }
                                        }
                                    });
                                }
                            }

                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // The @BindView fields must be bound first, because initMap reads mapView straight
        // afterwards.
        ButterKnife.bind(this);
        this.context = this;
        // The top-right icon opens the modify/cancel menu. topRightIv is checked for null here and
        // again in bindOrderDetail before it is used.
        initTitleBar("订单详情", R.drawable.more_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topRightIv != null) {
                    showMorePopMenu(topRightIv);
                }
            }
        });
        setShowTopLine(false);
        // The map must exist before any order loads, because bindOrderDetail moves it and route
        // results are drawn onto baiduMap.
        initMap();
        routeSearch = RoutePlanSearch.newInstance();
        // Only the driving-route callback does any work; the others are left empty.
        routeSearch.setOnGetRoutePlanResultListener(this);
        // 取出orderNo
        orderNo = getIntent().getStringExtra("order_no");
        // Without an order number nothing loads and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(orderNo)) {
            loadOrderDetail(orderNo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay and add-money screens, opened with request 1001, returning result 400 trigger
        // a reload.
        if (resultCode == 400 && requestCode == 1001) {
            // 刷新订单详情
            loadOrderDetail(orderNo);
        }
    }

    /**
     * 构造弹出菜单项
     */
    private List<PopMenuItem> buildPopMenuItems() {
        // Ids 1 and 2 are the values that showMorePopMenu switches on, so changing an id here
        // needs the same change there.
        List<PopMenuItem> itemList = new ArrayList<>();
        itemList.add(new PopMenuItem(1, "修改订单"));
        itemList.add(new PopMenuItem(2, "取消订单"));
        return itemList;
    }

    /**
     * 加载订单详情
     */
    final void loadOrderDetail(String orderNo) {
        // Package-private so that LoadDoneObserver in the same package can call it after a load
        // confirmation. Every successful load runs bindOrderDetail again, which recentres the map
        // and starts a new route search.
        ApiClient.getService()
                .getOrderDetail(orderNo)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<OrderDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<OrderDetailBean> bean) {
                        // Any code other than 1 leaves orderDetail and the screen as they were.
                        if (bean.getCode() == 1) {
                            orderDetail = bean.getData();
                            bindOrderDetail(orderDetail);
                        }
                    }
                });
    }

    private void initMap() {
        // Sets up a normal map without the traffic or heat layers, with location display enabled.
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setTrafficEnabled(false);
        baiduMap.setBaiduHeatMapEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        // Hides the map view's second child when it is an image or a zoom control; the scale and
        // zoom controls are switched off just below.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        // Drag and pinch zoom stay enabled, while tilt and rotate are disabled.
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
    }


    /**
     * 绑定数据
     */
    private void bindOrderDetail(OrderDetailBean bean) {
        // Fills the whole screen from one order. It also sets endLatLng, which the driver polling
        // measures against.
        OrderDetailBean.FirstAddressInfoBean startPoint = bean.getFirst_address_info();// 起始点
        OrderDetailBean.LastAddressInfoBean endPoint = bean.getLast_address_info(); // 终点
        // Each coordinate stays 0 when its point or its text is missing. In that case the map
        // centres on 0,0 and the route is searched to or from 0,0.
        double startLat = 0;
        double startLng = 0;
        double endLat = 0;
        double endLng = 0;
        if (startPoint != null) {
            String latStr = startPoint.getLat();
            String lngStr = startPoint.getLng();
            if (!TextUtils.isEmpty(latStr)) {
                // Double.parseDouble throws NumberFormatException on text that is not a number,
                // such as 31.2a; only null or empty text is skipped.
                startLat = Double.parseDouble(latStr);
            }
            if (!TextUtils.isEmpty(lngStr)) {
                startLng = Double.parseDouble(lngStr);
            }
            String startPointName = startPoint.getBuilding_name();
            String startPointAddress = startPoint.getAddress();
            startNameTv.setText(TextUtils.isEmpty(startPointName) ? "" : startPointName);
            startAddressTv.setText(TextUtils.isEmpty(startPointAddress) ? "" : startPointAddress);
        }
        if (endPoint != null) {
            String latStr = endPoint.getLat();
            String lngStr = endPoint.getLng();
            if (!TextUtils.isEmpty(latStr)) {
                endLat = Double.parseDouble(latStr);
            }
            if (!TextUtils.isEmpty(lngStr)) {
                endLng = Double.parseDouble(lngStr);
            }
            String endPointName = endPoint.getBuilding_name();
            String endPointAddress = endPoint.getAddress();
            endNameTv.setText(TextUtils.isEmpty(endPointName) ? "" : endPointName);
            endAddressTv.setText(TextUtils.isEmpty(endPointAddress) ? "" : endPointAddress);
        }
        // Centres the map on the start point, then asks for a driving route from the start to the
        // end. The route is drawn later, in onGetDrivingRouteResult.
        moveMapTo(startLat, startLng);
        endLatLng = new LatLng(endLat, endLng);
        planRoute(new LatLng(startLat, startLng), endLatLng);
        // 设置装车时间
        String loadTimeStr = bean.getStart_tim();
        timeTv.setText(TextUtils.isEmpty(loadTimeStr) ? "装车时间：无" : ("装车时间：" + loadTimeStr));

        // 司机信息
        OrderDetailBean.DriverBean driver = bean.getDriver();
        // With no driver, the avatar, name and car number keep whatever they showed before.
        if (driver != null) {
            String driverAvatar = driver.getAvatar();
            String driverName = driver.getUsername();
            String driverCarNumber = driver.getCar_num();
            ImageLoader.load(driverAvatarIv, driverAvatar, R.mipmap.user_avatar_default);
            driverNameTv.setText(TextUtils.isEmpty(driverName) ? "无" : driverName);
            carNumberTv.setText(TextUtils.isEmpty(driverCarNumber) ? "无" : driverCarNumber);
        }

        // intValue drops any fraction before formatting, so 1234.7 becomes 1234. A value of zero
        // or below leaves distanceTv unchanged.
        double distance = bean.getDistance().intValue();
        if (distance > 0) {
            String formatText = LoginUtil.formatDistance(distance);
            distanceTv.setText(TextUtils.isEmpty(formatText) ? "" : formatText);
        }
        String carInfo = bean.getCar_name();
        carTypeTv.setText(TextUtils.isEmpty(carInfo) ? "车型：无" : "车型：" + carInfo);

        // The three names are joined with slashes, for example A/B/C, so the joined text always
        // holds two slashes and is never empty.
        String requirementText = bean.getCategory_name() + "/" + bean.getFreight_name() + "/" + bean.getPlate_name();
        requireTv.setText(TextUtils.isEmpty(requirementText) ? "要求：无" : "要求：" + requirementText);

        String remarkText = bean.getRemark();
        remarkTv.setText(TextUtils.isEmpty(remarkText) ? "备注：无" : "备注：" + remarkText);

        // The status picks the action button: 1 shows pay, 2 shows add money and 3 shows load
        // done. Driver info is shown for 3, 31, 4 and 5. Only status 1 shows the more menu. Any
        // other status leaves these views as the layout or an earlier bind set them.
        int status = bean.getStatus();
        if (status == 1) {
            addMoneyTv.setVisibility(View.GONE);
            payNowTv.setVisibility(View.VISIBLE);
            loadDoneTv.setVisibility(View.GONE);
            driverInfoLl.setVisibility(View.GONE);
            if (topRightIv != null) {
                topRightIv.setVisibility(View.VISIBLE);
            }
        } else if (status == 2) {
            addMoneyTv.setVisibility(View.VISIBLE);
            payNowTv.setVisibility(View.GONE);
            loadDoneTv.setVisibility(View.GONE);
            driverInfoLl.setVisibility(View.GONE);
            if (topRightIv != null) {
                topRightIv.setVisibility(View.INVISIBLE);
            }
        } else if (status == 3) {
            addMoneyTv.setVisibility(View.GONE);
            payNowTv.setVisibility(View.GONE);
            loadDoneTv.setVisibility(View.VISIBLE);
            driverInfoLl.setVisibility(View.VISIBLE);
            if (topRightIv != null) {
                topRightIv.setVisibility(View.INVISIBLE);
            }
        } else if (status == 31) {
            addMoneyTv.setVisibility(View.GONE);
            payNowTv.setVisibility(View.GONE);
            loadDoneTv.setVisibility(View.GONE);
            driverInfoLl.setVisibility(View.VISIBLE);
            if (topRightIv != null) {
                topRightIv.setVisibility(View.INVISIBLE);
            }
        } else if (status == 4) {
            addMoneyTv.setVisibility(View.GONE);
            payNowTv.setVisibility(View.GONE);
            loadDoneTv.setVisibility(View.GONE);
            driverInfoLl.setVisibility(View.VISIBLE);
            // 定时刷新司机位置
            startTimer();
            if (topRightIv != null) {
                topRightIv.setVisibility(View.INVISIBLE);
            }
        } else if (status == 5) {
            addMoneyTv.setVisibility(View.GONE);
            payNowTv.setVisibility(View.GONE);
            loadDoneTv.setVisibility(View.GONE);
            driverInfoLl.setVisibility(View.VISIBLE);
            if (topRightIv != null) {
                topRightIv.setVisibility(View.INVISIBLE);
            }
        } else if (status == 6) {
            // 不显示右上角的更多按钮
            addMoneyTv.setVisibility(View.GONE);
            payNowTv.setVisibility(View.GONE);
            loadDoneTv.setVisibility(View.GONE);
            driverInfoLl.setVisibility(View.GONE);
            if (topRightIv != null) {
                topRightIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示"装车完成"对话框
     */
    private void showLoadDoneDialog(String orderNo) {
        // The dialog keeps this activity so that its observer can reload the detail once loading
        // is confirmed.
        LoadDoneDialog loadDoneDialog = new LoadDoneDialog(this,
                context,
                "是否已完成装车?",
                orderNo);
        loadDoneDialog.show();
    }

    /**
     * 规划路线
     */
    private void planRoute(LatLng from, LatLng to) {
        // Sends an asynchronous driving search; the instance built in initView reports back to
        // onGetDrivingRouteResult.
        PlanNode startNode = PlanNode.withLocation(from);
        PlanNode endNode = PlanNode.withLocation(to);
        if (routeSearch == null) {
            routeSearch = RoutePlanSearch.newInstance();
        }
        routeSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(startNode)
                .to(endNode));
    }

    private void showMorePopMenu(View anchor) {
        // Builds a fresh menu on each tap of the top-right icon.
        PopMenu popMenu = new PopMenu(context);
        popMenu.setAccentColor(getResources().getColor(R.color.main_color));
        popMenu.setMenuBackground(R.drawable.bg_drop_pop_menu_shape);
        popMenu.setItemTextColor(Color.BLACK);
        popMenu.setShowDivider(false);
        popMenu.setOnItemClickListener(new PopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, PopMenuItem item) {
                int itemId = item.getId();
                //修改订单
                if (itemId == 1) {
                    // The modify screen is opened without a request code, so returning from it
                    // does not reload the detail.
                    Intent intent = new Intent(context, OrderModifyActivity.class);
                    intent.putExtra("order_no", orderNo);
                    startActivity(intent);
                } else if (itemId == 2) {
                    //取消订单
                    showCancelOrderDialog();
                }
            }
        });
        // The item list comes from buildPopMenuItems, whose ids drive the click branches above.
        popMenu.setMenuItems(buildPopMenuItems());
        popMenu.show(anchor);
    }

    /**
     * 显示取消订单的对话框
     */
    private void showCancelOrderDialog() {
        // The custom layout replaces the alert's own content, and the transparent window
        // background lets the layout's own shape show through.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.cancel_order_dialog, null);
        TextView dismissTv = dialogView.findViewById(R.id.dismiss_tv);
        TextView confirmTv = dialogView.findViewById(R.id.confirm_tv);
        final Dialog dialog = builder.create();
        // show comes before setContentView, so the custom view replaces the content the alert
        // builds when it is shown.
        dialog.show();
        // Touching outside does not close the dialog; it closes through its two text buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dismissTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number this screen was opened with, so it works before the detail loads. On
                // success cancelOrder closes this screen.
                cancelOrder(orderNo);
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示司机位置的信息窗
     *
     * @param distance 司机距终点的距离
     */
    private void showDriverInfoWindow(String distance) {
        // Builds a new button as the bubble each time a poll reports a positive distance, then
        // shows it at driverLatLng, which the poll set just before.
        Button btn = new Button(getApplicationContext());
        btn.setBackgroundResource(R.drawable.bg_driver_location);
        btn.setGravity(Gravity.LEFT);
        btn.setTextSize(14);
        btn.setPadding(12, 22, 0, 0);
        final String prefix = "运输途中\n" + "距离终点:";
        final String text = prefix + distance;
        Spannable spannableText = new SpannableString(text);
        // The span starts at index 4, right after the four characters 运输途中, so the newline, the
        // label and the distance are drawn at 12dp while the first line keeps the button's 14sp
        // size.
        spannableText.setSpan(new AbsoluteSizeSpan(12, true), 4, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(spannableText);
        btn.setAllCaps(false); // 禁止大写
        InfoWindow infoWindow = new InfoWindow(btn, this.driverLatLng, -50);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Each branch either acts in place or sets a target class. A non-zero request code opens the
     * target for a result, so that onActivityResult can reload the order afterwards.
     */
    @OnClick({R.id.dial_driver_iv, R.id.open_fold_iv, R.id.add_money_tv, R.id.pay_now_tv, R.id.load_done_tv})
    public void onViewClicked(View view) {
        Intent jumpToWhere = new Intent();
        Class<?> jumpToWhereClass = null;
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.dial_driver_iv:
                // 打电话
                if (orderDetail.getDriver() != null && !TextUtils.isEmpty(orderDetail.getDriver().getMobile())) {
                    startActivity(CallIntentUtils.getCallIntent(orderDetail.getDriver().getMobile()));
                }
                break;
            case R.id.open_fold_iv:
                // 展开或折叠
                if (expandFoldLl.getVisibility() == View.VISIBLE) {
                    expandFoldLl.setVisibility(View.GONE);
                } else {
                    expandFoldLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.add_money_tv:
                // 补款
                jumpToWhereClass = AddMoneyActivity.class;
                // 1001 is the request code that onActivityResult checks before reloading.
                requestCode = 1001;
                jumpToWhere.putExtra("order_no", orderNo);
                break;
            case R.id.pay_now_tv:
                // 立即支付
                if (TextUtils.isEmpty(orderDetail.getNo())) {
                    showToast("订单错误：无订单号");
                    return;
                }
                jumpToWhereClass = PayNewActivity.class;
                requestCode = 1001;
                jumpToWhere.putExtra("order_no", orderDetail.getNo());
                jumpToWhere.putExtra("origin_price", orderDetail.getMoney());
                jumpToWhere.putExtra("all_price", orderDetail.getPay_money());
                jumpToWhere.putExtra("part_price", orderDetail.getPart_money());
                jumpToWhere.putExtra("payment_type", orderDetail.getPayment_type());
                break;
            case R.id.load_done_tv:
                // 装车完成
                if (TextUtils.isEmpty(orderNo)) {
                    return;
                }
                showLoadDoneDialog(orderNo);
                break;
        }
        if (jumpToWhereClass != null) {
            jumpToWhere.setClass(context, jumpToWhereClass);
            if (requestCode != 0) {
                startActivityForResult(jumpToWhere, requestCode);
            } else {
                startActivity(jumpToWhere);
            }
        }
    }

    /**
     * 启动计时器，每隔一段时间执行的逻辑。
     */
    public synchronized void startTimer() {
        // 60 * 1000000000L is 60,000,000,000 ms, about 694 days, so in practice the timer ticks
        // every 60,000 ms until it is cancelled. CountDownTimer also calls onTick once right at
        // start, so the first poll happens immediately.
        long millisInFuture = 60 * 1000000000L;
        long delay_time = 60 * 1000; // 一段时间后
        // The timer is created on the main thread, so each tick, and the UI work that
        // refreshDriverLocation does, runs there.
        timer = new CountDownTimer(millisInFuture, delay_time) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.log("", "定时器执行, delay_time = " + delay_time);
                refreshDriverLocation();
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * 销毁计时器。
     */
    public void stopTimer() {
        // Does nothing when no timer is held; clearing the field lets startTimer build a new one.
        if (timer != null) {
            LogUtil.log("", "定时器停止");
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Polling stops first, so no later tick reaches the map after it is cleared and destroyed.
        stopTimer();
        baiduMap.clear();
        mapView.onDestroy();
        routeSearch.destroy();
        super.onDestroy();
    }

    /**
     * Only driving searches are made, so this and the other non-driving route callbacks stay
     * empty.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Draws only the first route line; a result with a null or empty list leaves the map
        // without a route.
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
        if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
            overlay.setData(drivingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    protected void onPause() {
        // The map view follows the activity's pause and resume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }
}
