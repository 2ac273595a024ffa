/*
 * Login tests that run MainActivity against AppTest's local backend. They cover a QQ login that
 * reaches the game page, a failed YSDK login flag, and a backend refusal at either step. They also
 * cover failures inside AuthModel and a login answer stored before yyb_login was called. They
 * check what the backend received, the loaded URL, toasts, overlay views and the YSDK login
 * record.
 */
package com.tencent.tmgp.xjzzdsgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.AuthRequestData;
import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.model.AuthModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.callback.YYBLoginCallback;
import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.yyb.SY7977SDK;
import com.sy7977.sdk.yyb.YSDKCallback;
import com.tencent.tmgp.xjzzdsgl.webview.WebAppInterface;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginTest extends AppTest {

	@Test
	public void qqLoginIsAuthorisedAndLoadsTheGamePage() {
		// loginWithQq returns once a URL is loaded, so both requests below must already have
		// reached the backend.
		loginWithQq();
		// The openid and accessToken sent to /api/auth must equal those kept in the
		// YYBUserLoginRet preferences.
		SharedPreferences record = activity.getSharedPreferences("YYBUserLoginRet", 0);
		Map<String, String> auth = backend.received("/api/auth").get(0);
		assertEquals("qq", auth.get("opentype"));
		assertEquals(record.getString("openid", null), auth.get("openid"));
		assertEquals(record.getString("accessToken", null), auth.get("accessToken"));
		// The second request logs in on channel yyb with the same openid.
		Map<String, String> login = backend.received("/api/other_platform_login").get(0);
		assertEquals("yyb", login.get("channel"));
		assertEquals(auth.get("openid"), login.get("openid"));
		// The game page comes from the base URL that AppTest set, with the user id in the query.
		assertTrue(loadedUrl().startsWith(System.getProperty("sy7977.base_url") + "/game.html?user_id="));
		// The page is given a WebAppInterface under the name Android.
		assertTrue(shadowOf(webView()).getJavascriptInterface("Android") instanceof WebAppInterface);
		// The login overlay is gone once the page loads.
		assertNull(overlay(R.id.qq_iv));
		View background = activity.findViewById(R.id.iv);
		// game_bg2 covers the page while it loads. It is hidden only when onPageFinished runs,
		// which the test fires by hand.
		assertEquals(View.VISIBLE, background.getVisibility());
		assertEquals(R.drawable.game_bg2, shadowOf(background.getBackground()).getCreatedFromResId());
		shadowOf(webView()).getWebViewClient().onPageFinished(webView(), loadedUrl());
		assertEquals(View.GONE, background.getVisibility());
	}

	@Test
	public void failedLoginFlagShowsItsMessageAndSendsNothing() {
		start();
		UserLoginRet ret = new UserLoginRet();
		// Flag 2000 must produce that toast. settle then gives any stray request time to arrive
		// before the check that none did.
		ret.flag = 2000;
		new YSDKCallback(activity).OnLoginNotify(ret);
		assertEquals("手机未安装微信，请安装后重试", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(0, backend.receivedCount());
	}

	@Test
	public void backendRefusalShowsItsMessageAndLogsYsdkOut() {
		// Each pass makes one step refuse with state 0 and a message naming the path, then
		// restores the default answer with null.
		for (String path : new String[] {"/api/auth", "/api/other_platform_login"}) {
			backend.answer(path, "{\"state\":\"0\",\"msg\":\"refused " + path + "\"}");
			start();
			overlay(R.id.wechat_iv).performClick();
			waitFor(() -> ("refused " + path).equals(ShadowToast.getTextOfLatestToast()));
			// The refusal leaves YSDK's login record at 0, no page loaded and the overlay still
			// shown.
			assertEquals(0, YSDKApi.getLoginRecord(new UserLoginRet()));
			assertNull(loadedUrl());
			assertNotNull(overlay(R.id.wechat_iv));
			backend.answer(path, null);
		}
		// The auth refusal stops the chain before other_platform_login, so only the second pass
		// sends that request: one in total.
		assertEquals(1, backend.received("/api/other_platform_login").size());
	}

	@Test
	public void emptyAnswerOrFailedConnectionReachesOnModelFailOnly() {
		start();
		// Error here is java.lang.Error, as in BasePresent. The presenter only records which
		// callback ran and the message it got.
		final List<String> calls = new ArrayList<String>();
		BasePresent presenter = new BasePresent() {
			public void attachView(View view) {}
			public boolean isViewAttached() { return false; }
			public void detachView() {}
			public void cancelTask(int taskId) {}
			public void onModelSuccess(ResponseData data) { calls.add("success"); }
			public void onModelSuccesses(ResponseData data, String name) { calls.add(name); }
			public void onModelFail(Error error) { calls.add("fail " + error.getMessage()); }
		};
		// An empty body, and later a refused connection, must both reach onModelFail with "404
		// error" and never a success callback.
		backend.answer("/api/auth", "");
		new AuthModel(presenter, new AuthRequestData(activity, "yyb", "qq", "o", "t")).executeTask();
		waitFor(() -> calls.size() == 1);
		// With the backend stopped, the connection itself fails.
		backend.stop();
		new AuthModel(presenter, new AuthRequestData(activity, "yyb", "qq", "o", "t")).executeTask();
		waitFor(() -> calls.size() == 2);
		assertEquals("[fail 404 error, fail 404 error]", calls.toString());
	}

	@Test
	public void loginResultThatCameBeforeYybLoginIsDeliveredAtOnce() {
		start();
		// Stores an answer as if the platform login had already finished. Its data field is itself
		// JSON text holding user_id 7.
		OtherPlatformLoginResponseData earlier = new OtherPlatformLoginResponseData(
				"{\"state\":\"1\",\"data\":\"{\\\"user_id\\\":\\\"7\\\",\\\"h5_game_url\\\":\\\"http://127.0.0.1/g\\\"}\"}");
		SDKConstants.setOtherPlatformLoginResponseData(earlier);
		final List<OtherPlatformLoginResponseData> delivered = new ArrayList<OtherPlatformLoginResponseData>();
		// yyb_login must deliver the stored answer at once, with no looper run, and then clear the
		// static slot.
		SY7977SDK.getInstance().yyb_login(activity, new YYBLoginCallback() {
			public void onSuccess(OtherPlatformLoginResponseData data) { delivered.add(data); }
			// The SDK's Error is named in full, since plain Error in this file means
			// java.lang.Error.
			public void onError(com.sy7977.sdk.entity.Error error) {}
		});
		assertSame(earlier, delivered.get(0));
		assertEquals("7", delivered.get(0).getUserId());
		assertNull(SDKConstants.OTHERPLATFORMLOGINRESPONSEDATA);
	}
}
