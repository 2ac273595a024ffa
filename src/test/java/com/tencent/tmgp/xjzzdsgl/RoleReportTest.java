/*
 * Checks that each role and server report reaches the backend from both an activity button and the
 * page's Android bridge, whose methods take either one JSON string or separate fields. Reports
 * must arrive in call order, so the button, JSON and field calls are read back at indices 0, 1 and
 * 2. A refused report makes the page run checkSignError, and a created role is followed by a
 * role_online report five minutes later.
 */
package com.tencent.tmgp.xjzzdsgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.tmgp.xjzzdsgl.webview.WebAppInterface;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.Map;

public class RoleReportTest extends AppTest {

	/**
	 * The object the web view exposes to page scripts under the name Android.
	 */
	private WebAppInterface page() {
		return (WebAppInterface) shadowOf(webView()).getJavascriptInterface("Android");
	}

	private List<Map<String, String>> waitForReports(String path, int count) {
		// Waits until exactly count forms have reached path, then returns them in arrival order.
		waitFor(() -> backend.received(path).size() == count);
		return backend.received(path);
	}

	private static void assertReport(Map<String, String> report, String userId, String roleId, String time, String sign) {
		assertEquals(userId, report.get("user_id"));
		assertEquals(roleId, report.get("role_id"));
		assertEquals("1001", report.get("app_id"));
		assertEquals("android", report.get("platform"));
		assertSentAt(time, report);
		assertEquals(sign, report.get("game_sign"));
	}

	/** The page's time, or with none the current one that the request supplied. */
	private static void assertSentAt(String time, Map<String, String> report) {
		if (time == null) {
			// Compares in seconds: the request's time must lie within 30 seconds of the current
			// Unix time.
			assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(report.get("time"))) < 30);
		} else {
			assertEquals(time, report.get("time"));
		}
	}

	@Test
	public void createRoleReachesBackendFromButtonAndPage() {
		loginWithQq();
		activity.findViewById(R.id.createRole).performClick();
		page().createRole("{\"user_id\":\"u1\",\"role_id\":\"r1\",\"time\":\"100\",\"game_sign\":\"s1\"}");
		page().createRole("u2", "r2", "200", "s2");
		List<Map<String, String>> reports = waitForReports("/api/create_role", 3);
		// The button sends fixed ids and no page time or sign, so the time must be current and
		// game_sign absent.
		assertReport(reports.get(0), "123", "321", null, null);
		assertEquals("yyb", reports.get(0).get("channel"));
		assertReport(reports.get(1), "u1", "r1", "100", "s1");
		assertReport(reports.get(2), "u2", "r2", "200", "s2");
		assertEquals("yyb", reports.get(2).get("channel"));
	}

	@Test
	public void roleOnlineReachesBackendFromButtonAndPage() {
		loginWithQq();
		activity.findViewById(R.id.createWait).performClick();
		page().roleOnline("{\"user_id\":\"u1\",\"role_id\":\"r1\",\"time\":\"100\",\"game_sign\":\"s1\"}");
		page().roleOnline("u2", "r2", "200", "s2");
		List<Map<String, String>> reports = waitForReports("/api/role_online", 3);
		assertReport(reports.get(0), "12fds3", "3fds21", null, null);
		assertReport(reports.get(1), "u1", "r1", "100", "s1");
		assertReport(reports.get(2), "u2", "r2", "200", "s2");
		assertEquals("yyb", reports.get(2).get("channel"));
	}

	@Test
	public void roleLevelReachesBackendFromButtonAndPage() {
		loginWithQq();
		activity.findViewById(R.id.roleLevel).performClick();
		page().roleLevel("{\"user_id\":\"u1\",\"role_id\":\"r1\",\"level\":\"9\",\"time\":\"100\",\"game_sign\":\"s1\"}");
		page().roleLevel("u2", "r2", "10", "200", "s2");
		List<Map<String, String>> reports = waitForReports("/api/role_level", 3);
		assertReport(reports.get(0), "12fds3", "3fds21", null, null);
		// The button's report carries level 2; the JSON and field calls pass 9 and 10.
		assertEquals("2", reports.get(0).get("level"));
		assertReport(reports.get(1), "u1", "r1", "100", "s1");
		assertEquals("9", reports.get(1).get("level"));
		assertEquals("10", reports.get(2).get("level"));
	}

	@Test
	public void serverLoginReachesBackendFromButtonAndPage() {
		loginWithQq();
		activity.findViewById(R.id.serverLogin).performClick();
		page().serverLogin("{\"user_id\":\"u1\",\"server_id\":\"s9\",\"login_time\":\"90\",\"time\":\"100\",\"game_sign\":\"g1\"}");
		List<Map<String, String>> reports = waitForReports("/api/server_login", 2);
		// The button's login uses user 12345 and server 1232 with a current time.
		assertEquals("12345", reports.get(0).get("user_id"));
		assertEquals("1232", reports.get(0).get("server_id"));
		assertEquals("1001", reports.get(0).get("app_id"));
		assertSentAt(null, reports.get(0));
		assertEquals("u1", reports.get(1).get("user_id"));
		assertEquals("s9", reports.get(1).get("server_id"));
		assertEquals("90", reports.get(1).get("login_time"));
		assertEquals("100", reports.get(1).get("time"));
		assertEquals("g1", reports.get(1).get("game_sign"));
		assertEquals("android", reports.get(1).get("platform"));
	}

	@Test
	public void refusedReportMakesThePageCheckItsSign() {
		loginWithQq();
		String refused = "{\"state\":\"0\",\"msg\":\"sign \\\"bad\\\"\"}";
		// The backend's msg, quotes included, must reach checkSignError as a JavaScript string
		// with its quotes escaped.
		String check = "javascript:checkSignError(\"sign \\\"bad\\\"\")";
		backend.answer("/api/create_role", refused);
		backend.answer("/api/role_online", refused);
		backend.answer("/api/role_level", refused);
		page().createRole("u", "r", "1", "s");
		waitFor(() -> check.equals(loadedUrl()));
		// Resets the loaded URL so the next wait sees a new checkSignError call rather than the
		// previous one.
		webView().loadUrl("about:blank");
		page().roleOnline("u", "r", "1", "s");
		waitFor(() -> check.equals(loadedUrl()));
		webView().loadUrl("about:blank");
		page().roleLevel("u", "r", "2", "1", "s");
		waitFor(() -> check.equals(loadedUrl()));
	}

	@Test
	public void createdRoleReportsRoleOnlineFiveMinutesLater() {
		loginWithQq();
		page().createRole("u", "r", "100", "s");
		waitForReports("/api/create_role", 1);
		long[] waited = {0};
		waitFor(() -> {
			// Each pass advances one minute and counts it, so role_online must not appear before
			// five minutes have passed.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
			waited[0]++;
			return backend.received("/api/role_online").size() == 1;
		});
		assertTrue(waited[0] >= 5);
		// The delayed report reuses the created role's user, role, time and sign.
		assertReport(backend.received("/api/role_online").get(0), "u", "r", "100", "s");
	}
}
