/*
 * Parses the login-notice check reply, keeping state as text and reading msg only when state is
 * "0"; for any other state, msg stays null.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录通知检查返回值
 *
 */
public class CheckLoginNoticeResponseData extends ResponseData {

	private String state;
	private String msg;
	private String data;
	public CheckLoginNoticeResponseData(String rawResponse) {
		super(rawResponse);
	}

	@Override
	protected void parseDataJSON(JSONObject jsonObj) {


	}
	@Override
	protected void parseDataString(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
            state=jsonObj.getString("state");
			// Only "0" carries a message here, unlike the sibling parsers, which read msg whenever
			// state isn't "1".
			if(state.equals("0")) {
				msg = jsonObj.getString("msg");
			}

		} catch (JSONException e) {
			// A parse failure leaves state null, so getStates() returns null.
			e.printStackTrace();
		}
	}

	

	public String getMsg() {
		return msg;
	}


	public String getStates() {
		return state;
	}
}
