/*
 * Contract for a request task: start or cancel it, and report a parsed result or a failure.
 */
package com.sy7977.sdk.app.network.model;

import com.sy7977.sdk.app.network.entity.response.ResponseData;

public interface BaseModel {
	
	void executeTask();
	
	boolean cancelTask();
	
	void onOpSuccess(ResponseData data);
	
	void onOpFail(Error error);
}
