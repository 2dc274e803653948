package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garradex.util.StringUtils;

/**
 * 自定义消息接收器
 */
public class MessageActivity$MessageReceiver extends BroadcastReceiver {
	final MessageActivity activity;
	
	public MessageActivity$MessageReceiver(final MessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("rrcc", ">>>>--MessageReceiver-MessageActivity-"+intent.getAction());

		if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			int i = intent.getIntExtra("extras",0);
			activity.refreshList();
			Log.d("rrcc", ">>>>--MessageReceiver-MessageActivity-"+messge+"-extras="+i);
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			if (!StringUtils.isEmpty(i+"") && i!=0) {
				Log.d("rrcc", ">>>>-bb1-MessageReceiver-BBaseActivity-"
						+ showMsg.append("extras : " + i + "\n").toString());
			}
		}
	}
}
