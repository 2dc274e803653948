/*
 * Binds a caller-supplied list of products to list rows, showing each product's name, packing
 * spec, collected stock and a stock-warning label. A recycled row view is reused when one is
 * passed in, and its child views are looked up through ViewFinder's cache. Each row's detail icon
 * gets a ProductDetailClickListener, which uses this adapter's context to open the product's
 * detail screen.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.BProductBean.Product;
import com.garradex.util.ViewFinder;

import java.util.List;

public class BProductAdapter extends BaseAdapter {

	Context context;

	/**
	 * Stored by reference as given; it must be non-null, because getCount calls size on it.
	 */
	private List<Product> products;

	public BProductAdapter(Context context, List<Product> products) {
		this.context = context;
		this.products = products;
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
		// The id is just the row index, so it does not follow a product if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		// Inflates with a null parent only when there is no recycled row to reuse.
		if (converView == null) {
			converView = View.inflate(context, R.layout.fragment_bproduct_item,
					null);
		}
		TextView productNameTV = ViewFinder.findViewCached(converView,
				R.id.product_name);
		TextView productWarningTV = ViewFinder.findViewCached(converView,
				R.id.product_warning);
		TextView productNumTV = ViewFinder.findViewCached(converView,
				R.id.product_num);
		TextView productSpecTV = ViewFinder.findViewCached(converView,
				R.id.productspec);
		ImageView detail = ViewFinder.findViewCached(converView,
				R.id.product_detail);
		Product product = products.get(position);
		// A null entry leaves the reused row's old contents in place.
		if (product != null) {
			productSpecTV.setText(product.getMass_packing());
			productNameTV.setText(product.getName());
			// A stock_warning of "0" clears the label onto the FF colour; any other value shows
			// the warning text on the EA colour. Because equals is called on the value, it must be
			// non-null.
			if (product.getStock_warning().equals("0")) {
				productWarningTV.setText("");
				productWarningTV.setBackgroundResource(R.color.color_FF);
			} else {
				productWarningTV.setText("库存预警");
				productWarningTV.setBackgroundResource(R.color.color_EA);
			}
			if (product.getCollect_stock() != null) {
				productNumTV.setText(product.getCollect_stock());
			}
			// A new listener is set on every bind, so the icon always opens the product now shown
			// in the row.
			detail.setOnClickListener(new ProductDetailClickListener(this, product));
		}
		return converView;
	}
}
