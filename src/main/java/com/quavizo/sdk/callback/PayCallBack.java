/*
 * Game-supplied pay outcome hooks: success with order number, failure message, or cancel.
 */
package com.quavizo.sdk.callback;

/**
 * 支付回调，由游戏实现
 */
public interface PayCallBack {

	void onPaySuccess(String out_trade_no);

	void onPayFailure(String msg);

	void onPayCancel();
}
