package com.garradex.widget;

import android.content.Context;
import android.widget.TextView;

import com.garradex.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Marker of the home line chart: shows the touched day's amount in the marker_text view of the
 * given layout (R.layout.fragment_bmain_marker).
 */
public class ChartMarkerView extends MarkerView {
	private TextView markerText;

	public ChartMarkerView(Context context, int layoutRes) {
		super(context, layoutRes);
		markerText = (TextView) findViewById(R.id.marker_text);
	}

	@Override
	public void refreshContent(Entry e, int dataSetIndex) {
		markerText.setText(new DecimalFormat("0.00").format(e.getVal()));
	}
}
