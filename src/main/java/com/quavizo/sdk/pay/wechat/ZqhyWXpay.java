/*
 * Launches the plugin app's payment screen and forwards its result to a host activity. getWxpay
 * builds a fresh instance on every call and overwrites the static one, so the Activity held is
 * always the latest caller's. Start sends the host package name, payment URL, order number and
 * current screen orientation to the plugin's PayActivity. handlerMsg copies the order number,
 * return code and message into a new-task intent for the host's wxpay.paytendWXEntryActivity.
 */
package com.quavizo.sdk.pay.wechat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class ZqhyWXpay {
	
	public static final String pakeageName="com.quavizo.asia.wxplugin";
	private Activity mContext;
	private static ZqhyWXpay mWXpay;
	private ZqhyWXpay(Activity context)
	{
		mContext=context;
	}
	
	public static ZqhyWXpay getWxpay(Activity context)
	{
		mWXpay= new ZqhyWXpay(context);
		return mWXpay;
		
	}
	
	public void Start(String OrderSn, String wx_url)
	{
		Intent intent=new Intent();
		// An explicit component in the plugin package, so startActivity throws
		// ActivityNotFoundException when the plugin is not installed.
		ComponentName comp = new ComponentName(pakeageName, pakeageName+".wechatpay.PayActivity");
		intent.setComponent(comp);
		intent.putExtra("package", mContext.getPackageName());
		intent.putExtra("wx_url", wx_url);
		intent.putExtra("out_trade_no", OrderSn);
		int orientation = mContext.getResources().getConfiguration().orientation;
		intent.putExtra("orientation",orientation);
		mContext.startActivity(intent);
	}
	public void handlerMsg(Intent intent) {
		String out_trade_no = intent.getStringExtra("out_trade_no");// 订单号
		String return_code = intent.getStringExtra("return_code");
		String return_msg = intent.getStringExtra("return_msg");

		Intent intent2 = new Intent();
		String cls = mContext.getPackageName() + ".wxpay.paytendWXEntryActivity";
		intent2.setClassName(mContext, cls);
		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent2.putExtra("out_trade_no",out_trade_no);
		intent2.putExtra("return_code",return_code);
		intent2.putExtra("return_msg",return_msg);
		mContext.startActivity(intent2);
	}
}
