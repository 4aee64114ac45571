package com.quavizo.sdk;

/**
 * SDK服务器地址
 */
public class a_2 {
	/**
	 * 服务器根地址，页面地址都以它为前缀
	 */
	public static String b = "http://127.0.0.1/";
}
