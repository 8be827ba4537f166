/*
 * Handles revokePrivacySetting by clearing the stored privacy acceptance in SaaaPrivacy, starting
 * LuggageClearAcceptPrivacyTask, and replying ok with an empty result map.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.SaaAMgr.SaaaPrivacy
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent

import org.json.JSONObject

class SaaAJsApiRevokePrivacySetting : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "revokePrivacySetting"
        const val CTRL_INDEX = -2
        private const val TAG = "SaaA.SaaAJsApiRevokePrivacySetting"
    }

    override fun invoke(env: AppBrandComponent, data: JSONObject, requestId: Int) {
        val out = hashMapOf<String, Any>();
        SaaaPrivacy.clearAcceptPrivacy();
        // The callback below is sent right after execAsync returns and does not wait on any result
        // from the task.
        LuggageClearAcceptPrivacyTask().execAsync();
        env.callback(requestId, makeReturnJson("ok", out))
    }

}
