/*
 * Base for the reply wrappers. The constructor parses the raw JSON text at once: first through a
 * subclass's string hook, then by reading state, msg and data itself, and it hands data to the
 * object hook.
 */
package com.sy7977.sdk.app.network.entity.response;

import com.sy7977.sdk.app.network.entity.ApiError;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseData {
	private String rawResponse;

	private JSONObject dataJSON;

	private int state;

	private String msg;

	public ResponseData(String rawResponse) {
		this.rawResponse = rawResponse;

		state = -1;
		parseResponse(rawResponse);
	}

	private void parseResponse(String response) {
		// Runs before subclass constructors finish, so any subclass field set here must have no
		// initializer, or that initializer would overwrite it.
		parseDataString(response);

		try {
			JSONObject jsonObj = new JSONObject(response);

			state = jsonObj.optInt("state", -1);
			msg = jsonObj.optString("msg", "");
			dataJSON = jsonObj.optJSONObject("data");

			parseDataJSON(dataJSON);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}

	protected void parseDataString(String response) {
	}

	protected void parseDataJSON(JSONObject jsonObj) {
	}

	public JSONObject getDataJSON() {
		return dataJSON;
	}

	public ApiError getError() {
		// Any state other than 1 is an error; for example, valid JSON with no state key gives
		// ApiError(-1, "").
		return (1 != state) ? new ApiError(state, msg) : null;
	}

	public String getMsg() {
		return msg;
	}

	public String getRawResponse() {
		return rawResponse;
	}

	public int getState() {
		return state;
	}
}
