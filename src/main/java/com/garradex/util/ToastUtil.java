/*
 * Reuses one static toast, so a new message replaces the text on screen instead of queuing another
 * toast. The context from the first call is the one the toast keeps.
 */
package com.garradex.util;

import android.content.Context;
import android.widget.Toast;

import java.text.DecimalFormat;

public class ToastUtil {
	private static Toast toast = null;
	static DecimalFormat dFormat = new DecimalFormat(".00");

	public ToastUtil() {
	}

	public static void showToast(Context context, CharSequence text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}

		toast.show();
	}
}
