// Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting, 2.x), which no
// registry reachable from this project serves; only the members this app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

/**
 * A view drawn by the chart over a touched point. The chart calls refreshContent with the touched
 * entry, then measures and lays this view out and draws it with draw(Canvas, float, float).
 */
public abstract class MarkerView extends RelativeLayout {

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	/** Shows entry e (of data set dataSetIndex) in this view. */
	public abstract void refreshContent(Entry e, int dataSetIndex);

	/** Draws this view with its top left corner at (posx, posy). */
	public void draw(Canvas canvas, float posx, float posy) {
		canvas.save();
		canvas.translate(posx, posy);
		draw(canvas);
		canvas.restore();
	}
}
