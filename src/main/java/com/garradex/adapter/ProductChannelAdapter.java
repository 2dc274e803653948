/*
 * Lists one product's sales channels, each showing its name, sale status, discount and price.
 * Depending on the status, a row shows either an open button or a close button. Those buttons get
 * ChannelOpenClickListener or ChannelCloseClickListener, which cast this adapter's context to
 * BProductDetailActivity and ask it to update that channel.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.BProductDetailBean.channel;
import com.garradex.util.ViewFinder;

import java.util.List;

public class ProductChannelAdapter extends BaseAdapter {
	/**
	 * Package-visible so the channel click listeners can reach the activity through it.
	 */
	Context context;

	List<channel> channels;

	public ProductChannelAdapter(Context context, List<channel> channels) {
		this.context = context;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		if (converView == null) {
			converView = View.inflate(context,
					R.layout.include_product_detail_item2, null);
		}
		TextView channelName = ViewFinder.findViewCached(converView,
				R.id.channel_name);
		TextView channelStatus = ViewFinder.findViewCached(converView,
				R.id.channel_status);
		TextView channelSale = ViewFinder.findViewCached(converView,
				R.id.channel_sale);
		TextView channelPrice = ViewFinder.findViewCached(converView,
				R.id.channel_price);
		Button openBtn = ViewFinder.findViewCached(converView,
				R.id.channel_open);
		Button closeBtn = ViewFinder.findViewCached(converView,
				R.id.channel_close);
		// Name, discount and price are written only when non-null, so a recycled row can keep an
		// earlier row's text for those fields.
		if(channels.get(position).getChannel_name() != null){
			channelName.setText(channels.get(position).getChannel_name());
		}
		// An issale value of "0" marks a stopped channel, so only the open button shows; any other
		// value counts as on sale and shows only close. The value must be non-null.
		if(channels.get(position).getIssale().equals("0")){
			channelStatus.setText("停售");
			openBtn.setVisibility(View.VISIBLE);
			closeBtn.setVisibility(View.GONE);
		}else{
			channelStatus.setText("销售中");
			openBtn.setVisibility(View.GONE);
			closeBtn.setVisibility(View.VISIBLE);
		}
		if(channels.get(position).getChannel_discount() != null){
			channelSale.setText(channels.get(position).getChannel_discount());
		}
		if(channels.get(position).getPrice() != null){
			channelPrice.setText("¥"+channels.get(position).getPrice());
		}
		
		// Both listeners are set whichever button is visible, which keeps the hidden one ready if
		// the row is rebound.
		openBtn.setOnClickListener(new ChannelOpenClickListener(this,position));
		closeBtn.setOnClickListener(new ChannelCloseClickListener(this,position));
		return converView;
	}
}
