/*
 * Thin static wrappers over android.util.Log for debug, info and error messages; the error form
 * also logs an exception.
 */
package com.garradex.util;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Exception exception) {
        Log.e(tag, message, exception);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
