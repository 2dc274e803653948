/*
 * Closes the owning action sheet's dialog on click without reporting any selection.
 */
package com.garradex.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ActionSheet owner;
    DismissClickListener(ActionSheet ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
