/*
 * Receives a broadcast with a payment result (order number, return code, message) and routes it.
 * When H5WebActivity holds an SDK callback, the return code selects onPaySuccess, onPayFailure or
 * onPayCancel. On success the open H5WebActivity is also finished with a JSON result built by
 * map2Json. Without a callback, a successful order number is compared with the one cached under
 * BUOY_WXPAY: a match reloads the page, anything else finishes the activity with empty data. All
 * routing depends on static state in H5WebActivity that is set elsewhere.
 */
package com.quavizo.sdk.pay.wechat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quavizo.sdk.model.ACache;
import com.quavizo.sdk.ui.H5WebActivity;
import com.quavizo.sdk.utils.logger.a;

import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * 广播接收
 *
 */
public class AppReciverZq extends BroadcastReceiver {
	private String TAG = "WECHAT_PAY";
	@Override
	public void onReceive(Context context, Intent intent) {
		a.a("AppReciver_zqhy");
		String out_trade_no = intent.getStringExtra("out_trade_no");
		String return_code = intent.getStringExtra("return_code");
		String return_msg = intent.getStringExtra("return_msg");
		if (H5WebActivity.sdkCallBack != null) {
			// Constant-first equals keeps a missing (null) return_code from throwing; a code other
			// than SUCCESS, FAIL or CANCEL reaches no branch and fires no callback.
			if ("SUCCESS".equals(return_code)) {
				// TreeMap sorts keys, so the JSON comes out as {"data":"","msg":"ok","state":"1"}
				// regardless of insertion order.
				Map<String, String> map = new TreeMap<String, String>();
				map.put("state", "1");
				map.put("msg", "ok");
				map.put("data", "");
				String json = map2Json(map);
				H5WebActivity.sdkCallBack.onPaySuccess(out_trade_no);
				if (H5WebActivity.activity != null) {
					// The JSON travels back under callback_data, and 36868 becomes the result code
					// seen by the activity's caller.
					exitH5Activity(H5WebActivity.activity, json, 36868);
				}
			} else if ("FAIL".equals(return_code)) {
				Map<String, String> map = new TreeMap<String, String>();
				map.put("state", "-1");
				map.put("msg", "fail");
				map.put("data", "");
				map2Json(map);
				H5WebActivity.sdkCallBack.onPayFailure(return_msg);
			} else if ("CANCEL".equals(return_code)) {
				Map<String, String> map = new TreeMap<String, String>();
				map.put("state", "1099");
				map.put("msg", "cancel");
				map.put("data", "");
				map2Json(map);
				H5WebActivity.sdkCallBack.onPayCancel();
			}
		} else {
			// The cached order number is read before the success check, so it is logged for every
			// result that reaches this branch.
			String buoy_wx_out_trade_no = ACache.get(H5WebActivity.activity).getAsString("BUOY_WXPAY");
			Log.e("BuoyPay-Wx", "file : buoy_out_trade_no : " + buoy_wx_out_trade_no);
			// With no callback registered, only a success with a live activity is acted on;
			// failure and cancel results are dropped here.
			if ("SUCCESS".equals(return_code) && H5WebActivity.activity != null) {
				Log.e("BuoyPay-Wx","succeed : out_trade_no : " + out_trade_no);
				// isEmpty covers both a null and an empty cache entry; only an exact order-number
				// match reloads in place instead of closing the page.
				if (!TextUtils.isEmpty(buoy_wx_out_trade_no) && buoy_wx_out_trade_no.equals(out_trade_no)) {
					Log.e("BuoyPay-Wx","succeed : buoy_wx_out_trade_no : " + buoy_wx_out_trade_no);
					H5WebActivity.activity.reload();
					Log.e("BuoyPay-Wx","succeed : buoy_wx_out_trade_no : " +buoy_wx_out_trade_no);
				} else {
					exitH5Activity(H5WebActivity.activity, "", 36868);
				}
			}
		}
	}

	/**
	 * Hands data back under the callback_data extra and finishes the activity, so the caller
	 * receives it through its activity-result handling with requesCode as the result code.
	 */
	private void exitH5Activity(Activity activity, String data, int requesCode) {
		Intent intent = new Intent();
		intent.putExtra("callback_data", data);
		activity.setResult(requesCode, intent);
		activity.finish();
	}

	/**
	 * map to json String
	 * 
	 * @param map
	 * @return
	 */
	private String map2Json(Map<String, String> map) {
		String jsonStr = "";
		jsonStr += "{";
		for (String key : map.keySet()) {
			jsonStr += "\"" + key + "\":\"" + map.get(key) + "\",";
		}
		jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
		jsonStr += "}";
		return jsonStr;
	}
}
