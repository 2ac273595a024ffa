/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that is not served here): the
 * listener of a recharge's result.
 */
package com.tencent.ysdk.module.pay;

public interface PayListener {

	void OnPayNotify(PayRet ret);
}
