/*
 * Receives the whole number entered in the save-cart dialog when its confirm button is tapped.
 */
package com.garradex.util;

public interface AmountCallback {

    void onValueChanged(int amount);
}
