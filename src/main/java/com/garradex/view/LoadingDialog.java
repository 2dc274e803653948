package com.garradex.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The blocking progress dialog of BaseActivity: a spinner with a message.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }
}
