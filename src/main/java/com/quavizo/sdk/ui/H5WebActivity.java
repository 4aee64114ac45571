/*
 * Shows the page named by the url extra in a WebView and lets it start a WeChat pay via wxPay; the
 * live instance sits in a static field until destroyed.
 */
package com.quavizo.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.model.ACache;
import com.quavizo.sdk.pay.wechat.WeChatMethod;
import com.quavizo.sdk.pay.wechat.WechatPayBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示SDK的H5页面，启动时传入地址 (extra "url")
 */
public class H5WebActivity extends Activity {
	/**
	 * 游戏的支付回调，为空时是悬浮窗页面发起的支付
	 */
	public static PayCallBack sdkCallBack;
	/**
	 * 当前打开的H5页面
	 */
	public static H5WebActivity activity;

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		// Makes wxPay callable from the page's JavaScript as zqsdk.wxPay.
		webView.addJavascriptInterface(this, "zqsdk");
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		// Cleared only if still this instance, so destroying an older page leaves a newer one's
		// reference.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	public void reload() {
		webView.reload();
	}

	/**
	 * 页面发起微信支付，传入支付订单JSON
	 */
	@JavascriptInterface
	public void wxPay(final String order) {
		// Calls from JavaScript arrive on a WebView bridge thread, so the pay is started on the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					WechatPayBean bean = WechatPayBean.prase(new JSONObject(order));
					if (sdkCallBack == null) {
						ACache.get(H5WebActivity.this).put("BUOY_WXPAY", bean.getOut_trade_no());
					}
					WeChatMethod.getMethod().startPay(H5WebActivity.this, bean.getOut_trade_no(), bean.getWx_url());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
