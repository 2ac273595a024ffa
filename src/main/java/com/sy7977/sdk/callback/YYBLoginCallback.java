/*
 * Receives a login's outcome: the platform login's parsed answer, or an Error.
 */
package com.sy7977.sdk.callback;

import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.entity.Error;

/**
 * 应用宝登录回调
 */
public interface YYBLoginCallback {

	void onSuccess(OtherPlatformLoginResponseData responseData);

	void onError(Error error);
}
