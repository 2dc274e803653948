/*
 * Shows the items about to be ordered, one row per order body. Each row has the image, product
 * name and sku attributes, a ¥-prefixed price and an x-prefixed amount. Rows carry no listeners
 * and show no total or mass_packing value. Data starts as an empty list, and setOrderBodies swaps
 * in the caller's list by reference.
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

public class SubmitOrderAdapter extends BaseAdapter {
    private Context context;

    private List<UOrderDetails.orderBody> orderBodies;

    public SubmitOrderAdapter(Context context) {
        this.context = context;
        orderBodies = new ArrayList<UOrderDetails.orderBody>();
    }

    /**
     * bodies must not be null, because getCount calls size on it. The list is stored as given, so
     * the caller's later edits appear after the next notifyDataSetChanged.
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
            convertView = View.inflate(context, R.layout.activity_usubmitorder_item, null);
        }
        ImageView iconImg = ViewFinder.findViewCached(convertView, R.id.icon_image);
        TextView productNameText = ViewFinder.findViewCached(convertView, R.id.product_name_text);
        TextView priceText = ViewFinder.findViewCached(convertView, R.id.price_text);
        TextView skuNameText = ViewFinder.findViewCached(convertView, R.id.product_sku_attr_text);
        TextView amountText = ViewFinder.findViewCached(convertView, R.id.amount_text);

        //加载view
        UOrderDetails.orderBody orderBody = orderBodies.get(position);
        ImageLoader.getInstance().displayImage(orderBody.getImg(), iconImg, ImageOptions.defaultOptions());
        productNameText.setText(orderBody.getProduct_name());
        // The values are concatenated as they are, so a price of 15 shows "¥15".
        priceText.setText("¥" + orderBody.getPrice());
        skuNameText.setText(orderBody.getProduct_sku_attr());
        // An amount of 2 shows "x2".
        amountText.setText("x" + orderBody.getAmount());
        return convertView;
    }
}
