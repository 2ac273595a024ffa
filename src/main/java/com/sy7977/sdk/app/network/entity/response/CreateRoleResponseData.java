/*
 * Parses the create-role reply: state "1" sets a fixed local success text as msg, and any other
 * state copies the server's msg.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建角色返回信息
 *
 */
public class CreateRoleResponseData extends ResponseData {

	private String state;
	private String msg;
    public CreateRoleResponseData(String rawResponse) {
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
				// getString throws if msg is absent; the catch then leaves msg null while state is
				// already set.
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
