/*
 * Returns the current time as decimal strings, either in milliseconds or in whole seconds.
 */
package com.sy7977.sdk.util;

/**
 * <br>类说明</br>：时间戳工具
 */
public class TimestampUtil {

	public static String getMilliSecondTime() {
		return String.valueOf(System.currentTimeMillis());
	}
	
	public static String getTime() {
		// Integer division truncates, so 12999 ms becomes "12".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
