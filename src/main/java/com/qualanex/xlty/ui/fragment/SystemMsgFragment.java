/*
 * Shows a paged list of system messages fetched through the article list endpoint, with an unread
 * dot on each row, and a tap opens that message's detail screen. The base class calls
 * getListRequest with its request map and supplies dataList and recyclerView. initView builds the
 * adapter over that same dataList, and getAdapter hands the adapter back to the base class.
 */
package com.qualanex.xlty.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.RecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.SystemMsgItemBean;
import com.qualanex.xlty.ui.activity.ArticleDetailActivity;
import com.qualanex.xlty.ui.common.BaseListBeanFragment;

import io.reactivex.Observable;

import java.util.Map;

public class SystemMsgFragment extends BaseListBeanFragment<SystemMsgItemBean> {

    private RecyclerAdapter    adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public Observable<BaseResultBean<ResultListBean<SystemMsgItemBean>>> getListRequest(@NonNull Map<String, String> map) {
        return ApiClient.getService().getArticleList(map);
    }

    @Override
    protected void initView() {
        setTopTitle("系统消息");
        // If containerLayout is absent, the background is skipped rather than throwing.
        if (containerLayout != null) {
            containerLayout.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        }
        initList();
    }

    @Override
    public void initData() {

    }

    private void initList() {
        // Built over the inherited dataList, the same list the click handler below indexes by
        // position.
        adapter = new RecyclerAdapter<SystemMsgItemBean>(dataList) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.fragment_system_msg;
            }

            @Override
            protected void convert(RecyclerViewHolder holder, SystemMsgItemBean bean, int position) {
                final String title = bean.getTitle();
                final String createtime_text = bean.getCreatetime_text();
                ImageView readStateIv = holder.getView(R.id.read_state_iv);
                holder.setText(R.id.message_content_tv, TextUtils.isEmpty(title) ? "" : title);
                holder.setText(R.id.message_time_tv, TextUtils.isEmpty(createtime_text) ? "" : createtime_text);
                // INVISIBLE keeps the dot's space, so a row keeps the same layout whether it is
                // read or not.
                readStateIv.setVisibility(bean.isViewed() ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public View getEmptyView(ViewGroup parent) {
                // The inflater is created once from the parent's context and reused for later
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
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                // The id is sent as a string extra; an id of 42 becomes "42".
                intent.putExtra("id", dataList.get(position).getId() + "");
                startActivity(intent);
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        // Returns null until initView has run initList.
        return adapter;
    }
}
