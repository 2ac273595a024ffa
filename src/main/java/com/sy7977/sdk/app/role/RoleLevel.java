/*
 * Reports a role's level to the server once a RoleLevel is constructed. The constructor puts the
 * app id from MetadataHelper, the given user id, role id and level, and the fixed platform
 * "android" into a RoleLevelRequestData. It hands this to a RoleLevelModel with this object as the
 * callback and runs it at once. The view hooks do nothing and isViewAttached always returns false.
 */
package com.sy7977.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.RoleLevelRequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleLevelResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.RoleLevelModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.MetadataHelper;

public class RoleLevel implements BasePresent {
    private BaseModel mRoleLevelModel;
    private String mGame_sign_rl;
    private String mApp_id_rl;
    private String mUser_id_rl;
    private String mRole_id_rl;
    private String mLevel_rl;
    private String mTime_rl;
    private String mPlatform_rl;

    public RoleLevel(Context context,String user_id, String role_id,String level){
        mApp_id_rl = MetadataHelper.getAppId(context);
        mUser_id_rl = user_id;
        mRole_id_rl = role_id;
        mLevel_rl = level;
        mPlatform_rl = "android";

        RoleLevelRequestData roleLevelRequestData  = new RoleLevelRequestData(context,
                mApp_id_rl,
                mUser_id_rl,
                mRole_id_rl,
                mLevel_rl,
                mPlatform_rl);
        mRoleLevelModel = new RoleLevelModel(this, roleLevelRequestData);
        // Executed inside the constructor, so creating an instance is what sends the report, once
        // per instance.
        mRoleLevelModel.executeTask();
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
        // Only a model reporting "RoleLevelResponseData" leads to the cast and the state check
        // against "0". Any exception, such as a ClassCastException or a null state, is swallowed
        // so it never reaches the model.
        try{
            if(myClassName.equals("RoleLevelResponseData")){
                RoleLevelResponseData roleLevelResponseData = (RoleLevelResponseData)responseData;
                if(roleLevelResponseData.getStates().equals("0")){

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
