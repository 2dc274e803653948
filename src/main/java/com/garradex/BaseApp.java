package com.garradex;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.a.a.a.a.b.c;
import com.a.a.b.d_2;
import com.a.a.b.g_2;
import com.a.a.b.j;
import com.a.a.c.h;

public class BaseApp extends Application {

	private static BaseApp instance;

	private static String appName;

	public static Context getContext() {
		return instance;
	}

	private void initImageLoader() {

		h.a(instance);

		// 2097152 is 2 * 1024 * 1024; .d gets 50 * 1024 * 1024 = 52428800.
		com.a.a.b.h config = new j(instance)
				.a(480, 800).a(3)
				.b(4)
				.a()
				.a(new com.a.a.a.b.a.c(2097152))
				.c(2097152)
				.d(50 * 1024 * 1024)
				.a(new c())
				.a(com.a.a.b.a.h.FIFO).f(100)
				.a(d_2.t())
				.a(new com.a.a.b.d.a_2(instance, 5000, 30000))
				.b().c();
		g_2.a().a(config);

	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned first so getContext() and initImageLoader() both see this instance.
		instance = this;
		appName = getResources().getString(R.string.app_name);
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		initImageLoader();
	}

}
