/*
 * Builds role reports. It makes the create-role request, and through the protected constructor it
 * makes any report to another path with the same fields. The short form stamps time with the
 * current TimestampUtil time. The long form then replaces that time with the caller's value and
 * adds game_sign, because the parameter map keeps one value per key.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.util.TimestampUtil;

/**
 * 创建角色 create_role
 */
public class CreateRoleRequestData extends BaseRequestData {

	public CreateRoleRequestData(Context context, String channel, String app_id, String user_id, String role_id,
			String time, String game_sign, String platform) {
		this(context, channel, app_id, user_id, role_id, platform);
		put("time", time);
		put("game_sign", game_sign);
	}

	public CreateRoleRequestData(Context context, String channel, String app_id, String user_id, String role_id,
			String platform) {
		this(context, "/api/create_role", channel, app_id, user_id, role_id, platform);
	}

	/**
	 * A role report to path, with the same fields as the create-role report.
	 */
	protected CreateRoleRequestData(Context context, String path, String channel, String app_id, String user_id,
			String role_id, String platform) {
		super(context, path);
		put("channel", channel);
		put("app_id", app_id);
		put("user_id", user_id);
		put("role_id", role_id);
		put("time", TimestampUtil.getTime());
		put("platform", platform);
	}
}
