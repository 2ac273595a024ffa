/*
 * Parses an order reply: on state "1", the "data" text is reparsed and order_sn, balance and
 * amount are read from it as strings; any other state reads msg.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用宝订单返回
 *
 */
public class YYBOrderResponseData extends ResponseData {

	private String state;// 1成功
	private String msg;// 提示消息
	private String datas;
	private String order_sn;
	private String balance;//余额
	private String amount;//金额

	public YYBOrderResponseData(String rawResponse) {
		super(rawResponse);
	}

	@Override
	protected void parseDataJSON(JSONObject jsonObj) {

	}

	@Override
	protected void parseDataString(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			state = jsonObj.getString("state");
			if(state.equals("1")){
				datas = jsonObj.getString("data");
				// From here, jsonObj is the nested object; a missing key throws and stops the
				// reads, so, for example, no balance key leaves balance and amount null while
				// order_sn is set.
				jsonObj=new  JSONObject(datas);
				order_sn=jsonObj.getString("order_sn");
				balance=jsonObj.getString("balance");
				amount=jsonObj.getString("amount");
			}
			else {
				// On success msg stays null, so callers should check getStates() first.
				msg = jsonObj.getString("msg");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public String getAmount() {
		return amount;
	}
	public String getBalance() {
		return balance;
	}
	public String getMsg() {
		return msg;
	}

	public String getOrderSn() {
		return order_sn;
	}

	public String getStates() {
		return state;
	}
}
