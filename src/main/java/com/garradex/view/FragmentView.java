package com.garradex.view;

/**
 * Notified with the tab index after the fragment model switches tabs.
 */
public interface FragmentView {
    void onItemChanged(int index);
}
