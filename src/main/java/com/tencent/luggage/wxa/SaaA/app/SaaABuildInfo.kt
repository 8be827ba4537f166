/*
 * Parses a module's buildinfo.json into fields and tracks the last one parsed. init fills the
 * fields and, only when every step succeeds, makes this object the one instance() returns.
 * getBuildInfoOfId reads the JSON through SaaAApiImpl.Global and runs init on a fresh object.
 */
package com.tencent.luggage.wxa.SaaA.app

import com.tencent.luggage.SaaAMgr.IMiniappPkgType
import com.tencent.luggage.wxa.SaaA.api.SaaAApiImpl
import org.json.JSONObject

/** A module's buildinfo.json. */
class SaaABuildInfo {
    class EmbedPkg(val versionType: Int, val path: String)

    var MOCK_WXA_APPID = ""
    var MOCK_BUILD_INFO_VERSION = 0
    var MOCK_WXA_APP_VERSION = 0
    var MOCK_RESP_CPF_WXA_ATTR: String? = null
    var MOCK_RESP_ATTRS_BASE64 = ""
    var MOCK_EMBED_PKGS: List<EmbedPkg> = emptyList()
    var MINIAPP_PKGTYPE = IMiniappPkgType.Release
    var REMOTE_DEBUG_WSENDPOINT = ""
    var APP_CLIENT_PORT_FOR_REMOTE_DEBUG_SERVER = ""

    /** The package type for reports; a build that connects to the remote debugger reports that. */
    val miniappPkgTypeIncludeRemoteDebug: String?
        get() = if (REMOTE_DEBUG_WSENDPOINT.isNotEmpty()) "RemoteDebug" else MINIAPP_PKGTYPE.name

    /** Reads the build info; returns an error message, or null when it was read. */
    fun init(json: String?): String? {
        // A null json is parsed as an empty string, which fails and returns the invalid message.
        val obj = try {
            JSONObject(json ?: "")
        } catch (e: Exception) {
            return "buildinfo.json is invalid: ${e.message}"
        }
        MOCK_WXA_APPID = obj.optString("MOCK_WXA_APPID")
        MOCK_BUILD_INFO_VERSION = obj.optInt("MOCK_BUILD_INFO_VERSION")
        MOCK_WXA_APP_VERSION = obj.optInt("MOCK_WXA_APP_VERSION")
        // An absent or empty value becomes null rather than an empty string.
        MOCK_RESP_CPF_WXA_ATTR = obj.optString("MOCK_RESP_CPF_WXA_ATTR").ifEmpty { null }
        MOCK_RESP_ATTRS_BASE64 = obj.optString("MOCK_RESP_ATTRS_BASE64")
        val pkgs = obj.optJSONArray("MOCK_EMBED_PKGS")
        // A missing MOCK_EMBED_PKGS gives an empty list.
        MOCK_EMBED_PKGS = (0 until (pkgs?.length() ?: 0)).map {
            val p = pkgs!!.getJSONObject(it)
            EmbedPkg(p.optInt("versionType"), p.optString("path"))
        }
        val type = obj.optString("MINIAPP_PKGTYPE", IMiniappPkgType.Release.name)
        // Matched case-insensitively, so "debug" gives Debug. An unknown name returns the message
        // with the earlier fields already overwritten and current unchanged.
        MINIAPP_PKGTYPE = IMiniappPkgType.values().firstOrNull { it.name.equals(type, true) }
            ?: return "unknown MINIAPP_PKGTYPE $type"
        REMOTE_DEBUG_WSENDPOINT = obj.optString("REMOTE_DEBUG_WSENDPOINT")
        APP_CLIENT_PORT_FOR_REMOTE_DEBUG_SERVER = obj.optString("APP_CLIENT_PORT_FOR_REMOTE_DEBUG_SERVER")
        current = this
        return null
    }

    companion object {
        @Volatile
        private var current: SaaABuildInfo? = null

        /** The build info read last (the running module's), or an empty one. */
        fun instance(): SaaABuildInfo = current ?: SaaABuildInfo()

        /** A module's build info from its assets folder, or null when it has none. */
        fun getBuildInfoOfId(id: String): SaaABuildInfo? {
            val json = try {
                SaaAApiImpl.Global.saaAApi?.readBuildInfo(id)
            } catch (e: Exception) {
                null
            } ?: return null
            val info = SaaABuildInfo()
            // A successful init here also makes this module's info the one instance() returns.
            return if (info.init(json) == null) info else null
        }
    }
}
