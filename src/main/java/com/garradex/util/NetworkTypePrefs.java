/*
 * Holds a context together with a preference file name and a key string, both set by field
 * initializers.
 */
package com.garradex.util;

import android.content.Context;

public class NetworkTypePrefs {

    private Context context;
    private String prefName = "netWorkTypeSharePreference";
    private String networkKey = "network";

    public NetworkTypePrefs(Context context) {
        this.context = context;
    }

}
