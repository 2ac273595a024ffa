/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that is not served here): the result
 * of a login, and the record of the last one.
 */
package com.tencent.ysdk.module.user;

public class UserLoginRet {
	public int flag = -1;
	public String msg = "";
	public int platform = 0;
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	public String accessToken = "";
	public String payToken = "";

	public String getAccessToken() {
		return accessToken;
	}

	public String getPayToken() {
		return payToken;
	}
}
