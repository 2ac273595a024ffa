/*
 * Turns the create-role reply text into a CreateRoleResponseData and reports it, or a failure, to
 * the presenter.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;
import android.util.Log;

import com.sy7977.sdk.app.network.entity.request.BaseRequestData;
import com.sy7977.sdk.app.network.entity.response.CreateRoleResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;

public class CreateRoleModel extends AsyncRequestModel {

    public CreateRoleModel(BasePresent present, BaseRequestData requestData) {
        super(present, requestData);
    }

    @Override
    protected void handleResponse(String response) {
        // Logs before the empty check; a null response becomes the text null in the message,
        // rather than throwing.
        Log.e("CreateRoleModel",response+">>CreateRoleModel>>999");
        if (TextUtils.isEmpty(response)) {
            onOpFail(new Error("404 error"));
            return;
        }
        // Any non-empty body takes this path, even one the parser couldn't read, so callers must
        // check the reply's state.
        onOpSuccess(new CreateRoleResponseData(response));
    }

    @Override
    public void onOpFail(Error error) {
        mPresent.onModelFail(error);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        mPresent.onModelSuccesses(data, "CreateRoleResponseData");
    }
}
