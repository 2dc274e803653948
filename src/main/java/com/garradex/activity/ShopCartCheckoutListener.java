package com.garradex.activity;

import android.view.View;

class ShopCartCheckoutListener implements View.OnClickListener {

    final UShopCartFragment fragment;

    ShopCartCheckoutListener(UShopCartFragment fragment){
        this.fragment = fragment;
    }

    /*
    * 清空购物车
    * */
    @Override
    public void onClick(View view) {
        // Clears the whole cart at once, with no confirmation step.
        fragment.cartPresenter.clearCart();
    }
}
