/*
 * Receives JPush SDK broadcasts and dispatches them by action, after first logging every intent
 * with its extras flattened by formatBundle. Custom messages are re-sent as an app broadcast, but
 * only while BBaseActivity.isResumed is true. Received notifications are saved through
 * NoticeManager and then re-sent. Opened notifications launch MessageActivity with the original
 * extras, and the remaining actions are only logged. Both re-sent broadcasts use the action
 * "com.garradex.MESSAGE_RECEIVED_ACTION", but "extras" holds a JSON string for custom messages and
 * an int notification id for notifications, so listeners must tell the two apart.
 */
package com.garradex.jpush;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.MessageActivity;
import com.garradex.bean.Notice;
import com.garradex.storage.NoticeManager;
import com.garradex.util.DateUtils;
import com.garradex.util.StringUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Builds a multi-line log string with one "\nkey:K, value:V" entry per bundle key. The
     * notification id is read as an int and the connection flag as a boolean because they are
     * stored with those types. The extra JSON is expanded into one entry per inner pair: an extra
     * of {"a":"1","b":"2"} yields "value: [a - 1]" and "value: [b - 2]", each under the extra's
     * key.
     */
    @SuppressLint("NewApi")
    private static String formatBundle(Bundle bundle){
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)
                    ) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is logged and skipped rather than handed to the JSON
                // parser.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    android.util.Log.i("JPush", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra only logs an error and contributes no entries; the loop
                    // goes on with the remaining keys.
                    android.util.Log.e("JPush", "Get message extra JSON error!");
                }

            } else {
                // Every other key is read as a String.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //forward the custom message as a broadcast
    private void sendMessageBroadcast(Context context,Bundle bundle) {
        // While no activity is resumed, the custom message is dropped, not queued.
        if (BBaseActivity.isResumed){
            String messge = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent("com.garradex.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", messge);
            // "extras" is attached only when the string parses to a non-empty JSON object, so "{}"
            // or invalid JSON still broadcasts the message but without extras.
            if (!StringUtils.isEmpty(extras)){
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson!=null&&extraJson.length()>0){
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                }
            }
            context.sendBroadcast(msgIntent);
        }
    }
    /**
     * 保存通知
     * */
    private void saveNotice(Integer id,String notice){
        // The notice is stamped with the time it is saved here, and the fixed "0" is passed as the
        // last Notice argument.
        String time = DateUtils.getCurrentTime();
        Notice noti = new Notice(id, time, notice, "0");
        NoticeManager.getInstance().saveNotice(noti);
    }
    private void handleNotificationReceived(Context mContext,Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        // Bundle.getInt returns 0 when the id key is absent, so such a notice is saved with id 0.
        Integer notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        Log.d("lhr", ">>>>>---message="+message+"--extras="+notificationId);

        //保存通知
        saveNotice(notificationId, message);
        // Unlike sendMessageBroadcast, this broadcast is sent whether or not an activity is
        // resumed, and "extras" carries the int notification id.
        Intent intent = new Intent("com.garradex.MESSAGE_RECEIVED_ACTION");
        intent.putExtra("message", message);
        intent.putExtra("extras", notificationId);
        mContext.sendBroadcast(intent);

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatBundle(bundle));

        // Actions are compared in this order; only the first match runs, and unknown actions fall
        // through to the final log.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //透传
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            sendMessageBroadcast(context,bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            handleNotificationReceived(context,bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//打开通知
            Log.d("JPush", "用户点击打开了通知");
            //打开自定义的Activity
            Intent activityIntent = new Intent(context, MessageActivity.class);
            // Copies all JPush extras, including the alert and notification id, so MessageActivity
            // can read them.
            activityIntent.putExtras(bundle);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK is needed to start an Activity from a receiver's Context. CLEAR_TOP brings
            // an existing MessageActivity in the task forward and finishes any activities above
            // it.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(activityIntent);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {//富文本
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {//连接
            // Defaults to false when the flag is missing from the intent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

}
