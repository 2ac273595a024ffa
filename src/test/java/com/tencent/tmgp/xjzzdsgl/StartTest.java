/*
 * Starts the main activity and checks the pay button's label and that the login, logout, role and
 * server report buttons are shown. It also checks that an activation time was stored and that the
 * QQ and WeChat views sit in the login overlay.
 */
package com.tencent.tmgp.xjzzdsgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void startShowsButtonsRunsInitAndPutsLoginOverlayOnWindow() {
		start();
		assertEquals("支付", ((Button) activity.findViewById(R.id.test)).getText().toString());
		for (int id : new int[] {R.id.YYB_login, R.id.logout, R.id.roleLevel, R.id.createRole, R.id.createWait, R.id.serverLogin}) {
			assertTrue(activity.findViewById(id).isShown());
		}
		assertTrue(activity.getSharedPreferences("ActiveInfo", Context.MODE_PRIVATE).contains("active_time"));
		assertNotNull(overlay(R.id.qq_iv));
		assertNotNull(overlay(R.id.wechat_iv));
		// Prints the backend URL read from the sy7977.base_url property.
		System.out.println("MainActivity started; login overlay with QQ and WeChat on the window; backend "
				+ System.getProperty("sy7977.base_url"));
	}
}
