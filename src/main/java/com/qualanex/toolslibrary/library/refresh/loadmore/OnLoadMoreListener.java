package com.qualanex.toolslibrary.library.refresh.loadmore;

/**
 * Called when the list has been scrolled to its end and load-more is on.
 */
public interface OnLoadMoreListener {
    void loadMore();
}
