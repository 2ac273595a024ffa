/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that is not served here). Login signs
 * the player in at once with a new openid and tokens and tells the user listener, as YSDK would;
 * getLoginRecord fills the record of that login and logout forgets it. Billing answers unpaid:
 * only a test's own call to setRechargePaid(true) makes recharge answer paid. The lifecycle calls
 * have nothing to do here.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

public class YSDKApi {
	private static UserListener userListener;
	private static UserLoginRet loginRecord;
	private static boolean rechargePaid = false;

	public static void onCreate(Activity activity) {
	}

	public static void handleIntent(Intent intent) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	public static void setBuglyListener(BuglyListener listener) {
	}

	public static void login(ePlatform platform) {
		UserLoginRet ret = new UserLoginRet();
		ret.flag = 0;
		ret.msg = "success";
		ret.platform = platform.val();
		ret.open_id = newToken();
		ret.pf = "desktop_m_" + platform.name().toLowerCase();
		ret.pf_key = newToken();
		ret.accessToken = newToken();
		ret.payToken = newToken();
		loginRecord = ret;
		if (userListener != null) {
			userListener.OnLoginNotify(ret);
		}
	}

	public static void logout() {
		loginRecord = null;
	}

	/**
	 * Copies the last login into record and returns its platform; 0 with no login.
	 */
	public static int getLoginRecord(UserLoginRet record) {
		if (loginRecord == null) {
			return ePlatform.None.val();
		}
		record.flag = loginRecord.flag;
		record.msg = loginRecord.msg;
		record.platform = loginRecord.platform;
		record.open_id = loginRecord.open_id;
		record.pf = loginRecord.pf;
		record.pf_key = loginRecord.pf_key;
		record.accessToken = loginRecord.accessToken;
		record.payToken = loginRecord.payToken;
		return loginRecord.platform;
	}

	public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
			String ysdkExt, PayListener listener) {
		PayRet ret = new PayRet();
		ret.ret = 0;
		ret.payState = rechargePaid ? 0 : 1;
		listener.OnPayNotify(ret);
	}

	/**
	 * For tests only: whether recharge answers paid.
	 */
	public static void setRechargePaid(boolean paid) {
		rechargePaid = paid;
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
}
