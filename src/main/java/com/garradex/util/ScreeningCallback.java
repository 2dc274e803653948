package com.garradex.util;

/**
 * Receives the screening popup's results. onReset comes after the reset button clears the choice.
 * onComplete comes with the zero-based position after the popup closes.
 */
public interface ScreeningCallback {

    void onReset();

    void onComplete(int index);
}
