/*
 * Empties the shopping cart through the fragment's cart presenter when its clear button is tapped.
 */
package com.garradex.activity;

import android.view.View;

class ShopCartClearListener implements View.OnClickListener {

    final UShopCartFragment fragment;

    ShopCartClearListener(UShopCartFragment fragment){
        this.fragment = fragment;
    }

    /*
    * 清空购物车
    * */
    @Override
    public void onClick(View view) {
        fragment.cartPresenter.clearCart();
    }
}
