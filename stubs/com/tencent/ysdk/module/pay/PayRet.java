/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that is not served here): the result
 * of a recharge. ret 0 is a completed call; payState 0 is paid.
 */
package com.tencent.ysdk.module.pay;

public class PayRet {
	public int ret = -1;
	public int flag;
	public int payState = -1;
}
