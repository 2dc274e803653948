// Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting, 2.x), which no
// registry reachable from this project serves; only the members this app calls.
package com.github.mikephil.charting.data;

/** One value at an x index (the position of its label). */
public class Entry {
	private float val;
	private int xIndex;

	public Entry(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}

	public int getXIndex() {
		return xIndex;
	}
}
