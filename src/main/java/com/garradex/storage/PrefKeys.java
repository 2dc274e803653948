/*
 * Holds preference key names and process-wide flags for login and list paging. The flags are plain
 * statics, so they live only in memory and reset with the process.
 */
package com.garradex.storage;

public class PrefKeys {

	//是否自动登录
	public static String autoLoginKey = "isauto_path";
	public static String accountKey = "account";
	public static String passwordKey = "password";
	
	//是否登陆过
	public static Boolean isLoggedIn = false;
	//注册过
	public static Boolean isRegistered = false;
    //第一次打开
	public static Boolean isFirstLaunch = false;
	
	public static boolean isRefreshing = false;
	public static boolean isLoadingMore = false;
	public static boolean noMorePages = false;
	

}
