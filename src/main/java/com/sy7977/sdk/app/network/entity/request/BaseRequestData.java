package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.entity.request.BaseRequest;

/**
 * The network layer's name for a backend request.
 */
public class BaseRequestData extends BaseRequest {

	/**
	 * path must begin with '/', since getUrl appends it straight to the base URL.
	 */
	public BaseRequestData(Context context, String path) {
		super(context, path);
	}
}
