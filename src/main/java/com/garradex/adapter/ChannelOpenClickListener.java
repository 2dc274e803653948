/*
 * Handles the open button on a channel row by looking up that channel's id and asking the detail
 * activity to set its status to "1". The adapter's context must be a BProductDetailActivity,
 * otherwise the cast fails.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.activity.BProductDetailActivity;

class ChannelOpenClickListener implements View.OnClickListener {
    ChannelOpenClickListener(ProductChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        String channelId = adapter.channels.get(position).getId();//取出数据
        ((BProductDetailActivity)adapter.context).updateProductChannel(channelId,"1");
    }

    private final int position;
    final ProductChannelAdapter adapter;
}
