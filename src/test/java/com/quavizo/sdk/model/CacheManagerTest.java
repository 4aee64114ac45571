/*
 * Checks the per-platform account cache: newest-first listing, lookup and deletion by name,
 * separation by platform tag, and creation of the APK and screenshot directories.
 */
package com.quavizo.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavizo.sdk.db.UserBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
	private final CacheManager cache = CacheManager.getInstance();

	@Before
	public void setUp() {
		// Resets the tag before each test, since one test switches the shared singleton to game2.
		SDKModle.getInstance().setSdkPlatformTag("game1");
	}

	private static UserBean user(String name, long addTime) {
		UserBean user = new UserBean();
		user.setUsername(name);
		user.setAddTime(addTime);
		return user;
	}

	private static String names(List<UserBean> users) {
		StringBuilder sb = new StringBuilder();
		for (UserBean user : users) {
			sb.append(user.getUsername()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void usersAreListedNewestFirstAndDeleted() {
		cache.cacheUsers(user("ann", 1000));
		// The slash checks that a name containing a path separator still stores and reads back.
		cache.cacheUsers(user("bob/2", 2000));
		assertEquals("bob/2 ann", names(cache.getCacheUsers()));
		assertEquals(2000, cache.getCacheUser("bob/2").getAddTime());

		// caching a known user again makes it the newest
		cache.cacheUsers(user("ann", 1000));
		assertEquals("ann bob/2", names(cache.getCacheUsers()));

		cache.deleteUser("ann");
		assertNull(cache.getCacheUser("ann"));
		assertEquals("bob/2", names(cache.getCacheUsers()));
	}

	@Test
	public void usersAreKeptApartPerPlatformTag() {
		cache.cacheUsers(user("ann", 1000));
		SDKModle.getInstance().setSdkPlatformTag("game2");
		assertTrue(cache.getCacheUsers().isEmpty());
		// Each tag gets its own directory under zq_sdk/userCache.
		assertTrue(cache.getDataCacheFileDir().getPath().endsWith("zq_sdk/userCache/game2"));
	}

	@Test
	public void apkAndScreenshotDirsAreMade() {
		assertTrue(cache.getApkDir().isDirectory());
		assertTrue(cache.getScreenshotsDir().isDirectory());
	}
}
