/*
 * Numbers the attr sync outcomes, with NotStart below zero and every failure above; CommonResp
 * carries a plain ret and an optional message.
 */
package com.tencent.luggage.SaaAMgr

/**
 * Outcome of the attr sync. Succ is 0, NotStart (no outcome yet) is the only negative value, and
 * every failure is positive.
 */
enum class CheckResultRet(val value: Int) {
    NotStart(-1),
    Succ(0),
    SdkKeySecretNull(1),
    ContextErr(2),
    NetworkErr(3),
    GetAttrAuthCodeErr(4),
    GetAttrCurlErr(5),
    GetAttrErr(6),
    GetAttrException(7)
}

data class CommonResp(val ret: Int, val message: String? = null)
