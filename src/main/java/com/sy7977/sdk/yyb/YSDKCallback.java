/*
 * Connects the YSDK login, payment and crash-report callbacks to this SDK's server requests. After
 * a successful YSDK login, the login record is saved to SharedPreferences and an auth request is
 * started. A successful auth reply then starts a platform-login request, and that request's
 * success goes to SY7977SDK. A failure at either step shows the server message and logs out of
 * YSDK. After a successful YSDK payment, the order number saved under "YYBOrder" is sent to the
 * server, and a failed confirmation is resent a limited number of times. The openid taken at login
 * and the retry counter are instance state shared by these callbacks.
 */
package com.sy7977.sdk.yyb;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.sy7977.sdk.app.network.entity.request.AuthRequestData;
import com.sy7977.sdk.app.network.entity.request.OtherPlatformLoginRequestData;
import com.sy7977.sdk.app.network.entity.request.YYBPayRequestData;
import com.sy7977.sdk.app.network.entity.response.AuthResponseData;
import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.YYBPayResponseData;
import com.sy7977.sdk.app.network.model.AuthModel;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.OtherPlatformLoginModel;
import com.sy7977.sdk.app.network.model.YYBPayModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.config.SDKConstants;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YSDKCallback implements BasePresent, BuglyListener, PayListener, UserListener {
    /**
     * The constructor assigns this static field through this, so each new instance replaces the
     * activity that every instance uses for toasts, preferences and requests.
     */
    public static Activity mainActivity;
    private BaseModel mAuthModel;//授权
    private BaseModel mOtherPlatformLoginModel;//登录其他平台
    BaseModel mYYBPayModel;
    /**
     * Set in OnLoginNotify on success and read when the auth reply arrives, so the auth reply must
     * reach the same instance that handled the login.
     */
    private String openid;
    /**
     * Keeps its earlier value, or null, when the login platform is neither QQ nor WX.
     */
    private String opentype;//wx:微信  qq:QQ
    /**
     * Starts at 1 and is raised only inside a retry Runnable when it runs; nothing shown resets
     * it, so its count carries across payments made through one instance.
     */
    int iSy7977SDKPayRequestCount = 1;

    public YSDKCallback(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onModelSuccesses(ResponseData data, String responseName) {
        try {
            // Responses are told apart by the response name alone. A name matching none of the
            // three branches is ignored.
            if (responseName.equals("AuthResponseData")) {
                AuthResponseData mAuthResponseData = (AuthResponseData) data;
                // A states value of "1" means success; a null states value makes equals throw, and
                // the catch below only prints it.
                if (mAuthResponseData.getStates().equals("1")) {
                    OtherPlatformLoginRequestData mOtherPlatformLoginRequestData = new OtherPlatformLoginRequestData(mainActivity, "yyb", openid);
                    mOtherPlatformLoginModel = new OtherPlatformLoginModel(this, mOtherPlatformLoginRequestData);
                    mOtherPlatformLoginModel.executeTask();
                } else {
                    Toast.makeText(mainActivity, mAuthResponseData.getMsg(), Toast.LENGTH_LONG).show();
                    YSDKApi.logout();
                }
            } else if (responseName.equals("OtherPlatformLoginResponseData")) {
                OtherPlatformLoginResponseData mOtherPlatformLoginResponseData = (OtherPlatformLoginResponseData) data;
                if (mOtherPlatformLoginResponseData.getStates().equals("1")) {
                    // The response is published through SDKConstants only while the success
                    // callback runs and is cleared right after, so any code reading it must do so
                    // inside that call.
                    SDKConstants.setOtherPlatformLoginResponseData(mOtherPlatformLoginResponseData);
                    SY7977SDK.getInstance().YYB_Login_callback_success(mOtherPlatformLoginResponseData);
                    SDKConstants.setOtherPlatformLoginResponseData(null);
                } else {
                    Toast.makeText(mainActivity, mOtherPlatformLoginResponseData.getMsg(), Toast.LENGTH_LONG).show();
                    YSDKApi.logout();
                }
            } else if (responseName.equals("YYBPayResponseData")) {
                YYBPayResponseData mYYBPayResponseData = (YYBPayResponseData) data;
                if (mYYBPayResponseData.getStates().equals("1")) {
                    SY7977SDK.getInstance().YYB_pay_callback_success();
                } else {
                    // Worked trace: the counter starts at 1, so failures at 1 to 5 each schedule a
                    // retry after 1000 ms, and the counter reaches 6. Failures at 6 to 8 each
                    // schedule a retry after 5000 ms, so the counter reaches 9. After that,
                    // further failures schedule nothing, giving at most eight retries.
                    if (iSy7977SDKPayRequestCount >= 1 && iSy7977SDKPayRequestCount < 6) {
                        // Handler() with no Looper argument binds to the calling thread's Looper,
                        // so this callback must arrive on a thread that has one. Otherwise the
                        // constructor throws and the catch below only prints it, ending the
                        // retries.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //可以在这里把刚才执行的语句再重新执行一遍
                                String order_sn;
                                // Reads the order number when the Runnable runs, not when it is
                                // scheduled; an empty string is sent if none is saved.
                                order_sn=mainActivity.getSharedPreferences("YYBOrder", Context.MODE_PRIVATE).getString("order_sn", "");
                                YYBPayRequestData mYYBPayRequestData = new YYBPayRequestData(mainActivity, "yyb", order_sn);
                                // The new model replaces the earlier one, and its reply comes back
                                // into this method, which closes the retry loop.
                                mYYBPayModel = new YYBPayModel(YSDKCallback.this, mYYBPayRequestData);
                                mYYBPayModel.executeTask();
                                iSy7977SDKPayRequestCount++;
                            }
                        }, 1000);
                    } else if (iSy7977SDKPayRequestCount >= 6 && iSy7977SDKPayRequestCount < 9) {
                        // Slower tier with the same request as the first tier, spaced five seconds
                        // apart.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String order_sn;
                                order_sn=mainActivity.getSharedPreferences("YYBOrder", Context.MODE_PRIVATE).getString("order_sn", "");
                                YYBPayRequestData mYYBPayRequestData = new YYBPayRequestData(mainActivity, "yyb", order_sn);
                                mYYBPayModel = new YYBPayModel(YSDKCallback.this, mYYBPayRequestData);
                                mYYBPayModel.executeTask();
                                iSy7977SDKPayRequestCount++;
                            }
                        }, 5000);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is only printed, including a ClassCastException when the response name
            // does not match the data's type.
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so only named responses through onModelSuccesses are acted on.
     */
    @Override
    public void onModelSuccess(ResponseData model) {

    }

    @Override
    public void onModelFail(Error error) {

    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public void cancelTask(int taskId) {

    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttached() {
        // Always reports that no view is attached.
        return false;
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        // No binary extra data is attached to crash reports.
        return null;
    }

    @Override
    public String OnCrashExtMessageNotify() {
        Date date = new Date();
        // A formatter is made per call in the device's default time zone, so the timestamp is
        // local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return "new Upload extra crashing message for bugly on " + sdf.format(date);
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        // Flag 0 is the only success path; each failure code listed below shows a toast, and
        // unlisted flags are ignored.
        switch (ret.flag) {
            case 0: {
                //登录成功
                UserLoginRet record = new UserLoginRet();
                // The stored login record is fetched from YSDKApi instead of reading ret; the
                // returned platform value is saved below as a string.
                int platform = YSDKApi.getLoginRecord(record);

                String accessToken = record.getAccessToken();
                String Token = record.getPayToken();

                // Kept in the field so that onModelSuccesses can build the platform-login request
                // once the auth reply arrives.
                openid = record.open_id;
                int flag = record.flag;
                String msg = record.msg;
                String pf = record.pf;
                String pf_key = record.pf_key;

                // 1: QQ, 2: 微信
                if (ret.platform == ePlatform.QQ.val()) {
                    opentype = "qq";
                } else if (ret.platform == ePlatform.WX.val()) {
                    opentype = "wx";
                }

                //保存SharedPreferences
                SharedPreferences mSharedPreferences = mainActivity.getSharedPreferences("YYBUserLoginRet", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                // Numbers are saved as strings by concatenating with ""; for pf and pf_key, a null
                // value becomes the text "null".
                editor.putString("platform", platform + "");
                editor.putString("accessToken", accessToken);
                editor.putString("Token", Token);
                editor.putString("openid", openid);
                editor.putString("flag", flag + "");
                editor.putString("msg", msg);
                editor.putString("pf", pf + "");
                editor.putString("pf_key", pf_key + "");
                editor.putString("opentype", opentype);
                // commit writes synchronously, so the record is stored before the auth request
                // below is started.
                editor.commit();


                // The auth reply is handled in onModelSuccesses under "AuthResponseData" and
                // decides whether the platform login goes ahead.
                AuthRequestData mAuthRequestData = new AuthRequestData(mainActivity, "yyb", opentype, openid, accessToken);
                mAuthModel = new AuthModel(this, mAuthRequestData);
                mAuthModel.executeTask();

                break;
            }
            case 2000: {
                Toast.makeText(mainActivity, "手机未安装微信，请安装后重试", Toast.LENGTH_LONG).show();
                break;
            }
            case 2001: {
                Toast.makeText(mainActivity, "手机微信版本太低，请升级后重试", Toast.LENGTH_LONG).show();
                break;
            }
            case 1004: {
                Toast.makeText(mainActivity, "手机未安装手Q，请安装后重试", Toast.LENGTH_LONG).show();
                break;
            }
            case 1005: {
                Toast.makeText(mainActivity, "手机手Q版本太低，请升级后重试", Toast.LENGTH_LONG).show();
                break;
            }
            // Both codes share the cancellation message.
            case 1001:
            case 2002: {
                Toast.makeText(mainActivity, "用户取消授权，请重试", Toast.LENGTH_LONG).show();
                break;
            }
            case 2003: {
                Toast.makeText(mainActivity, "用户拒绝了授权，请重试", Toast.LENGTH_LONG).show();
                break;
            }
            // Both codes share the QQ failure message.
            case 1002:
            case 1003: {
                Toast.makeText(mainActivity, "QQ登录失败，请重试", Toast.LENGTH_LONG).show();
                break;
            }
            case 2004: {
                Toast.makeText(mainActivity, "微信登录失败，请重试", Toast.LENGTH_LONG).show();
                break;
            }
            case 3101: {
                Toast.makeText(mainActivity, "您的账号没有进行实名认证，请实名认证后重试", Toast.LENGTH_LONG).show();
                break;
            }
            case 3100: {
                Toast.makeText(mainActivity, "您尚未登录或者之前的登录已过期，请重试", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet relationRet) {
        String result = "";
        result += "flag:" + relationRet.flag + "\n";
        result += "msg:" + relationRet.msg + "\n";
        result += "platform:" + relationRet.platform + "\n";
        if (relationRet.persons != null && relationRet.persons.size() > 0) {
            // Only the first person in the list is read, even when the list holds more.
            PersonInfo curUser = relationRet.persons.firstElement();
            result += "UserInfoResponse json: \n";
            result += "nick_name: " + curUser.nickName + "\n";
            result += "open_id: " + curUser.openId + "\n";
            result += "userId: " + curUser.userId + "\n";
            result += "gender: " + curUser.gender + "\n";
            result += "picture_small: " + curUser.pictureSmall + "\n";
            result += "picture_middle: " + curUser.pictureMiddle + "\n";
            result += "picture_large: " + curUser.pictureLarge + "\n";
            result += "provice: " + curUser.province + "\n";
            result += "city: " + curUser.city + "\n";
            result += "country: " + curUser.country + "\n";
        } else {
            result += "relationRet.persons is bad";
        }
    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        if (3302 == ret.flag || ret.flag == 3303) {
        } else if (ret.flag == 3301) {
        }
    }

    @Override
    public void OnPayNotify(PayRet ret) {
        // Only ret 0 with payState 0 starts server confirmation; every other state or a nonzero
        // ret does nothing.
        if (ret.ret == 0) {
            switch (ret.payState) {
                case 0: {
                    //"支付成功!"
                    String order_sn;
                    // The order number is read from the "YYBOrder" preferences; an empty string is
                    // sent when none is saved.
                    order_sn=mainActivity.getSharedPreferences("YYBOrder", Context.MODE_PRIVATE).getString("order_sn", "");
                    YYBPayRequestData mYYBPayRequestData = new YYBPayRequestData(mainActivity, "yyb", order_sn);
                    mYYBPayModel = new YYBPayModel(this, mYYBPayRequestData);
                    // The reply comes back to onModelSuccesses as "YYBPayResponseData", where a
                    // failure starts the timed retries.
                    mYYBPayModel.executeTask();
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (ret.flag) {
                default:
                    break;
            }
        }
    }
}
