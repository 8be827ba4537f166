/*
 * Declares the kotlinx.serialization shapes of the attr sync answer. Every field has a default, so
 * keys the server leaves out decode to defaults or null instead of failing.
 */
package com.tencent.luggage.SaaAMgr

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer of the cloud server's /crosspf/syncsdkattr; the JSON names are the server's. */
@Serializable
data class AttrResponse(
    @SerialName("base_resp") val baseResp: BaseResp = BaseResp(),
    val attr: Attr? = null,
    @SerialName("last_attr_version") val lastAttrVersion: String? = null
)

/**
 * ret defaults to 0, so an answer without base_resp reads as success.
 */
@Serializable
data class BaseResp(val ret: Int = 0, val errmsg: String? = null)

@Serializable
data class Attr(
    @SerialName("basic_info") val basicInfo: BasicInfo? = null,
    @SerialName("business_info") val businessInfo: BusinessInfo? = null,
    @SerialName("cpa_appid") val cpaAppid: String? = null
) {
    @Serializable
    data class BasicInfo(
        @SerialName("is_sdk_version_forbidden") val isSDKVersionForbidden: Int = 0,
        @SerialName("android_packages") val androidPackages: List<String> = emptyList(),
        @SerialName("wx_open_id") val wxOpenId: String? = null
    )

    /**
     * moduleList is mutable, so the decoded list can be changed in place.
     */
    @Serializable
    data class BusinessInfo(@SerialName("module_list") val moduleList: MutableList<Module> = mutableListOf())

    /**
     * Pairs a module's module_appid with its weapp_id.
     */
    @Serializable
    data class Module(
        @SerialName("module_appid") val moduleAppid: String = "",
        @SerialName("weapp_id") val weappID: String = ""
    )
}
