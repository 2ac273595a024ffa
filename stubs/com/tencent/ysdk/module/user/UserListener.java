/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that is not served here): the
 * listener of login, relation and wake-up results.
 */
package com.tencent.ysdk.module.user;

public interface UserListener {

	void OnLoginNotify(UserLoginRet ret);

	void OnWakeupNotify(WakeupRet ret);

	void OnRelationNotify(UserRelationRet relationRet);
}
