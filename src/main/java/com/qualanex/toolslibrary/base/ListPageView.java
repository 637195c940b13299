package com.qualanex.toolslibrary.base;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A page with a pull-to-refresh list, driven by a list presenter.
 */
public interface ListPageView {
    PtrFrameLayout getRefreshLayout();

    RecyclerView getRecyclerView();

    RecyclerAdapter getAdapter();

    RecyclerView.LayoutManager getLayoutManager();

    void showMessage(String msg);

    /** An activity ends the stream at activityEvent, a fragment at fragmentEvent. */
    <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent activityEvent, FragmentEvent fragmentEvent);
}
