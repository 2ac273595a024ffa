/*
 * Checks at runtime whether this app holds a given Android permission. There are shortcuts for
 * external-storage write and phone-state read, and both route through isPermissionGranted, which
 * logs the result.
 */
package com.sy7977.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * <br>类说明</br>：权限相关操作工具类
 */
public class PermissionUtil {

	/**
	 * 判断外部读写权限是否被授予
	 */
	public static boolean isExternalPermissionGranted(Context context) {
		return isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * 判断指定项目权限是否被授予
	 */
	public static boolean isPermissionGranted(Context context, String permName) {
		boolean isGranted = false;
		// A null or empty permission name skips the check and reports false.
		if (!TextUtils.isEmpty(permName)) {
			int permissionCheck = ContextCompat.checkSelfPermission(context, permName);
			if (PackageManager.PERMISSION_DENIED == permissionCheck) {
				Logger.d(permName + "is denied");
			} else if (PackageManager.PERMISSION_GRANTED == permissionCheck) {
				Logger.d(permName + "is granted");
			}
			// Any result other than PERMISSION_GRANTED, not only PERMISSION_DENIED, counts as not
			// granted.
			isGranted = permissionCheck == PackageManager.PERMISSION_GRANTED;
		}

		return isGranted;
	}

	/**
	 * 判断读取设备信息权限是否被授予
	 */
	public static boolean isReadPhoneStatePermissionGranted(Context context) {
		return isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
	}
}
