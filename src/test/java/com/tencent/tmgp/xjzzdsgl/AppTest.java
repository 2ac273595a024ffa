package com.tencent.tmgp.xjzzdsgl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;

import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.yyb.SY7977SDK;
import com.sy7977.sdk.yyb.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Runs the app as MainActivity under Robolectric against the backend stand-in on this machine,
 * with the SDK's static state set back before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final String APP_KEY = "xjzzdsgl-yyb-appkey";
	protected BackendStandIn backend;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startBackend() throws Exception {
		// The SDK keeps a static singleton and activity; clearing both makes each test start as in
		// a fresh process.
		java.lang.reflect.Field singleton = SY7977SDK.class.getDeclaredField("SINGLETON");
		singleton.setAccessible(true);
		singleton.set(null, null);
		java.lang.reflect.Field first = SY7977SDK.class.getDeclaredField("mActivity");
		first.setAccessible(true);
		first.set(null, null);
		YSDKCallback.mainActivity = null;
		// Drops a login answer left by an earlier test, which yyb_login would otherwise deliver at
		// once.
		SDKConstants.setOtherPlatformLoginResponseData(null);
		YSDKApi.logout();
		YSDKApi.setRechargePaid(false);
		backend = new BackendStandIn(APP_KEY);
		System.setProperty(SDKConstants.BASE_URL_SETTING, backend.start());
	}

	@After
	public void stopBackend() {
		backend.stop();
		// Cleared so that later code falls back to DEFAULT_BASE_URL.
		System.clearProperty(SDKConstants.BASE_URL_SETTING);
	}

	protected MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** The login overlay's view with that id, or null when no overlay is on the window. */
	protected View overlay(int id) {
		// Idling first lets pending window additions and removals take effect.
		shadowOf(Looper.getMainLooper()).idle();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (root.isAttachedToWindow() && root.findViewById(id) != null) {
				return root.findViewById(id);
			}
		}
		return null;
	}

	protected WebView webView() {
		return (WebView) activity.findViewById(R.id.x5_webview);
	}

	protected String loadedUrl() {
		return shadowOf(webView()).getLastLoadedUrl();
	}

	/** Starts the app and logs in with QQ until the game's page is loaded. */
	protected void loginWithQq() {
		start();
		overlay(R.id.qq_iv).performClick();
		waitFor(() -> loadedUrl() != null);
	}

	/** Runs the main looper for a while, long enough for a request that was wrongly sent to arrive. */
	protected static void settle() {
		long end = System.currentTimeMillis() + 500;
		// A fixed 500 ms of looping, since there is no event to wait for when the point is that
		// nothing happens.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Runs the main looper until condition holds, the backend's answers coming in between. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// Fails after 10 seconds instead of hanging.
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// Sleeping gives the backend's answers time to arrive between idles.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
