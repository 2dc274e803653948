// Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting, 2.x), which no
// registry reachable from this project serves; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws the first data set of its LineData as a polyline over the x labels, from 0 at the bottom
 * to the largest value at the top. A touch marks the nearest point and shows the marker view there.
 */
public class LineChart extends View {
	private LineData data;
	private MarkerView markerView;
	private Entry touched;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(0xFF666666);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(LineData data) {
		this.data = data;
		touched = null;
	}

	public void setMarkerView(MarkerView v) {
		markerView = v;
	}

	private float pad() {
		return textPaint.getTextSize();
	}

	private float xPos(int index) {
		int n = data.getXVals().size();
		float w = getWidth() - 4 * pad();
		return 2 * pad() + (n > 1 ? w * index / (n - 1) : w / 2);
	}

	private float yPos(float val, float max) {
		float bottom = getHeight() - 2 * pad();
		return bottom - (bottom - pad()) * val / max;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null) {
			return;
		}
		List<String> xVals = data.getXVals();
		// Only the data set at index 0 is drawn in this stub, with no axes, grid lines, legend or
		// description, unlike MPAndroidChart, which draws every data set of the LineData along
		// with those parts.
		LineDataSet set = data.getDataSetByIndex(0);
		List<Entry> entries = set.getYVals();

		// Labels: every step-th one, so that neighbours do not overlap.
		float labelWidth = 0;
		for (String label : xVals) {
			labelWidth = Math.max(labelWidth, textPaint.measureText(label));
		}
		float space = xVals.size() > 1 ? xPos(1) - xPos(0) : getWidth();
		int step = Math.max(1, (int) Math.ceil((labelWidth + pad()) / space));
		for (int i = 0; i < xVals.size(); i += step) {
			canvas.drawText(xVals.get(i), xPos(i), getHeight() - pad() / 2, textPaint);
		}

		float max = 0;
		for (Entry e : entries) {
			max = Math.max(max, e.getVal());
		}
		if (max <= 0) {
			max = 1;
		}
		Path path = new Path();
		for (int i = 0; i < entries.size(); i++) {
			Entry e = entries.get(i);
			if (i == 0) {
				path.moveTo(xPos(e.getXIndex()), yPos(e.getVal(), max));
			} else {
				path.lineTo(xPos(e.getXIndex()), yPos(e.getVal(), max));
			}
		}
		linePaint.setColor(set.getColor());
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
		canvas.drawPath(path, linePaint);
		linePaint.setStyle(Paint.Style.FILL);
		for (Entry e : entries) {
			canvas.drawCircle(xPos(e.getXIndex()), yPos(e.getVal(), max),
					set.getCircleSize() * getResources().getDisplayMetrics().density, linePaint);
		}

		if (touched != null && markerView != null) {
			// Centred above the point, kept inside the chart.
			float x = xPos(touched.getXIndex()) - markerView.getWidth() / 2f;
			float y = yPos(touched.getVal(), max) - markerView.getHeight();
			x = Math.max(0, Math.min(x, getWidth() - markerView.getWidth()));
			y = Math.max(0, y);
			markerView.draw(canvas, x, y);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch here only moves the marker to the nearest point, whereas MPAndroidChart's charts
		// also drag and pinch-zoom on touch by default.
		if (data == null || data.getDataSetByIndex(0).getYVals().isEmpty()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			Entry nearest = null;
			for (Entry e : data.getDataSetByIndex(0).getYVals()) {
				if (nearest == null || Math.abs(xPos(e.getXIndex()) - event.getX())
						< Math.abs(xPos(nearest.getXIndex()) - event.getX())) {
					nearest = e;
				}
			}
			touched = nearest;
			if (markerView != null) {
				markerView.refreshContent(touched, 0);
				markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
			}
			invalidate();
		}
		return true;
	}
}
