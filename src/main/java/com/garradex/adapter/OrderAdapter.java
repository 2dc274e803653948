/*
 * Lists orders, filling each row with the order code, status strings, company, price and insert
 * time taken directly from the order object. Tapping a row's item_layout sends that order's id,
 * not its position, to the OrderCallback given at construction. The list starts empty, and
 * setOrders replaces it by reference.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.BOrderBean.order;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context context;

    /**
     * Package-private so that OrderClickListener can read it at click time. A row clicked after
     * setOrders therefore resolves its position against the new list.
     */
    List<order> orders;

    OrderCallback callback;

    public OrderAdapter(Context context, OrderCallback callback) {
        this.context = context;
        this.callback = callback;
        this.orders = new ArrayList<order>();
    }

    public void setOrders(List<order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_uorder_item, null);
        }
        TextView orderid = ViewFinder.findViewCached(convertView, R.id.order_id);
        TextView orderstatus = ViewFinder.findViewCached(convertView, R.id.order_status);
        TextView order_userName = ViewFinder.findViewCached(convertView, R.id.order_userName);
        TextView order_money = ViewFinder.findViewCached(convertView, R.id.order_money);
        TextView order_paystatus = ViewFinder.findViewCached(convertView, R.id.order_paystatus);
        TextView order_distributionstatus = ViewFinder.findViewCached(convertView, R.id.order_distributionstatus);
        TextView order_time = ViewFinder.findViewCached(convertView, R.id.order_time);
        LinearLayout item_layout = ViewFinder.findViewCached(convertView, R.id.item_layout);

        //加载view
        orderid.setText(orders.get(position).getOrdercode());
        orderstatus.setText(orders.get(position).getStatus_string());
        order_userName.setText(orders.get(position).getCompany());
        // The price is followed by the 元 suffix, so a price of 12.5 displays as "12.5元".
        order_money.setText(orders.get(position).getPrice() +"元");
        order_paystatus.setText(orders.get(position).getPay_status_string());
        order_distributionstatus.setText(orders.get(position).getDelivery_status_string());
        order_time.setText(orders.get(position).getInsert_time());

        // A new listener is attached on every bind, so a recycled row always reports its current
        // position.
        item_layout.setOnClickListener(new OrderClickListener(this, position));
        return convertView;
    }
}
