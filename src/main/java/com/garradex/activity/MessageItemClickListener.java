package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garradex.bean.Notice;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.notices != null && this.activity.notices.get(position) != null) {
            this.activity.showDetailPopup(view, (Notice) this.activity.notices.get(position));
        }
    }
}
