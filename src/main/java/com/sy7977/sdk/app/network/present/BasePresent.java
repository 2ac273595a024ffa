package com.sy7977.sdk.app.network.present;

import android.view.View;

import com.sy7977.sdk.app.network.entity.response.ResponseData;

/**
 * Presenter of one or more models: a model hands it the parsed response, tagged with the response
 * class's name, or the error that ended the request.
 */
public interface BasePresent {

	void attachView(View view);

	boolean isViewAttached();

	void detachView();

	void cancelTask(int taskId);

	void onModelSuccess(ResponseData data);

	/**
	 * responseName lets one presenter serving several models tell which response arrived.
	 */
	void onModelSuccesses(ResponseData data, String responseName);

	/**
	 * This Error is java.lang.Error, not the SDK's code-and-message Error.
	 */
	void onModelFail(Error error);
}
