/*
 * Stores remembered login users on external storage and lists them newest first. Each user object
 * is saved under its username, and one more entry under CACHE_USERNAME_KEY holds every name as
 * "name&". getCacheUsers splits that entry and looks up each name. All paths sit under zq_sdk, and
 * the user folder is named by SDKModle's platform tag, so that tag must be set before any user
 * call.
 */
package com.quavizo.sdk.model;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quavizo.sdk.db.UserBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CacheManager {
	private static volatile CacheManager instance;
	private static final String CACHE_USERNAME_KEY = "asia_data_cache_username";

	private CacheManager() {
	}

	public static CacheManager getInstance() {

		if (instance == null) {
			synchronized (CacheManager.class) {
				if (instance == null) {
					instance = new CacheManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 缓存用户新
	 * 
	 * @param user
	 */
	public void cacheUsers(UserBean user) {
		String usernames = ACache.get(getDataCacheFileDir()).getAsString(
				CACHE_USERNAME_KEY);

		if (TextUtils.isEmpty(usernames)) {
			usernames = "";
		}
		StringBuilder usernameSB = new StringBuilder(usernames);
		// 用户名列表以"&"分隔，按完整名称匹配
		if (!("&" + usernames).contains("&" + user.getUsername() + "&")) {
			usernameSB.append(user.getUsername() + "&");
		} else {
			// A listed name is not added twice; its addTime is refreshed instead, which moves it
			// ahead of older entries in getCacheUsers.
			user.setAddTime(System.currentTimeMillis());
		}
		ACache.get(getDataCacheFileDir()).put(CACHE_USERNAME_KEY,
				usernameSB.toString());

		ACache.get(getDataCacheFileDir()).put(user.getUsername(), user);
	}

	/**
	 * 删除用户信息
	 * 
	 * @param username
	 */
	public void deleteUser(String username) {
		// Only the stored object is removed and the name stays in the list; getCacheUsers skips
		// any name whose lookup returns null.
		ACache.get(getDataCacheFileDir()).remove(username);
	}

	/**
	 * 获取缓存用户
	 * 
	 * @param username
	 * @return
	 */
	public UserBean getCacheUser(String username) {
		return (UserBean) ACache.get(getDataCacheFileDir()).getAsObject(
				username);
	}

	public List<UserBean> getCacheUsers() {
		List<UserBean> list = new ArrayList<UserBean>();
		String usernames = ACache.get(getDataCacheFileDir()).getAsString(
				CACHE_USERNAME_KEY);
		if (!TextUtils.isEmpty(usernames)) {
			// The limit -1 keeps the empty entry after the trailing &, and that entry goes through
			// the same null check as the names.
			String[] namelist = usernames.split("&", -1);
			int len = namelist.length;
			for (int i = 0; i < len; i++) {
				UserBean user = getCacheUser(namelist[i]);
				if (user != null) {
					list.add(user);
				}
			}
			// Sorted newest first by addTime, so times 5 and 9 come out as 9, 5. Comparing the
			// longs directly, instead of subtracting them, keeps large gaps from overflowing an
			// int.
			Collections.sort(list, new Comparator<UserBean>() {

				@Override
				public int compare(UserBean c1, UserBean c2) {
					// 按添加时间从新到旧排序
					return c1.getAddTime() < c2.getAddTime() ? 1 : c1
							.getAddTime() == c2.getAddTime() ? 0 : -1;
				}
			});
		}
		return list;
	}

	public String getInnerSDCardPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public File getDataCacheFileDir() {
		return getDataCacheFileDir(SDKModle.getInstance().getSdkPlatformTag());
	}

	public File getDataCacheFileDir(String gameName) {
		// File rejects a null child name, so an unset platform tag makes the gameDir line throw
		// NullPointerException.
		File sdkDir = new File(getInnerSDCardPath(), "zq_sdk");
		File userCacheDir = new File(sdkDir, "userCache");
		File gameDir = new File(userCacheDir, gameName);

		if (!gameDir.exists()) {
			gameDir.mkdirs();
		}
		return gameDir;
	}

	public void isVideoFileCache(Context mContext, String url) {
	}

	public void isWPSFileCache(Context mContext, String url) {
	}

	public File getApkDir() {
		File apkDir = new File(new File(getInnerSDCardPath(), "zq_sdk"),
				"saveApk");

		if (!apkDir.exists()) {
			apkDir.mkdirs();
		}
		return apkDir;
	}

	public File getScreenshotsDir() {
		File screenshotsDir = new File(new File(getInnerSDCardPath(), "zq_sdk"),
				"Screenshots");

		if (!screenshotsDir.exists()) {
			screenshotsDir.mkdirs();
		}
		return screenshotsDir;
	}
}
