/*
 * Receives a product id for a row tap and a row position for an add tap.
 */
package com.garradex.adapter;

public interface ProductCallback {
    void onProductClick(final int id);

    void onProductAdd(int position);
}
