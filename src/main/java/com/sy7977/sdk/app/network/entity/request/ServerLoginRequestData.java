/*
 * Builds the /api/server_login report. The short form sends sign as game_sign and stamps the
 * current time. The long form takes server_id before user_id, hands both on by name, then adds
 * login_time and swaps in the caller's time.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.util.TimestampUtil;

/**
 * 区服登录上报
 */
public class ServerLoginRequestData extends BaseRequestData {

	public ServerLoginRequestData(Context context, String app_id, String server_id, String user_id,
			String login_time, String time, String game_sign, String platform) {
		this(context, app_id, user_id, server_id, game_sign, platform);
		put("login_time", login_time);
		put("time", time);
	}

	public ServerLoginRequestData(Context context, String app_id, String user_id, String server_id, String sign,
			String platform) {
		super(context, "/api/server_login");
		put("app_id", app_id);
		put("user_id", user_id);
		put("server_id", server_id);
		put("game_sign", sign);
		put("time", TimestampUtil.getTime());
		put("platform", platform);
	}
}
