/*
 * Bridge object that page JavaScript calls to report role and server events, pay, and log out.
 * Each report method takes either one JSON string or separate arguments. It copies the values into
 * fields, adds the app id (and channel) from app metadata, builds a request and runs a model with
 * this object as presenter. Results come back through onModelSuccesses, which picks the case by
 * response name. When a response's state is "0", it runs the page's checkSignError via the host
 * callback. After a successful role creation, it schedules a role-online report five minutes
 * later. Because the fields are shared, each call overwrites what earlier calls stored.
 */
package com.tencent.tmgp.xjzzdsgl.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.sy7977.sdk.app.network.entity.request.CreateRoleRequestData;
import com.sy7977.sdk.app.network.entity.request.RoleLevelRequestData;
import com.sy7977.sdk.app.network.entity.request.RoleOnlineRequestData;
import com.sy7977.sdk.app.network.entity.request.ServerLoginRequestData;
import com.sy7977.sdk.app.network.entity.response.CreateRoleResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleLevelResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleOnlineResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.CreateRoleModel;
import com.sy7977.sdk.app.network.model.RoleLevelModel;
import com.sy7977.sdk.app.network.model.RoleOnlineModel;
import com.sy7977.sdk.app.network.model.ServerLoginModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.callback.PayCallback;
import com.sy7977.sdk.util.AssetsUtil;
import com.sy7977.sdk.util.Logger;
import com.sy7977.sdk.util.MetadataHelper;
import com.sy7977.sdk.yyb.SY7977SDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppInterface implements BasePresent {
	/**
	 * Must be an Activity for h5Pay, which casts it. The other methods use it only as a Context.
	 */
	Context context;

	private BaseModel mCreateRoleModel;
	/**
	 * mUser_id_cr through mPlatform are shared by createRole, roleOnline and the delayed online
	 * report. A later call overwrites them before the delayed report reads them.
	 */
	private String mUser_id_cr;
	private String mRole_id;
	private String mTime;
	private String mGame_sign;
	private String mApp_channel;
	private String mApp_id;
	private String mPlatform;
	private BaseModel mCheckH5PaySignModel;

	private static final String APP_CACHE_DIRNAME = "/7977webcache";
	private String gameUrl;
	private long firstTime = 0;
	/**
	 * These payment defaults are replaced by each h5Pay call that parses successfully.
	 */
	private String mUser_id = "12345";
	private String mGame_role_id = "1232";
	private String mGame_role_name = "愤怒的小鸡";
	private String mGame_role_level = "5";
	private String mCp_trade_cn = "20170102121011";
	private String mMoney = "0.01";
	private String mMoney_type = "CNY";
	private String mGoods_id = "1";
	private String mGoods_name = "10 金币";
	private String mGoods_desc = "充值获得10 金币";
	private String mServer = "s1";
	private String mtime;
	private String msign;
	/**
	 * Supplied by the host. It is used to run script in the page and to forward logout.
	 */
	private WebJsCallBack webJsCallBack;
	private BaseModel mServerLoginModel;
	private String mUser_id_sl;
	private String mServer_id_sl;
	private String mLogin_time_sl;
	private String mTime_sl;
	private String mGame_sign_sl;

	private BaseModel mRoleOnlineModel;
	private BaseModel mRoleLevelModel;
	private String mUser_id_rl;
	private String mRole_id_rl;
	private String mLevel_rl;
	private String mTime_rl;
	private String mGame_sign_rl;
	private String mPlatform_rl;
	private String mApp_id_rl;

	/**
	 * loadUrl receives "javascript:" URLs that run script in the current page.
	 */
	public interface WebJsCallBack{
		void loadUrl(String url);
		void logout();
	}

	public WebAppInterface(final Context c , WebJsCallBack webJsCallBack) {
		context = c;
		this.webJsCallBack = webJsCallBack;
	}


	/**
	 * Expects the keys user_id, role_id, level, time and game_sign. A missing key or text that is
	 * not JSON throws a JSONException, which is printed, and no request is sent.
	 */
	@JavascriptInterface
	public void roleLevel(String jsonString){
		try {
			JSONObject jo = new JSONObject(jsonString);
			mApp_id_rl = MetadataHelper.getAppId(context);
			mUser_id_rl = jo.getString("user_id");
			mRole_id_rl = jo.getString("role_id");
			mLevel_rl = jo.getString("level");
			mTime_rl = jo.getString("time");
			mGame_sign_rl = jo.getString("game_sign");
			mPlatform_rl = "android";
			RoleLevelRequestData mRoleLevelRequestData = new RoleLevelRequestData(context,mApp_id_rl,mUser_id_rl,mRole_id_rl,mLevel_rl,mTime_rl,mGame_sign_rl,mPlatform_rl);
			mRoleLevelModel = new RoleLevelModel(this,mRoleLevelRequestData);
			mRoleLevelModel.executeTask();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Five-argument form of the same report, for scripts that pass the values directly instead of
	 * as JSON.
	 */
	@JavascriptInterface
	public void roleLevel(String user_id, String role_id, String level, String time, String sign){
		mApp_id_rl = MetadataHelper.getAppId(context);//sdk的appid
		mUser_id_rl = user_id;//用户id
		mRole_id_rl = role_id;//角色id
		mLevel_rl = level;//角色等级
		mTime_rl = time;//升级时间
		mGame_sign_rl = sign;//数据签名
		mPlatform_rl = "android";//平台android,当前写死：android
		RoleLevelRequestData mRoleLevelRequestData = new RoleLevelRequestData(context, mApp_id_rl, mUser_id_rl, mRole_id_rl, mLevel_rl, mTime_rl, mGame_sign_rl, mPlatform_rl);
		mRoleLevelModel = new RoleLevelModel(this, mRoleLevelRequestData);
		mRoleLevelModel.executeTask();
	}

	/**
	 * Same keys as createRole. The channel and app id are read again on each call before the
	 * report is sent.
	 */
	@JavascriptInterface
	public void roleOnline(String jsonString){

		try {
			JSONObject jo = new JSONObject(jsonString);
			mUser_id_cr = jo.getString("user_id");//用户id
			mRole_id = jo.getString("role_id");
			mTime = jo.getString("time");
			mGame_sign = jo.getString("game_sign");
			mPlatform = "android";
			mApp_channel = AssetsUtil.getChannelId(context);
			mApp_id = MetadataHelper.getAppId(context);
			reportRoleOnline();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void roleOnline(String user_id, String role_id, String time, String sign){
		mApp_channel = AssetsUtil.getChannelId(context);
		mApp_id = MetadataHelper.getAppId(context);
		mUser_id_cr = user_id;//用户id
		mRole_id = role_id;//角色id
		mTime = time;
		mGame_sign = sign;
		mPlatform = "android";
		reportRoleOnline();
	}

	/**
	 * Reads the shared fields at call time, so the delayed run after createRole sends whatever
	 * values were stored most recently.
	 */
	private void reportRoleOnline(){
		RoleOnlineRequestData mRoleOnlineRequestData = new RoleOnlineRequestData(context,mApp_channel,mApp_id,mUser_id_cr,mRole_id,mTime,mGame_sign,mPlatform);
		mRoleOnlineModel = new RoleOnlineModel(this,mRoleOnlineRequestData);
		mRoleOnlineModel.executeTask();
	}



	/**
	 * 创建角色>发送create_role请求成功>5分钟之后，发起roleOnline汇报角色登入的请求。若无法第一时间判断角色是否进行了登录请求，那么建议在角色创建及进入游戏界面后均进行角色登录汇报。
	 *
	 * User_id         用户id
	 * Role_id         角色id
	 * time            时间
	 * game_sign       数据签名
	 *
	 * create_role：创建角色    create_role

	 */
	@JavascriptInterface
	public void createRole(String jsonString){

		// Any JSONException stops the request before it is built, so no partial request is sent.
		try {
			JSONObject jo = new JSONObject(jsonString);
			mUser_id_cr = jo.getString("user_id");//用户id
			mRole_id = jo.getString("role_id");
			mTime = jo.getString("time");
			mGame_sign = jo.getString("game_sign");
			mApp_channel = AssetsUtil.getChannelId(context);
			mApp_id = MetadataHelper.getAppId(context);
			mPlatform = "android";
			CreateRoleRequestData mCreateRoleRequestData = new CreateRoleRequestData(context,mApp_channel,mApp_id,mUser_id_cr,mRole_id,mTime,mGame_sign,mPlatform);
			mCreateRoleModel = new CreateRoleModel(this,mCreateRoleRequestData);
			mCreateRoleModel.executeTask();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}





	/**
	 * 参数user_id, role_id, time, sign
	 */
	@JavascriptInterface
	public void createRole(String user_id, String role_id, String time, String sign){
		mApp_channel = AssetsUtil.getChannelId(context);
		mApp_id = MetadataHelper.getAppId(context);
		mUser_id_cr = user_id;//用户id
		mRole_id = role_id;//角色id
		mTime = time;
		mGame_sign = sign;
		mPlatform = "android";
		CreateRoleRequestData mCreateRoleRequestData = new CreateRoleRequestData(context,mApp_channel,mApp_id,mUser_id_cr,mRole_id,mTime,mGame_sign,mPlatform);
		mCreateRoleModel = new CreateRoleModel(this,mCreateRoleRequestData);
		mCreateRoleModel.executeTask();
	}

	/**
	 * The key cp_trade_sn is stored in mCp_trade_cn. A failed parse leaves the previous or default
	 * values in the fields, and pay is not called.
	 */
	@JavascriptInterface
	public void h5Pay(String jsonString){
		Logger.d("充值:"+jsonString);
		try {
			JSONObject jo = new JSONObject(jsonString);
			mUser_id = jo.getString("user_id");//用户id
			mGame_role_id = jo.getString("game_role_id");
			mGame_role_name = jo.getString("game_role_name");
			mGame_role_level = jo.getString("game_role_level");//游戏角色等级
			mCp_trade_cn = jo.getString("cp_trade_sn");
			mMoney = jo.getString("money");
			mMoney_type = jo.getString("money_type");
			mGoods_id = jo.getString("goods_id");
			mGoods_name = jo.getString("goods_name");
			mGoods_desc = jo.getString("goods_desc");
			mServer = jo.getString("server");//游戏服务器
			mtime = jo.getString("time");
			msign = jo.getString("game_sign");
			MetadataHelper.getAppId(context);
			try {
				// The page URL-encodes these three texts. For example, "a%20b" becomes "a b", and
				// a "+" also becomes a space.
				mGame_role_name = URLDecoder.decode(mGame_role_name,"UTF-8");
				mGoods_name = URLDecoder.decode(mGoods_name,"UTF-8");
				mGoods_desc = URLDecoder.decode(mGoods_desc,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Only JSONException is caught, so a context that is not an Activity would throw here.
			// The callback methods are empty, so the pay result is not passed back to the page.
			SY7977SDK.getInstance().pay((Activity) context, mUser_id, mGame_role_id, mGame_role_name, mCp_trade_cn, mMoney, mMoney_type, mGoods_id, mGoods_name, mGoods_desc, mServer, mGame_role_level, new PayCallback() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onError(com.sy7977.sdk.entity.Error error) {

				}

				@Override
				public void onCancel() {

				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 *  serverLogin,use_id,server_id,login_time,time,game_sign
	 */
	@JavascriptInterface
	public void serverLogin(String jsonString){
		try {
			JSONObject jo = new JSONObject(jsonString);
			mUser_id_sl = jo.getString("user_id");
			mServer_id_sl = jo.getString("server_id");
			mLogin_time_sl	= jo.getString("login_time");
			mTime_sl	= jo.getString("time");
			mGame_sign_sl	= jo.getString("game_sign");

			// Overwrites mApp_id and mPlatform, the same fields the create-role and online reports
			// use.
			mApp_id = MetadataHelper.getAppId(context);
			mPlatform = "android";
			ServerLoginRequestData mServerLoginRequestData = new ServerLoginRequestData(context,mApp_id,mServer_id_sl,mUser_id_sl,mLogin_time_sl,mTime_sl,mGame_sign_sl,mPlatform);
			mServerLoginModel = new ServerLoginModel(this,mServerLoginRequestData);
			mServerLoginModel.executeTask();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注销，返回登录界面
	 */
	@JavascriptInterface
	public void logout(){
		// The host posts this to its main-thread handler.
		webJsCallBack.logout();
	}

	@Override
	public void attachView(View view) {

	}

	@Override
	public boolean isViewAttached() {
		// Always false, so nothing in this object treats a view as attached.
		return false;
	}

	@Override
	public void detachView() {

	}

	@Override
	public void cancelTask(int taskType) {

	}

	@Override
	public void onModelSuccess(ResponseData responseData) {

	}

	@Override
	public void onModelSuccesses(ResponseData responseData, String responseName) {
		// The name string picks the cast. A name not listed here is ignored.
		if(responseName.equals("CreateRoleResponseData")){
			CreateRoleResponseData createRoleResponseData =(CreateRoleResponseData)responseData;
			if(createRoleResponseData.getStates().equals("0")){
				// JSONObject.quote turns the message into a JavaScript string literal with quotes
				// and escapes. For example, bad "sign" becomes "bad \"sign\"", so the page
				// receives it as one argument.
				webJsCallBack.loadUrl("javascript:checkSignError("+ JSONObject.quote(createRoleResponseData.getMsg()) +")");
			}else{
				// The Handler binds to the looper of the thread that delivers this response. The
				// delay is 5*60*1000 = 300000 ms, and nothing keeps a reference to cancel it.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						reportRoleOnline();
					}
				},5*60*1000);
			}
		}else if(responseName.equals("RoleOnlineResponseData")){
			RoleOnlineResponseData roleOnlineResponseData = (RoleOnlineResponseData)responseData;
			if(roleOnlineResponseData.getStates().equals("0")){
				webJsCallBack.loadUrl("javascript:checkSignError("+ JSONObject.quote(roleOnlineResponseData.getMsg()) +")");
			}
		}else if(responseName.equals("RoleLevelResponseData")){
			RoleLevelResponseData roleLevelResponseData = (RoleLevelResponseData)responseData;
			if(roleLevelResponseData.getStates().equals("0")){
				webJsCallBack.loadUrl("javascript:checkSignError("+ JSONObject.quote(roleLevelResponseData.getMsg()) +")");
			}
		}
	}

	@Override
	public void onModelFail(Error error) {

	}

}
