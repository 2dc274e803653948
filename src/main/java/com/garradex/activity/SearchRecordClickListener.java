/*
 * Copies a tapped search record into the search box.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.TextView;

class SearchRecordClickListener implements View.OnClickListener {

    final USearchActivity activity;

    private final TextView textView;

    SearchRecordClickListener(USearchActivity activity, TextView textView){
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // The text view's id is used as its index into records, so each record view's id must be a
        // valid index into that list.
        String key= activity.records.get(textView.getId()).getMsg();
        activity.searchEdit.setText(key);
    }
}
