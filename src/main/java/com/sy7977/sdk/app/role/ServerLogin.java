/*
 * Sends a server-login request when a ServerLogin is constructed. The app id from MetadataHelper,
 * the given user id, server id and sign, and the platform "android" go into a
 * ServerLoginRequestData. A ServerLoginModel sends it with this object as its callback. The view
 * hooks do nothing and isViewAttached always returns false.
 */
package com.sy7977.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.ServerLoginRequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.ServerLoginResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.ServerLoginModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.MetadataHelper;

public class ServerLogin implements BasePresent{
    private BaseModel loginModel;
    private String appId;
    private String userId;
    private String serverId;
    private String time;
    private String sign;
    private String gameSign;
    private String platform;

    public ServerLogin(Context context,String userId,String serverId,String sign){
        appId = MetadataHelper.getAppId(context);
        this.userId = userId;
        this.serverId = serverId;
        this.sign = sign;
        platform ="android";
        ServerLoginRequestData loginRequestData  = new ServerLoginRequestData(context,appId,this.userId,this.serverId,this.sign,platform);
        loginModel = new ServerLoginModel(this,loginRequestData);
        // Executed from the constructor, so each instance sends one login request.
        loginModel.executeTask();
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
        // The reply is handled only when the reported class name equals "ServerLoginRequestData".
        // It is then cast to ServerLoginResponseData and its getStateText value compared with "0",
        // and any exception is caught here.
        try{
            if(myClassName.equals("ServerLoginRequestData")){
                ServerLoginResponseData loginResponseData = (ServerLoginResponseData)responseData;
                if(loginResponseData.getStateText().equals("0")){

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
