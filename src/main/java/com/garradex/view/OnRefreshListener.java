package com.garradex.view;

/**
 * Callbacks of RefreshListView. Each is ended by the list's stopLoad (or showNoMoreData).
 */
public interface OnRefreshListener {

    void onRefresh();

    void onLoadMore();
}
