/*
 * Builds the /api/yyb_w request, which asks the backend to check the order named by order_sn.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

/**
 * 应用宝订单验签
 */
public class YYBPayRequestData extends BaseRequestData {

	public YYBPayRequestData(Context context, String channel, String order_sn) {
		super(context, "/api/yyb_w");
		put("channel", channel);
		put("order_sn", order_sn);
	}
}
