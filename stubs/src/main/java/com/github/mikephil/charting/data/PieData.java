// Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting, 2.x), which no
// registry reachable from this project serves; only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The data of a pie chart: one data set. */
public class PieData {
	private PieDataSet dataSet;

	/** The x labels name the slices; this stand-in does not draw them. */
	public PieData(List<String> xVals, PieDataSet dataSet) {
		this.dataSet = dataSet;
	}

	public PieDataSet getDataSet() {
		return dataSet;
	}
}
