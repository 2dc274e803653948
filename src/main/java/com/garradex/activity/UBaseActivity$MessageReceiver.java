package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garradex.util.StringUtils;

/**
 * 自定义消息接收器
 */
public class UBaseActivity$MessageReceiver extends BroadcastReceiver {
	final UBaseActivity activity;

	public UBaseActivity$MessageReceiver(final UBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		 
		if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			int i = intent.getIntExtra("extras",0);
		    activity.presenter.showHiddenFragment();
		    Log.d("rrcc", ">>>>--MessageReceiver-UBaseActivity-"+messge+"-extras="+i);
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			if (!StringUtils.isEmpty(i+"") && i!=0) {
				showMsg.append("extras : " + i + "\n");
			}
		}
	}
}
