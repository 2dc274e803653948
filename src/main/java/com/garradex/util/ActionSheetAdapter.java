/*
 * Feeds an action sheet's list with one row per string. The row whose position equals selected
 * shows a checked image and every other row shows a plain one. setData swaps in the list and
 * callback, then redraws. getView reuses row views and their cached children, and binds a fresh
 * click listener carrying the row's position each time a row is drawn.
 */
package com.garradex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.R;

import java.util.ArrayList;
import java.util.List;

class ActionSheetAdapter extends BaseAdapter {
	
	private Context context;
	
	final ActionSheet owner;
	/**
	 * Zero-based position drawn as checked; it starts at 0, so the first row shows checked until
	 * another position is stored here.
	 */
	int selected=0;
	
	IndexCallback callback;
	
	private List<String> items;
	
	
	
	public ActionSheetAdapter(ActionSheet ownerArg,Context context) {
		super();
		owner=ownerArg;
		this.context = context;
		this.items = new ArrayList<>();
	}
	


	public void setData(List<String> items,IndexCallback callback) {
	    this.callback=callback;		
		// The caller's list itself is kept, not a copy, so later changes to it show after the next
		// redraw.
		this.items = items ;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	

	public View getView(int position, View view, ViewGroup parent) {
		if (null == view) {
			view = View.inflate(context, R.layout.view_actionsheet_item, null);
		}
		RelativeLayout checkLayout = ViewFinder.findViewCached(view, R.id.checked_layout);
		TextView time = ViewFinder.findViewCached(view, R.id.time_text);
		final ImageView img=ViewFinder.findViewCached(view, R.id.checked_image);

		time.setText(items.get(position));
		
		// A new listener is bound on every call because a recycled row view may now stand for a
		// different position.
		checkLayout.setOnClickListener(new ActionSheetItemClickListener(this,position));
	
		if(selected==position){
			img.setImageResource(R.drawable.chk_selected);
		}else{
			img.setImageResource(R.drawable.chk_normal);
		}
		return view;
	}

}
