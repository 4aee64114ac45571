/*
 * Serializable record of one account used on this device: its username and the millisecond time it
 * was added, which defaults to when the object is created.
 */
package com.quavizo.sdk.db;

import java.io.Serializable;

/**
 * 缓存的用户
 */
public class UserBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String username;
	/**
	 * 添加时间
	 */
	private long addTime = System.currentTimeMillis();

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
}
