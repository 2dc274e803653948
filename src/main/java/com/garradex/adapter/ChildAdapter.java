/*
 * Shows a list of child names in the same row layout the brand list uses, but with larger text and
 * extra margins. Each row's text gets a ChildClickListener that hands the child's id to the
 * ChildSelectListener given at construction. No selection state is kept.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.UChild;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ChildAdapter extends BaseAdapter {
	private Context context;
	List<UChild> children;
	ChildSelectListener listener;


	public ChildAdapter(Context context, ChildSelectListener listener) {
		this.context = context;
		this.listener = listener;
		// Starts empty so that getCount returns 0 before setChildren is called.
		children = new ArrayList<UChild>();
	}

	public void setChildren(List<UChild> children) {
		this.children = children;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return children.size();
	}

	@Override
	public Object getItem(int position) {
		return children.get(position);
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
		RelativeLayout layout = ViewFinder
				.findViewCached(converView, R.id.bg_layout);
		TextView textView = ViewFinder.findViewCached(converView,
				R.id.brand_text);
		// The float form of setTextSize is in sp, so this sets 18sp.
		textView.setTextSize(18);
		// This cast requires bg_layout's parent in the layout to be a LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
		// Margins are raw pixels (30 at the sides, 15 above and below) and are applied again on
		// every bind, including for recycled rows.
		lp.setMargins(30, 15, 30, 15);
		layout.setLayoutParams(lp);
		textView.setText(children.get(position).getChildName());
		textView.setOnClickListener(new ChildClickListener(this, position));
		return converView;
	}
}
