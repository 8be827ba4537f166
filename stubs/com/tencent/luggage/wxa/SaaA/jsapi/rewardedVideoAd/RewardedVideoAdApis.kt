// Stand-in for the ad extension module ("gdt", not in this source; ads are not rebuilt): the
// rewarded video ad JsApis, which never have an ad to show.
package com.tencent.luggage.wxa.SaaA.jsapi.rewardedVideoAd

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

abstract class NoAdJsApi : AppBrandAsyncJsApi<AppBrandComponent>() {
    override fun invoke(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        env.callback(callbackId, makeReturnJson("fail:no ad"))
    }
}

class createRewardedVideoAd : NoAdJsApi() { companion object { const val NAME = "createRewardedVideoAd" } }
class loadRewardedVideoAd : NoAdJsApi() { companion object { const val NAME = "loadRewardedVideoAd" } }
class showRewardedVideoAd : NoAdJsApi() { companion object { const val NAME = "showRewardedVideoAd" } }
class listenRewardedVideoAdClose : NoAdJsApi() { companion object { const val NAME = "listenRewardedVideoAdClose" } }
class destoryRewardedVideoAd : NoAdJsApi() { companion object { const val NAME = "destroyRewardedVideoAd" } }
