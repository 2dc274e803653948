// Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting, 2.x), which no
// registry reachable from this project serves; only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The slice values of a pie with their colours. */
public class PieDataSet {
	private List<Entry> yVals;
	private List<Integer> colors = new ArrayList<Integer>();
	private float yValueSum;

	/** The label names the set in a legend, which this stand-in does not draw. */
	public PieDataSet(List<Entry> yVals, String label) {
		this.yVals = yVals;
		colors.add(0xFF888888);
		notifyDataSetChanged();
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	/** Sum of all values, counted again by notifyDataSetChanged. */
	public float getYValueSum() {
		return yValueSum;
	}

	/** Counts the values again after the entry list has changed. */
	public void notifyDataSetChanged() {
		yValueSum = 0;
		for (Entry e : yVals) {
			yValueSum += e.getVal();
		}
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	/** The colour of slice index; the colours repeat when there are fewer colours than slices. */
	public int getColor(int index) {
		return colors.get(index % colors.size());
	}
}
