/*
 * Validates account, phone and password input with fixed format rules.
 */
package com.sy7977.sdk.util;

import android.text.TextUtils;

/**
 * <br>类说明</br>：UI界面提示正则表达式工具
 */
public class RegExpUtil {

	/**
	 * 正则表达式：验证账号
	 */
	public static boolean matchAccount(String account) {
		// Accepts 6 to 15 ASCII letters or digits. A null account throws.
		return account.matches("^[0-9A-Za-z]{6,15}$");
	}

	/**
	 * 正则表达式：验证手机号
	 */
	public static boolean matchPhonenumber(String mobile) {
		// Requires exactly 11 digits starting with 1.
		return mobile.matches("[1][0-9]{10}");
	}

	/**
	 * 正则表达式：验证密码
	 */
	public static boolean matchPwd(String pwd) {
		// Length-only check of 6 to 16 characters of any kind. Null returns false.
		return !TextUtils.isEmpty(pwd)&&pwd.length()>=6&&pwd.length()<=16;
	}
}
