/*
 * Checks how SDKModle parses server answers: state 1 sets the SDK info and init flag, other states
 * leave both unset, and relative page addresses gain the server root.
 */
package com.quavizo.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavizo.sdk.a_2;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
	private final SDKModle modle = SDKModle.getInstance();

	@Before
	public void setUp() {
		// Clears SDK info first so each test starts uninitialised whatever ran before.
		modle.clearSDKInfo();
	}

	@Test
	public void sdkInfoWithStateOneIsParsedAndCleared() {
		// andspackagename is a string holding a JSON array, hence the double escaping; it is
		// expected back as the list com.a, com.b.
		modle.setSDKInfo("{\"state\":1,\"data\":{\"gameid\":\"7\",\"pay_url\":\"pay.php\","
				+ "\"andspackagename\":\"[\\\"com.a\\\",\\\"com.b\\\"]\",\"is_show_buoy\":\"1\"}}");
		assertTrue(modle.isInit());
		SDKInfoBean info = modle.getSDKInfo();
		assertEquals("7", info.getGameid());
		assertEquals(a_2.b + "pay.php", info.getPay_url());
		assertEquals(Arrays.asList("com.a", "com.b"), info.getAppPackages());
		// The string "1" reads as true.
		assertTrue(info.is_show_buoy());

		modle.clearSDKInfo();
		assertFalse(modle.isInit());
		assertNull(modle.getSDKInfo());
	}

	@Test
	public void sdkInfoWithOtherStateStaysUninitialised() {
		// State 0 leaves the SDK info unset even though the data holds a gameid.
		modle.setSDKInfo("{\"state\":0,\"data\":{\"gameid\":\"7\"}}");
		assertFalse(modle.isInit());
		assertNull(modle.getSDKInfo());
	}

	@Test
	public void userInfoWithStateOneIsParsed() {
		modle.setUserInfo("{\"state\":1,\"data\":{\"username\":\"lee\"}}");
		assertEquals("lee", modle.getUserInfo().getUsername());
	}

	@Test
	public void buoyInfoIsParsedAndEmptyStringGivesEmptyBean() {
		BuoyInfoBean bean = BuoyInfoBean.parse("{\"username\":\"lee\",\"ptb\":\"12\",\"mobile\":\"139\",\"gift_url\":\"gift.php\"}");
		assertEquals("lee", bean.getUsername());
		assertEquals("12", bean.getPtb());
		assertEquals("139", bean.getMobile());
		assertEquals(a_2.b + "gift.php", bean.getGift_url());

		// An empty string gives a bean with a null username instead of an exception.
		assertNull(BuoyInfoBean.parse("").getUsername());
	}
}
