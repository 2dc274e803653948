package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.ProductCallback;
import com.garradex.bean.UProduct.Product;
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
    public void onProductAdd(int position) {
        ProductActionHelper helper = new ProductActionHelper(fragment.mContext);
        // Each tap builds a new helper and opens spec selection for the product at that row of the
        // list shown (the full list, or the brand picker's products).
        helper.selectSpec((Product) fragment.mProductAdapter.getItem(position));
    }
}
