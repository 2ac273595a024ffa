/*
 * Turns the auth request's reply text into an AuthResponseData and passes it, or a failure, to the
 * presenter.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.BaseRequestData;
import com.sy7977.sdk.app.network.entity.response.AuthResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

public class AuthModel extends AsyncRequestModel {

    public AuthModel(BasePresent present, BaseRequestData requestData) {
        super(present, requestData);
    }

    @Override
    protected void handleResponse(String response) {
        // Only a null or empty body counts as failure; a body whose state isn't "1" still goes to
        // onOpSuccess.
        if (TextUtils.isEmpty(response) ) {
            onOpFail(new Error("404 error"));
            Logger.e("404 error" );
            return;
        }
        onOpSuccess(new AuthResponseData(response));
    }

    @Override
    public void onOpFail(Error error) {
        mPresent.onModelFail(error);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // Called after onModelSuccess, with a tag naming the reply class.
        mPresent.onModelSuccesses(data, "AuthResponseData");
    }
}
