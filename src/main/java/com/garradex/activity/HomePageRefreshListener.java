/*
 * Turns a pull-down on the home page into a home reload that a new handler runs one second later.
 * Repeated pulls each schedule their own reload, and pulling up does nothing.
 */
package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

/*
    首页下拉刷新 监听器
 */
class HomePageRefreshListener implements PullToRefreshListener {

    final UHomePageFragment fragment;

    HomePageRefreshListener(UHomePageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        new HomePageRefreshHandler(this).sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
