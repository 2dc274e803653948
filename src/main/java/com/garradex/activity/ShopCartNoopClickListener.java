/*
 * Click listener for a shopping cart view that takes a tap without doing anything.
 */
package com.garradex.activity;

import android.view.View;

class ShopCartNoopClickListener implements View.OnClickListener {

    final UShopCartFragment fragment;

    ShopCartNoopClickListener(UShopCartFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
