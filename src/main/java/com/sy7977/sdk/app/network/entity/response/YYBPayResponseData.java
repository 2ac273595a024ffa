/*
 * Parses the pay reply, keeping state as text and reading msg only when state isn't "1".
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用宝充值
 *
 */
public class YYBPayResponseData extends ResponseData {

	private String state;// 1成功
	private String msg;// 提示信息

	public YYBPayResponseData(String rawResponse) {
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
			// On state "1", msg stays null; the base getError() uses the separately parsed int
			// state instead.
			if(!state.equals("1")){
				msg = jsonObj.getString("msg");
			}

		} catch (JSONException e) {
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
