/*
 * Lists wallet history entries, each row showing a memo, a time and an amount whose colour depends
 * on the entry's tag. Requests go to the wallet log endpoint with a fixed from_type value added to
 * the base class's map. initView builds the adapter and the list setup, and getAdapter returns
 * that adapter to the base class.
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
import com.qualanex.xlty.bean.WalletDetailBean;
import com.qualanex.xlty.ui.common.BaseListBeanFragment;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Wallet detail list. The base class drives loading and paging through getListRequest and
 * getAdapter.
 */
public class WalletDetailFragment extends BaseListBeanFragment<WalletDetailBean> {

    private RecyclerAdapter    adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public Observable<BaseResultBean<ResultListBean<WalletDetailBean>>> getListRequest(@NonNull Map<String, String> map) {
        // The value is written into the caller's map and stays there afterwards; putting it again
        // on a later request just overwrites the same key.
        map.put("from_type", "0");
        return ApiClient.getService().getWalletDetailLog(map);
    }

    @Override
    protected void initView() {
        setTopTitle("钱包明细");
        // If containerLayout is absent, the background stays unchanged instead of throwing.
        if (containerLayout != null) {
            containerLayout.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        }
        initList();
    }

    private void initList() {
        // Built over the inherited dataList, so the rows follow that list's contents and order.
        adapter = new RecyclerAdapter<WalletDetailBean>(dataList) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.fragment_wallet_detail;
            }

            @Override
            protected void convert(RecyclerViewHolder holder, WalletDetailBean bean, int position) {
                // The memo serves as the row title, and a null or empty field of any kind falls
                // back to empty text.
                final String title = bean.getMemo();
                final String time = bean.getCreatetime();
                final String value = bean.getMoney();
                TextView valueTv = holder.getView(R.id.value_tv);
                holder.setText(R.id.title_tv, TextUtils.isEmpty(title) ? "" : title);
                holder.setText(R.id.time_tv, TextUtils.isEmpty(time) ? "" : time);
                // The amount is shown as the raw string from the bean, with no formatting or sign
                // added here.
                holder.setText(R.id.value_tv, TextUtils.isEmpty(value) ? "" : value);
                int tag = bean.getTag();
                // Tag -1 colours the amount grey and tag 1 orange. Any other tag gets the layout's
                // default colour, the one the title keeps, not that of the row the view showed before.
                switch (tag) {
                    case -1:
                        valueTv.setTextColor(Color.parseColor("#FF606266"));
                        break;
                    case 1:
                        valueTv.setTextColor(Color.parseColor("#FFFE6F00"));
                        break;
                    default:
                        valueTv.setTextColor(((TextView) holder.getView(R.id.title_tv)).getTextColors());
                        break;
                }
            }

            @Override
            public View getEmptyView(ViewGroup parent) {
                // The inflater is created lazily from the parent's context and kept for later
                // empty views.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.order_empty_view, parent, false);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Entries stack one per row from top to bottom.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        // setPadding takes pixels, so the top padding of 12 is not scaled for screen density.
        recyclerView.setPadding(0, 12, 0, 0);
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        // Returns null until initView has run initList.
        return adapter;
    }
}
