/*
 * Result codes, each with an integer: zero for success, minus one for error.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

enum class ErrCode(val code:Int) {
    SUCCESS(0),
    ERROR(-1)
}
