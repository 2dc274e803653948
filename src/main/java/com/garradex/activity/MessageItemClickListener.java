/*
 * Opens the detail popup for a tapped message, anchored at the tapped row.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing opens while the notice list is null or the entry at that position is null;
        // position indexes notices directly.
        if (this.activity.notices != null && this.activity.notices.get(position) != null) {
            this.activity.showDetailPopup(view, this.activity.notices.get(position));
        }
    }
}
