/*
 * Builds the /api/auth request, which hands a platform login's channel, opentype, openid and
 * access token to the backend for checking.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

/**
 * 平台联合登陆认证：把YSDK登录的 access token 交给后台验证
 */
public class AuthRequestData extends BaseRequestData {

	public AuthRequestData(Context context, String channel, String opentype, String openid, String accessToken) {
		super(context, "/api/auth");
		put("channel", channel);
		put("opentype", opentype);
		put("openid", openid);
		put("accessToken", accessToken);
	}
}
