/*
 * Shows channel sales rows in the fragment_bmain_channel_item layout, in one of two modes fixed at
 * construction. The two-argument constructor leaves total null, and each row then shows name,
 * money and order count in layout_main. The four-argument constructor sets total, which switches
 * every row to layout_count with a colored dot, a combined money-and-count line and a proportion.
 * Here total only selects the mode and takes part in no arithmetic.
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

public class ChannelAdapter extends BaseAdapter {
	private Context context;
	private List<BEnterpriseBean.Channel> channels;
	/**
	 * Null selects the plain panel; any value, even zero, selects the count panel.
	 */
	private Float total;
	/**
	 * Indexed by row position, so when given it needs an entry for every channel in the list.
	 */
	private int[] colors;
	public ChannelAdapter(Context context, List<BEnterpriseBean.Channel> channels){
		this.context = context;
		this.channels = channels;
	}
	
	public ChannelAdapter(Context context, List<BEnterpriseBean.Channel> channels, Float total, int[] colors) {
		super();
		this.context = context;
		this.channels = channels;
		this.total = total;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		
		return channels.size();
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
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
		// Each bind sets both panels' visibility, so the panel shown depends only on this
		// adapter's mode and not on what the reused row showed before.
		if (total != null) {
			layout_main.setVisibility(View.GONE);
			layout_count.setVisibility(View.VISIBLE);
			if (colors != null) {
				dot.setBackgroundColor(colors[position]);
			}
			// A null field empties its text, so a reused row shows nothing of an earlier item there.
			if (channels.get(position).getChannelname() != null) {
				name_text_count.setText(channels.get(position).getChannelname());
			} else {
				name_text_count.setText("");
			}
			if (channels.get(position).getTotal_money() != null && channels.get(position).getOrdersum() != null) {
				// E.g. money 1200 and count 8 give "1200元  / 8笔"; the line is emptied unless both
				// values are present.
				total_text_count.setText(channels.get(position).getTotal_money() + "元  / " + channels.get(position).getOrdersum() + "笔");
			} else {
				total_text_count.setText("");
			}
			if (channels.get(position).getProportion() != null) {
				// A proportion of 35 shows as "35%".
				proportion_count.setText(channels.get(position).getProportion() + "%");
			} else {
				proportion_count.setText("");
			}
		} else {
			layout_main.setVisibility(View.VISIBLE);
			layout_count.setVisibility(View.GONE);
			try {
				// In the plain panel the values go in directly with their units, e.g. a count of 8
				// shows as "8笔".
				nameText.setText(channels.get(position).getChannelname());
				totalText.setText(channels.get(position).getTotal_money() + "元 ");
				amountText.setText(channels.get(position).getOrdersum() + "笔");
			} catch (Exception e) {
				
			}
		}
		return convertView;
	}

}
