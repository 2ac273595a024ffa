/*
 * Sends the create-role fields to /api/role_online by reusing CreateRoleRequestData's protected
 * constructor. As there, the long form replaces the stamped time with the caller's value and adds
 * game_sign.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

/**
 * 角色登入 role_online：与创建角色相同的字段
 */
public class RoleOnlineRequestData extends CreateRoleRequestData {

	public RoleOnlineRequestData(Context context, String channel, String app_id, String user_id, String role_id,
			String time, String game_sign, String platform) {
		this(context, channel, app_id, user_id, role_id, platform);
		put("time", time);
		put("game_sign", game_sign);
	}

	public RoleOnlineRequestData(Context context, String channel, String app_id, String user_id, String role_id,
			String platform) {
		super(context, "/api/role_online", channel, app_id, user_id, role_id, platform);
	}
}
