/*
 * Handles a click on a child row by passing that child's id to the adapter's listener, read from
 * the current list at click time.
 */
package com.garradex.adapter;

import android.view.View;

class ChildClickListener implements View.OnClickListener {
    ChildClickListener(ChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.listener.onChildSelected(adapter.children.get(position).getChildId());
    }

    private final int position;
    final ChildAdapter adapter;
}
