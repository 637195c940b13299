package com.qualanex.xlty.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.ListPageView;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.xlty.api.PagedResultPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the list pages: an optional title bar and a pull-to-refresh list paged by
 * PagedResultPresenter (pageNo/pageSize). Subclasses build their adapter over dataList in
 * initView and give the request in getListRequest. The first page loads once the view is made.
 */
public abstract class BaseListBeanFragment<T> extends Fragment implements ListPageView {
    /** The events bindUntilEvent is asked for: DESTROY_VIEW and DESTROY. */
    private final PublishSubject<FragmentEvent> lifecycle = PublishSubject.create();
    protected Context context;
    /** The title bar; hidden until setTopTitle is called. */
    protected FrameLayout titleLayout;
    protected FrameLayout containerLayout;
    protected RecyclerView recyclerView;
    /** The rows; the adapter must be built over this list. */
    protected List<T> dataList = new ArrayList<>();
    private TextView titleTv;
    private PtrFrameLayout refreshLayout;
    private PagedResultPresenter<T> presenter;

    /** The page request; params holds pageNo and pageSize and may take more keys. */
    public abstract Observable<BaseResultBean<ResultListBean<T>>> getListRequest(@NonNull Map<String, String> params);

    /** Sets up the list (adapter over dataList); runs before the presenter takes the list. */
    protected abstract void initView();

    /** Runs after initView, once the list is driven by the presenter. */
    public void initData() {
    }

    /** A failed page load; the list shows the error view by itself. */
    public void onHttpError(ExceptionHandle.ResponseThrowable responseThrowable) {
    }

    /** Loads the list again from page 1. */
    public void refreshData() {
        presenter.refresh();
    }

    public void setTopTitle(String title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleTv.setText(title);
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /** Ends the stream when the given event comes. */
    public <E> LifecycleTransformer<E> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycle, event);
    }

    @Override
    public <E> LifecycleTransformer<E> bindUntilEvent(ActivityEvent activityEvent, FragmentEvent fragmentEvent) {
        return bindUntilEvent(fragmentEvent);
    }

    @Override
    public PtrFrameLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager != null ? manager : new LinearLayoutManager(context);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleLayout = view.findViewById(R.id.title_layout);
        titleTv = view.findViewById(R.id.top_title);
        view.findViewById(R.id.top_left).setOnClickListener(v -> requireActivity().finish());
        containerLayout = view.findViewById(R.id.container_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        initView();
        // Made after initView: it wraps the subclass's adapter for the load-more footer and sets
        // the wrapper on the list, replacing the adapter initView set.
        presenter = new PagedResultPresenter<T>(this) {
            @Override
            public boolean canRefresh() {
                return true;
            }

            @Override
            public Observable<BaseResultBean<ResultListBean<T>>> request(@NonNull Map<String, String> params) {
                return getListRequest(params);
            }

            @Override
            public void onDataRendered() {
            }

            @Override
            public void onLoadError(ExceptionHandle.ResponseThrowable responseThrowable) {
                onHttpError(responseThrowable);
            }
        };
        initData();
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        lifecycle.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }
}
