/*
 * Opens the system installer for an APK file given as a file Uri.
 */
package com.quavizo.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class a_2 {

	/**
	 * 打开系统安装界面安装apk
	 */
	public static void a(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// Needed to start an activity from a context that may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
