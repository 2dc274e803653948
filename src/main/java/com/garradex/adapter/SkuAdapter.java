/*
 * Lists a product's SKUs, one row each with attribute, cost, selling price and stock, and an edit
 * button. Cost and price get a "¥" prefix. The edit button's SkuEditClickListener casts this
 * adapter's context to BProductDetailActivity, so the adapter must be built with that activity.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.BProductDetailBean.sku;
import com.garradex.util.ViewFinder;

import java.util.List;

public class SkuAdapter extends BaseAdapter {

	Context context;

	/**
	 * Stored by reference as given; it must be non-null, because getCount calls size on it.
	 */
	List<sku> skus;

	public SkuAdapter(Context context, List<sku> skus) {
		this.context = context;
		this.skus = skus;
	}

	@Override
	public int getCount() {
		return skus.size();
	}

	@Override
	public Object getItem(int position) {
		return skus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		if (converView == null) {
			converView = View.inflate(context,
					R.layout.include_product_detail_item, null);
		}
		TextView productType = ViewFinder.findViewCached(converView,
				R.id.product_type);
		TextView productCost = ViewFinder.findViewCached(converView,
				R.id.procut_cost);
		TextView productPrice = ViewFinder.findViewCached(converView,
				R.id.prodcut_price);
		TextView productStock = ViewFinder.findViewCached(converView,
				R.id.prodcut_stock);
		Button editBtn = ViewFinder.findViewCached(converView, R.id.btn_edit);
		// Each field is written only when non-null, so a recycled row keeps an earlier row's text
		// for any field that is null here.
		if (skus.get(position).getAttr() != null) {
			productType.setText(skus.get(position).getAttr());
		}
		if(skus.get(position).getCost() != null){
			productCost.setText("¥" + skus.get(position).getCost());
		}
		if(skus.get(position).getSellprice() != null){
			productPrice.setText("¥" + skus.get(position).getSellprice());
		}
		if(skus.get(position).getStock() != null){
			// Stock is set as a string; a number passed here instead would be read as a resource
			// id.
			productStock.setText(skus.get(position).getStock());
		}

		editBtn.setOnClickListener(new SkuEditClickListener(this, position));
		return converView;
	}
}
