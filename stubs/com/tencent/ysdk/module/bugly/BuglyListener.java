/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that is not served here): the crash
 * reporter's listener, asked for extra data when the app crashes.
 */
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {

	String OnCrashExtMessageNotify();

	byte[] OnCrashExtDataNotify();
}
