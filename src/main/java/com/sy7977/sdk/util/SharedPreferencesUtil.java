/*
 * Stores and reads back a single x/y position in the private preferences file "floatWindowXY".
 * SaveData writes both values together, and the getters read one each.
 */
package com.sy7977.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * <br>类说明</br>：SharedPreferences工具
 */
public class SharedPreferencesUtil {
	public static void SaveData(Activity activity, int x, int y) {
		SharedPreferences sharedPreferences = activity.getSharedPreferences("floatWindowXY", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putInt("x", x);
		edit.putInt("y", y);
		// commit writes synchronously, so the getters see the new values as soon as SaveData
		// returns.
		edit.commit();

	}

	public static int getDataX(Activity activity) {
		SharedPreferences sharedPreferences = activity.getSharedPreferences("floatWindowXY", Context.MODE_PRIVATE);
		// Returns 0 when no position has been saved yet. The same holds for y.
		int x = sharedPreferences.getInt("x", 0);
		return x;
	}

	public static int getDataY(Activity activity) {
		SharedPreferences sharedPreferences = activity.getSharedPreferences("floatWindowXY", Context.MODE_PRIVATE);
		int y = sharedPreferences.getInt("y", 0);
		return y;
	}
}
