/*
 * Removes the username entry from the private LoginInfo preferences, using commit so the write
 * finishes before returning.
 */
package com.sy7977.sdk.util;

import android.content.Context;

/**
 * <br>类说明</br>：登录信息工具
 */
public class LoginInfoUtil {
	private static final String PREFS = "LoginInfo";

	/**
	 * Forgets the stored login name.
	 */
	public static void clearLoginUsername(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("username").commit();
	}
}
