package com.tencent.tmgp.xjzzdsgl.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The game's WebView, with JavaScript on so that the page runs and reaches Android.
 */
public class UserWebView extends WebView {

	public UserWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set in the constructor, so every inflated instance has JavaScript on before any page
		// loads.
		getSettings().setJavaScriptEnabled(true);
	}
}
