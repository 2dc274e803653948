/*
 * Reacts to every edit of the search box. It reads the trimmed keyword, shows either the
 * pre-search layout or the saved records, and then runs the search.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final USearchActivity activity;

    SearchTextWatcher(USearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        activity.keyword = activity.searchEdit.getText().toString().trim();
        activity.hideAllLayouts();
        // An empty records list shows the pre-search layout. Otherwise the records are reloaded
        // before their layout is shown.
        if (activity.records.size()<=0){
            activity.searchBeforeLayout.setVisibility(View.VISIBLE);
        }else{
            activity.loadRecords();
            activity.recordLayout.setVisibility(View.VISIBLE);
        }

        // A keyword is saved to history only when search returns true.
        if(activity.search(activity.keyword)){
            activity.saveRecord(activity.keyword);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
