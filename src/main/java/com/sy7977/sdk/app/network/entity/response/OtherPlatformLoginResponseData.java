/*
 * Parses the third-party platform login reply. On state "1", the "data" value is read as text and
 * reparsed as its own object, from which the code, token, user id, username, auth type, H5 game
 * URL and the "o" value are taken. Any other state reads only msg. Every value comes through
 * JsonHelper.getString, and the string getters expose the results once the base constructor has
 * run the parse.
 */
package com.sy7977.sdk.app.network.entity.response;

import com.sy7977.sdk.util.JsonHelper;
import com.sy7977.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他平台登录返回值
 *
 */
public class OtherPlatformLoginResponseData extends ResponseData {

	/**
	 * These hide the base class's int state and msg. getStates() returns this String, while
	 * getState() still returns the base int.
	 */
	private String state;
	private String msg;
	private String datas;

	private String code;
	private String token;
	private String user_id;
	private String username;
	private String auth_type;
	private String h5_game_url;
	private String extraData;
	public OtherPlatformLoginResponseData(String rawResponse) {
		super(rawResponse);
	}

	@Override
	protected void parseDataJSON(JSONObject jsonObj) {

	}
	@Override
	protected void parseDataString(String response) {
		Logger.d("其他平台登录");
		// Declared outside the try so that one variable holds first the whole reply and then the
		// nested data object.
		JSONObject jsonObj=null;
		try {
			 jsonObj = new JSONObject(response);
			state = JsonHelper.getString(jsonObj,"state");
			if (state.equals("1")){
				datas = JsonHelper.getString(jsonObj,"data");
				Logger.d("其他平台登录");
				// After this reassignment, every later read comes from the nested data object, not
				// the top-level reply.
				jsonObj=new  JSONObject(datas);
				code = JsonHelper.getString(jsonObj,"code");
				token = JsonHelper.getString(jsonObj,"token");
				user_id = JsonHelper.getString(jsonObj,"user_id");
				username = JsonHelper.getString(jsonObj,"username");
				auth_type = JsonHelper.getString(jsonObj,"auth_type");
				h5_game_url = JsonHelper.getString(jsonObj,"h5_game_url");
				// The payload key is the single letter "o"; getExtraData() and setExtraData()
				// expose it.
				extraData = JsonHelper.getString(jsonObj,"o");

			}else{
				// On this path the login fields stay null, so only getMsg() and getStates() carry
				// anything.
				msg = JsonHelper.getString(jsonObj,"msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getCode() {
		return code;
	}

	public String getAuthType() {
		return auth_type;
	}

	public String getH5_game_url() {
		return h5_game_url;
	}

	/**
	 * The setters overwrite the parsed values after construction; nothing re-parses the raw
	 * response.
	 */
	public void setH5_game_url(String h5_game_url) {
		this.h5_game_url = h5_game_url;
	}

	public String getMsg() {
		return msg;
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public String getStates() {
		return state;
	}

	@Override
	public String toString() {
		// Lists every parsed field, labelling extraData with its payload key o.
		return "OtherPlatformLoginResponseData [state=" + state + ", msg="
				+ msg + ", datas=" + datas + ", code=" + code + ", token="
				+ token + ", user_id=" + user_id + ", username=" + username
				+ ", auth_type=" + auth_type + ", h5_game_url=" + h5_game_url
				+ ", o=" + extraData + "]";
	}

}
