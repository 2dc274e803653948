/*
 * Shows product sales rows in the fragment_bmain_channel_item layout, in one of two modes fixed at
 * construction. The two-argument constructor leaves total null, and each row then shows shop name,
 * money and quantity in layout_main. The four-argument constructor sets total, which switches
 * every row to layout_count with a colored dot, a combined money-and-quantity line and a
 * proportion. Here total only selects the mode and takes part in no arithmetic.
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

public class ProductSalesAdapter extends BaseAdapter {
	
private Context context;
private List<BEnterpriseBean.Product> products;
/**
 * Null selects the plain panel; any value, even zero, selects the count panel.
 */
private Float total;
/**
 * Indexed by row position, so when given it needs an entry for every product in the list.
 */
private int[] colors;

	public ProductSalesAdapter(Context context, List<BEnterpriseBean.Product> products) {
		super();
		this.context = context;
		this.products = products;
	}

	public ProductSalesAdapter(Context context, List<BEnterpriseBean.Product> products, Float total, int[] colors) {
		super();
		this.context = context;
		this.products = products;
		this.total = total;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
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
		// Both panels' visibility is set on each bind, so a reused row always shows the panel of
		// this adapter's mode.
		if (total != null) {
			layout_main.setVisibility(View.GONE);
			layout_count.setVisibility(View.VISIBLE);
			if (colors != null) {
				dot.setBackgroundColor(colors[position]);
			}
			// Null fields are emptied, so a reused row keeps no earlier item's text there.
			if (products.get(position).getShop_name() != null) {
				name_text_count.setText(products.get(position).getShop_name());
			} else {
				name_text_count.setText("");
			}
			if (products.get(position).getTotal_money() != null && products.get(position).getProductsum() != null) {
				// Quantities use the unit "份" where the other sales adapters use "笔"; e.g. money
				// 900 and 30 units give "900元  / 30份".
				total_text_count.setText(products.get(position).getTotal_money() + "元  / " + products.get(position).getProductsum() + "份");
			} else {
				total_text_count.setText("");
			}
			if (products.get(position).getProportion() != null) {
				// The proportion is set as given, with no percent sign added, unlike the channel
				// and customer adapters.
				proportion_count.setText(products.get(position).getProportion());
			} else {
				proportion_count.setText("");
			}
		} else {
			layout_main.setVisibility(View.VISIBLE);
			layout_count.setVisibility(View.GONE);
			try {
				// The shop name is the row label in both panels.
				nameText.setText(products.get(position).getShop_name());
				totalText.setText(products.get(position).getTotal_money() + "元 ");
				amountText.setText(products.get(position).getProductsum() + "份");
			} catch (Exception e) {
				
			}
		}
		return convertView;
	}

}
