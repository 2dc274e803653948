/*
 * Closes the owning builder's dialog on click; applyVisibility attaches it to the fallback button
 * shown when no button was set.
 */
package com.garradex.util;

import android.view.View;

class AlertDismissListener implements View.OnClickListener {

    final AlertDialogBuilder owner;

    AlertDismissListener(AlertDialogBuilder ownerArg)
    {
            owner = ownerArg;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
