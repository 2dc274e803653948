/*
 * Receives the id string of the order the user tapped.
 */
package com.garradex.adapter;

public interface OrderCallback {
    void onOrderSelected(final String orderid);
}
