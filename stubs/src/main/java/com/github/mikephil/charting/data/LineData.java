// Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting, 2.x), which no
// registry reachable from this project serves; only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The x labels and the line drawn over them. */
public class LineData {
	private List<String> xVals;
	private List<LineDataSet> dataSets = new ArrayList<LineDataSet>();

	public LineData(List<String> xVals, LineDataSet dataSet) {
		this.xVals = xVals;
		dataSets.add(dataSet);
	}

	public List<String> getXVals() {
		return xVals;
	}

	public LineDataSet getDataSetByIndex(int index) {
		return dataSets.get(index);
	}
}
