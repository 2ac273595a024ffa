/*
 * Turns the platform-login reply text into an OtherPlatformLoginResponseData and reports it, or a
 * failure, to the presenter.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.BaseRequestData;
import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

public class OtherPlatformLoginModel extends AsyncRequestModel {

    public OtherPlatformLoginModel(BasePresent present, BaseRequestData requestData) {
        super(present, requestData);
    }

    @Override
    protected void handleResponse(String response) {
        // A null or empty body fails with a fixed "404 error"; any other body, whatever its state,
        // counts as success here.
        if (TextUtils.isEmpty(response) ) {
            onOpFail(new Error("404 error"));
            Logger.e("404 error" );
            return;
        }
        onOpSuccess(new OtherPlatformLoginResponseData(response));
    }

    @Override
    public void onOpFail(Error error) {
        mPresent.onModelFail(error);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // Follows onModelSuccess, passing the same object again with a tag naming its reply class.
        mPresent.onModelSuccesses(data, "OtherPlatformLoginResponseData");
    }
}
