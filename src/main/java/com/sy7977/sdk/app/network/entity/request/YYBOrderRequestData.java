/*
 * Builds the /api/yyb_order request. It carries the platform login (channel, opentype, openid,
 * token, pf, pf_key), the user, money and money_type, the server, cp_trade_cn, the goods and the
 * game role. Null arguments are sent as empty values, because BaseRequest.put stores them that
 * way.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

/**
 * 应用宝下单
 */
public class YYBOrderRequestData extends BaseRequestData {

	public YYBOrderRequestData(Context context, String channel, String opentype, String openid, String token,
			String pf, String pf_key, String user_id, String money, String money_type, String server,
			String cp_trade_cn, String goods_id, String goods_name, String game_role_id, String game_role_name) {
		super(context, "/api/yyb_order");
		put("channel", channel);
		put("opentype", opentype);
		put("openid", openid);
		put("token", token);
		put("pf", pf);
		put("pf_key", pf_key);
		put("user_id", user_id);
		put("money", money);
		put("money_type", money_type);
		put("server", server);
		put("cp_trade_cn", cp_trade_cn);
		put("goods_id", goods_id);
		put("goods_name", goods_name);
		put("game_role_id", game_role_id);
		put("game_role_name", game_role_name);
	}
}
