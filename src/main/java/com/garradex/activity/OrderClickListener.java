/*
 * Opens the order details screen for a tapped order and passes its id as the "OrderId" string
 * extra, so the details screen must read it under that key.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.OrderCallback;

class OrderClickListener implements OrderCallback {

    final UOrderListActivity activity;

    OrderClickListener(UOrderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onOrderSelected(String orderId) {
        Intent intent = new Intent(activity.mContext, UOrderDetailsActivity.class);
        intent.putExtra("OrderId", orderId);//把id传到UOrderDetailsActivity界面
        activity.startActivity(intent);
    }
}
