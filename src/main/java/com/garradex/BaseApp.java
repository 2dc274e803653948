/*
 * Sets up process-wide services when the application starts. onCreate records the instance for
 * getContext, starts the push SDK with debug output off, and configures the shared ImageLoader
 * that the list adapters call to display images.
 */
package com.garradex;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class BaseApp extends Application {

	private static BaseApp instance;

	private static String appName;

	/**
	 * Returns null until onCreate has run, because instance is assigned only there.
	 */
	public static Context getContext() {
		return instance;
	}

	private void initImageLoader() {

		StorageUtils.getCacheDirectory(instance);

		// 2097152 is 2 * 1024 * 1024; discCacheSize gets 50 * 1024 * 1024 = 52428800.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(instance)
				.memoryCacheExtraOptions(480, 800).threadPoolSize(3)
				.threadPriority(4)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2097152))
				.memoryCacheSize(2097152)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.FIFO).discCacheFileCount(100)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(instance, 5000, 30000))
				.writeDebugLogs().build();
		// The config uses three download threads, FIFO task order, and in-memory images capped at
		// 480 by 800. The disc cache holds at most 100 files named by MD5 hash, and downloads use
		// a 5000 ms connect timeout and a 30000 ms read timeout. init must run before any
		// displayImage call.
		ImageLoader.getInstance().init(config);

	}

	@Override
	public void onCreate() {
		super.onCreate();

		// instance is set before initImageLoader runs, because both the configuration builder and
		// the downloader take it as their context.
		instance = this;
		appName = getResources().getString(R.string.app_name);
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		initImageLoader();
	}

}
