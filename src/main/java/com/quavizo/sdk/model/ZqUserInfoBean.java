/*
 * Builds a username holder from JSON: null JSON gives a bean with a null username, and JSON
 * without the key gives an empty one.
 */
package com.quavizo.sdk.model;

import org.json.JSONObject;

/**
 * 用户信息实体类
 */
public class ZqUserInfoBean {

	public static ZqUserInfoBean parse(JSONObject jsonObject) {
		ZqUserInfoBean bean = new ZqUserInfoBean();
		if (jsonObject != null) {
			bean.setUsername(jsonObject.optString("username"));
		}
		return bean;
	}

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
