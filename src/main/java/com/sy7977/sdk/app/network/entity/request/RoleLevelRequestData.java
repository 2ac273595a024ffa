/*
 * Builds the /api/role_level report of a role's level. The six-argument form stamps time with
 * TimestampUtil's current time. The longer form goes through it, then replaces time with the
 * caller's value and adds game_sign.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.util.TimestampUtil;

/**
 * 角色等级上报
 */
public class RoleLevelRequestData extends BaseRequestData {

	public RoleLevelRequestData(Context context, String app_id, String user_id, String role_id, String level,
			String time, String game_sign, String platform) {
		this(context, app_id, user_id, role_id, level, platform);
		put("time", time);
		put("game_sign", game_sign);
	}

	public RoleLevelRequestData(Context context, String app_id, String user_id, String role_id, String level,
			String platform) {
		super(context, "/api/role_level");
		put("app_id", app_id);
		put("user_id", user_id);
		put("role_id", role_id);
		put("level", level);
		put("time", TimestampUtil.getTime());
		put("platform", platform);
	}
}
