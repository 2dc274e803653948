package com.garradex.widget;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the daily order amount line of the business home page and puts it in its LineChart.
 */
public class ChartDataBuilder {

	/**
	 * One line of count points over the x labels; point i has the value yValues[i].
	 */
	public LineData buildLineData(List<String> xLabels, int count, List<Float> yValues) {
		List<Entry> entries = new ArrayList<Entry>();
		for (int i = 0; i < count; i++) {
			entries.add(new Entry(yValues.get(i), i));
		}
		LineDataSet dataSet = new LineDataSet(entries, "金额");
		dataSet.setColor(0xFFFF7F24);
		dataSet.setLineWidth(2f);
		dataSet.setCircleSize(3f);
		return new LineData(xLabels, dataSet);
	}

	/**
	 * Sets the background, the marker shown for a touched point and the data, then redraws.
	 */
	public void setupChart(LineChart chart, LineData data, int backgroundRes, ChartMarkerView marker) {
		chart.setBackgroundResource(backgroundRes);
		chart.setMarkerView(marker);
		chart.setData(data);
		chart.invalidate();
	}
}
