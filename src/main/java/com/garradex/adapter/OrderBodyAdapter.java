/*
 * Lists the product lines of one order's detail in the include_order_detail_foot_item layout, one
 * row per body. Each bind hands the body's image address to the shared ImageLoader with
 * ImageOptions.defaultOptions(), then sets the product name, packing and SKU attributes as text.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.R;
import com.garradex.bean.BOrderDetailBean;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;

import java.util.List;

public class OrderBodyAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Kept by reference, so the row count follows the caller's list.
	 */
	private List<BOrderDetailBean.OrderBody> bodies;
	public OrderBodyAdapter(Context context,
			List<BOrderDetailBean.OrderBody> bodies) {
		super();
		this.context = context;
		this.bodies = bodies;
	}
	
	@Override
	public int getCount() {
		return bodies.size();
	}
	
	@Override
	public Object getItem(int position) {
		return bodies.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = View.inflate(context, R.layout.include_order_detail_foot_item, null);
		}
		
		ImageView product_img = ViewFinder.findViewCached(convertView, R.id.product_img);
		TextView product_name = ViewFinder.findViewCached(convertView, R.id.product_name);
		TextView product_spec = ViewFinder.findViewCached(convertView, R.id.product_spec);
		TextView product_nature = ViewFinder.findViewCached(convertView, R.id.product_nature);

		try{
			// displayImage loads into product_img asynchronously, and an exception from the call
			// is caught here.
			ImageLoader.getInstance().displayImage(bodies.get(position).getImg(), product_img, ImageOptions.defaultOptions());
		}catch(Exception e){}
		
		// This try is separate from the image one, so a failure in the image call does not skip
		// these three fields.
		try{
			product_name.setText(bodies.get(position).getProduct_name());
			product_spec.setText(bodies.get(position).getIndividual_packing());
			product_nature.setText(bodies.get(position).getProduct_sku_attr());
		}catch(Exception e){}

		return convertView;
	}
}
