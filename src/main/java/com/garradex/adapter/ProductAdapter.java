/*
 * Lists market products, each with an image, name, mass_packing value and channel price. It routes
 * two kinds of taps to ProductCallback: the row body reports the product's id, and the add button
 * reports the row position. The list starts empty, and setProducts swaps in the caller's list by
 * reference and logs its size.
 */
package com.garradex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.R;
import com.garradex.bean.UProduct.Product;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {

    private Context context;

    List<Product> products;


    ProductCallback callback;

    public ProductAdapter(Context context, ProductCallback callback) {
        this.context = context;
        this.callback = callback;
        this.products = new ArrayList<Product>();
    }

    public void setProducts(List<Product> products) {
        this.products = products;
        // products must not be null here, because its size is logged before the redraw.
        Log.w("TAG", "mList>>>>>>" + this.products.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_umarket_item, null);
        }
        ImageView image = ViewFinder.findViewCached(convertView, R.id.image);
        TextView nameText = ViewFinder.findViewCached(convertView, R.id.name_text);
        TextView weightText = ViewFinder.findViewCached(convertView, R.id.weight_text);
        TextView priceText = ViewFinder.findViewCached(convertView, R.id.price_text);

        //加载view
        nameText.setText(products.get(position).getName());
        // mass_packing is concatenated with "" so that any value type turns into text, and the
        // price gets a ¥ prefix, for example "¥20".
        weightText.setText(products.get(position).getMass_packing() + "");
        priceText.setText("¥"+products.get(position).getChannel_price());
        LinearLayout product_layout = ViewFinder.findViewCached(convertView, R.id.product_layout);
        // Both listeners are rebuilt on every bind, so a recycled row always carries its current
        // position.
        product_layout.setOnClickListener(new ProductClickListener(this, position));
        ImageView add_btn = ViewFinder.findViewCached(convertView, R.id.add_btn);
        add_btn.setOnClickListener(new ProductAddListener(this, position));
        ImageLoader.getInstance().displayImage(products.get(position).getIcon_url(), image, ImageOptions.defaultOptions());
        return convertView;
    }
}
