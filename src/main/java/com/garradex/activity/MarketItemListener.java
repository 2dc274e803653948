package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.ProductCallback;
import com.garradex.util.ProductActionHelper;

class MarketItemListener implements ProductCallback {

    final UMarketFragment fragment;

    MarketItemListener(UMarketFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onProductClick(int productId) {
        Intent intent = new Intent(fragment.mContext, UProductDetailsActivity.class);

        // The id goes as a String extra under "ProductId", the same key used by the other screens
        // that open details.
        intent.putExtra("ProductId", productId+"");
        fragment.startActivity(intent);
    }

    @Override
    public void onProductAdd(int productId) {
        ProductActionHelper helper = new ProductActionHelper(fragment.mContext);
        // Each tap builds a new helper and opens spec selection for the product the presenter
        // returns.
        helper.selectSpec(fragment.mPresenter.getProduct(productId));
    }
}
