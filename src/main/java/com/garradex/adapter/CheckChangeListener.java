/*
 * Reacts to a cart row's checkbox by writing one of two warning log lines under the tag "TAG". No
 * selection state is stored or passed on.
 */
package com.garradex.adapter;

import android.util.Log;
import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CartAdapter adapter;

    CheckChangeListener(final CartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Log.w("TAG", "选中了");
        } else {
            Log.w("TAG", "取消了");
        }
    }
}
