package com.sy7977.sdk.util;

import org.json.JSONObject;

/**
 * <br>类说明</br>：JSON读取工具
 */
public class JsonHelper {

	/**
	 * The value under key as text, "" when the key is missing or null.
	 */
	public static String getString(JSONObject json, String key) {
		// isNull also covers a JSON null, which optString would return as "null".
		return json.isNull(key) ? "" : json.optString(key);
	}
}
