/*
 * Parses the server-login reply, storing state as text and setting msg to a fixed success text on
 * "1" or to the server's msg otherwise.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器登录返回信息
 *
 */
public class ServerLoginResponseData extends ResponseData {

	private String state;
    private String msg;
	public ServerLoginResponseData(String rawResponse) {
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
				msg="认证成功";


			}
			else {
				msg = jsonObj.getString("msg");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

	/**
	 * Returns the text state; the inherited getState() still gives the base int read with optInt.
	 */
	public String getStateText() {
		return state;
	}

	public String getMsg() {
		return msg;
	}

}
