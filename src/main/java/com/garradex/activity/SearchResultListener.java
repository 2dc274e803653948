/*
 * Handles taps on search results. Tapping a product opens its details with the id as a "ProductId"
 * string and closes the search screen. The add button opens spec selection for that result.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.ProductCallback;
import com.garradex.bean.UProduct.Product;
import com.garradex.util.ProductActionHelper;

class SearchResultListener implements ProductCallback {

    final USearchActivity activity;

    SearchResultListener(USearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProductClick(int productId) {
        Intent intent = new Intent(activity.context, UProductDetailsActivity.class);
        intent.putExtra("ProductId", productId + "");//传入商品id
        activity.startActivity(intent);
        activity.finish();
    }

    /*
        搜索结果，点击“加购物车”按钮事件
    */
    @Override
    public void onProductAdd(int position) {
        // position indexes the activity's searchResults list, so it must match the adapter's row
        // order.
        Product product = activity.searchResults.get(position);
        ProductActionHelper helper = new ProductActionHelper(activity.context);
        helper.selectSpec(product);
    }
}
