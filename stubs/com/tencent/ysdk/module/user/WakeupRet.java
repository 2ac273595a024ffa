/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that is not served here): the result
 * of a wake-up by another app.
 */
package com.tencent.ysdk.module.user;

public class WakeupRet {
	public int flag;
}
