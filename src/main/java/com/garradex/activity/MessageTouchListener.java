/*
 * Touch handler that never consumes an event: returning false lets the view's own touch and click
 * handling still run.
 */
package com.garradex.activity;

import android.view.MotionEvent;
import android.view.View;

class MessageTouchListener implements View.OnTouchListener {
    final MessageActivity activity;

    MessageTouchListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
