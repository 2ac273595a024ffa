/*
 * Builds the /api/other_platform_login request from a channel and an openid.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

/**
 * 其他平台登录：认证通过的 openid 登录平台
 */
public class OtherPlatformLoginRequestData extends BaseRequestData {

	public OtherPlatformLoginRequestData(Context context, String channel, String openid) {
		super(context, "/api/other_platform_login");
		put("channel", channel);
		put("openid", openid);
	}
}
