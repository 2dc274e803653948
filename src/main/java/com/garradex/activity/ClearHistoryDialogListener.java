/*
 * Dialog button handler that wipes the stored search history, then returns the search screen to
 * its pre-search layout.
 */
package com.garradex.activity;

import android.content.DialogInterface;
import android.view.View;

class ClearHistoryDialogListener implements DialogInterface.OnClickListener {

    final USearchActivity activity;

    ClearHistoryDialogListener(USearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.historyStore.clearMsgs();//清空搜索历史记录
        // Hiding every layout first leaves only the pre-search layout visible.
        activity.hideAllLayouts();
        activity.searchBeforeLayout.setVisibility(View.VISIBLE);
    }
}
