/*
 * Single-method callback that receives the zero-based row position tapped in the screening list.
 */
package com.garradex.util;

public interface OnIndexSelectedListener {
    public void onSelected(int index);
}
