/*
 * Turns the server-login reply text into a ServerLoginResponseData and reports it, or a failure,
 * to the presenter.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;
import android.util.Log;

import com.sy7977.sdk.app.network.entity.request.BaseRequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.ServerLoginResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;

public class ServerLoginModel extends AsyncRequestModel {

    public ServerLoginModel(BasePresent present, BaseRequestData requestData) {
        super(present, requestData);
    }

    @Override
    protected void handleResponse(String response) {
        // Logs before the empty check; a null response is written as the text null, rather than
        // throwing.
        Log.e("response",response+":11123");
        if (TextUtils.isEmpty(response)) {
            onOpFail(new Error("404 error"));
            return;
        }
        // Any non-empty body counts as success here; check getStateText() on the reply for the
        // server's verdict.
        onOpSuccess(new ServerLoginResponseData(response));
    }

    @Override
    public void onOpFail(Error error) {
        mPresent.onModelFail(error);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        mPresent.onModelSuccesses(data, "ServerLoginResponseData");
    }
}
