/*
 * Runs the delayed load of the next order page, 20 orders per page, with the load-more flag set
 * first.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class OrderListLoadMoreHandler extends Handler {

    final OrderListRefreshListener listener;

    OrderListLoadMoreHandler(OrderListRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.activity.mIsLoadingMore = true;
        listener.activity.mPage++;
        // The offset counts the orders already loaded: after the increment, page 3 gives (3-1)*20
        // = 40.
        int offset=(listener.activity.mPage-1)*20;
        listener.activity.mPresenter.loadMoreOrders(20,offset);
    }
}
