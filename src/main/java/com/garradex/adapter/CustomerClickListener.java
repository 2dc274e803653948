/*
 * Opens BCustomerDetailActivity for one customer when tapped, starting it from the context field
 * of a CustomerAdapter.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.BCustomerDetailActivity;
import com.garradex.bean.BCustomerBean;

class CustomerClickListener implements View.OnClickListener {
	final CustomerAdapter adapter;

	private final BCustomerBean.Customer customer;

	CustomerClickListener( CustomerAdapter adapter, BCustomerBean.Customer customer) {
		this.adapter = adapter;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		// The customer's account is the only value passed to the detail screen, under the extra
		// key "account".
		String account = customer.getAccount();
			Intent intent=new Intent(adapter.context, BCustomerDetailActivity.class);
			intent.putExtra("account",account);
			adapter.context.startActivity(intent);
	}
}
