/*
 * Single-method callback that receives a zero-based row position chosen from an action sheet list.
 */
package com.garradex.util;

public interface IndexCallback {
	public void onSelected(int index);
}
