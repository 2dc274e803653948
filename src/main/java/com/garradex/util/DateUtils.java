/*
 * Formats the present moment as local date-time text, with a new formatter on each call.
 */
package com.garradex.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * Now as yyyy-MM-dd HH:mm:ss.
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
