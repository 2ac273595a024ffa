/*
 * Hosts an H5 game in a web view that opens only after an SDK login. onCreate sets up the SDK and
 * starts the H5 login. On success, the callback stores the game URL, and init() shows a background
 * image, wires up the web view and loads the game. Page JavaScript reaches back through the
 * "Android" interface to load URLs or to ask for logout. A logout request is posted to the handler
 * so that logout() runs on the main thread, shows the placeholder page and starts login again.
 * Lifecycle callbacks are forwarded to the SDK, and test buttons call its reporting and payment
 * methods with fixed values.
 */
package com.tencent.tmgp.xjzzdsgl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.callback.YYBLoginCallback;
import com.sy7977.sdk.callback.PayCallback;
import com.sy7977.sdk.util.Logger;
import com.sy7977.sdk.util.TimestampUtil;
import com.sy7977.sdk.yyb.SY7977SDK;
import com.tencent.tmgp.xjzzdsgl.webview.UserWebView;
import com.tencent.tmgp.xjzzdsgl.webview.WebAppInterface;

import java.util.Date;

public class MainActivity extends Activity  implements View.OnClickListener{
	private Button YYB_login,logout,roleLevel,serverLogin,createWait,createRole,payTest;
	private UserWebView mX5WebView;
	private String gameUrl;
	private ImageView iv;
	/**
	 * Time of the last back press in milliseconds. Starting at 0 means the first press always
	 * shows the toast, because the current time minus 0 is far above 2000.
	 */
	private long firstTime = 0;
	/**
	 * Loaded on logout. onPageFinished keeps the background image up only while this exact URL is
	 * the finished page.
	 */
	private final String url404 = "https://user.gamestudio.example/404.html";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Logger.DEBUG_ON = false;
		initTestButton();
		iv = findViewById(R.id.iv);
		SY7977SDK.getInstance().init(this);
		// The web view is not set up until this login succeeds, so any loadUrl before then does
		// nothing because mX5WebView is still null.
		SY7977SDK.getInstance().yyb_login_h5(this, yybLoginCallback);
		initHandler();
	}

	private void initTestButton(){
		YYB_login = findViewById(R.id.YYB_login);
		YYB_login.setOnClickListener(this);
		logout = findViewById(R.id.logout);
		logout.setOnClickListener(this);
		roleLevel = findViewById(R.id.roleLevel);
		roleLevel.setOnClickListener(this);
		createRole = findViewById(R.id.createRole);
		createRole.setOnClickListener(this);
		createWait = findViewById(R.id.createWait);
		createWait.setOnClickListener(this);
		serverLogin = findViewById(R.id.serverLogin);
		serverLogin.setOnClickListener(this);
		payTest = findViewById(R.id.test);
		payTest.setOnClickListener(this);
	}

	private YYBLoginCallback yybLoginCallback = new YYBLoginCallback() {

		@Override
		public void onSuccess(OtherPlatformLoginResponseData responseData) {
			Logger.d("测试数据", "登陆成功" + responseData.toString());
			Logger.d("测试数据", "user_id:" + responseData.getUserId());
			// This URL is what initWebView loads. Every successful login, including the one after
			// logout, runs init() again on the same view.
			gameUrl = responseData.getH5_game_url();
			Logger.d("测试数据", "应用宝:" + gameUrl);
			init();
		}

		@Override
		public void onError(com.sy7977.sdk.entity.Error error) {
			// Errors are only shown. Login starts again from the YYB_login button or from
			// logout().
			Toast.makeText(MainActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
		}

	};

	public void init(){
		iv.setVisibility(View.VISIBLE);
		iv.setBackgroundResource(R.drawable.game_bg2);
		initWebView();
	}

	private void initWebView() {
		mX5WebView = findViewById(R.id.x5_webview);
		loadUrl(gameUrl);
		mX5WebView.addJavascriptInterface(new WebAppInterface(this,new WebAppInterface.WebJsCallBack() {
			@Override
			public void loadUrl(String url) {
				MainActivity.this.loadUrl(url);
			}

			@Override
			public void logout() {
				// Bridge methods are called off the main thread, so the request is posted to the
				// handler, which runs logout() and its view changes on the main thread.
				handler.sendEmptyMessage(LOGOUT);
			}
		}), "Android");
		mX5WebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logger.d(url);
				// Any other URL hides the background, so after logout the image stays until the
				// next game page has finished loading.
				if(!url.equals(url404)){//测试号的登陆页面是404，直接用它，去掉显示的背景图
					iv.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * The null check covers calls before the first successful login, such as a logout that happens
	 * before the view exists.
	 */
	private void loadUrl(final String url){
		if (mX5WebView != null) {
			mX5WebView.loadUrl(url);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SY7977SDK.getInstance().yyb_onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SY7977SDK.getInstance().yyb_onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SY7977SDK.getInstance().yyb_onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SY7977SDK.getInstance().yyb_onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SY7977SDK.getInstance().yyb_onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SY7977SDK.getInstance().yyb_onDestroy(this);
		if (mX5WebView != null) {
			mX5WebView.destroy();
		}
		handler = null;
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SY7977SDK.getInstance().yyb_handleIntent(intent);//记录唤醒信息
	}

	private static final int LOGOUT = 0;
	private Handler handler;
	private void initHandler() {
		// Keeps one handler per activity. The handler is created on the main thread, so its
		// messages run there.
		if (handler == null) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case LOGOUT:
							logout();
							break;
						default:
							break;
					}
				}
			};
		}
	}
	/**
	 * 当前H5游戏注销用户，引导CP游戏登录界面，继续游戏
	 */
	private void logout() {
		// Order: end the SDK session, show the background, park the view on url404, then log in
		// again. The success callback then loads the new gameUrl.
		SY7977SDK.getInstance().yyb_logout();
		iv.setVisibility(View.VISIBLE);
		iv.setBackgroundResource(R.drawable.game_bg);
		loadUrl(url404);
		SY7977SDK.getInstance().yyb_login_h5(MainActivity.this, yybLoginCallback);
	}
	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				long secondTime = System.currentTimeMillis();
				// Example: a press at 10000 with firstTime 0 shows the toast and sets firstTime to
				// 10000. A press at 11500 (1500 ≤ 2000) exits. A press at 13000 instead shows the
				// toast again.
				if (secondTime - firstTime > 2000) {
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
					firstTime = secondTime;
				} else {
					finish();
					System.exit(0);
				}
				break;
			default:
				// Only the back key is consumed here; every other key goes to the default
				// handling.
				ret = super.onKeyUp(keyCode, event);
				break;
		}
		return ret;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.YYB_login:
				SY7977SDK.getInstance().yyb_login_h5(this, yybLoginCallback);
				break;
			case R.id.logout:
				logout();
				break;
			case R.id.test:
				String user_id = "12345";
				String money = "0.1";
				String money_type = "CNY";
				String goods_id = "1";
				String server = "s1";
				String cp_trade_cn = TimestampUtil.getMilliSecondTime();
				String goods_name = "10 金币";
				String game_role_id = "1232";
				String game_role_name = "愤怒的小鸡";
				String goods_desc = "充值获得10 金币";
				String game_role_level = "30";
				SY7977SDK.getInstance().pay(this, user_id, game_role_id, game_role_name, cp_trade_cn, money, money_type, goods_id, goods_name, goods_desc, server, game_role_level, new PayCallback() {
					@Override
					public void onSuccess() {
						Logger.d("测试支付:onSuccess");
					}

					@Override
					public void onError(com.sy7977.sdk.entity.Error error) {
						Logger.d("测试支付:"+error.toString());
					}

					@Override
					public void onCancel() {
						Logger.d("测试支付:onCancel");
					}
				});
				break;
			case R.id.createRole:
				SY7977SDK.getInstance().createRole(getApplicationContext(),"123","321");
				break;
			case R.id.createWait:
				SY7977SDK.getInstance().roleOnline(getApplicationContext(),"12fds3","3fds21");
				break;
			case R.id.roleLevel:
				SY7977SDK.getInstance().roleLevel(getApplicationContext(),"12fds3","3fds21","2");
				break;
			case R.id.serverLogin:
				// Login time in whole seconds. For example, 12345678 ms / 1000 gives "12345".
				SY7977SDK.getInstance().serverLogin(getApplicationContext(),"12345","1232",String.valueOf(new Date().getTime()/1000));
				break;
		}
	}

}
