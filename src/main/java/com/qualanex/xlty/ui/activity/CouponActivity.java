/*
 * Shows the server's coupons as a two-line list and, when opened for a result, hands the tapped
 * coupon back to the caller. initView builds the adapter over the shared coupons list, attaches
 * the tap handler only for result callers, and then starts loadCoupons. On success loadCoupons
 * appends into that same list and refreshes the adapter. The request is bound to the activity's
 * DESTROY event, so a reply that arrives after the screen closes is not delivered.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.RecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.CouponBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券: the coupons usable for order_price (all of them when it is empty). Started for a result,
 * a tap on one returns 400 with coupon_id and coupon_value.
 */
public class CouponActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerAdapter<CouponBean> adapter;
    /**
     * Passed to the adapter when it is built; loadCoupons appends server results to it, and the
     * tap handler reads the tapped entry from it by position.
     */
    private List<CouponBean> coupons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("我的优惠券");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter<CouponBean>(coupons) {
            @Override
            protected int getLayoutId(int viewType) {
                // The platform two-line item layout provides the text1 and text2 ids that convert
                // fills.
                return android.R.layout.simple_list_item_2;
            }

            @Override
            public View getEmptyView(ViewGroup parent) {
                // Inflated with attachToRoot false, so the parent passed in does not receive the
                // view directly.
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.order_empty_view, parent, false);
            }

            @Override
            protected void convert(RecyclerViewHolder holder, CouponBean item, int position) {
                // Example: a coupon named A with money 10 shows as "A  ¥10".
                holder.setText(android.R.id.text1, item.getName() + "  ¥" + item.getMoney());
                // With min_money 100 this line reads 满100元可用, then the end-time text, then 到期.
                holder.setText(android.R.id.text2, "满" + item.getMin_money() + "元可用  " + item.getEnd_time_text() + "到期");
            }
        };
        // Only a caller waiting for a result (an order form) gets a coupon back.
        if (getCallingActivity() != null) {
            adapter.setOnItemClickListener((view, position) -> {
                CouponBean coupon = coupons.get(position);
                // The result code is 400, not RESULT_OK, so the caller must check for 400 before
                // it reads coupon_id and coupon_value.
                setResult(400, new Intent().putExtra("coupon_id", coupon.getId()).putExtra("coupon_value", coupon.getMoney()));
                finish();
            });
        }
        recyclerView.setAdapter(adapter);
        String price = getIntent().getStringExtra("order_price");
        // A missing extra becomes an empty string, so getCouponList is never sent null.
        loadCoupons(TextUtils.isEmpty(price) ? "" : price);
    }

    private void loadCoupons(String money) {
        ApiClient.getService().getCouponList(money)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<List<CouponBean>>>() {
                    @Override
                    public void onResult(BaseResultBean<List<CouponBean>> bean) {
                        // Only code 1 with non-null data is a success; any other reply shows the
                        // server's msg and leaves the list unchanged.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            // Appends rather than replaces; loadCoupons is called once, from
                            // initView, so the list starts empty.
                            coupons.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns the network or parsing error into a message the
                        // user can read.
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }
}
