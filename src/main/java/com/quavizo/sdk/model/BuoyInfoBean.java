/*
 * Turns a JSON object string into a bean of account details (username, ptb, mobile) and a set of
 * link paths. parse fills every field through optString, and the setters store values unchanged.
 * Each URL getter returns a_2.b with the stored path appended, so the prefix is added only on
 * read, while username, ptb and mobile come back as stored.
 */
package com.quavizo.sdk.model;

import android.text.TextUtils;

import com.quavizo.sdk.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public class BuoyInfoBean {
	
	
	/**
	 * Never returns null. A null or empty string skips parsing, and text that is not a JSON object
	 * fails in the JSONObject constructor before any setter runs, so either way every field stays
	 * null. A key absent from valid JSON is stored as an empty string, because optString returns
	 * "" for it.
	 */
	public static BuoyInfoBean parse(String info){
		BuoyInfoBean bean = new BuoyInfoBean();
		try {
			if(!TextUtils.isEmpty(info)){
				JSONObject jsonObject = new JSONObject(info);
				bean.setUsername(jsonObject.optString("username"));
				bean.setPtb(jsonObject.optString("ptb"));
				bean.setMobile(jsonObject.optString("mobile"));
				
				bean.setPayment_url(jsonObject.optString("payment_url"));
				
				bean.setGift_url(jsonObject.optString("gift_url"));
				bean.setService_url(jsonObject.optString("service_url"));
				bean.setMsg_url(jsonObject.optString("msg_url"));
				bean.setMobile_url(jsonObject.optString("mobile_url"));
				bean.setMpwd_url(jsonObject.optString("mpwd_url"));
				
				bean.setPaylist_url(jsonObject.optString("paylist_url"));
				
				bean.setAboutus_url(jsonObject.optString("aboutus_url"));
			}
		} catch (JSONException e) {
			// The failure is only logged, so the caller gets the empty bean and cannot tell it
			// apart from empty input.
			e.printStackTrace();
		}
		return bean;
	}
	
	
	
	
	
	private String username;
	private String ptb;
	private String mobile;
	private String payment_url;
	private String gift_url;
	private String service_url;
	private String msg_url;
	private String mobile_url;
	private String mpwd_url;
	private String paylist_url;
	private String aboutus_url;
	
	
	

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPtb() {
		return ptb;
	}
	public void setPtb(String ptb) {
		this.ptb = ptb;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getPayment_url() {
		// A field left null is concatenated as the text null, so after empty input this returns
		// a_2.b followed by "null". The other URL getters below behave the same way.
		return a_2.b + payment_url;
	}
	public void setPayment_url(String payment_url) {
		this.payment_url = payment_url;
	}
	public String getGift_url() {
		return a_2.b + gift_url;
	}
	public void setGift_url(String gift_url) {
		this.gift_url = gift_url;
	}
	public String getService_url() {
		return a_2.b + service_url;
	}
	public void setService_url(String service_url) {
		this.service_url = service_url;
	}
	public String getMsg_url() {
		return a_2.b + msg_url;
	}
	public void setMsg_url(String msg_url) {
		this.msg_url = msg_url;
	}
	public String getMobile_url() {
		return a_2.b + mobile_url;
	}
	public void setMobile_url(String mobile_url) {
		this.mobile_url = mobile_url;
	}

	public String getMpwd_url() {
		return a_2.b + mpwd_url;
	}
	public void setMpwd_url(String mpwd_url) {
		this.mpwd_url = mpwd_url;
	}
	public String getPaylist_url() {
		return a_2.b + paylist_url;
	}
	public void setPaylist_url(String paylist_url) {
		this.paylist_url = paylist_url;
	}
	public String getAboutus_url() {
		return a_2.b + aboutus_url;
	}
	public void setAboutus_url(String aboutus_url) {
		this.aboutus_url = aboutus_url;
	}

}
