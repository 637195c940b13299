/*
 * Lists invite reward records on top of a paging list base class. The base class supplies request
 * params to getListRequest and fills dataList, which the adapter created in initView renders. Each
 * row shows a memo, a time and an amount, and the amount's text color follows the record's tag.
 */
package com.qualanex.xlty.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.RecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.InviteRewardBean;
import com.qualanex.xlty.ui.common.BaseListBeanFragment;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 邀请奖励
 */

public class InviteRewardFragment extends BaseListBeanFragment<InviteRewardBean> {
    /**
     * Created in initList and returned by getAdapter, so initView must run before the base class
     * asks for the adapter.
     */
    private RecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;

    private void initList() {
        (adapter = new RecyclerAdapter<InviteRewardBean>(dataList) {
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
            protected void convert(RecyclerViewHolder holder, InviteRewardBean item, int position) {
                String titleInfo = item.getMemo();
                String timeInfo = item.getCreatetime();
                String valueInfo = item.getMoney();

                TextView valueTv = holder.getView(R.id.value_tv);

                holder.setText(R.id.title_tv, TextUtils.isEmpty(titleInfo) ? "" : titleInfo);
                holder.setText(R.id.time_tv, TextUtils.isEmpty(timeInfo) ? "" : timeInfo);
                holder.setText(R.id.value_tv, TextUtils.isEmpty(valueInfo) ? "" : valueInfo);

                // Only tags -1 and 1 set a color; for any other tag the reused row keeps whatever
                // text color it had before.
                int tag = item.getTag();
                if (tag == -1) {
                    valueTv.setTextColor(Color.parseColor("#FF606266"));
                } else if (tag == 1) {
                    valueTv.setTextColor(Color.parseColor("#FFFE6F00"));
                }
            }

            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.fragment_invite_reward;
            }
        }).setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        // setPadding takes pixels, so the top gap is 12 px rather than a density-scaled value.
        recyclerView.setPadding(0, 12, 0, 0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<InviteRewardBean>>> getListRequest(@NonNull Map<String, String> params) {
        // Adds a fixed from_type filter to the params the base class passes in before requesting
        // the reward log.
        params.put("from_type", "3");
        return ApiClient.getService().getInviteRewardLog(params);
    }

    @Override
    protected void initView() {
        setTopTitle("邀请奖励");
        // The title bar may be absent, so its background is set only when it exists.
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        }
        initList();
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }
}
