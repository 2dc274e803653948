/*
 * Reports the market screen's filter panel actions with short toasts: a reset shows a fixed
 * message, and completing shows a message with the chosen price value appended.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.ScreeningCallback;

class MarketAmountCallback implements ScreeningCallback {

    final UMarketFragment fragment;

    MarketAmountCallback(UMarketFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReset() {
        Toast.makeText(fragment.mContext, "重置", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(int priceTitle) {

        Toast.makeText(fragment.mContext, "完成" + priceTitle, Toast.LENGTH_SHORT).show();
    }
}
