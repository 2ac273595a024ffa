/*
 * Reports whether an activity is currently in landscape orientation.
 */
package com.sy7977.sdk.util;

import android.app.Activity;
import android.content.res.Configuration;

public class isScreenChange {
	public static boolean isScreenChange(Activity context){
		Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
		int ori = mConfiguration.orientation; //获取屏幕方向
		// Only landscape returns true. Portrait and any other orientation value both return false.
		if(ori == Configuration.ORIENTATION_LANDSCAPE){
			return  true;
		}else if(ori == Configuration.ORIENTATION_PORTRAIT){
			return false;
		}
		return false;
	}
}
