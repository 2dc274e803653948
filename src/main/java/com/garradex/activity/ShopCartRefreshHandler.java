/*
 * Ends the shopping cart pull-to-refresh when its delay elapses, passing 0 to refreshFinish
 * without reloading any cart data.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class ShopCartRefreshHandler extends Handler {

    final ShopCartRefreshListener listener;

    ShopCartRefreshHandler(ShopCartRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.fragment.refreshLayout.refreshFinish(0);
    }
}
