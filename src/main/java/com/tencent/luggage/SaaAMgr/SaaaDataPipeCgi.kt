/*
 * Sends a module's data pipe request through SdkAttrMgr and decodes the answer into the class the
 * caller names. The callback gets either an error string or the decoded value.
 */
package com.tencent.luggage.SaaAMgr

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.json.JSONObject

@Serializable
data class SaaADataPipeResponse(
    @SerialName("base_resp") val baseResp: BaseResp? = null,
    val data: String? = null,
    @SerialName("logic_ret") val logicRet: Int? = null,
    @SerialName("logic_errmsg") val logicErrmsg: String? = null
)

/** A module's call through the cloud server's data pipe. */
object SaaaDataPipeCgi {
    /**
     * Unknown keys in the answer are skipped rather than failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** Calls back (errorMsg, response): errorMsg is set when the call or its decoding failed. */
    fun <T : Any> async(
        path: String, reqParam: JSONObject, headers: HashMap<String, String>, appId: String,
        clazz: KClass<T>, callback: (String?, T?) -> Unit
    ) {
        val mgr = SdkAttrMgr.instance()
        // reqParam is changed in place: base_req and appid overwrite any keys of those names the
        // caller set.
        reqParam.put("base_req", mgr.getCpaBaseRequest())
        reqParam.put("appid", appId)
        mgr.callCloudAsync(path, reqParam, headers) { errorMsg, resp ->
            if (errorMsg.isNotEmpty()) {
                callback(errorMsg, null)
                return@callCloudAsync
            }
            try {
                @Suppress("UNCHECKED_CAST")
                val ser = serializer(clazz.java) as KSerializer<T>
                callback(null, json.decodeFromString(ser, resp.Ua3bR()!!._TDGg()))
            } catch (e: Exception) {
                callback("decode fail: $e", null)
            }
        }
    }
}
