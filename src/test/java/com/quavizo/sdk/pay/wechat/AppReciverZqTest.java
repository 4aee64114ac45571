/*
 * Drives the pay-result receiver with explicit broadcasts and checks what reaches the game
 * callback and the H5 page: success calls back and finishes the page with a result, failure and
 * cancel only call back, and with no game callback a success for the cached order reloads the page
 * instead.
 */
package com.quavizo.sdk.pay.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.ui.H5WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppReciverZqTest {
	/**
	 * Records callback calls in order so a test can assert on the sequence.
	 */
	private final StringBuilder calls = new StringBuilder();
	private final PayCallBack callBack = new PayCallBack() {
		@Override
		public void onPaySuccess(String out_trade_no) {
			calls.append("success:").append(out_trade_no);
		}

		@Override
		public void onPayFailure(String msg) {
			calls.append("failure:").append(msg);
		}

		@Override
		public void onPayCancel() {
			calls.append("cancel");
		}
	};
	private H5WebActivity activity;

	@Before
	public void setUp() {
		// Set before the activity is built, as a game would before opening the page.
		H5WebActivity.sdkCallBack = callBack;
		activity = Robolectric.buildActivity(H5WebActivity.class, new Intent().putExtra("url", "http://127.0.0.1/pay.php"))
				.setup().get();
	}

	/** the plug-in's result broadcast, explicit to the receiver */
	private void pluginResult(String out_trade_no, String return_code, String return_msg) {
		// Named by class, the broadcast reaches the receiver without any intent filter.
		activity.sendBroadcast(new Intent().setClassName(activity, AppReciverZq.class.getName())
				.putExtra("out_trade_no", out_trade_no).putExtra("return_code", return_code)
				.putExtra("return_msg", return_msg));
		// Delivers the broadcast and anything it posts before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void successCallsBackAndFinishesWithResult() {
		pluginResult("T100", "SUCCESS", "ok");
		assertEquals("success:T100", calls.toString());
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(36868, shadow.getResultCode());
		// state is "1", msg copies return_msg and data is empty.
		assertEquals("{\"data\":\"\",\"msg\":\"ok\",\"state\":\"1\"}", shadow.getResultIntent().getStringExtra("callback_data"));
	}

	@Test
	public void failAndCancelCallBack() {
		pluginResult("T100", "FAIL", "no money");
		assertEquals("failure:no money", calls.toString());
		pluginResult("T100", "CANCEL", "");
		// CANCEL ignores return_msg and calls onPayCancel.
		assertEquals("failure:no moneycancel", calls.toString());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void buoyPaySuccessReloadsAndOtherSuccessFinishes() {
		H5WebActivity.sdkCallBack = null;
		WeChatPayTest.install("com.tencent.mm", 1);
		// With no callback, wxPay caches B7 under BUOY_WXPAY; WeChat is installed first so the pay
		// goes ahead.
		activity.wxPay("{\"out_trade_no\":\"B7\",\"wx_url\":\"weixin://wxpay/s/2\"}");
		pluginResult("B7", "SUCCESS", "ok");
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		assertFalse(activity.isFinishing());

		// A success for any other order number finishes the page with the usual result code.
		pluginResult("OTHER", "SUCCESS", "ok");
		assertTrue(activity.isFinishing());
		assertEquals(36868, shadowOf(activity).getResultCode());
	}
}
