/*
 * Wraps an optional JSON payload with mutable choose options that start false or zero; equality
 * and hashing consider only data.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import org.json.JSONObject

data class ChooseRequest(val data: JSONObject?) {
    var toAlbum = false
    var toCamera = false
    var forImage = false
    var forVideo = false
    var forMix = false
    var canCompress = false
    var canOriginal = false
    var isFront = false
    var count = 0
    var maxDuration = 0

}
