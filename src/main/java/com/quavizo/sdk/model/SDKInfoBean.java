/*
 * Holds the app configuration returned by the server: game identity, service URLs, floating buoy
 * icon settings, the latest app version with its download link, and display switches. parse copies
 * each key from a JSONObject into its field, mostly with optString, so absent keys become empty
 * strings. Four getters (close, login, pay, user center) prefix a_2.b to the stored path, and
 * every other getter returns the stored value as is. getAppPackages reads the andspackagename text
 * as a JSON array of names.
 */
package com.quavizo.sdk.model;

import com.quavizo.sdk.a_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app基础信息实体类
 */
public class SDKInfoBean {

	private String andspackagename;

	public String getPay_twd_url() {
		return pay_twd_url;
	}

	public void setPay_twd_url(String pay_twd_url) {
		this.pay_twd_url = pay_twd_url;
	}

	/**
	 * 台湾指定付款方式
	 */
	private String pay_twd_url;

	public String getAndspackagename() {
		return andspackagename;
	}

	public void setAndspackagename(String andspackagename) {
		this.andspackagename = andspackagename;
	}

	/**
	 * Builds a new list on each call. If the stored text is not a JSON array, for example the
	 * empty string that parse stores when the key is absent, the exception is logged and an empty
	 * list is returned.
	 */
	public ArrayList<String> getAppPackages() {
		ArrayList<String> list = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(getAndspackagename());
			for (int j = 0; j < array.length(); j++) {
				list.add(array.getString(j));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * A null object gives a bean with default fields: null strings, false and 0. Otherwise every
	 * key below is read, and none of these calls throws on a missing or mistyped value.
	 */
	public static SDKInfoBean parse(JSONObject jsonObject) {
		SDKInfoBean bean = new SDKInfoBean();

		if (jsonObject != null) {
			bean.setClose_url(jsonObject.optString("close_url"));
			bean.setPay_twd_url(jsonObject.optString("pay_twd_url"));
			bean.setGameid(jsonObject.optString("gameid"));
			bean.setGamename(jsonObject.optString("gamename"));
			bean.setLogin_url(jsonObject.optString("login_url"));
			bean.setPay_url(jsonObject.optString("pay_url"));
			bean.setRequest_url(jsonObject.optString("request_url"));
			bean.setBuoy_url(jsonObject.optString("buoy_url"));
			bean.setUsercenter_url(jsonObject.optString("usercenter_url"));

			// True only when the value reads as "1". A string "1" or the number 1 gives true,
			// while "true", "0" or an absent key give false.
			bean.setIs_show_buoy("1".equals(jsonObject.optString("is_show_buoy")));
			bean.setBuoy_icon_left(jsonObject.optString("buoy_icon_left"));
			// optInt yields 0 when the key is absent or not numeric, and it converts numeric
			// strings, so "12" becomes 12. andsvscode below is read the same way.
			bean.setBuoy_icon_remote(jsonObject.optInt("buoy_icon_remote"));
			bean.setBuoy_icon_right(jsonObject.optString("buoy_icon_right"));
			bean.setBuoy_icon_top(jsonObject.optString("buoy_icon_top"));
			bean.setBuoy_icon_bottom(jsonObject.optString("buoy_icon_bottom"));
			// The key is read with this exact spelling, buoy_iocn, so the server field and this
			// string must match letter for letter.
			bean.setBuoy_iocn(jsonObject.optString("buoy_iocn"));

			bean.setTime(jsonObject.optString("time"));

			bean.setAndsversion(jsonObject.optString("andsversion"));
			bean.setAndsvscode(jsonObject.optInt("andsvscode"));
			bean.setDown_url(jsonObject.optString("down_url"));

			// is_show_banner and is_show_help stay raw strings, unlike is_show_buoy, so each
			// caller decides which values count as on.
			bean.setIs_show_banner(jsonObject.optString("is_show_banner"));

			bean.setIs_show_help(jsonObject.optString("is_show_help"));
			
			bean.setApp_url(jsonObject.optString("app_url"));
			bean.setAndspackagename(jsonObject.optString("andspackagename"));
		}
		return bean;
	}

	private String app_url;
	private String close_url;
	/**
	 * 游戏ID
	 */
	private String gameid;
	/**
	 * 游戏名
	 */
	private String gamename;
	private String login_url;
	private String pay_url;
	private String request_url;
	private String buoy_url;
	private String usercenter_url;
	private boolean is_show_buoy;
	private String buoy_icon_left;
	private String buoy_icon_right;
	private int buoy_icon_remote;
	private String buoy_iocn;
	private String buoy_icon_top;
	private String buoy_icon_bottom;
	private String time;
	private String andsversion;
	/**
	 * 版本号
	 */
	private int andsvscode;
	/**
	 * 版本下载地址
	 */
	private String down_url;
	
	
	/**
	 * 是否显示banner
	 */
	private String is_show_banner;
	/**
	 * 是否显示帮助中心
	 */
	private String is_show_help;
	
	


	public String getApp_url() {
		return app_url;
	}

	public void setApp_url(String app_url) {
		this.app_url = app_url;
	}

	public String getClose_url() {
		// Returns a_2.b followed by the stored path. A bean that was never parsed, or was parsed
		// from null, gives a_2.b followed by "null".
		return a_2.b + close_url;
	}

	public void setClose_url(String close_url) {
		this.close_url = close_url;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getGamename() {
		return gamename;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public String getLogin_url() {
		return a_2.b + login_url;
	}

	public void setLogin_url(String login_url) {
		this.login_url = login_url;
	}

	public String getPay_url() {
		return a_2.b + pay_url;
	}

	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}

	public String getRequest_url() {
		// Returned without the a_2.b prefix, like buoy_url, app_url and down_url, unlike the login
		// and pay URLs.
		return request_url;
	}

	public void setRequest_url(String request_url) {
		this.request_url = request_url;
	}

	public boolean is_show_buoy() {
		return is_show_buoy;
	}

	public void setIs_show_buoy(boolean is_show_buoy) {
		this.is_show_buoy = is_show_buoy;
	}

	public String getBuoy_url() {
		return buoy_url;
	}

	public void setBuoy_url(String buoy_url) {
		this.buoy_url = buoy_url;
	}

	public String getBuoy_icon_left() {
		return buoy_icon_left;
	}

	public void setBuoy_icon_left(String buoy_icon_left) {
		this.buoy_icon_left = buoy_icon_left;
	}

	public int getBuoy_icon_remote() {
		return buoy_icon_remote;
	}

	public void setBuoy_icon_remote(int buoy_icon_remote) {
		this.buoy_icon_remote = buoy_icon_remote;
	}

	public String getBuoy_icon_right() {
		return buoy_icon_right;
	}

	public void setBuoy_icon_right(String buoy_icon_right) {
		this.buoy_icon_right = buoy_icon_right;
	}

	public String getBuoy_iocn() {
		return buoy_iocn;
	}

	public void setBuoy_iocn(String buoy_iocn) {
		this.buoy_iocn = buoy_iocn;
	}

	public String getBuoy_icon_top() {
		return buoy_icon_top;
	}

	public void setBuoy_icon_top(String buoy_icon_top) {
		this.buoy_icon_top = buoy_icon_top;
	}

	public String getBuoy_icon_bottom() {
		return buoy_icon_bottom;
	}

	public void setBuoy_icon_bottom(String buoy_icon_bottom) {
		this.buoy_icon_bottom = buoy_icon_bottom;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAndsversion() {
		return andsversion;
	}

	public void setAndsversion(String andsversion) {
		this.andsversion = andsversion;
	}

	public int getAndsvscode() {
		return andsvscode;
	}

	public void setAndsvscode(int andsvscode) {
		this.andsvscode = andsvscode;
	}

	public String getDown_url() {
		return down_url;
	}

	public void setDown_url(String down_url) {
		this.down_url = down_url;
	}

	public String getIs_show_banner() {
		return is_show_banner;
	}

	public void setIs_show_banner(String is_show_banner) {
		this.is_show_banner = is_show_banner;
	}

	public String getIs_show_help() {
		return is_show_help;
	}

	public void setIs_show_help(String is_show_help) {
		this.is_show_help = is_show_help;
	}

	public String getUsercenter_url() {
		return a_2.b + usercenter_url;
	}

	public void setUsercenter_url(String usercenter_url) {
		this.usercenter_url = usercenter_url;
	}
	
	

}
