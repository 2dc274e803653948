package com.garradex.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Posted to the amount field, so it runs on the UI thread.
 */
class ShowKeyboardTask extends TimerTask{

    final SaveCartDialog owner;

    ShowKeyboardTask(SaveCartDialog ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public void run() {
        // 自动弹出键盘
        InputMethodManager inputManager = (InputMethodManager)
                owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This is a toggle, so a keyboard that is already visible gets hidden.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
