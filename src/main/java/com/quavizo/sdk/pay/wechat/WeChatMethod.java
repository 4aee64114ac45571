/*
 * Starts a WeChat payment through a separate plugin app and installs or updates that plugin from
 * the host's assets when needed. startPay first checks that WeChat is installed. It then asks
 * isNeedInstallZqSafePay whether the plugin is present and not older than the bundled APK. If so,
 * the order number and URL go to ZqhyWXpay; otherwise actionInstall copies the bundled APK into
 * the external cache plugin folder and passes it to a_2.a. State is shared through the singleton's
 * fields: startPay stores mContext, and saveApkZq fills sdcard and apk_path for the copy and
 * install steps that follow.
 */
package com.quavizo.sdk.pay.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.widget.Toast;

import com.quavizo.sdk.utils.a_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * 微信原生支付类
 */
public class WeChatMethod {

	/**
	 * Set only by startPay; saveApkZq and copyApkFromAssetsZq read it, so they rely on startPay
	 * having run first.
	 */
	Context mContext;
	/**
	 * Created on the first getMethod call and returned unchanged afterwards.
	 */
	private static WeChatMethod mMethod;

	private WeChatMethod() {
	}

	public static WeChatMethod getMethod() {
		if (mMethod == null) {
			mMethod = new WeChatMethod();
		}
		return mMethod;
	}

	/**
	 * Both are set by saveApkZq to the external cache's plugin folder; installZqSafePay reads
	 * apk_path to locate the copied APK.
	 */
	String sdcard;// 本地sd卡路径
	String apk_path;// 安装文件路径
	

	/**
	 * 复制项目包下的apk到手机上 Assets下
	 * 
	 * path 目的地址
	 */
	private boolean copyApkFromAssets(Context context, String fileName, String path) {
		boolean copyIsFinish = false;
		try {
			File file = new File(path);
			if (!file.exists()) {// 如果文件夹不存在
				file.mkdirs();// 创建文件夹
			}
			File apkFile = new File(path, "btgame_wechat_pay.apk");
			if (!apkFile.exists()) {
				apkFile.createNewFile();
			}

			try (InputStream is = context.getAssets().open(fileName);
					FileOutputStream fos = new FileOutputStream(apkFile)) {
				byte[] buffer = new byte[1024];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
			}
			copyIsFinish = true;
		} catch (IOException e) {
		}
		return copyIsFinish;
	}

	/**
	 * 判断软件是否安装
	 */
	private boolean isAvilible(Context context, String packageName) {
		// Collects every installed package name and tests membership; a null package list yields
		// false.
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}

	/**
	 * 将字节数组转换为16进制的字符串
	 * 
	 * @param value
	 * @return
	 */
	private String bytesToHexStr(byte[] value) {
		return bytesToHexStr(value, 0, value.length);
	}

	private String bytesToHexStr(byte[] value, int offset, int len) {
		StringBuffer hexString = new StringBuffer();
		for (int idx = offset; idx < (offset + len); ++idx) {
			hexString.append(String.format("%02x", value[idx]));
		}
		return hexString.toString();
	}

	/**
	 * 
	 * wx_url 微信支付短连接 out_trade_no 订单号
	 */
	public void startPay(final Activity mContext, String out_trade_no, String wx_url) {
		// Stored before any check because the install path later copies assets through this field.
		this.mContext = mContext;
		if (!isWeixinAvilible(mContext)) {
			Toast.makeText(mContext,
					"您还未安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		// 如果已有安全插件 直接跳转
		if (!isNeedInstallZqSafePay(mContext)) { // 安装安全插件
			return;
		} else {
			 //直接跳转
			ZqhyWXpay qpay = ZqhyWXpay.getWxpay(mContext);
			qpay.Start(out_trade_no,wx_url);
		}
	}

	/**
	 * 插件是否存在
	 * 
	 * @param mContext
	 * @return
	 */
	
	private boolean isHasLehihiApp( Activity mContext) {
		  // True only when the plugin package is found and its version code is not 3 and its
		  // version name is not "1.0.2"; an absent plugin gives false.
		  boolean hasPluginApk = false;
		  List<PackageInfo> packs = mContext.getPackageManager().getInstalledPackages(0);
		  if(packs != null){
		   for(int i = 0;i < packs.size();i++ ){
		    if(packs.get(i).packageName.equals(ZqhyWXpay.pakeageName)){
		    	
		     int state = packs.get(i).versionCode;
		     String version = packs.get(i).versionName;
		     if(state == 3 || version.equals("1.0.2")){
		      hasPluginApk = false;
		     }else{
		      hasPluginApk = true;
		     }
		     break;
		    }
		   }
		  }
		  return hasPluginApk;
	}
	
	
	/**
	 * True only when the plugin is installed and isNeedUpdate reports no newer bundled build;
	 * every false result also triggers actionInstall.
	 */
	public boolean isNeedInstallZqSafePay(Activity context) {
		boolean installed = isAvilible(context, ZqhyWXpay.pakeageName);
		if (installed && !isNeedUpdate(context, ZqhyWXpay.pakeageName))
			installed = true;
		else
			installed = false;
		if (!installed)
			actionInstall(context);
		return installed;
	}

	/**
	 * Copies the bundled APK and, on success, opens it for installation; a failed copy or any
	 * exception shows a toast asking the user to install instead.
	 */
	private void actionInstall(Activity context) {
		try {
			if (saveApkZq()) {
				installZqSafePay(context);
			} else {
				Toast.makeText(context, "请安装BTgame安全收银台", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "请安装BTgame安全收银台", Toast.LENGTH_SHORT).show();
		}
	}

	private void installZqSafePay(Activity context) {
		// apk_path is filled by saveApkZq, which actionInstall always calls before reaching here.
		a_2.a(context, new File(apk_path + "/btgame_wechat_pay.apk"));
	}

	/**
	 * Compares the version code inside the bundled APK (copied to the cache first if absent) with
	 * the installed one. Bundled 5 against installed 4 gives true. A missing plugin counts as 0,
	 * so any readable bundle needs an update. An unreadable archive counts as 0 and gives false,
	 * as does any exception.
	 */
	private boolean isNeedUpdate(Context context, String zqSafePayPackageName) {
		boolean result = false;
		try {
			String path = context.getExternalCacheDir().getAbsolutePath() + "/plugin/";
			File tmpFile = new File(path, "btgame_wechat_pay.apk");
			if (!tmpFile.exists()) {
				saveApkZq();
			}

			PackageManager pkgManager = context.getPackageManager();

			int zqSafePayNewVersionCode = 0;
			PackageInfo packageInfo = pkgManager.getPackageArchiveInfo(tmpFile.getPath(), PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				zqSafePayNewVersionCode = packageInfo.versionCode;
			}

			// 读取已安装的安全支付插件版本号
			int zqSafePayOldVersionCode = 0;
			List<PackageInfo> packages = pkgManager.getInstalledPackages(0);
			if (packages != null) {
				for (int i = 0; i < packages.size(); i++) {
					String pkName = packages.get(i).packageName;
					if (pkName.equals(zqSafePayPackageName)) {
						zqSafePayOldVersionCode = packages.get(i).versionCode;
						break;
					}
				}
			}

			if (zqSafePayNewVersionCode > zqSafePayOldVersionCode) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 检测微信是否安装
	 */
	public boolean isWeixinAvilible(Context context) {
		// A linear scan for the WeChat package name; a null list means not installed.
		List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
		if (pinfo != null)
			for (int i = 0; i < pinfo.size(); i++)
				if (pinfo.get(i).packageName.equals("com.tencent.mm"))
					return true;
		return false;
	}

	/**
	 * Matches only a package named exactly "com.quavizo.".
	 */
	public boolean isWeixinPluginAvilible(Context context) {
		List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
		if (pinfo != null)
			for (int i = 0; i < pinfo.size(); i++)
				if (pinfo.get(i).packageName.equals("com.quavizo."))
					return true;
		return false;
	}

	/**
	 * Points both path fields at the external cache's plugin folder, then copies the bundled asset
	 * there.
	 */
	private boolean saveApkZq() {
		sdcard = mContext.getExternalCacheDir().getAbsolutePath() + "/plugin/";
		apk_path = sdcard;
		return copyApkFromAssetsZq(mContext, "btgame_wechat_pay.apk", apk_path);
	}

	/**
	 * 复制项目包下的apk到手机上
	 */
	private boolean copyApkFromAssetsZq(Context context, String fileName, String path) {
		boolean copyIsFinish = false;
		try {
			File file = new File(apk_path);
			if (!file.exists()) {// 如果文件夹不存在
				file.mkdirs();// 创建文件夹
			}
			File apkFile = new File(apk_path, "btgame_wechat_pay.apk");
			if (!apkFile.exists()) {
				apkFile.createNewFile();
			}

			AssetManager assets = mContext.getAssets();
			InputStream is = null;
			if (assets != null) {
				is = assets.open(fileName);
			} else {
				is = new FileInputStream("file:///android_asset/btgame_wechat_pay.apk");
			}

			try (InputStream in = is; FileOutputStream fos = new FileOutputStream(apkFile)) {
				byte[] buffer = new byte[1024];
				int count = 0;
				while ((count = in.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
			}
			copyIsFinish = true;
		} catch (IOException e) {
		}
		return copyIsFinish;
	}
}
