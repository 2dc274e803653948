package com.garradex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/*
    商品列表点击事件监听
 */
class HomePageItemClickListener implements AdapterView.OnItemClickListener {

    final UHomePageFragment fragment;

    HomePageItemClickListener(UHomePageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The product id is sent as a String extra under "ProductId", so the details screen must read it
        // as a String.
        int productId = fragment.mPresenter.getProductId(position);
        Intent intent = new Intent(UHomePageFragment.mContext, UProductDetailsActivity.class);
        intent.putExtra("ProductId", productId+"");//传商品id，进入详情页
        fragment.startActivity(intent);
    }
}
