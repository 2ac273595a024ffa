/*
 * Tests of logout, the back key, a second MainActivity and the crash message, all run through
 * AppTest. assertLoggedOut checks the logged-out state: YSDK record 0, the game_bg background
 * shown, the 404 page loaded and the login overlay back.
 */
package com.tencent.tmgp.xjzzdsgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.sy7977.sdk.yyb.YSDKCallback;
import com.tencent.tmgp.xjzzdsgl.webview.WebAppInterface;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogoutAndLifecycleTest extends AppTest {
	/**
	 * The default base URL's 404 page, which is expected even while AppTest points the base URL at
	 * its own backend.
	 */
	private static final String URL_404 = "https://user.gamestudio.example/404.html";

	private void assertLoggedOut() {
		assertEquals(0, YSDKApi.getLoginRecord(new UserLoginRet()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv).getVisibility());
		assertEquals(R.drawable.game_bg, shadowOf(activity.findViewById(R.id.iv).getBackground()).getCreatedFromResId());
		assertEquals(URL_404, loadedUrl());
		assertNotNull(overlay(R.id.qq_iv));
	}

	@Test
	public void logoutFromButtonOrPageBringsTheLoginOverlayBack() {
		loginWithQq();
		// The button's logout is checked at once.
		activity.findViewById(R.id.logout).performClick();
		assertLoggedOut();
		overlay(R.id.qq_iv).performClick();
		waitFor(() -> loadedUrl().contains("/game.html"));
		((WebAppInterface) shadowOf(webView()).getJavascriptInterface("Android")).logout();
		// Logout called from the page's Android interface is waited for before the same checks.
		waitFor(() -> URL_404.equals(loadedUrl()));
		assertLoggedOut();
	}

	@Test
	public void logoutBeforeAnyLoginKeepsTheLoginOverlay() {
		start();
		activity.findViewById(R.id.logout).performClick();
		// Logging out with no session still shows game_bg, and the overlay can still log in
		// afterwards.
		assertEquals(R.drawable.game_bg, shadowOf(activity.findViewById(R.id.iv).getBackground()).getCreatedFromResId());
		overlay(R.id.qq_iv).performClick();
		waitFor(() -> loadedUrl() != null);
	}

	@Test
	public void firstBackPressAsksForASecond() {
		start();
		// The first back press is consumed (true), shows a toast and leaves the activity running.
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void secondActivityFinishesAndDestroyDestroysTheWebView() {
		loginWithQq();
		// A second MainActivity finishes itself on create, while the first keeps running.
		MainActivity second = Robolectric.buildActivity(MainActivity.class).create().get();
		assertTrue(second.isFinishing());
		assertFalse(activity.isFinishing());
		// Destroying the first activity must destroy its WebView.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(webView()).wasDestroyCalled());
	}

	@Test
	public void crashMessageGivesTheHourOnTheTwentyFourHourClock() {
		TimeZone saved = TimeZone.getDefault();
		int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
		// Sets the default zone so the local hour is 15. For example, with utcHour 20: (15 - 20 +
		// 24) % 24 = 19, giving GMT+19:00, and 20 + 19 = 39, which is hour 15. A 12-hour clock
		// would print 03 and fail the at-least-15 check. The hour may also have turned to 16 in
		// the meantime.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", (15 - utcHour + 24) % 24)));
		try {
			String message = new YSDKCallback(null).OnCrashExtMessageNotify();
			Matcher time = Pattern.compile(" (\\d\\d):\\d\\d:\\d\\d$").matcher(message);
			assertTrue(message, time.find());
			assertTrue(message, Integer.parseInt(time.group(1)) >= 15);
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
