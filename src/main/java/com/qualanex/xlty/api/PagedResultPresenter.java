/*
 * Runs the same paging flow as ListResultPresenter, but for endpoints that wrap each page in a
 * ResultListBean carrying current_page and last_page. The constructor wires the adapter and the
 * refresh layout; a pull or refresh() resets to page 1, and load-more increments the page.
 * loadData subscribes a single shared observer to the subclass's request. On each reply the
 * observer compares the two page counters to decide whether load-more stays open, and it then
 * replaces items on page 1 or appends them on later pages. Empty or failed pages roll pageNo back
 * so that a retry asks for the same page.
 */
package com.qualanex.xlty.api;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.ListPageView;
import com.qualanex.toolslibrary.base.RecyclerAdapter;
import com.qualanex.toolslibrary.library.refresh.PtrDefaultHandler;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.qualanex.toolslibrary.library.refresh.recyclerview.RecyclerAdapterWithHF;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页加载数据的基础Presenter
 */
public abstract class PagedResultPresenter<T> {
    private ListPageView pageView;

    private PtrFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerAdapterWithHF headerFooterAdapter;
    private RecyclerAdapter adapter;
    private List<T> dataList;
    private List<T> pageItems;

    /**
     * Sent as "pageSize", 10 rows per request; onError divides by it to rebuild pageNo after a
     * failed refresh.
     */
    private int pageSize = 10;
    /**
     * Sent as "pageNo"; it is 1 after a refresh and rises by one per load-more.
     */
    private int pageNo = 1;

    public PagedResultPresenter(ListPageView pageView) {
        this.pageView = pageView;
        refreshLayout = pageView.getRefreshLayout();
        recyclerView = pageView.getRecyclerView();
        adapter = pageView.getAdapter();
        headerFooterAdapter = new RecyclerAdapterWithHF(adapter);
        // onResult mutates the list obtained here, then calls notifyDataSetChanged on the inner
        // adapter.
        dataList = adapter.getData();

        //创建listView
        recyclerView.setLayoutManager(pageView.getLayoutManager());
        recyclerView.setAdapter(headerFooterAdapter);

        pageNo = 1;

        // The observer has to exist before setupRefresh installs callbacks that can start a
        // request.
        createObserver();

        //创建刷新器
        setupRefresh();
    }

    /**
     * These key names differ from ListResultPresenter's "page" and "pagesize", so each presenter
     * must be paired with the matching endpoint.
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        return params;
    }

    /**
     * Shared across all requests; each reply is interpreted with the pageNo current at arrival.
     */
    private BaseObserver<BaseResultBean<ResultListBean<T>>> observer;

    private void createObserver() {
        observer = new BaseObserver<BaseResultBean<ResultListBean<T>>>() {
            @Override
            public void onResult(BaseResultBean<ResultListBean<T>> result) {
                // Further pages exist when last_page differs from current_page: current 2 of 5
                // gives true, and 5 of 5 gives false, which tells load-more there is nothing left.
                boolean hasNextPage = result.getData().getLast_page() != result.getData().getCurrent_page();
                pageItems = extractList(result);
                // A refresh clears the shown items first, so an empty page 1 leaves only the empty
                // view.
                if (pageNo == 1) {
                    refreshLayout.refreshComplete();
                    dataList.clear();
                    if (pageItems != null && !pageItems.isEmpty()) {
                        dataList.addAll(pageItems);
                        refreshLayout.setLoadMoreEnable(true);
                        // Even on page 1 the counters decide whether load-more stays open; a
                        // single-page result is closed at once.
                        if (hasNextPage) {
                            refreshLayout.loadMoreComplete(true);
                        } else {
                            refreshLayout.loadMoreComplete(false);
                        }
                    } else {
                        // An empty first page both completes load-more with false and marks no
                        // more data.
                        adapter.showEmpty();
                        refreshLayout.loadMoreComplete(false);
                        refreshLayout.setNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                    onDataRendered();
                } else {
                    if (pageItems != null && !pageItems.isEmpty()) {
                        dataList.addAll(pageItems);
                        adapter.notifyDataSetChanged();
                        // The same counter check is repeated after appending, so the last page
                        // closes load-more without an extra empty request.
                        if (hasNextPage) {
                            refreshLayout.loadMoreComplete(true);
                        } else {
                            refreshLayout.loadMoreComplete(false);
                        }
                    } else {
                        // An empty later page steps pageNo back so the page number keeps matching
                        // the rows shown.
                        pageNo--;
                        refreshLayout.loadMoreComplete(false);
                    }
                }
                onDataLoaded();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
                ErrorMsgBean msgBean = null;
                // A special error, as reported by errorMsgConverter, bypasses all of the refresh
                // and page handling below.
                if (errorMsgConverter != null) {
                    msgBean = errorMsgConverter.converterError(
                            responseThrowable.code,
                            responseThrowable.message,
                            e instanceof ExceptionHandle.ServerException);
                }
                boolean specialError = msgBean != null && msgBean.isSpecial();
                if (!specialError) {
                    if (pageNo == 1) {
                        refreshLayout.refreshComplete();
                    }
                    // With nothing shown, the error view replaces the list. Otherwise the items
                    // stay and the page number drops back: a failed load-more to the page before,
                    // a failed refresh to the last page shown (30 items: 3).
                    if (dataList.isEmpty()) {
                        showNetworkError(responseThrowable.code, responseThrowable.message);
                        refreshLayout.setNoMoreData();
                    } else {
                        refreshLayout.loadMoreFail();
                        // After a failed refresh with 25 rows still shown, (25 + 10 - 1) / 10
                        // gives 3, so the next load-more asks for page 4.
                        pageNo = pageNo > 1 ? pageNo - 1 : (dataList.size() + pageSize - 1) / pageSize;
                    }
                    onLoadError(responseThrowable);
                }
            }
        };
    }

    private void loadData() {
        // The subclass receives the map built from the current pageNo and pageSize.
        Observable<BaseResultBean<ResultListBean<T>>> observable = request(buildParams());
        if (observable == null) {
            // No request is made, so neither onResult nor onError runs.
            pageView.showMessage("Observable is null");
        } else {
            observable
                    .compose(ApiClient.applySchedulers())
                    .compose(bindLifecycle())
                    .subscribe(observer);
        }
    }

    //创建刷新器
    private void setupRefresh() {
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (canRefresh()) {
                    // 调用父类实现，实现默认下拉刷新UI变化
                    return super.checkCanDoRefresh(frame, content, header);
                } else {
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting before loadData makes the request and the observer's page-1 branch
                // agree.
                pageNo = 1;
                onRefreshStart();
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Raised before the request is built; onLoadMore follows once the request is
                // started.
                pageNo++;
                loadData();
                onLoadMore();
            }
        });
    }

    /**
     * Sets pageNo to 1 at once, then starts the refresh animation and request 200 ms later through
     * autoRefresh.
     */
    public void refresh() {
        //重新设置当前页码
        pageNo = 1;
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 200);
    }

    /**
     * 是否可以下拉刷新
     */
    public abstract boolean canRefresh();

    /**
     * 请求接口
     *
     * @param params 接口参数
     * @return 接口
     */
    public abstract Observable<BaseResultBean<ResultListBean<T>>> request(@NonNull Map<String, String> params);

    /**
     * Ends the subscription when the activity is destroyed or the fragment's view is destroyed.
     */
    public LifecycleTransformer<BaseResultBean<ResultListBean<T>>> bindLifecycle() {
        return pageView.bindUntilEvent(ActivityEvent.DESTROY, FragmentEvent.DESTROY_VIEW);
    }

    public void onRefreshStart() {
    }

    /**
     * Reads the rows from the ResultListBean inside the reply; subclasses override this when the
     * rows sit elsewhere.
     */
    public List<T> extractList(BaseResultBean<ResultListBean<T>> result) {
        return result.getData().getList();
    }

    public void onLoadMore() {
    }

    public abstract void onDataRendered();

    public void onDataLoaded() {
    }

    public abstract void onLoadError(ExceptionHandle.ResponseThrowable responseThrowable);

    public void showNetworkError(int code, String msg) {
        View ll = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.no_network_layout, recyclerView, false);
        TextView btn = ll.findViewById(R.id.re_load);
        final TextView tv = ll.findViewById(R.id.net_tv);
        ImageView net_iv = ll.findViewById(R.id.net_iv);
        // Code 100800 with a non-empty message swaps the default text for the server's message and
        // hides the icon.
        if (!TextUtils.isEmpty(msg) && code == 100800) {
            net_iv.setVisibility(View.GONE);
            tv.setText(msg);
        }
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The retry restarts from page 1 through the refresh handler.
                refreshLayout.autoRefresh();
            }
        });
        // Set on the inner adapter, not on the header/footer wrapper.
        adapter.setEmptyView(ll);
    }
}
