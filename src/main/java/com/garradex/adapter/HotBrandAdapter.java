/*
 * Lists brands, each as an icon loaded through the shared ImageLoader plus a title. The list
 * starts empty, so the view has no rows until setBrands supplies data and triggers a redraw.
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
import com.garradex.bean.UHotBrand;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class HotBrandAdapter extends BaseAdapter {

    private Context context;

    private List<UHotBrand> brands = new ArrayList<UHotBrand>();

    public HotBrandAdapter(Context context) {
        this.context = context;
    }


    /**
     * Keeps the given list by reference. It must not be null, because getCount calls size on it.
     */
    public void setBrands(List<UHotBrand> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both the icon and the title are set on every call, so a recycled row never keeps the
        // previous brand's content.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_uhomepage_hotbrand_item, null);
        }
        ImageView img = ViewFinder.findViewCached(convertView, R.id.img_title);
        TextView title = ViewFinder.findViewCached(convertView, R.id.tv_title);

        //加载view
        ImageLoader.getInstance().displayImage(brands.get(position).getIcon(), img, ImageOptions.defaultOptions());
        title.setText(brands.get(position).getTitle());
        return convertView;
    }
}
