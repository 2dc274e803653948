/*
 * Pauses the home timer while the pager is pressed and restarts it on release or cancel. Returning
 * false leaves the event unconsumed, so the pager still handles swipes.
 */
package com.garradex.util;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {

    final HomeAutoSwitchPicHolder holder;

    HomeTouchListener(HomeAutoSwitchPicHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                holder.timer.stop();// 按下Pager停止轮播
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                holder.timer.start(); // 开始轮播
                break;
        }
        return false;
    }


}
