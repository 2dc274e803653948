/*
 * Pauses the holder's timer while a finger is down on the view and starts it again on lift or
 * cancel.
 */
package com.garradex.util;

import android.view.MotionEvent;
import android.view.View;

class AutoSwitchTouchListener implements View.OnTouchListener {

    final AutoSwitchPicHolder holder;

    AutoSwitchTouchListener(AutoSwitchPicHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                holder.timer.stop();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                holder.timer.start();
                break;
        }
        // Returning false leaves the touch to the view's own handling.
        return false;
    }

}
