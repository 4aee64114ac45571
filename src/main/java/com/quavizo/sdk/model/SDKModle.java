/*
 * Keeps process-wide SDK state in one lazily created instance: the SDK configuration, the user
 * info, the platform tag, the version, the request keys and a pid. setSDKInfo and setUserInfo take
 * raw server responses and replace the stored bean only when "state" is 1. clearSDKInfo drops both
 * beans and the init flag but keeps everything else. CacheManager names its user folder after the
 * platform tag.
 */
package com.quavizo.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用SDK信息模型
 * 
 */
public class SDKModle {
	private volatile static SDKModle instance = null;
	/**
	 * Static, so it is shared at class level; it is set true only by setSDKInfo and reset by
	 * clearSDKInfo.
	 */
	private static boolean isInit = false;
	/**
	 * SDK信息
	 */
	private volatile SDKInfoBean sdkInfoBean;
	/**
	 * 用户信息
	 */
	private volatile ZqUserInfoBean userInfoBean;
	/**
	 * 平台标签
	 */
	private String sdkPlatformTag;

	private String sdkVersion;
	
	/**
	 * 提交给服务器数据DES加密KEY
	 */
	public String desKey;
	
	public String signKey;
	
	private int pid;

	private SDKModle() {
	}

	public static SDKModle getInstance() {

		if (instance == null) {
			synchronized (SDKModle.class) {
				if (instance == null) {
					instance = new SDKModle();
				}
			}
		}
		return instance;
	}

	public synchronized SDKInfoBean getSDKInfo() {
		return sdkInfoBean;
	}

	public void setSDKInfo(String info) {
		try {
			JSONObject jsonObject = new JSONObject(info);
			// getInt throws when state is missing or not a number, and the exception is caught, so
			// nothing changes. isInit is set before data is read, so a state of 1 with no data
			// object leaves isInit true and keeps the earlier bean.
			int state = jsonObject.getInt("state");
			if (state == 1) {
				setIsInit(true);
				sdkInfoBean = SDKInfoBean.parse(jsonObject.getJSONObject("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void setIsInit(boolean isInit){
		SDKModle.isInit = isInit;
	}

	public boolean isInit() {
		return isInit;
	}

	public void setUserInfo(String info) {
		try {
			JSONObject jsonObject = new JSONObject(info);
			// optInt turns a missing state into 0, so such a response is ignored without an
			// exception.
			int state = jsonObject.optInt("state");
			if (state == 1) {
				userInfoBean = ZqUserInfoBean.parse(jsonObject.optJSONObject("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ZqUserInfoBean getUserInfo() {
		return userInfoBean;
	}
	
	public String getSdkPlatformTag() {
		return sdkPlatformTag;
	}

	public void setSdkPlatformTag(String sdkPlatformTag) {
		this.sdkPlatformTag = sdkPlatformTag;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}
	
	public String getDesKey() {
		return desKey;
	}

	public void setDesKey(String des_key) {
		this.desKey = des_key;
	}
	
	public String getSignKey() {
		return signKey;
	}

	public void setSignKey(String sign_key) {
		this.signKey = sign_key;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void clearSDKInfo() {
		isInit = false;
		sdkInfoBean = null;
		userInfoBean = null;
	}
	
	public void setPid(int pid){
		this.pid = pid;
	}
	
	public int getPid(){
		return this.pid;
	}

}
