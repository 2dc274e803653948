/*
 * Base for this app's activities. Each instance registers with AppManager when it is constructed
 * and unregisters in finish. onCreate locks portrait orientation and keeps the base context that
 * onResume uses for a network check. showLoading and dismissLoading keep at most one loading
 * dialog per activity. The JPush pause and resume hooks run in the lifecycle methods. When
 * exitPending is set, the back key asks for a second press before sending the user to the home
 * screen.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.util.NetworkChecker;
import com.garradex.util.ToastUtil;
import com.garradex.view.LoadingDialog;

import java.util.Calendar;
import java.util.Date;

public abstract class BaseActivity extends FragmentActivity {
	protected Calendar lastBackTime;
	protected boolean exitPending = false;
	protected Context appContext;
	private LoadingDialog loadingDialog = null;

	/**
	 * Registration happens before onCreate, so AppManager holds the activity even if creation
	 * later fails.
	 */
	public BaseActivity() {
		AppManager.getInstance().addActivity(this);
	}

	public void showToast(CharSequence message) {
		ToastUtil.showToast(getBaseContext(), message);
	}

	/**
	 * Dismisses any dialog that is showing before building a new one, so repeated calls do not
	 * stack dialogs. The dialog cannot be cancelled by the user, so dismissLoading must be called.
	 */
	public void showLoading(String loading) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			dismissLoading();
		}
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage(loading);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	/**
	 * Unregisters from AppManager (which finishes the activity when it is the newest there) and
	 * finishes it in any case.
	 */
	@Override
	public void finish() {
		// The isFinishing check keeps a second call from finishing the activity again.
		AppManager.getInstance().removeActivity(this);
		if (!isFinishing()) {
			super.finish();
		}
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Calls FragmentActivity.finish directly, skipping the AppManager removal done by finish.
	 */
	public void finishActivity() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getBaseContext();
		// 竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 处理返回键和Home键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When exitPending is false, back behaves as usual. Subclasses set it to turn on the
			// double-press rule.
			if (!exitPending) {
				isHandled = super.onKeyDown(keyCode, event);
			} else {
				if (lastBackTime == null) {
					Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					lastBackTime = Calendar.getInstance();
				} else {
					Calendar now = Calendar.getInstance();
					Date nowDateTime = now.getTime();
					Date lastDateTime = lastBackTime.getTime();
					long span = nowDateTime.getTime() - lastDateTime.getTime();

					// A second press within 2500 ms sends the user to the home screen without
					// finishing the activity. Example: presses 1.2 s apart go home, while presses
					// 3 s apart show the toast again and restart the window. A negative span, from
					// a clock set back, also restarts it.
					if (0 <= span && span < 2500) {
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						startActivity(intent);
					} else {
						Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
						lastBackTime = now;
					}
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// Opens the home screen, then finishes this activity.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 下面处理推送事件
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 下面处理推送
		JPushInterface.onResume(this);

		// Runs on every resume, and only shows a toast when there is no connection.
		NetworkChecker checker = new NetworkChecker();
		boolean isNetworkAvailable = checker.isConnected(appContext);
		if (!isNetworkAvailable) {
			showToast("网络未连接,请检查网络...");
		}

	}
}
