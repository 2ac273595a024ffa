package com.sy7977.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <br>类说明</br>：激活记录
 */
public class ActiveHelper {
	private static final String PREFS = "ActiveInfo";

	/**
	 * Records the time of this install's first activation; later calls keep it.
	 */
	public static void active(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Presence of the key decides, not its value; commit writes before returning.
		if (!prefs.contains("active_time")) {
			prefs.edit().putString("active_time", TimestampUtil.getTime()).commit();
		}
	}
}
