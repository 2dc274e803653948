/*
 * Reads and writes strings and booleans in one private SharedPreferences file, whose name is
 * Md5Util.md5 of a fixed string. Whichever method runs first opens that file with its Context and
 * caches it in a static field, so later Context arguments are ignored.
 */
package com.garradex.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.garradex.crypto.Md5Util;

public class PrefsHelper {

	private static final String prefsName =  Md5Util.md5("garradex");
	private static SharedPreferences prefs;
	
	public static void putString(Context ctx, String key, String value) {
		if (prefs==null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE); 
		}
		// commit writes synchronously on the calling thread, and its success result is dropped.
		prefs.edit().putString(key, value).commit();
	}
	
	public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
		if (prefs==null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE); 
		}
		return prefs.getBoolean(key, defaultValue);
	}
	
	public static String getString(Context ctx, String key, String defaultValue) {
		if (prefs==null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE); 
		}
		return prefs.getString(key, defaultValue);
	}

	public static void putBoolean(Context ctx, String key, boolean  value) {
		if (prefs==null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE); 
		}
		prefs.edit().putBoolean(key, value).commit();
	}

}
