/*
 * Shows monthly order totals in the fragment_bmain_channel_item layout, in one of two modes fixed
 * at construction. Without a total, each row shows the month, the all-orders price and the order
 * count in layout_main. With a total, each row switches to layout_count with a colored dot and a
 * money-and-count line. In that mode the proportion is computed here from the month's
 * completed-order price divided by total, so total is both the mode switch and the divisor.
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

public class MonthlyAdapter extends BaseAdapter {
	private Context context;
	private List<BEnterpriseBean.Monthly> months;
	/**
	 * Null selects the plain panel; otherwise it is the divisor for each month's completed share.
	 */
	private Float total;
	/**
	 * Indexed by row position, so when given it needs an entry for every month in the list.
	 */
	private int[] colors;
	public MonthlyAdapter(Context context, List<BEnterpriseBean.Monthly> months){
		this.context = context;
		this.months = months;
	}
	
	public MonthlyAdapter(Context context, List<BEnterpriseBean.Monthly> months, Float total, int[] colors) {
		super();
		this.context = context;
		this.months = months;
		this.total = total;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		
		return months.size();
	}

	@Override
	public Object getItem(int position) {
		return months.get(position);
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
		if (total != null) {
			layout_main.setVisibility(View.GONE);
			layout_count.setVisibility(View.VISIBLE);
			if (colors != null) {
				dot.setBackgroundColor(colors[position]);
			}
			if (months.get(position).getMonth() != null) {
				// The month passes through Integer.valueOf, so a month given as "03" shows as
				// "3月".
				name_text_count.setText(Integer.valueOf(months.get(position).getMonth())+ "月");
			} else {
				name_text_count.setText("");
			}
			if (months.get(position).getAll_order_price() != null && months.get(position).getAll_order_cnt() != null) {
				// E.g. an all-orders price of 3000 and 12 orders give "3000元  / 12笔".
				total_text_count.setText(months.get(position).getAll_order_price() + "元  / " + months.get(position).getAll_order_cnt() + "笔");
			} else {
				total_text_count.setText("");
			}
			if (months.get(position).getComplete_order_price() != null) {
				// The share uses the completed-order price, not the all-orders price shown in the
				// line above, over the same total for every row.
				float proportion = Float.valueOf(months.get(position).getComplete_order_price()) / total;
				// E.g. 250 over a total of 1000 gives 0.25, and times 100 rounded gives 25.
				// Math.round returns an int that is stored back into a float, so the text reads
				// "25.0%".
				proportion = Math.round(proportion*100);
				proportion_count.setText(proportion + "%");
			} else {
				proportion_count.setText("");
			}
		} else {
			layout_main.setVisibility(View.VISIBLE);
			layout_count.setVisibility(View.GONE);
			try {
				// The total is set before the month is parsed, so a non-numeric month still leaves
				// the total shown. The name is then cleared and the count set in the catch.
				totalText.setText(months.get(position).getAll_order_price() + "元 ");
				nameText.setText(Integer.valueOf(months.get(position).getMonth()) + "月");
				amountText.setText(months.get(position).getAll_order_cnt() + "笔");
			} catch (Exception e) {
				nameText.setText("");
				// The count is set again here because the exception from the month skipped the
				// setText call after it.
				amountText.setText(months.get(position).getAll_order_cnt() + "笔");
			}
		}
		return convertView;
	}

}
