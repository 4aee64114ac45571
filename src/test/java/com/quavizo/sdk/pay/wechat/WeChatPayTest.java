/*
 * Checks what wxPay starts given the installed apps: a toast and nothing started without WeChat,
 * the system installer on the bundled plug-in APK when the plug-in is absent or too old, and the
 * plug-in's pay activity with the order extras when it is current. It also checks that handlerMsg
 * forwards a result to the host's entry activity.
 */
package com.quavizo.sdk.pay.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import com.quavizo.sdk.ui.H5WebActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {
	private static final String ORDER = "{\"out_trade_no\":\"T100\",\"wx_url\":\"weixin://wxpay/s/1\"}";
	private H5WebActivity activity;

	@Before
	public void setUp() {
		// No game callback, so each pay here also caches its order number.
		H5WebActivity.sdkCallBack = null;
		activity = Robolectric.buildActivity(H5WebActivity.class, new Intent().putExtra("url", "http://127.0.0.1/pay.php"))
				.setup().get();
	}

	/**
	 * Package-private so AppReciverZqTest can reuse it; it needs H5WebActivity.activity, so call
	 * it only after setUp.
	 */
	static void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		shadowOf(H5WebActivity.activity.getPackageManager()).installPackage(info);
	}

	private void assertInstallerOpened() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		File apk = new File(intent.getData().getPath());
		// The APK's own package name must be the plug-in's, proving the installer got the bundled
		// plug-in.
		assertEquals(ZqhyWXpay.pakeageName, activity.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).packageName);
	}

	@Test
	public void noWeChatAsksToInstallIt() {
		activity.wxPay(ORDER);
		assertEquals("您还未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
		// No WeChat means nothing is started, not even the installer.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void missingPluginOpensTheInstaller() {
		install("com.tencent.mm", 1);
		activity.wxPay(ORDER);
		assertInstallerOpened();
	}

	@Test
	public void olderPluginOpensTheInstaller() {
		install("com.tencent.mm", 1);
		// Version 1 of the plug-in counts as too old.
		install(ZqhyWXpay.pakeageName, 1);
		activity.wxPay(ORDER);
		assertInstallerOpened();
	}

	@Test
	public void currentPluginOpensItsPayActivity() {
		install("com.tencent.mm", 1);
		// Version 4 is accepted, unlike version 1 above.
		install(ZqhyWXpay.pakeageName, 4);
		activity.wxPay(ORDER);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZqhyWXpay.pakeageName + ".wechatpay.PayActivity", intent.getComponent().getClassName());
		// package carries the host's own package name.
		assertEquals(activity.getPackageName(), intent.getStringExtra("package"));
		assertEquals("weixin://wxpay/s/1", intent.getStringExtra("wx_url"));
		assertEquals("T100", intent.getStringExtra("out_trade_no"));
		// Robolectric's default portrait orientation is passed through.
		assertEquals(Configuration.ORIENTATION_PORTRAIT, intent.getIntExtra("orientation", -1));
	}

	@Test
	public void handlerMsgStartsTheGameEntryActivity() {
		ZqhyWXpay.getWxpay(activity).handlerMsg(new Intent().putExtra("out_trade_no", "T100")
				.putExtra("return_code", "FAIL").putExtra("return_msg", "no money"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The result goes to wxpay.paytendWXEntryActivity inside the host package, with the three
		// extras copied.
		assertEquals(activity.getPackageName() + ".wxpay.paytendWXEntryActivity", intent.getComponent().getClassName());
		assertEquals("T100", intent.getStringExtra("out_trade_no"));
		assertEquals("FAIL", intent.getStringExtra("return_code"));
		assertEquals("no money", intent.getStringExtra("return_msg"));
	}
}
