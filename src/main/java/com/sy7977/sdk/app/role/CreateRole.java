/*
 * Reports a created role to the server as soon as a CreateRole is constructed. The constructor
 * builds a CreateRoleRequestData from the channel id, the app id, the given user and role ids and
 * the fixed platform "android". It wraps this in a CreateRoleModel with this object as the
 * callback and runs it, so no further call is needed to send the request. The view hooks are
 * no-ops and isViewAttached always returns false.
 */
package com.sy7977.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.CreateRoleRequestData;
import com.sy7977.sdk.app.network.entity.response.CreateRoleResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.CreateRoleModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.AssetsUtil;
import com.sy7977.sdk.util.MetadataHelper;

public class CreateRole implements BasePresent{
    private BaseModel mCreateRoleModel;
    private String mApp_channel;
    private String mApp_id;
    private String mUser_id_cr;
    private String mRole_id;
    private String mPlatform;

    public CreateRole(Context context,String user_id, String role_id){
        mApp_channel = AssetsUtil.getChannelId(context);
        mApp_id = MetadataHelper.getAppId(context);
        mUser_id_cr = user_id;
        mRole_id = role_id;
        mPlatform ="android";

        CreateRoleRequestData createRoleRequestData  = new CreateRoleRequestData(context,mApp_channel,mApp_id,mUser_id_cr,mRole_id,mPlatform);
        mCreateRoleModel = new CreateRoleModel(this,createRoleRequestData);
        // Runs from the constructor, so each new instance sends one request.
        mCreateRoleModel.executeTask();
    }

    @Override
    public void attachView(View mBaseView) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void onModelSuccess(ResponseData responseData) {

    }

    @Override
    public void onModelSuccesses(ResponseData responseData, String myClassName) {
        // The reply is cast only when the model reports the name "CreateRoleResponseData". A wrong
        // type or a null state from getStates is caught here, so the callback never throws back
        // into the model.
        try{
            if(myClassName.equals("CreateRoleResponseData")){
                CreateRoleResponseData createRoleResponseData = (CreateRoleResponseData)responseData;
                if(createRoleResponseData.getStates().equals("0")){

                }else{

                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onModelFail(Error error) {

    }

    @Override
    public void cancelTask(int tag) {

    }
}
