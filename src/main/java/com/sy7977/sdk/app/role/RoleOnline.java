/*
 * Sends a role-online report when a RoleOnline is constructed. The channel id from AssetsUtil, the
 * app id from MetadataHelper, the user and role ids and the platform "android" go into a
 * RoleOnlineRequestData. A RoleOnlineModel sends it with this object registered as its callback.
 * The view hooks are no-ops and isViewAttached always returns false.
 */
package com.sy7977.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.RoleOnlineRequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleOnlineResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.RoleOnlineModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.AssetsUtil;
import com.sy7977.sdk.util.MetadataHelper;

public class RoleOnline implements BasePresent{
    private BaseModel mRoleOnlineModel;
    private String mApp_channel;
    private String mApp_id;
    private String mUser_id_cr;
    private String mRole_id;
    private String mPlatform;

    public RoleOnline(Context context,String user_id, String role_id){
        mApp_channel = AssetsUtil.getChannelId(context);
        mApp_id = MetadataHelper.getAppId(context);
        mUser_id_cr = user_id;
        mRole_id = role_id;
        mPlatform ="android";

        RoleOnlineRequestData roleOnlineRequestData  = new RoleOnlineRequestData(context,mApp_channel,mApp_id,mUser_id_cr,mRole_id,mPlatform);
        mRoleOnlineModel = new RoleOnlineModel(this,roleOnlineRequestData);
        // Triggered from the constructor, so the report goes out once per instance with no
        // separate start call.
        mRoleOnlineModel.executeTask();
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
        // The response is cast to RoleOnlineResponseData only when the reported class name is
        // "RoleOnlineResponseData". Its state is then compared with "0", and any exception from
        // the cast or from a null state is caught.
        try{
            if(myClassName.equals("RoleOnlineResponseData")){
                RoleOnlineResponseData roleOnlineResponseData = (RoleOnlineResponseData)responseData;
                if(roleOnlineResponseData.getStates().equals("0")){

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
