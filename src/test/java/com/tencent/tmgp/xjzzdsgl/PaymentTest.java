/*
 * Drives the SDK's payment flow after a QQ login and checks which forms the backend received and
 * which callback fired. An order is placed through the pay button, the SDK's pay call or the
 * page's h5Pay bridge. Verification requests to /api/yyb_w must carry the order_sn saved in the
 * YYBOrder preferences. Their retries wait on main-looper delays that the tests advance by hand
 * and read through pendingDelay.
 */
package com.tencent.tmgp.xjzzdsgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.sy7977.sdk.callback.PayCallback;
import com.sy7977.sdk.yyb.SY7977SDK;
import com.tencent.tmgp.xjzzdsgl.webview.WebAppInterface;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentTest extends AppTest {
	/**
	 * A state 0 body: a verification answered with it fails, and the SDK schedules another check.
	 */
	private static final String REFUSED = "{\"state\":\"0\",\"msg\":\"not paid yet\"}";
	/**
	 * Each callback appends one word in arrival order, so a test can assert which callback came
	 * and that it came once.
	 */
	private final List<String> results = new ArrayList<String>();
	private final PayCallback callback = new PayCallback() {
		public void onSuccess() { results.add("success"); }
		public void onError(com.sy7977.sdk.entity.Error error) { results.add("error"); }
		public void onCancel() { results.add("cancel"); }
	};

	private void pay(String money) {
		SY7977SDK.getInstance().pay(activity, "12345", "1232", "role", "cp1", money, "CNY", "1", "goods", "desc", "s1", "30", callback);
	}

	private String savedOrderSn() {
		return activity.getSharedPreferences("YYBOrder", 0).getString("order_sn", null);
	}

	@Test
	public void payButtonPlacesOrderWithLoginRecordAndUnpaidRechargeVerifiesNothing() {
		loginWithQq();
		activity.findViewById(R.id.test).performClick();
		// Waits until the SDK has stored the order_sn that the later asserts rely on.
		waitFor(() -> savedOrderSn() != null);
		SharedPreferences record = activity.getSharedPreferences("YYBUserLoginRet", 0);
		Map<String, String> order = backend.received("/api/yyb_order").get(0);
		assertEquals(record.getString("openid", null), order.get("openid"));
		assertEquals(record.getString("Token", null), order.get("token"));
		assertEquals("0.1", order.get("money"));
		assertEquals("愤怒的小鸡", order.get("game_role_name"));
		// Recharge answers unpaid unless setRechargePaid(true) was called, so no verification
		// request may follow.
		settle();
		assertEquals(0, backend.received("/api/yyb_w").size());
	}

	@Test
	public void paidRechargeIsVerifiedAndRetriedUntilTheBackendAgrees() {
		loginWithQq();
		YSDKApi.setRechargePaid(true);
		backend.answer("/api/yyb_w", REFUSED);
		pay("6");
		waitFor(() -> backend.received("/api/yyb_w").size() == 1);
		// null restores the backend's normal answer, so the next retry finds the issued order and
		// succeeds.
		backend.answer("/api/yyb_w", null);
		waitFor(() -> {
			// Advances the clock so the pending retry can run; without it no second check would be
			// sent.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return results.size() == 1;
		});
		assertEquals("[success]", results.toString());
		List<Map<String, String>> checks = backend.received("/api/yyb_w");
		assertEquals(2, checks.size());
		assertEquals(savedOrderSn(), checks.get(1).get("order_sn"));
	}

	@Test
	public void zeroAmountGoesStraightToVerificationWhichRetriesAfterOneThenFiveSeconds() {
		loginWithQq();
		backend.answer("/api/yyb_w", REFUSED);
		pay("0");
		// Checks 1 to 5 are each followed by a 1000 ms wait and checks 6 to 8 by a 5000 ms wait.
		// After the ninth check nothing is scheduled and no callback fires.
		for (int sent = 1; sent < 9; sent++) {
			waitFor(() -> pendingDelay() > 0);
			assertEquals(sent < 6 ? 1000 : 5000, pendingDelay());
			assertEquals(savedOrderSn(), backend.received("/api/yyb_w").get(sent - 1).get("order_sn"));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pendingDelay()));
		}
		waitFor(() -> backend.received("/api/yyb_w").size() == 9);
		settle();
		assertEquals(0, pendingDelay());
		assertTrue(results.isEmpty());
		// A new payment starts its retry schedule again at 1000 ms.
		pay("0");
		waitFor(() -> pendingDelay() > 0);
		assertEquals(1000, pendingDelay());
	}

	/** How long until the main looper's next delayed task, 0 when none is waiting. */
	private static long pendingDelay() {
		Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
		// The scheduled time is an uptime, so subtracting the current uptime gives the wait: a
		// task due at 6000 ms when uptime is 5000 ms gives 1000.
		return next.isZero() ? 0 : next.toMillis() - SystemClock.uptimeMillis();
	}

	@Test
	public void h5PayDecodesTheNamesBeforeOrdering() {
		loginWithQq();
		WebAppInterface android = (WebAppInterface) shadowOf(webView()).getJavascriptInterface("Android");
		// The names arrive percent-encoded, and the asserts require them decoded, with '+'
		// becoming a space.
		android.h5Pay("{\"user_id\":\"9\",\"game_role_id\":\"r\",\"game_role_name\":\"%E5%B0%8F%E9%B8%A1\","
				+ "\"game_role_level\":\"3\",\"cp_trade_sn\":\"cp\",\"money\":\"1\",\"money_type\":\"CNY\",\"goods_id\":\"g\","
				+ "\"goods_name\":\"10+%E9%87%91%E5%B8%81\",\"goods_desc\":\"d\",\"server\":\"s\",\"time\":\"1\",\"game_sign\":\"x\"}");
		waitFor(() -> backend.received("/api/yyb_order").size() == 1);
		assertEquals("小鸡", backend.received("/api/yyb_order").get(0).get("game_role_name"));
		assertEquals("10 金币", backend.received("/api/yyb_order").get(0).get("goods_name"));
	}
}
