/*
 * Fills a list with one row per order from the caller's list, using the fragment_border_item
 * layout and rebinding any row view the list hands back. getView sets a type badge and seven text
 * fields, emptying each one the order lacks, then attaches a new BOrderClickListener to the row's
 * detail area. That listener reads this adapter's package-private context to open
 * BOrderDetailActivity for the tapped order.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.BOrderBean;
import com.garradex.util.ViewFinder;

import java.util.List;

public class BOrderAdapter extends BaseAdapter
{
	/**
	 * Package-private so BOrderClickListener can start activities with it.
	 */
	Context context;
	/**
	 * Kept by reference, not copied, so edits to the caller's list show up once the list view is
	 * told the data changed.
	 */
	private List<BOrderBean.order> orders;
	
	public BOrderAdapter(Context context, List<BOrderBean.order> orders)
	{
		this.context = context;
		this.orders = orders;
		
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id follows the slot rather than the order when orders
		// are inserted or removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A null convertView means no row is free for reuse; otherwise an old row is rebound,
		// which is why every field below is either set or cleared.
		if(convertView == null)
		{
			convertView = View.inflate(context, R.layout.fragment_border_item, null);
		}
		TextView order_type = ViewFinder.findViewCached(convertView, R.id.order_type);
		TextView order_id = ViewFinder.findViewCached(convertView, R.id.order_id);
		TextView order_status = ViewFinder.findViewCached(convertView, R.id.order_status);
		TextView order_userName = ViewFinder.findViewCached(convertView, R.id.order_userName);
		TextView order_money = ViewFinder.findViewCached(convertView, R.id.order_money);
		TextView order_paystatus = ViewFinder.findViewCached(convertView, R.id.order_paystatus);
		TextView order_distributionstatus = ViewFinder.findViewCached(convertView, R.id.order_distributionstatus);
		TextView order_time = ViewFinder.findViewCached(convertView, R.id.order_time);
		
		LinearLayout order_detail = ViewFinder.findViewCached(convertView, R.id.imv_order_detail);
		// The order at this position may be null, and each branch below tests it before reading a
		// field.
		BOrderBean.order order = orders.get(position);
		// Only types "1" and "2" set a badge. Any other type clears the badge the reused row
		// already had.
		if (order != null && order.getType() != null && order.getType().equals("1")) {
			order_type.setBackgroundResource(R.drawable.ding);
		} else if (order != null && order.getType() != null && order.getType().equals("2")) {
			order_type.setBackgroundResource(R.drawable.tui);
		} else {
			order_type.setBackgroundResource(0);
		}
		
		// Every field checks order for null as well as the field. A skipped field is emptied, so no
		// earlier row's text stays.
		if(order !=null && order.getOrdercode()!=null){
			order_id.setText(order.getOrdercode());
		}else{
			order_id.setText("");
		}
		
		if(order !=null && order.getStatus_string()!=null){
			order_status.setText(order.getStatus_string());
		}else{
			order_status.setText("");
		}
		if(order !=null && order.getCompany()!=null){
			order_userName.setText(order.getCompany());
		}else{
			order_userName.setText("");
		}
		if(order !=null && order.getPrice()!=null){
			// The price gets the yuan suffix, e.g. a price of 12.5 shows as "12.5元".
			order_money.setText(order.getPrice()+"元");
		}else{
			order_money.setText("");
		}
		if(order !=null && order.getPay_status_string()!=null){
			order_paystatus.setText(order.getPay_status_string());
		}else{
			order_paystatus.setText("");
		}
		if(order !=null && order.getDelivery_status_string()!=null){
			order_distributionstatus.setText(order.getDelivery_status_string());
		}else{
			order_distributionstatus.setText("");
		}
		if(order !=null && order.getInsert_time()!=null){
			order_time.setText(order.getInsert_time());
		}else{
			order_time.setText("");
		}
		// A new listener on each bind replaces the one a reused row carried, so a tap opens this
		// row's order and not the order the row showed before.
		order_detail.setOnClickListener(new BOrderClickListener(this, order));
		return convertView;
	}

}
