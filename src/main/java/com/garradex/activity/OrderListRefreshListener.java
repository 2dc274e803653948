/*
 * Schedules order list reloads one second after a gesture. Pulling down posts a refresh that
 * restarts paging, and pulling up posts a load of the next page, each through a new handler.
 */
package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

class OrderListRefreshListener implements PullToRefreshListener {

    final UOrderListActivity activity;

    OrderListRefreshListener(UOrderListActivity activity){
        this.activity = activity;
    }

    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        new OrderListRefreshHandler(this).sendEmptyMessageDelayed(0, 1000);
    }

    //上滑加载更多
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        new OrderListLoadMoreHandler(this).sendEmptyMessageDelayed(0, 1000);
    }
}
