/*
 * Shows the list of invited friends. initView binds the views, styles the title bar, builds a
 * vertical RecyclerView around the friends list and starts one getFriendList request.
 * setupRecyclerView runs before loadFriendList so that the adapter exists when onResult uses it. A
 * successful, non-empty answer is appended to friends and the adapter is told to redraw. Each row
 * shows the mobile number, the invitation time and whether that friend has placed an order, and
 * errors appear as a toast.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.qualanex.xlty.bean.FriendListBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友邀请列表
 */
public class FriendListActivity extends BaseActivity {
    private Context context;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * This is the list passed to the adapter; onResult only appends to it.
     */
    private List<FriendListBean.ListBean> friends = new ArrayList<>();

    @Override
    protected void initView() {
        context = this;
        ButterKnife.bind(this);
        setTopTitle("好友列表");
        // titleLayout comes from BaseActivity, and the colour is set only when it exists.
        if (this.titleLayout != null) {
            this.titleLayout.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        }
        setupRecyclerView();

        loadFriendList();
    }

    private void loadFriendList() {
        ApiClient.getService().getFriendList()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<FriendListBean>>() {
                    @Override
                    public void onResult(@io.reactivex.annotations.NonNull BaseResultBean<FriendListBean> bean) {
                        // Nothing changes unless the code is 1, data is present and the list has
                        // at least one entry; otherwise friends stays empty.
                        if (bean.getCode() == 1 && bean.getData() != null && bean.getData().getList().size() > 0) {
                            FriendListActivity.this.friends.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // ExceptionHandle turns the throwable into the message shown in the toast.
                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }

    private void setupRecyclerView() {
        adapter = new RecyclerAdapter<FriendListBean.ListBean>(friends) {

            @Override
            protected int getLayoutId(int position) {
                return R.layout.fragment_friend_list;
            }

            @Override
            public View getEmptyView(ViewGroup parent) {
                // inflater is an adapter field, created from the parent's context the first time
                // an empty view is needed and reused afterwards.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                // attachToRoot is false, so the returned view is not added to parent here.
                return inflater.inflate(R.layout.order_empty_view,
                        parent,
                        false);
            }

            @Override
            protected void convert(RecyclerViewHolder holder, FriendListBean.ListBean bean, int position) {
                String title = bean.getMobile();
                String time = bean.getCreatetime();
                // is_order drives both text and colour: 0 gives 未发单 and any other value 已发单, while
                // a colour is set only for 0 and for 1.
                int value = bean.getIs_order();
                TextView valueTv = holder.getView(R.id.value_tv);
                holder.setText(R.id.title_tv, TextUtils.isEmpty(title) ? "" : title);
                // A missing time shows an empty line rather than the 邀请时间： prefix on its own.
                holder.setText(R.id.time_tv, TextUtils.isEmpty(time) ? "" : "邀请时间：" + time);
                holder.setText(R.id.value_tv, value == 0 ? "未发单" : "已发单");
                if (value == 0) {
                    valueTv.setTextColor(Color.parseColor("#FF606266"));
                } else if (value == 1) {
                    valueTv.setTextColor(Color.parseColor("#FFFE6F00"));
                }
            }
        };
        // Taps on a row do nothing.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        // setPadding takes pixels, so the 12 at the top is not scaled for screen density.
        recyclerView.setPadding(0, 12, 0, 0);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_list_fragment;
    }
}
