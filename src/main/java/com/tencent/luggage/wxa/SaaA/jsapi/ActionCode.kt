/*
 * Maps each action kind to a fixed integer, exposed through value.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

enum class ActionCode(val value: Int) {
    OPEN_URL(1),
    DIALOG_OPEN(2),
    WEB_OPEN(3),
    FAIL_OPEN(4),
    DIALOG_FAIL_OPEN(5)
}
