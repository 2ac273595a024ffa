/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that is not served here): the login
 * platforms, with the numbers that a login result carries.
 */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	None(0), QQ(1), WX(2);

	private final int value;

	ePlatform(int value) {
		this.value = value;
	}

	public int val() {
		return value;
	}
}
