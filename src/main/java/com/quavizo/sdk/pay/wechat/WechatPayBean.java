/*
 * Holds a WeChat payment order's fields taken from a JSON object, with plain getters and setters.
 * prase fills every field through optString, so a missing key becomes an empty string. A null JSON
 * yields a bean whose fields all stay null. toString prints all eight fields, sign included.
 */
package com.quavizo.sdk.pay.wechat;

import org.json.JSONObject;

public class WechatPayBean {

	private String body;
	private String merchantId;
	private String nonce_str;
	private String out_trade_no;
	private String sign;
	private String sub_mch_notify_url;
	private String total_fee;
	private String wx_url;

	/**
	 * Never returns null; keys are read by their exact JSON names, including underscores, so a
	 * renamed server field silently becomes an empty string.
	 */
	public static WechatPayBean prase(JSONObject json) {
		WechatPayBean bean = new WechatPayBean();
		if (json != null) {
			bean.setBody(json.optString("body"));
			bean.setMerchantId(json.optString("merchantId"));
			bean.setNonce_str(json.optString("nonce_str"));
			bean.setOut_trade_no(json.optString("out_trade_no"));
			bean.setTotal_fee(json.optString("total_fee"));
			bean.setSign(json.optString("sign"));
			bean.setSub_mch_notify_url(json.optString("sub_mch_notify_url"));
			bean.setWx_url(json.optString("wx_url"));
		}
		return bean;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSub_mch_notify_url() {
		return sub_mch_notify_url;
	}

	public void setSub_mch_notify_url(String sub_mch_notify_url) {
		this.sub_mch_notify_url = sub_mch_notify_url;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getWx_url() {
		return wx_url;
	}

	public void setWx_url(String wx_url) {
		this.wx_url = wx_url;
	}

	/**
	 * Fields print quoted as they are, so unset values appear as 'null' and missing JSON keys
	 * appear as ''.
	 */
	@Override
	public String toString() {
		return "WechatPay{" +
				"body='" + body + '\'' +
				", merchantId='" + merchantId + '\'' +
				", nonce_str='" + nonce_str + '\'' +
				", out_trade_no='" + out_trade_no + '\'' +
				", sign='" + sign + '\'' +
				", sub_mch_notify_url='" + sub_mch_notify_url + '\'' +
				", total_fee='" + total_fee + '\'' +
				", wx_url='" + wx_url + '\'' +
				'}';
	}
}
