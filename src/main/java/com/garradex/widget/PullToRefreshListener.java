package com.garradex.widget;

/**
 * Callbacks of PullToRefreshLayout. Each pull is ended by refreshFinish or loadMoreFinish.
 */
public interface PullToRefreshListener {

    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
