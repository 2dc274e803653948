/*
 * Runs the delayed home page reload: it marks the fragment as loading, then asks the presenter to
 * load the home data again.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class HomePageRefreshHandler extends Handler {

    final HomePageRefreshListener listener;

    HomePageRefreshHandler(HomePageRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.fragment.mLoading = true;
        listener.fragment.mPresenter.loadHome();
    }
}
