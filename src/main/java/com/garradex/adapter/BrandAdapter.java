/*
 * Shows a list of brand names and tracks one selected row, which it paints with the F0 colour
 * while every other row gets FF. A BrandClickListener on each row's text records the selection,
 * redraws the list and reports the brand id to the BrandSelectListener given at construction.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.UBrand;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseAdapter {
	/**
	 * Index of the highlighted row; BrandClickListener sets it directly because the field is
	 * package-visible.
	 */
	int selectedPosition = 0;
	private Context context;
	List<UBrand> brands;
	BrandSelectListener listener;

	public BrandAdapter(Context context, BrandSelectListener listener) {
		this.context = context;
		// Starts empty so that getCount returns 0 before setBrands is called.
		this.brands = new ArrayList<UBrand>();
		this.listener = listener;
	}

	public void setBrands(List<UBrand> brands) {
		this.brands = brands;
		// Every new list resets the highlight to the first row, even when the list is empty.
		selectedPosition = 0;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		if (converView == null) {
			converView = View.inflate(context, R.layout.activity_ubrand_item,
					null);
		}
		TextView textView = ViewFinder.findViewCached(converView,
				R.id.brand_text);
		textView.setText(brands.get(position).getBrandName());
		// The listener keeps the row index and reads whichever list is current when the click
		// happens.
		textView.setOnClickListener(new BrandClickListener(this, position));
		if (selectedPosition == position) {
			textView.setBackgroundColor(context.getResources().getColor(
					R.color.color_F0));
		} else {
			textView.setBackgroundColor(context.getResources().getColor(
					R.color.color_FF));
		}
		return converView;
	}
}
