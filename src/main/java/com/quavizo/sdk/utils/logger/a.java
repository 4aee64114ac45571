/*
 * Writes debug-level log messages under one fixed tag.
 */
package com.quavizo.sdk.utils.logger;

import android.util.Log;

/**
 * 日志
 */
public class a {
	private static final String TAG = "ZQ_SDK";

	public static void a(String msg) {
		Log.d(TAG, msg);
	}
}
