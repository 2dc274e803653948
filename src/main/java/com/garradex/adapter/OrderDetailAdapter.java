/*
 * Shows the line items of one order. Each row has the product image, name, sku attributes and
 * mass_packing value, a unit price and a line total prefixed with ¥, and the amount prefixed with
 * x. Rows carry no listeners, so the list is display-only. Data starts as an empty list, and
 * setOrderBodies swaps in the caller's list by reference before redrawing.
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
import com.garradex.bean.UOrderDetails;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private Context context;

    private List<UOrderDetails.orderBody> orderBodies;

    public OrderDetailAdapter(Context context) {
        this.context = context;
        orderBodies = new ArrayList<UOrderDetails.orderBody>();
    }

    /**
     * bodies must not be null, because getCount calls size on it. Later changes the caller makes
     * to that list appear on the next redraw.
     */
    public void setOrderBodies(List<UOrderDetails.orderBody> bodies) {
        this.orderBodies = bodies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderBodies.size();
    }

    @Override
    public Object getItem(int position) {
        return orderBodies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_uorderdetails_item, null);
        }
        ImageView iconImg = ViewFinder.findViewCached(convertView, R.id.icon_image);
        TextView productNameText = ViewFinder.findViewCached(convertView, R.id.product_name_text);
        TextView priceText = ViewFinder.findViewCached(convertView, R.id.price_text);
        TextView skuNameText = ViewFinder.findViewCached(convertView, R.id.product_sku_attr_text);
        TextView amountText = ViewFinder.findViewCached(convertView, R.id.amount_text);
        TextView weightText = ViewFinder.findViewCached(convertView, R.id.mass_packing_text);
        TextView totalText = ViewFinder.findViewCached(convertView, R.id.total_text);

        //加载view
        UOrderDetails.orderBody orderBody = orderBodies.get(position);
        ImageLoader.getInstance().displayImage(orderBody.getImg(), iconImg, ImageOptions.defaultOptions());
        productNameText.setText(orderBody.getProduct_name());
        // Price and total are prefixed with ¥ and shown exactly as returned, with no number
        // formatting, so a price of 8 shows "¥8".
        priceText.setText("¥"+orderBody.getPrice());
        skuNameText.setText(orderBody.getProduct_sku_attr());
        // An amount of 3 shows as "x3".
        amountText.setText("x" + orderBody.getAmount());
        weightText.setText(orderBody.getMass_packing());
        totalText.setText("¥"+orderBody.getTotal());
        return convertView;
    }
}
