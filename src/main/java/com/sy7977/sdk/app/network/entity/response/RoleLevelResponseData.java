/*
 * Parses the role-level reply: state "1" sets a fixed local success text as msg, and any other
 * state copies the server's msg.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色升级返回信息
 *
 */
public class RoleLevelResponseData extends ResponseData {

	private String state;
    private String msg;


	public RoleLevelResponseData(String rawResponse) {
        super(rawResponse);
    }

	@Override
	protected void parseDataJSON(JSONObject jsonObj) {

	}
    @Override
    protected void parseDataString(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            // If state is absent, getString throws, and both state and msg stay null.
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
    

    
    public String getMsg() {
		return msg;
	}
    
    

    
    public String getStates() {
		return state;
	}
}
