/*
 * Logs under one tag. Debug lines depend on the mutable DEBUG_ON flag, while errors always go out.
 * A null message prints as "null".
 */
package com.sy7977.sdk.util;

import android.util.Log;

/**
 * <br>类说明</br>：日志工具，DEBUG_ON 为 false 时不打调试日志
 */
public class Logger {
	public static boolean DEBUG_ON = true;
	private static final String TAG = "SY7977SDK";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (DEBUG_ON) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
