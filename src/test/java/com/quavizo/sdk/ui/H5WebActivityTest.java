/*
 * Checks the H5 page's lifecycle: it publishes itself as the current page, loads its url extra,
 * reloads on demand and clears the static reference once destroyed.
 */
package com.quavizo.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class H5WebActivityTest {

	@Test
	public void showsItsUrlAndReloads() {
		ActivityController<H5WebActivity> controller = Robolectric.buildActivity(H5WebActivity.class,
				new Intent().putExtra("url", "http://127.0.0.1/pay.php")).setup();
		H5WebActivity activity = controller.get();
		assertEquals(activity, H5WebActivity.activity);
		// The WebView is the only child of the content view, as setContentView placed it.
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://127.0.0.1/pay.php", shadowOf(webView).getLastLoadedUrl());

		activity.reload();
		assertEquals(1, shadowOf(webView).getReloadInvocations());

		// Destroying the only page leaves no current page.
		controller.destroy();
		assertNull(H5WebActivity.activity);
	}
}
