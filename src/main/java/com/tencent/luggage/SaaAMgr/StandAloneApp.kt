/*
 * Fetches test builds of a module from the cloud server and remembers their build info.
 * downloadTestCodeWithCodeInfo returns a Pipeable at once and settles it from the async callback.
 * A successful answer's build info is written to a multi-process MMKV store before the pipe
 * resolves, so getBuildInfoJsonStr can read it right after.
 */
package com.tencent.luggage.SaaAMgr

import com.tencent.mm.plugin.appbrand.networking.CgiError
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.MultiProcessMMKV
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.json.JSONObject
import saaa.shared.pipeline.Pipeable

/** Kinds of module package a build info describes. */
enum class IMiniappPkgType {
    Release,
    Debug,
    HotReload
}

@Serializable
data class DownloadTestCodeResp(
    @SerialName("base_resp") val baseResp: BaseResp = BaseResp(),
    @SerialName("mini_module_id") val miniModuleID: String = "",
    @SerialName("app_version") val appVersion: Int = 0,
    @SerialName("version_type") val versionType: Int = 0,
    @SerialName("build_info") val buildInfo: String? = null
) {
    /**
     * Shortcut to base_resp's ret.
     */
    val ret: Int get() = baseResp.ret
}

/** Test builds fetched from the cloud server; their build info is kept per module and version type. */
object StandAloneApp {
    private const val TAG = "SaaAMgr.StandAloneApp"
    const val PATH = "/crosspf/downloadtestcode"
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * The store is opened on first use; every access goes through ?., so nothing is read or
     * written when it is null.
     */
    private val store by lazy { MultiProcessMMKV.getMMKV("SaaAMgr.StandAloneApp", 2) }

    fun downloadTestCodeWithCodeInfo(codeInfo: String, ticket: String): Pipeable<DownloadTestCodeResp> {
        val pipe = Pipeable<DownloadTestCodeResp>()
        val mgr = SdkAttrMgr.instance()
        val req = JSONObject()
            .put("base_req", mgr.getCpaBaseRequest())
            .put("code_info", codeInfo)
            .put("ticket", ticket)
        // Transport errors reject with the message, a nonzero ret rejects with a CgiError, and a
        // decode failure rejects with the exception.
        mgr.callCloudAsync(PATH, req, null) { errorMsg, httpResp ->
            if (errorMsg.isNotEmpty()) {
                pipe.reject(errorMsg)
                return@callCloudAsync
            }
            try {
                val resp = json.decodeFromString(DownloadTestCodeResp.serializer(), httpResp.Ua3bR()!!._TDGg())
                if (resp.baseResp.ret != 0) {
                    pipe.reject(CgiError(resp.baseResp.ret, resp.baseResp.errmsg))
                    return@callCloudAsync
                }
                // Only an answer that carries build_info overwrites the stored one.
                resp.buildInfo?.let {
                    store?.putString(key(resp.miniModuleID, resp.versionType), it)
                    store?.commit()
                }
                pipe.resolve(resp)
            } catch (e: Exception) {
                Log.e(TAG, "downloadTestCode fail: $e")
                pipe.reject(e)
            }
        }
        return pipe
    }

    /** The build info kept from the last test build of this module and version type, or null. */
    fun getBuildInfoJsonStr(moduleId: String, versionType: Int): String? {
        // A missing key and a stored empty string both give null.
        val v = store?.getString(key(moduleId, versionType), "") ?: ""
        return v.ifEmpty { null }
    }

    /**
     * Module "m1" with version type 1 gives the key "buildInfo_m1_1".
     */
    private fun key(moduleId: String, versionType: Int) = "buildInfo_${moduleId}_$versionType"
}
