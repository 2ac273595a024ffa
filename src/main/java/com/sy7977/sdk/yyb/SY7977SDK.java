/*
 * A singleton bridge between a game and Tencent YSDK for login, payment and lifecycle forwarding.
 * init binds YSDK to the first activity it sees and registers callback listeners. The yyb_
 * lifecycle methods pass activity events straight to YSDKApi. yyb_login shows a full-screen
 * WeChat/QQ overlay and delivers the result through callback_yyb. pay places an order through
 * YYBOrderModel, and onModelSuccesses then either starts a YSDK recharge or verifies the order
 * directly, retrying on a timed schedule. The result goes to the PayCallback stored by the latest
 * pay call, so pay must run before any response arrives.
 */
package com.sy7977.sdk.yyb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sy7977.sdk.app.network.entity.request.YYBOrderRequestData;
import com.sy7977.sdk.app.network.entity.request.YYBPayRequestData;
import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.YYBOrderResponseData;
import com.sy7977.sdk.app.network.entity.response.YYBPayResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.YYBOrderModel;
import com.sy7977.sdk.app.network.model.YYBPayModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.app.role.CreateRole;
import com.sy7977.sdk.app.role.RoleLevel;
import com.sy7977.sdk.app.role.RoleOnline;
import com.sy7977.sdk.app.role.ServerLogin;
import com.sy7977.sdk.callback.YYBLoginCallback;
import com.sy7977.sdk.callback.PayCallback;
import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.util.ActiveHelper;
import com.sy7977.sdk.util.Logger;
import com.sy7977.sdk.util.LoginInfoUtil;
import com.sy7977.sdk.util.ResourceUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SY7977SDK implements BasePresent {
    public static final int APPLY_PERMISSION_REQUESTCODE = 1;
    /**
     * Created lazily by getInstance. Every caller shares the one instance and therefore the same
     * pay and login fields.
     */
    private static SY7977SDK SINGLETON = null;
    private BaseModel mCheckModel;
    private static BaseModel mCheckLoginNoticeModel;
    private BaseModel mYYBOrderModel;

    private Bitmap imgMarker;
    private int page = 0;
    private LinearLayout announcement_ll;
    private WebView webView;
    private ProgressBar progressBar;
    private TextView iknow_iv;

    /**
     * Static and set only by the first init call. It marks the activity YSDK is bound to and is
     * the context passed to each YSDKCallback created here.
     */
    private static Activity mActivity = null;

    private PayCallback callback;
    private YYBLoginCallback callback_yyb;
    private ImageView wechat_iv;
    private ImageView qq_iv;

    /**
     * mYYBPayModel 验签
     */
    BaseModel mYYBPayModel;
    private String user_id;
    private String game_role_id;
    private String game_role_name;
    private String cp_trade_cn;
    private String money;
    private String money_type;
    private String goods_id;
    private String goods_name;
    private String goods_desc;
    private String server;
    private String game_role_level;

    Activity activity;
    private Context context;
    private String pendingOrder;

    /**
     * 登录界面到view
     */
    View view;
    /**
     * 获悬浮窗口
     */
    WindowManager floatWindowManager;

    /**
     * Builds overlay parameters sized to the whole display and anchored at the top-left corner
     * with a transparent format. For example, a 1080x1920 display gives a 1080x1920 window at
     * (0,0), so the login layout covers the screen.
     */
    private WindowManager.LayoutParams createWMParams(Activity activity) {
        WindowManager.LayoutParams mWMParams = new WindowManager.LayoutParams();
        mWMParams.format = PixelFormat.TRANSPARENT;
        mWMParams.gravity = Gravity.LEFT | Gravity.TOP;

        mWMParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        mWMParams.height = activity.getResources().getDisplayMetrics().heightPixels;
        mWMParams.x = 0;
        mWMParams.y = 0;
        return mWMParams;
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from creating two instances.
     */
    public static SY7977SDK getInstance() {
        if (SINGLETON == null) {
            synchronized (SY7977SDK.class) {
                if (SINGLETON == null) {
                    SINGLETON = new SY7977SDK();
                }
            }
        }
        return SINGLETON;
    }

    /**
     * 初始化SDK
     * 设置YSDK的用户回调和Bugly回调
     */
    public void init(Activity activity) {
        // The application context, not the activity, goes to ActiveHelper and LoginInfoUtil. The
        // stored login username is cleared on every init call, including the early-return case
        // below.
        Context context = activity.getApplicationContext();
        Logger.d("init the min77 sdk");

        ActiveHelper.active(context);
        LoginInfoUtil.clearLoginUsername(context);

        // A second, different activity is not registered. Its intent is still handed to YSDK, and
        // then that activity is finished. Calling init again with the same activity falls through
        // and repeats the YSDK setup and listener registration.
        if (mActivity != null && !mActivity.equals(activity)) {
            YSDKApi.handleIntent(activity.getIntent());
            activity.finish();
            return;
        }
        // YSDK onCreate runs before the intent is handled and before the listeners are set.
        YSDKApi.onCreate(activity);
        YSDKApi.handleIntent(activity.getIntent());
        mActivity = activity;
        YSDKApi.setUserListener(new YSDKCallback(mActivity));
        YSDKApi.setBuglyListener(new YSDKCallback(mActivity));
    }

    /**
     * 角色等级上报
     * @param context
     * @param level
     */
    public void roleLevel(Context context, String userId, String roleId,String level) {
        // The RoleLevel object is built and not kept. Whatever it does happens inside its
        // constructor, and the same holds for RoleOnline, CreateRole and ServerLogin below.
        new RoleLevel(context, userId, roleId,level);
    }
    /**
     * 角色上线
     *
     * @param context
     * @param userId
     * @param roleId
     */
    public void roleOnline(Context context, String userId, String roleId) {
        new RoleOnline(context, userId, roleId);
    }

    /**
     * 创建角色
     *
     * @param context
     * @param userId
     * @param roleId
     */
    public void createRole(Context context, String userId, String roleId) {
        new CreateRole(context, userId, roleId);
    }

    /**
     * Left empty. Responses from the models used here arrive through onModelSuccesses, which also
     * gets the response name.
     */
    @Override
    public void onModelSuccess(ResponseData data) {

    }

    public void serverLogin(Context context, String userId, String serverId, String sign) {
        new ServerLogin(context, userId, serverId, sign);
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

    /**
     * Always reports no view, whatever attachView or detachView were given.
     */
    @Override
    public boolean isViewAttached() {
        return false;
    }

    /**
     * Every argument is kept in a field because the order response is handled later in
     * onModelSuccesses, which needs activity and callback. A second pay call before the first
     * response overwrites them.
     */
    public void pay(Activity activity, String user_id,String game_role_id,
                            String game_role_name,String cp_trade_cn,String money,
                            String money_type,String goods_id,String goods_name,
                            String goods_desc,String server,String game_role_level,PayCallback callback){

        this.activity = activity;
        this.user_id = user_id;
        this.game_role_id = game_role_id;
        this.game_role_name = game_role_name;
        this.cp_trade_cn = cp_trade_cn;
        this.money = money;
        this.money_type = money_type;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_desc = goods_desc;
        this.server = server;
        this.game_role_level = game_role_level;
        this.callback = callback;

        String opentype;
        // Reads the record stored under "YYBUserLoginRet". The token key depends on opentype: "qq"
        // reads "Token", "wx" reads "accessToken", and anything else, including a missing record,
        // sends an empty token. Missing keys give empty strings.
        SharedPreferences loginRecord = activity.getSharedPreferences("YYBUserLoginRet",Context.MODE_PRIVATE);
        opentype = loginRecord.getString("opentype" , "");
        String openid = loginRecord.getString("openid","");
        String Token;
        if(loginRecord.getString("opentype" , "").equals("qq")){
            Token = loginRecord.getString("Token" , "");
        }else if(loginRecord.getString("opentype" , "").equals("wx")){
            Token = loginRecord.getString("accessToken" , "");
        }else{
            Token = "";
        }
        String pf = loginRecord.getString("pf" , "");
        String pf_key = loginRecord.getString("pf_key" , "");

        YYBOrderRequestData requestData = new YYBOrderRequestData(activity,"yyb",opentype,openid,Token,pf,pf_key,
                user_id,money,money_type,server,cp_trade_cn,goods_id,goods_name,game_role_id,game_role_name);
        // The model reports back to this object as its presenter, so the response comes in through
        // onModelSuccesses under the name "YYBOrderResponseData".
        mYYBOrderModel = new YYBOrderModel(this,requestData);
        mYYBOrderModel.executeTask();
    }

    @Override
    public void onModelSuccesses(ResponseData data, String responseName) {
        // Any exception from this method, including a null states value or a null activity or
        // callback, is only printed. A failed parse then produces no callback and no retry.
        try {
            if (responseName.equals("YYBOrderResponseData")) {

                YYBOrderResponseData mYYBOrderResponseData = (YYBOrderResponseData) data;
                // Only states "1" continues. Any other state ends the flow with no callback.
                if(mYYBOrderResponseData.getStates().equals("1")){
                    // The order number is saved under "YYBOrder" so the delayed retries below can
                    // read it back without the response. commit writes it synchronously before the
                    // next step.
                    SharedPreferences orderdata = activity.getSharedPreferences("YYBOrder",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = orderdata.edit();
                    editor.putString("order_sn",mYYBOrderResponseData.getOrderSn());
                    editor.commit();

                    // The amount is compared as text, so only exactly "0" skips recharge. For
                    // example, "0.00" still goes to YSDKApi.recharge.
                    if(mYYBOrderResponseData.getAmount().equals("0")){
                        //如果金额为0，直接进行验签请求

                        // Each order's verification starts its retry count afresh.
                        iSy7977SDKPayRequestCount = 1;
                        YYBPayRequestData yybPayRequestData = new YYBPayRequestData(activity,"yyb",mYYBOrderResponseData.getOrderSn());
                        mYYBPayModel = new YYBPayModel(this,yybPayRequestData);
                        mYYBPayModel.executeTask();

                    }else{

                        // A new, empty ByteArrayOutputStream yields a zero-length array as the
                        // recharge byte argument.
                        byte[] byteBuf = new ByteArrayOutputStream().toByteArray();
                        YSDKApi.recharge("1",mYYBOrderResponseData.getAmount(),false,byteBuf,"7977_sdk",new YSDKCallback(mActivity));

                    }

                }
            } else if (responseName.equals("YYBPayResponseData")) {

                YYBPayResponseData mYYBPayResponseData = (YYBPayResponseData) data;
                // Success is reported through the PayCallback from the latest pay call. Nothing
                // reports a final failure.
                if(mYYBPayResponseData.getStates().equals("1")){
                    callback.onSuccess();
                }else{
                    // Failed verification is retried by count: at counts 1 to 5 a retry runs after
                    // 1 second, and at counts 6 to 8 after 5 seconds. Starting from 1, that gives
                    // at most 5 quick and 3 slow retries. Once the count reaches 9, a failed
                    // response ends silently.
                    if(iSy7977SDKPayRequestCount>=1 && iSy7977SDKPayRequestCount<6){
                        // new Handler() binds to the looper of the thread running this callback,
                        // so that thread must have a looper.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Retries verify whatever order_sn is stored now. A newer order
                                // saved in between replaces the one that failed.
                                SharedPreferences orderdata = activity.getSharedPreferences("YYBOrder",Context.MODE_PRIVATE);
                                String order_sn = orderdata.getString("order_sn","");
                                YYBPayRequestData yybPayRequestData = new YYBPayRequestData(activity,"yyb",order_sn);
                                mYYBPayModel = new YYBPayModel(SY7977SDK.this,yybPayRequestData);
                                mYYBPayModel.executeTask();
                                // The count only goes up when the delayed request actually runs.
                                iSy7977SDKPayRequestCount +=1;
                            }
                        }, 1000);

                    }else if(iSy7977SDKPayRequestCount>=6 && iSy7977SDKPayRequestCount<9){
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                SharedPreferences orderdata = activity.getSharedPreferences("YYBOrder",Context.MODE_PRIVATE);
                                String order_sn = orderdata.getString("order_sn","");
                                YYBPayRequestData yybPayRequestData = new YYBPayRequestData(activity,"yyb",order_sn);
                                mYYBPayModel = new YYBPayModel(SY7977SDK.this,yybPayRequestData);
                                mYYBPayModel.executeTask();
                                iSy7977SDKPayRequestCount +=1;
                            }
                        }, 5000);
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns a flat JSON object into a key-sorted query string. Each value is read as a string, the
     * entries are sorted with String.compareTo (case-sensitive, so uppercase keys sort first), and
     * the pairs are joined as "k=v" with "&". For example, {"b":"2","a":"1"} gives "a=1&b=2".
     * Values are not URL-encoded.
     */
    public String jsonToString(String string){

        // The map and string are fields, so they are reset first to keep earlier calls out of the
        // result.
        map.clear();
        queryString = "";

        try {
            JSONObject jsonObject = new JSONObject(string);
            Iterator iterator = jsonObject.keys();
            String key = null;
            String value = null;

            while (iterator.hasNext()) {
                key =  "" + iterator.next();
                // getString turns non-string values, including nested objects, into their text
                // form.
                value = jsonObject.getString(key);
                map.put(key, value);
            }

            //通过ArrayList构造函数把map.entrySet()转换成list
            List<Map.Entry<String, String>> mappingList = new ArrayList<Map.Entry<String, String>>(map.entrySet());
            //通过比较器实现比较排序
            Collections.sort(mappingList, new Comparator<Map.Entry<String, String>>(){
                public int compare(Map.Entry<String, String> mapping1, Map.Entry<String, String> mapping2) {
                    return mapping1.getKey().compareTo(mapping2.getKey());
                }
            });

            for (Map.Entry<String, String> mapping : mappingList) {
                System.out.println(mapping.getKey() + ":" + mapping.getValue());
                queryString += (mapping.getKey() + "=" + mapping.getValue() + "&");
            }
            // An empty object leaves the string empty, and taking length-1 on it would throw. So
            // the trailing "&" is only stripped when there is one.
            if (!queryString.isEmpty()) {
                queryString = queryString.substring(0,queryString.length()-1);
            }
        } catch (JSONException e) {
            // Input that fails to parse returns an empty string, since the reset above has already
            // run.
            e.printStackTrace();
        }
        return queryString;
    }

    /**
     * Working state for jsonToString. It is rebuilt on each call and read nowhere else.
     */
    private Map map = new HashMap();
    private String queryString = "";

    /**
     * Exposed to WebView JavaScript. getKey returns its argument unchanged.
     */
    public class JsInteraction{
        @JavascriptInterface
        public String getKey(String string){
            return string;
        }
    }

    /**
     * The host activity must call each of these forwarders from its matching callback. They only
     * pass the event to YSDKApi.
     */
    public void yyb_handleIntent(Intent intent) {
        YSDKApi.handleIntent(intent);
    }

    public void yyb_onActivityResult(int requestCode, int resultCode, Intent data)
    {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }
    public void yyb_onRestart(Activity activity)
    {
        YSDKApi.onRestart(activity);
    }

    public void yyb_onStop(Activity activity) {
        YSDKApi.onStop(activity);
    }

    public void yyb_onResume(Activity activity) {
        YSDKApi.onResume(activity);
    }

    public void yyb_onPause(Activity activity) {
        YSDKApi.onPause(activity);
    }

    public void yyb_onDestroy(Activity activity)
    {
        YSDKApi.onDestroy(activity);
    }

    /**
     * Each button starts a YSDK login for its platform and then removes the overlay at once. The
     * result later arrives through YYB_Login_callback_success.
     */
    public void yyb_login(Activity activity, YYBLoginCallback callback_yyb)
    {
        this.activity = activity;
        floatWindowManager = this.activity.getWindowManager();
        view = this.activity.getLayoutInflater().inflate(ResourceUtil.getLayoutIdentifier(this.activity,"min77_login_yyb_layout"), null);

        wechat_iv = view.findViewById(ResourceUtil.getIdIdentifier(this.activity,"wechat_iv"));
        wechat_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                YSDKApi.login(ePlatform.WX);
                floatWindowManager.removeView(view);
            }
        });
        qq_iv = view.findViewById(ResourceUtil.getIdIdentifier(this.activity,"qq_iv"));
        qq_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                YSDKApi.login(ePlatform.QQ);
                floatWindowManager.removeView(view);
            }
        });
        WindowManager.LayoutParams wmParams = createWMParams(this.activity);
        floatWindowManager.addView(view, wmParams);

        // The callback is stored before the pending-result check because
        // YYB_Login_callback_success calls it right away.
        this.callback_yyb = callback_yyb;

        // A login result already held in SDKConstants is delivered now and then cleared, so it is
        // delivered only once.
        if(SDKConstants.OTHERPLATFORMLOGINRESPONSEDATA!=null){
            SY7977SDK.getInstance().YYB_Login_callback_success(SDKConstants.OTHERPLATFORMLOGINRESPONSEDATA);
            Toast.makeText(activity,"授权成功",Toast.LENGTH_LONG).show();
            SDKConstants.setOtherPlatformLoginResponseData(null);
        }
    }

    /**
     * Same as yyb_login, except the buttons leave the overlay up. It stays until
     * YYB_Login_callback_success removes it.
     */
    public void yyb_login_h5(Activity activity, YYBLoginCallback callback_yyb)
    {
        this.activity = activity;
        floatWindowManager = this.activity.getWindowManager();
        view = this.activity.getLayoutInflater().inflate(ResourceUtil.getLayoutIdentifier(this.activity,"min77_login_yyb_layout"), null);

        wechat_iv = view.findViewById(ResourceUtil.getIdIdentifier(this.activity,"wechat_iv"));
        wechat_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                YSDKApi.login(ePlatform.WX);
            }
        });
        qq_iv = view.findViewById(ResourceUtil.getIdIdentifier(this.activity,"qq_iv"));
        qq_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                YSDKApi.login(ePlatform.QQ);
            }
        });
        WindowManager.LayoutParams wmParams = createWMParams(this.activity);
        floatWindowManager.addView(view, wmParams);

        this.callback_yyb = callback_yyb;

        if(SDKConstants.OTHERPLATFORMLOGINRESPONSEDATA!=null){
            SY7977SDK.getInstance().YYB_Login_callback_success(SDKConstants.OTHERPLATFORMLOGINRESPONSEDATA);
            Toast.makeText(activity,"授权成功",Toast.LENGTH_LONG).show();
            SDKConstants.setOtherPlatformLoginResponseData(null);
        }
    }

    public void yyb_logout() {
        YSDKApi.logout();
    }


    /**
     * The callback runs first. removeView throws for a view that is no longer attached, as after a
     * yyb_login button tap, so that failure is swallowed.
     */
    public void YYB_Login_callback_success(OtherPlatformLoginResponseData otherPlatformLoginResponseData){
        callback_yyb.onSuccess(otherPlatformLoginResponseData);
        try {
            floatWindowManager.removeView(view);
        }catch (Exception e){

        }
    }

    /**
     * Uses the callback from the latest pay call. It is null if pay has never been called.
     */
    public void YYB_pay_callback_success(){
        callback.onSuccess();
    }


    int num = 0;
    /**
     * 验签次数
     */
    int iSy7977SDKPayRequestCount = 1;

}
