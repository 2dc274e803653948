/*
 * Fills a two-column home grid with product cells, each showing an image, name, packing weight and
 * a price prefixed with "¥". Each image is sized to a square covering half the screen width less a
 * gap, then loaded asynchronously through Universal Image Loader. setProducts replaces the list
 * and triggers a redraw.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.R;
import com.garradex.bean.UProduct;
import com.garradex.util.ImageOptions;
import com.garradex.util.ScreenUtils;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class HomeProductAdapter extends BaseAdapter {
	private Context context;

	private List<UProduct.Product> products;
	/**
	 * Package-visible and not used inside this class.
	 */
	PositionListener listener;

	public HomeProductAdapter(Context context, PositionListener listener) {
		this.context = context;
		// Starts empty so that getCount returns 0 before any data arrives.
		this.products = new ArrayList<UProduct.Product>();
		this.listener = listener;
	}

	/**
	 * Example: on a screen 1080 pixels wide the side is (1080 − 15) / 2 = 532 pixels after integer
	 * division. The cast requires the image's parent to be a LinearLayout.
	 */
	private void setImageSize(ImageView imageView){
		int width = ScreenUtils.getScreenWidth(context);
		LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		ps.width = (width - 15) / 2;
		ps.height = (width - 15) / 2;
		imageView.setLayoutParams(ps);
	}

	public void setProducts(List<UProduct.Product> products) {
		this.products = products;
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
	public View getView(int position, View converView, ViewGroup parent) {
		if (converView == null) {
			converView = View.inflate(context,
					R.layout.fragment_uhomepage_item, null);
		}
		ImageView imageView = ViewFinder.findViewCached(converView, R.id.image);
		TextView nameTextView = ViewFinder.findViewCached(converView,
				R.id.name_text);
		TextView weightText = ViewFinder.findViewCached(converView,
				R.id.weight_text);
		TextView priceText = ViewFinder.findViewCached(converView,
				R.id.price_text);
		// add_btn gets a HomeProductAddListener holding this adapter and the position.
		ViewFinder.findViewCached(converView, R.id.add_btn)
				.setOnClickListener(new HomeProductAddListener(this, position));
		nameTextView.setText(products.get(position).getName());
		// Appending "" turns the value into a string, whatever its type, so setText shows it as
		// text.
		weightText.setText(products.get(position).getMass_packing() + "");
		priceText.setText("¥" + products.get(position).getChannel_price());
		setImageSize(imageView);
		// The image loads asynchronously after this returns; a recycled view briefly keeps its old
		// bitmap unless the default options show a placeholder.
		ImageLoader.getInstance().displayImage(products.get(position).getIcon_url(), imageView, ImageOptions.defaultOptions());
		return converView;
	}

}
