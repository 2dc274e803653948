/*
 * Shows sales by region in the fragment_bmain_channel_item layout, in one of two modes fixed at
 * construction. The two-argument constructor leaves total null, and each row then shows region
 * name, money and order count in layout_main. The four-argument constructor sets total, which
 * switches every row to layout_count with a colored dot, a combined money-and-count line and a
 * proportion. Here total only selects the mode and is never used in a calculation.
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
import com.garradex.bean.BEnterpriseBean;
import com.garradex.util.ViewFinder;

import java.util.List;

public class TerritoryAdapter extends BaseAdapter {
	private Context context;
	private List<BEnterpriseBean.Territory> territories;
	/**
	 * Null selects the plain panel; any value, even zero, selects the count panel.
	 */
	private Float total;
	/**
	 * Indexed by row position, so when given it needs an entry for every territory in the list.
	 */
	private int[] colors;
	public TerritoryAdapter(Context context, List<BEnterpriseBean.Territory> territories){
		this.context = context;
		this.territories = territories;
	}
	
	public TerritoryAdapter(Context context, List<BEnterpriseBean.Territory> territories, Float total, int[] colors) {
		super();
		this.context = context;
		this.territories = territories;
		this.total = total;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		
		return territories.size();
	}

	@Override
	public Object getItem(int position) {
		return territories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.fragment_bmain_channel_item, null);
		}
		TextView nameText = ViewFinder.findViewCached(convertView, R.id.name_text);
		TextView totalText = ViewFinder.findViewCached(convertView, R.id.total_text);
		TextView amountText = ViewFinder.findViewCached(convertView, R.id.amount_text);
		
		RelativeLayout layout_main = ViewFinder.findViewCached(convertView, R.id.layout_main);
		LinearLayout layout_count = ViewFinder.findViewCached(convertView, R.id.layout_count);
		TextView name_text_count = ViewFinder.findViewCached(convertView, R.id.name_text_count);
		TextView total_text_count = ViewFinder.findViewCached(convertView, R.id.total_text_count);
		TextView proportion_count = ViewFinder.findViewCached(convertView, R.id.proportion_count);
		View dot = ViewFinder.findViewCached(convertView, R.id.dot2);
		BEnterpriseBean.Territory territory = territories.get(position);
		// Both panels' visibility is set on each bind, so a reused row always shows the panel of
		// this adapter's mode.
		if (total != null) {
			layout_main.setVisibility(View.GONE);
			layout_count.setVisibility(View.VISIBLE);
			if (colors != null) {
				dot.setBackgroundColor(colors[position]);
			}
			// A null field empties its text, so a reused row keeps no earlier text.
			if (territories.get(position).getRegionName() != null) {
				name_text_count.setText(territories.get(position).getRegionName());
			} else {
				name_text_count.setText("");
			}
			if (territories.get(position).getTotal_money() != null && territories.get(position).getOrdersum() != null) {
				// E.g. money 4800 and 15 orders give "4800元  / 15笔"; the line is emptied unless
				// both values are present.
				total_text_count.setText(territories.get(position).getTotal_money() + "元  / " + territories.get(position).getOrdersum() + "笔");
			} else {
				total_text_count.setText("");
			}
			if (territories.get(position).getProportion() != null) {
				// The proportion is set as given, with no percent sign added, as in the product
				// adapter.
				proportion_count.setText(territories.get(position).getProportion());
			} else {
				proportion_count.setText("");
			}
		} else {
			layout_main.setVisibility(View.VISIBLE);
			layout_count.setVisibility(View.GONE);
			try {
				// The region name is the row label in both panels.
				nameText.setText(territories.get(position).getRegionName());
				totalText.setText(territories.get(position).getTotal_money() + "元 ");
				amountText.setText(territories.get(position).getOrdersum() + "笔");
			} catch (Exception e) {
				
			}
		}
		return convertView;
	}

}
