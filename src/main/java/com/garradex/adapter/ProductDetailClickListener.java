/*
 * Opens the product detail screen for the product shown in a BProductAdapter row, passing the
 * product's id as the "productId" string extra.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.BProductDetailActivity;
import com.garradex.bean.BProductBean.Product;

class ProductDetailClickListener implements View.OnClickListener {
    ProductDetailClickListener(BProductAdapter adapter, Product product) {
        this.adapter = adapter;
        // The listener keeps the product object itself rather than its index, so it still works if
        // the list changes after binding.
        this.product = product;
    }

    public void onClick(View view) {
        String productId = product.getId();//取出数据
        // The adapter's context starts the activity, so it must be able to launch one, as an
        // Activity can.
        Intent intent = new Intent(adapter.context,BProductDetailActivity.class);
        intent.putExtra("productId", productId);
        adapter.context.startActivity(intent);
    }

    private final Product product;
    final BProductAdapter adapter;
}
