package com.garradex.view;

/**
 * Model contract for tab switching: shows a tab, refreshes its badge and reports the current
 * index.
 */
public interface FragmentModel {
    void showFragmentItem(int position);
    void refreshVisibleBadge();
    int getItemIndex();
}
