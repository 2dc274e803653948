package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.BOrderDetailActivity;
import com.garradex.bean.BOrderBean;

class OrderClickListener2 implements View.OnClickListener {
	final OrderAdapter2 adapter;

	private final BOrderBean.order order;

	OrderClickListener2( OrderAdapter2 adapter, BOrderBean.order order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// The order's id is what gets sent, under the extra key "rodercode" exactly as spelled.
		String rodercode = order.getId();
			Intent intent=new Intent(adapter.context, BOrderDetailActivity.class);
			intent.putExtra("rodercode",rodercode);
			adapter.context.startActivity(intent);
	}
}
