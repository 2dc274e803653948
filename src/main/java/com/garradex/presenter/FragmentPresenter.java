/*
 * Forwards tab selection and badge refresh from the view to a UFragmentModel built around the
 * given FragmentManager.
 */
package com.garradex.presenter;

import android.support.v4.app.FragmentManager;

import com.garradex.model.UFragmentModel;
import com.garradex.view.FragmentModel;
import com.garradex.view.FragmentView;

public class FragmentPresenter {
    private FragmentView view;
    private FragmentModel model;

    public FragmentPresenter(FragmentView view, FragmentManager fragmentManager) {
        this.view =  view;
        model = new UFragmentModel(fragmentManager);
    }

    public void refreshVisibleBadge() {
        model.refreshVisibleBadge();
    }

    public void selectFragment(int index) {
        model.showFragmentItem(index);
        // The view receives the index the model reports after switching, not the requested index.
        view.onItemChanged(model.getItemIndex());
    }
}
