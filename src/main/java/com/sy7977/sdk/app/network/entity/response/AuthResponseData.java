/*
 * Parses the joint-login auth reply: on state "1" it reads the "data" value as text, reparses it
 * as its own object and takes openid from it; any other state keeps the server's msg.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台联合登陆认证返回值
 *
 */
public class AuthResponseData extends ResponseData {

	private String state;// 1成功
	private String msg;// 提示信息
	private String openid;
    private String datas;

	public AuthResponseData(String rawResponse) {
		super(rawResponse);
	}

	@Override
	protected void parseDataJSON(JSONObject jsonObj) {

	}

	@Override
	protected void parseDataString(String response) {
		// Runs from the base constructor before this class's body is reached, and the values it
		// writes are kept because these fields have no initializers.
		try {
			JSONObject jsonObj = new JSONObject(response);
			state = jsonObj.getString("state");
			if(state.equals("1")){
				datas = jsonObj.getString("data");
				jsonObj=new  JSONObject(datas);
				openid=jsonObj.getString("openid");
			}
			else {
				msg = jsonObj.getString("msg");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getMsg() {
		return msg;
	}



	public String getOpenid() {
		return openid;
	}



	public String getStates() {
		return state;
	}
}
