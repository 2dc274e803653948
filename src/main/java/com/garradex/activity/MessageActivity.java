/*
 * Lists the notices held by NoticeManager and rebuilds the list on every onResume and whenever a
 * MESSAGE_RECEIVED_ACTION broadcast arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy, so it lives exactly as long as the activity. showDetailPopup shows
 * one notice full-screen and marks it read in NoticeManager before drawing it. Item clicks, popup
 * closing, touches and dismissal go to separate listener classes that each take this activity.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.adapter.NoticeAdapter;
import com.garradex.bean.Notice;
import com.garradex.storage.NoticeManager;
import com.garradex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
	private ListView messageList;
	public static boolean isForeground = false;
	private ImageView imageBack;
	/**
	 * refreshList replaces this list with a fresh findAll result on each call.
	 */
	List<Notice> notices = new ArrayList<Notice>();

	private NoticeAdapter messageAdapter; 
	
	//接收消息广播
	private MessageReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);


		initViews();
		registerMessageReceiver();
	}

	/**
	 * Builds a new adapter each time instead of changing the old one's data, so the list always
	 * mirrors NoticeManager.
	 */
	final void refreshList() {
		this.notices = NoticeManager.getInstance().findAll();
		messageAdapter = new NoticeAdapter(this, this.notices);
		messageList.setAdapter(messageAdapter);
		messageAdapter.notifyDataSetChanged();
	}

	
	/**
	 * 创建详情窗口
	 * 
	 * @param parent
	 */
	public void showDetailPopup(View parent,Notice notice) {
		 LayoutInflater inflater = LayoutInflater.from(this);
		 View layout = (View)inflater.inflate(R.layout.activity_message_item_detail, null);
		 
		// The popup fills the screen in both directions, and the final true makes it focusable.
		final PopupWindow popupWindow =new PopupWindow(layout,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true); 
		
		 
		 ImageView img = (ImageView)layout.findViewById(R.id.message_image);
		 // The close listener gets the popup so it can dismiss that exact window.
		 img.setOnClickListener(new MessagePopupCloseListener(this, popupWindow));
		 popupWindow.setTouchable(true); 

		 //改变状态 和 更新缓存
		 notice.setIsread("1");
		 // The read flag is saved through NoticeManager, so the next refreshList shows the notice
		 // as read.
		 NoticeManager.getInstance().updateNotice(notice);
		 
		 TextView mTime = (TextView)layout.findViewById(R.id.detail_message_time); 
		 TextView mMessage = (TextView)layout.findViewById(R.id.detail_message_detail); 
		 TextView mTitle = (TextView)layout.findViewById(R.id.detail_message_name);
		 mTitle.setText("通知");
		 
		 // An empty time or content leaves the text the layout already holds.
		 if(notice!=null&&!"".equals(notice.getTime())){
			 mTime.setText(notice.getTime());
		 }
		 if(notice!=null&&!"".equals(notice.getContent())){
			 mMessage.setText(notice.getContent());
		 }
		 popupWindow.setTouchInterceptor( new MessageTouchListener(this));
		 popupWindow.setOnDismissListener(new MessageDismissListener(this));

		 
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.add)); 
		// 设置好参数之后再show
		popupWindow.setClippingEnabled(false);
		// Shown at x 0 and y equal to the status bar height, so the full-screen popup starts just
		// below the status bar.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, getStatusBarHeight());  

	}
	
	
	
	void initViews() {
		messageList = (ListView) findViewById(R.id.message_list);
		imageBack = (ImageView) findViewById(R.id.message_image);
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
		imageBack.setOnClickListener(this);
	}

    /**
     * Looks up the system "status_bar_height" dimension by name. An identifier of 0 means it was
     * not found, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    
    public void registerMessageReceiver() {
    	receiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        // Uses the highest priority allowed for app receivers on this action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.garradex.MESSAGE_RECEIVED_ACTION");
        registerReceiver(receiver, filter);
    }
    @Override
	protected void onResume() { 
		super.onResume();
		// The list is rebuilt from NoticeManager each time the screen comes back to the
		// foreground.
		refreshList();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerMessageReceiver in onCreate; skipping it would leak the receiver
		// registration.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_image: {// 返回
			this.finish();
		}
		   break;
		}
	}

	/**
	 * 自定义消息接收器
	 */
	public static class MessageReceiver extends BroadcastReceiver {
		/**
		 * Holds the activity so onReceive can call refreshList on it.
		 */
		final MessageActivity activity;
	
		public MessageReceiver(final MessageActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("rrcc", ">>>>--MessageReceiver-MessageActivity-"+intent.getAction());

			if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				String messge = intent.getStringExtra("message");
				// The "extras" value is read as an int with 0 as its default and is only logged.
				int i = intent.getIntExtra("extras",0);
				activity.refreshList();
				Log.d("rrcc", ">>>>--MessageReceiver-MessageActivity-"+messge+"-extras="+i);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				// The text of an int is never empty, so this reduces to i != 0.
				if (!StringUtils.isEmpty(i+"") && i!=0) {
					Log.d("rrcc", ">>>>-bb1-MessageReceiver-BBaseActivity-"
							+ showMsg.append("extras : " + i + "\n").toString());
				}
			}
		}
	}
}
