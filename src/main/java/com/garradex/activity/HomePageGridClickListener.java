/*
 * Forwards a tap on the home page grid to the fragment's presenter, passing only the tapped
 * position, so the presenter decides what each cell means.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

class HomePageGridClickListener implements AdapterView.OnItemClickListener {

    final UHomePageFragment fragment;

    HomePageGridClickListener(UHomePageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //传入选择的位置信息
        fragment.mPresenter.selectGrid(position);
    }
}
