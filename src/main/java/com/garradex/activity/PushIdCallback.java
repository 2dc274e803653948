/*
 * Records in PrefKeys.isRegistered whether registering the push id with the server succeeded.
 * LoginCallback checks that flag and asks for registration only while it is false.
 */
package com.garradex.activity;

import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;
import com.garradex.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PushIdCallback extends JsonCallback<String> {
    final LoginActivity activity;

    PushIdCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        // A network failure or non-JSON reply resets the flag, so the next successful login tries
        // again.
        PrefKeys.isRegistered = false;
    }

    @Override
    public void onSuccess(String response) {
        Logger.debug("Login", ">>>>--UserPushId--response=" + response);

        try {
            JSONObject object = new JSONObject(response);
            // A readable reply without Success "1" leaves the flag unchanged.
            if (object != null && object.has("Success") && object.getString("Success").equals("1")) {
                PrefKeys.isRegistered = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            PrefKeys.isRegistered = false;
        }

    }
}
