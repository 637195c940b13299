/*
 * Shows a pageable list of the user's orders, filtered by a status string passed in through
 * newInstance. The base list fragment calls getListRequest with its params, this class adds the
 * status, and the fetched orders land in dataList for the adapter. Each row uses the order's
 * numeric status to decide which action buttons are visible, and wires them to dialing the service
 * line or driver, deleting, cancelling, confirming arrival, reordering or paying the remainder.
 * Delete, cancel and confirm each ask first, send one request bound to the fragment's lifecycle
 * until destroy, and refresh the list when the result arrives. Tapping a row opens its detail
 * screen.
 */
package com.qualanex.xlty.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.mapapi.model.LatLng;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.RecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;
import com.qualanex.toolslibrary.utils.CallIntentUtils;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.OrderItemBean;
import com.qualanex.xlty.util.LogUtil;
import com.qualanex.xlty.util.LoginUtil;
import com.qualanex.xlty.ui.activity.OrderAgainActivity;
import com.qualanex.xlty.ui.activity.OrderDetailActivity;
import com.qualanex.xlty.ui.activity.PayRemainderActivity;
import com.qualanex.xlty.ui.common.BaseListBeanFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 订单列表
 */

public class OrderFragment extends BaseListBeanFragment<OrderItemBean> {
    /**
     * Created in initList and handed to the base class through getAdapter.
     */
    private RecyclerAdapter adapter;
    /**
     * Status filter read from the "type" argument in initView and sent with every list request; it
     * stays null until initView runs.
     */
    private String status;
    private LinearLayoutManager layoutManager;

    /**
     * Stores the status under the key "type", which initView reads back, so the fragment should be
     * created through this method.
     */
    public static OrderFragment newInstance(String status) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks first; on confirm it sends the delete request, and the result handler refreshes the
     * list so the deleted order drops out.
     */
    private void deleteOrder(final String no) {
        new ConfirmDialog(context, "是否删除该订单?") {
            @Override
            public void onConfirm() {
                // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so
                // a late response does not refresh a list that is gone.
                ApiClient.getService().deleteOrder(no)
                        .compose(ApiClient.applySchedulers())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new BaseObserver<BaseResultBean>() {
                            @Override
                            public void onResult(BaseResultBean entity) {
                                refreshData();
                            }
                        });
                super.onConfirm();
            }
        }.show();
    }

    //    取消订单
    private void cancelOrder(final String no) {
        // Same ask, request and refresh pattern as deleteOrder, using the cancel endpoint;
        // reachable from rows in status 2, 1 or 3.
        new ConfirmDialog(context, "是否取消该订单?") {
            @Override
            public void onConfirm() {
                ApiClient.getService().cancelOrder(no)
                        .compose(ApiClient.applySchedulers())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new BaseObserver<BaseResultBean>() {
                            @Override
                            public void onResult(BaseResultBean entity) {
                                refreshData();
                            }
                        });
                super.onConfirm();
            }
        }.show();
    }

    //    确认到达
    private void confirmArrived(final String no) {
        // Same pattern with the confirm endpoint; the button that calls it is shown only for
        // status 5 orders whose payment type is 1.
        new ConfirmDialog(context, "该订单已到达?") {
            @Override
            public void onConfirm() {
                ApiClient.getService().confirmOrder(no)
                        .compose(ApiClient.applySchedulers())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new BaseObserver<BaseResultBean>() {
                            @Override
                            public void onResult(BaseResultBean entity) {
                                refreshData();
                            }
                        });
                super.onConfirm();
            }
        }.show();
    }

    /**
     * 填充订单列表
     */
    private void initList() {
        // Sets up a vertical layout manager and a grey background before the adapter is attached.
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        adapter = new RecyclerAdapter<OrderItemBean>(dataList) {
            @Override
            public View getEmptyView(ViewGroup parent) {
                // Creates the inflater from the parent's context the first time the empty view is
                // needed and reuses it afterwards.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.order_empty_view, parent, false);
            }

            @Override
            protected void convert(RecyclerViewHolder holder, final OrderItemBean item, int position) {
                TextView releaseTimeTv = holder.getView(R.id.release_time_tv);
                TextView orderStateTv = holder.getView(R.id.order_state_tv);

                TextView startCityNameTv = holder.getView(R.id.start_city_name_tv);
                TextView startProvinceNameTv = holder.getView(R.id.start_province_name_tv);
                TextView distanceTv = holder.getView(R.id.distance_tv);
                TextView endCityNameTv = holder.getView(R.id.end_city_name_tv);
                TextView endProvinceNameTv = holder.getView(R.id.end_province_name_tv);
                TextView moneyTv = holder.getView(R.id.money_tv);
                TextView carTypeTv = holder.getView(R.id.car_type_tv);

                LinearLayout contactDriverLl = holder.getView(R.id.contact_driver_ll);
                LinearLayout contactServerLl = holder.getView(R.id.contact_server_ll);
                TextView cancelTv = holder.getView(R.id.cancel_tv);
                TextView deleteTv = holder.getView(R.id.delete_tv);
                TextView againTv = holder.getView(R.id.again_tv);
                TextView arrivedTv = holder.getView(R.id.arrived_tv);
                TextView payRemainderTv = holder.getView(R.id.pay_remainder_tv);


                // The label is built even when the creation time text is empty or null, so the
                // prefix is always shown.
                String createTimeText = item.getCreatetime_text();
                String releaseTimeTvInfo = "发布时间：" + createTimeText;
                releaseTimeTv.setText(releaseTimeTvInfo);

                // Each listed status sets all seven action views because rows are reused. A status
                // not listed here leaves the previous row's buttons and state text in place, and
                // the driver contact is hidden in every listed status.
                int orderStatus = item.getStatus();
                switch (orderStatus) {
                    //待接单
                    case 2:
                        contactDriverLl.setVisibility(View.GONE);
                        contactServerLl.setVisibility(View.VISIBLE);
                        cancelTv.setVisibility(View.VISIBLE);
                        deleteTv.setVisibility(View.GONE);
                        againTv.setVisibility(View.GONE);
                        arrivedTv.setVisibility(View.GONE);
                        payRemainderTv.setVisibility(View.GONE);

                        orderStateTv.setText("待接单");
                        break;
                    //待付款
                    case 1:
                        contactDriverLl.setVisibility(View.GONE);
                        contactServerLl.setVisibility(View.VISIBLE);
                        cancelTv.setVisibility(View.VISIBLE);
                        deleteTv.setVisibility(View.GONE);
                        againTv.setVisibility(View.VISIBLE);
                        arrivedTv.setVisibility(View.GONE);
                        payRemainderTv.setVisibility(View.GONE);

                        orderStateTv.setText("待付款");
                        break;
                    //进行中
                    case 3:
                        contactDriverLl.setVisibility(View.GONE);
                        contactServerLl.setVisibility(View.VISIBLE);
                        cancelTv.setVisibility(View.VISIBLE);
                        deleteTv.setVisibility(View.GONE);
                        againTv.setVisibility(View.GONE);
                        arrivedTv.setVisibility(View.GONE);
                        payRemainderTv.setVisibility(View.GONE);

                        orderStateTv.setText("进行中");
                        break;
                    //进行中
                    case 31:
                        contactDriverLl.setVisibility(View.GONE);
                        contactServerLl.setVisibility(View.VISIBLE);
                        cancelTv.setVisibility(View.GONE);
                        deleteTv.setVisibility(View.GONE);
                        againTv.setVisibility(View.GONE);
                        arrivedTv.setVisibility(View.GONE);
                        payRemainderTv.setVisibility(View.GONE);

                        orderStateTv.setText("进行中");
                        break;
                    //进行中
                    case 4:
                        contactDriverLl.setVisibility(View.GONE);
                        contactServerLl.setVisibility(View.VISIBLE);
                        cancelTv.setVisibility(View.GONE);
                        deleteTv.setVisibility(View.GONE);
                        againTv.setVisibility(View.VISIBLE);
                        arrivedTv.setVisibility(View.GONE);
                        payRemainderTv.setVisibility(View.GONE);
                        orderStateTv.setText("进行中");
                        break;
                    //进行中
                    case 5:
                        contactDriverLl.setVisibility(View.GONE);
                        contactServerLl.setVisibility(View.VISIBLE);
                        deleteTv.setVisibility(View.GONE);
                        cancelTv.setVisibility(View.GONE);
                        againTv.setVisibility(View.VISIBLE);
                        orderStateTv.setText("进行中");
                        // Payment type 1 gets confirm-arrival; every other payment type gets
                        // pay-remainder instead.
                        if (item.getPayment_type() != 1) {
                            payRemainderTv.setVisibility(View.VISIBLE);
                            arrivedTv.setVisibility(View.GONE);
                        } else {
                            payRemainderTv.setVisibility(View.GONE);
                            arrivedTv.setVisibility(View.VISIBLE);
                        }
                        break;
                    //已完成
                    case 6:
                        contactDriverLl.setVisibility(View.GONE);
                        contactServerLl.setVisibility(View.GONE);
                        cancelTv.setVisibility(View.GONE);
                        deleteTv.setVisibility(View.GONE);
                        againTv.setVisibility(View.VISIBLE);
                        arrivedTv.setVisibility(View.GONE);
                        payRemainderTv.setVisibility(View.GONE);

                        orderStateTv.setText("已完成");
                        break;
                    //已取消
                    case -1:
                        contactDriverLl.setVisibility(View.GONE);
                        contactServerLl.setVisibility(View.GONE);
                        cancelTv.setVisibility(View.GONE);
                        deleteTv.setVisibility(View.VISIBLE);
                        againTv.setVisibility(View.VISIBLE);
                        arrivedTv.setVisibility(View.GONE);
                        payRemainderTv.setVisibility(View.GONE);
                        orderStateTv.setText("已取消");
                        break;
                }

                OrderItemBean.FirstAddressInfoBean firstAddressInfoBean = item.getFirst_address_info();
                if (firstAddressInfoBean != null) {
                    String startCityNameInfo = firstAddressInfoBean.getCity();
                    startCityNameTv.setText(TextUtils.isEmpty(startCityNameInfo) ? "" : startCityNameInfo);
                    String startProvinceNameInfo = firstAddressInfoBean.getProvince();
                    startProvinceNameTv.setText(TextUtils.isEmpty(startProvinceNameInfo) ? "" : startProvinceNameInfo);

                    // The coordinates are parsed as doubles, so a null or non-numeric string
                    // throws here and binding of this row stops.
                    double startLat = Double.parseDouble(firstAddressInfoBean.getLat());
                    double startLng = Double.parseDouble(firstAddressInfoBean.getLng());
                    LatLng startLatLng = new LatLng(startLat, startLng);
                } else {
                    // Without a start address both fields are cleared, so a reused row does not
                    // keep an old city.
                    startCityNameTv.setText("");
                    startProvinceNameTv.setText("");
                }

                OrderItemBean.LastAddressInfoBean lastAddressInfoBean = item.getLast_address_info();
                if (lastAddressInfoBean != null) {
                    String endCityNameInfo = lastAddressInfoBean.getCity();
                    endCityNameTv.setText(TextUtils.isEmpty(endCityNameInfo) ? "" : endCityNameInfo);
                    String endProvinceNameInfo = lastAddressInfoBean.getProvince();
                    endProvinceNameTv.setText(TextUtils.isEmpty(endProvinceNameInfo) ? "" : endProvinceNameInfo);

                    double endLat = Double.parseDouble(lastAddressInfoBean.getLat());
                    double endLng = Double.parseDouble(lastAddressInfoBean.getLng());
                    LatLng endLatLng = new LatLng(endLat, endLng);
                } else {
                    // Without an end address both fields are cleared for the same reason.
                    endCityNameTv.setText("");
                    endProvinceNameTv.setText("");
                }

                // A positive distance is formatted by LoginUtil.formatDistance, and if that comes
                // back empty the earlier text stays; zero or a negative value shows a fixed 0.0km.
                double distanceValue = item.getDistance();
                if (distanceValue > 0) {
                    String distanceInfo = LoginUtil.formatDistance(distanceValue);
                    if (!TextUtils.isEmpty(distanceInfo)) {
                        distanceTv.setText(distanceInfo);
                    }
                } else {
                    distanceTv.setText("0.0km");
                }
                String moneyInfo = item.getPay_money();
                // A missing amount shows a placeholder instead of the currency-prefixed value, and
                // a missing car name does the same for the car type.
                moneyTv.setText(TextUtils.isEmpty(moneyInfo) ? "无" : "¥" + moneyInfo);
                String carTypeNameInfo = item.getCar_name();
                carTypeTv.setText(TextUtils.isEmpty(carTypeNameInfo) ? "无" : "车型：" + carTypeNameInfo);

                //司机电话
                contactDriverLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials only when the order has a driver with a non-empty mobile number;
                        // otherwise the tap does nothing.
                        if (item.getDriver() != null) {
                            String driverTelInfo = item.getDriver().getMobile();
                            if (!TextUtils.isEmpty(driverTelInfo)) {
                                Intent driverTelIntent = CallIntentUtils.getCallIntent(driverTelInfo);
                                startActivity(driverTelIntent);
                            }
                        }
                    }
                });

                //服务电话
                contactServerLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty service number shows a toast instead of opening the dialer.
                        String serviceTelInfo = item.getService_tel();
                        if (TextUtils.isEmpty(serviceTelInfo)) {
                            showToast("暂无客服电话");
                        } else {
                            Intent serverTelIntent = CallIntentUtils.getCallIntent(serviceTelInfo);
                            startActivity(serverTelIntent);
                        }
                    }
                });

                //删除
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each listener captures the item from the bind it was set in, so it acts
                        // on the order the row showed at that time.
                        deleteOrder(item.getNo());
                    }
                });

                //重新下单
                againTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reorder screen receives only the order number, under "order_no".
                        Intent againIntent = new Intent(getActivity(), OrderAgainActivity.class);
                        againIntent.putExtra("order_no", item.getNo());
                        startActivity(againIntent);
                    }
                });

                //确认到达
                arrivedTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmArrived(item.getNo());
                    }
                });

                //取消
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder(item.getNo());
                    }
                });

                //支付尾款
                payRemainderTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the payment type, order number, payable amount and real amount to
                        // the remainder screen under these keys.
                        Intent intent = new Intent(getActivity(), PayRemainderActivity.class);
                        intent.putExtra("payment_type", item.getPayment_type());
                        intent.putExtra("order_no", item.getNo());
                        intent.putExtra("pay_money", item.getPay_money());
                        intent.putExtra("real_money", item.getReal_money());
                        startActivity(intent);
                    }
                });

            }

            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_my_order;
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped order in dataList by position and opens the detail screen
                // with its number.
                OrderItemBean orderBean = dataList.get(position);
                Intent orderDetailIntent = new Intent(getActivity(), OrderDetailActivity.class);
                orderDetailIntent.putExtra("order_no", orderBean.getNo());
                startActivity(orderDetailIntent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        // getArguments is used without a null check, so the arguments set by newInstance must be
        // present.
        status = getArguments().getString("type");
        initList();

    }

    @Override
    public void onHttpError(ExceptionHandle.ResponseThrowable responseThrowable) {
        // Converts the throwable through ExceptionHandle and only logs its message and code; no
        // message is shown to the user here.
        ExceptionHandle.ResponseThrowable converted = ExceptionHandle.handleException(responseThrowable);
        LogUtil.log("", "onAllHttpErrorListener == " + converted);
        LogUtil.log("", "onAllHttpErrorListener == " + converted.message + converted.code);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<OrderItemBean>>> getListRequest(@NonNull Map<String, String> params) {
        // Sets the status filter on the params from the base class, replacing any status key
        // already there.
        params.put("status", status);
        return ApiClient.getService().getOrderList(params);
    }
}
