/*
 * Shows short toasts centered on screen, either from a string resource name or from raw text.
 */
package com.sy7977.sdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * <br>类说明</br>：吐丝提示工具
 */
public class ToastUtil {

	/**
	 * 通过字符串的name来提示吐丝，需要预先在values的string.xml中配置好字符串内容
	 */
	public static void showByName(Context context, String strName) {
		// The name must match a string resource in the app's package. Otherwise the id is 0 and
		// getString throws Resources.NotFoundException.
		int nameId = ResourceUtil.getStringIdentifier(context, strName);
		String showMsg = context.getResources().getString(nameId);
		Toast mToast = Toast.makeText(context, showMsg, Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

	/**
	 * 直接展示字符串
	 */
	public static void showRawMsg(Context context, String strShow) {
		Toast mToast = Toast.makeText(context, strShow, Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}
}
