/*
 * Reads the app id and key from the application's manifest meta-data through PackageManager. A
 * missing meta-data block, a missing name or an unknown package gives "". Non-text values such as
 * numbers come back through toString.
 */
package com.sy7977.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * <br>类说明</br>：读取 AndroidManifest.xml 中的 meta-data
 */
public class MetadataHelper {

	public static String getAppId(Context context) {
		return getMetaData(context, "SY7977_APPID");
	}

	public static String getAppKey(Context context) {
		return getMetaData(context, "SY7977_APPKEY");
	}

	private static String getMetaData(Context context, String name) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(name);
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
