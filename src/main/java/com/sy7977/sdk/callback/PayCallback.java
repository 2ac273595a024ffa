/*
 * Receives a payment's outcome: success, an Error, or cancellation.
 */
package com.sy7977.sdk.callback;

import com.sy7977.sdk.entity.Error;

/**
 * 支付回调
 */
public interface PayCallback {

	void onSuccess();

	void onError(Error error);

	void onCancel();
}
