package com.sy7977.sdk.config;

import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;

/**
 * <br>类说明</br>：SDK常量
 */
public class SDKConstants {
	/**
	 * The backend's base URL; the setting sy7977.base_url (a system property) points it elsewhere.
	 */
	public static final String BASE_URL_SETTING = "sy7977.base_url";
	public static final String DEFAULT_BASE_URL = "https://user.gamestudio.example";

	/**
	 * wToken header of every backend request.
	 */
	public static String WToken = "";

	/**
	 * The platform login's answer, kept until a login callback takes it.
	 */
	public static OtherPlatformLoginResponseData OTHERPLATFORMLOGINRESPONSEDATA = null;

	/**
	 * Passing null clears an answer left over from an earlier login.
	 */
	public static void setOtherPlatformLoginResponseData(OtherPlatformLoginResponseData responseData) {
		OTHERPLATFORMLOGINRESPONSEDATA = responseData;
	}

	/**
	 * The property is read on every call, so setting or clearing it affects the next request
	 * without a restart.
	 */
	public static String getBaseUrl() {
		return System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
	}
}
