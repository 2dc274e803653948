package com.garradex.widget;

import android.content.Context;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the pie of a statistics screen, one slice per name, and draws it. The colours returned by
 * showChart are the slices' colours, in the order of the names.
 */
public class PieChartHelper {
	/** Slice colours; they repeat from the first when there are more slices. */
	private static final int[] COLORS = { 0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA,
			0xFF00ACC1, 0xFFFDD835, 0xFF6D4C41, 0xFFD81B60, 0xFF546E7A };

	private List<String> names;

	public PieChartHelper(Context context) {
	}

	/**
	 * One slice per name: values[i] as a percentage of total. count and range are not used; the
	 * slices come from the names.
	 */
	public PieDataSet buildDataSet(int count, float range, List<String> names, List<Float> values, float total) {
		this.names = names;
		List<Entry> entries = new ArrayList<Entry>();
		List<Integer> colors = new ArrayList<Integer>();
		for (int i = 0; i < names.size(); i++) {
			entries.add(new Entry(values.get(i) / total * 100, i));
			colors.add(COLORS[i % COLORS.length]);
		}
		PieDataSet dataSet = new PieDataSet(entries, "");
		dataSet.setColors(colors);
		return dataSet;
	}

	/**
	 * Puts the data set in the chart and redraws it. Returns the colour of each slice, one per
	 * name given to buildDataSet.
	 */
	public int[] showChart(PieChart chart, PieDataSet dataSet) {
		chart.setData(new PieData(names, dataSet));
		chart.invalidate();
		int[] colors = new int[names.size()];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = dataSet.getColor(i);
		}
		return colors;
	}
}
