/*
 * Opens BOrderDetailActivity for one order when its row's detail area is tapped, starting it from
 * the adapter's context.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.BOrderDetailActivity;
import com.garradex.bean.BOrderBean;

class BOrderClickListener implements View.OnClickListener {
	final BOrderAdapter adapter;

	private final BOrderBean.order order;

	BOrderClickListener( BOrderAdapter adapter, BOrderBean.order order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		String orderId = order.getId();
			Intent intent=new Intent(adapter.context, BOrderDetailActivity.class);
			// The order's id, not the ordercode shown in the row, goes under the extra key
			// "rodercode", so the receiving activity has to read that exact key.
			intent.putExtra("rodercode",orderId);
			adapter.context.startActivity(intent);
	}
}
