/*
 * Reports the index of a clicked row to the object that registered it.
 */
package com.garradex.adapter;

public interface PositionListener {
    void onPositionClick(final int position);
}
