/*
 * Walks one WeChat pay end to end under Robolectric: it feeds the model server answers, caches two
 * accounts, opens the H5 page with a game callback, makes the page submit an order twice so the
 * missing plug-in is installed from the APK the installer points at, and finally delivers the
 * plug-in's success broadcast. Each step prints what it sees; nothing is asserted.
 */
package com.quavizo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.db.UserBean;
import com.quavizo.sdk.model.CacheManager;
import com.quavizo.sdk.model.SDKModle;
import com.quavizo.sdk.pay.wechat.AppReciverZq;
import com.quavizo.sdk.ui.H5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's example: plays the game's part (and Android's, under Robolectric) through one WeChat
 * pay. Run with: mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		// 1. the server's answers
		SDKModle modle = SDKModle.getInstance();
		modle.setSdkPlatformTag("demo");
		modle.setSDKInfo("{\"state\":1,\"data\":{\"gameid\":\"7\",\"pay_url\":\"pay.php\"}}");
		modle.setUserInfo("{\"state\":1,\"data\":{\"username\":\"lee\"}}");
		// The pay_url is read back with the server root prefixed, as ModelTest checks.
		String payUrl = modle.getSDKInfo().getPay_url();
		System.out.println("1. pay url: " + payUrl + ", user: " + modle.getUserInfo().getUsername());

		// 2. two accounts used on this device
		for (String name : new String[] { "lee", "ann" }) {
			UserBean user = new UserBean();
			user.setUsername(name);
			CacheManager.getInstance().cacheUsers(user);
		}
		StringBuilder users = new StringBuilder();
		for (UserBean user : CacheManager.getInstance().getCacheUsers()) {
			users.append(user.getUsername()).append(' ');
		}
		System.out.println("2. cached accounts: " + users);

		// 3. WeChat is installed; the game pays through the H5 page
		H5WebActivity.sdkCallBack = new PayCallBack() {
			@Override
			public void onPaySuccess(String out_trade_no) {
				System.out.println("5. game callback: paid " + out_trade_no);
			}

			@Override
			public void onPayFailure(String msg) {
				System.out.println("5. game callback: failed " + msg);
			}

			@Override
			public void onPayCancel() {
				System.out.println("5. game callback: cancelled");
			}
		};
		H5WebActivity activity = Robolectric.buildActivity(H5WebActivity.class,
				new Intent().putExtra("url", payUrl)).setup().get();
		// WeChat is installed after setup because install goes through H5WebActivity.activity,
		// which onCreate sets.
		install("com.tencent.mm", 1);
		System.out.println("3. H5 page opened on " + payUrl);

		// 4. the page hands over the pay order: first with no plug-in, then with the bundled one
		String order = "{\"out_trade_no\":\"T100\",\"wx_url\":\"weixin://wxpay/s/1\",\"total_fee\":\"600\"}";
		activity.wxPay(order);
		Intent installer = shadowOf(activity).getNextStartedActivity();
		System.out.println("4. no plug-in: " + installer.getAction() + " " + installer.getData());
		// Reads the package name and version from the APK the installer intent points at, then
		// registers them so the second wxPay finds a current plug-in.
		PackageInfo bundled = activity.getPackageManager().getPackageArchiveInfo(installer.getData().getPath(), 0);
		install(bundled.packageName, bundled.versionCode);
		activity.wxPay(order);
		Intent pay = shadowOf(activity).getNextStartedActivity();
		System.out.println("4. plug-in " + bundled.versionCode + " installed: " + pay.getComponent().getClassName()
				+ " out_trade_no=" + pay.getStringExtra("out_trade_no") + " wx_url=" + pay.getStringExtra("wx_url"));

		// 5. the plug-in's result, as it would send it
		activity.sendBroadcast(new Intent().setClassName(activity, AppReciverZq.class.getName())
				.putExtra("out_trade_no", "T100").putExtra("return_code", "SUCCESS").putExtra("return_msg", "OK"));
		// Runs the queued broadcast delivery on the main looper before the results are printed.
		shadowOf(Looper.getMainLooper()).idle();
		// A success for a game pay is expected to finish the page with a result, as
		// AppReciverZqTest asserts.
		System.out.println("5. H5 page finished: " + activity.isFinishing() + ", result " + shadowOf(activity).getResultCode()
				+ " " + shadowOf(activity).getResultIntent().getStringExtra("callback_data"));
	}

	/**
	 * Registers a fake package in Robolectric's package manager; needs an activity already
	 * created.
	 */
	private static void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		shadowOf(H5WebActivity.activity.getPackageManager()).installPackage(info);
	}
}
