/*
 * Runs the delayed order list refresh. It sets the refreshing flag, resets paging to page 1 so the
 * next load-more offset restarts at 20, and reloads the first 20 orders.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class OrderListRefreshHandler extends Handler {

    final OrderListRefreshListener listener;

    OrderListRefreshHandler(OrderListRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.activity.mIsRefreshing = true;//下拉刷新
        listener.activity.mPage = 1;

        listener.activity.mPresenter.refreshOrders(20);
    }
}
