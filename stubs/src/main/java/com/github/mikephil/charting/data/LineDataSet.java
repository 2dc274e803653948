// Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting, 2.x), which no
// registry reachable from this project serves; only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The points of one line with its colour, line width and point size. */
public class LineDataSet {
	private List<Entry> yVals;
	private int color = 0xFF888888;
	private float lineWidth = 1f;
	private float circleSize = 4f;

	/** The label names the line in a legend, which this stand-in does not draw. */
	public LineDataSet(List<Entry> yVals, String label) {
		this.yVals = yVals;
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setCircleSize(float size) {
		circleSize = size;
	}

	public float getCircleSize() {
		return circleSize;
	}
}
