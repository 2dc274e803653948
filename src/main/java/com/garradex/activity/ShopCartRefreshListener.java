/*
 * Pulling down on the shopping cart only plays the refresh animation: a new handler finishes it
 * one second later and no cart data is reloaded. Pulling up does nothing.
 */
package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

class ShopCartRefreshListener implements PullToRefreshListener {

    final UShopCartFragment fragment;

    ShopCartRefreshListener(UShopCartFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        new ShopCartRefreshHandler(this).sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
