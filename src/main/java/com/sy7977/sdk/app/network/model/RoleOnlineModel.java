/*
 * Turns the role-online reply text into a RoleOnlineResponseData and reports it, or a failure, to
 * the presenter.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;
import android.util.Log;

import com.sy7977.sdk.app.network.entity.request.BaseRequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleOnlineResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;

public class RoleOnlineModel extends AsyncRequestModel {

    public RoleOnlineModel(BasePresent present, BaseRequestData requestData) {
        super(present, requestData);
    }

    @Override
    protected void handleResponse(String response) {
        // Logs before the empty check; a null response is written as the text null, rather than
        // throwing.
        Log.e("RoleOnlineModel",response+">>RoleOnlineModel>>999");
        if (TextUtils.isEmpty(response)) {
            onOpFail(new Error("404 error"));
            return;
        }
        // Success here means only a non-empty body; the reply's own state still decides whether
        // the server accepted it.
        onOpSuccess(new RoleOnlineResponseData(response));
    }

    @Override
    public void onOpFail(Error error) {
        mPresent.onModelFail(error);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        mPresent.onModelSuccesses(data, "RoleOnlineResponseData");
    }
}
