/*
 * Builds report rows and posts them to the cloud server's report path. A row is a SdkReport28026
 * turned into JSON by toJson. SdkReportCgi.send adds base_req and device_info from SdkAttrMgr and
 * posts the row on or off the caller's thread. SdkReportCgi.moduleId is shared state that new rows
 * pick up as their default module id.
 */
package com.tencent.luggage.SaaAMgr

import com.tencent.mm.sdk.platformtools.Log
import org.json.JSONObject

/** Report actions (row field "action"). */
object SdkReport28026ActionType {
    const val INIT_SDK_SUCC = 1
    const val INIT_SDK_FAIL = 2
    const val LAUNCH_MODULE = 3
    const val LAUNCH_MODULE_SUCC = 4
    const val LAUNCH_MODULE_FAIL = 5
    const val GET_DEV_DOWNLOAD_INFO = 6
    const val IS_FROM_APPSTORE = 7
    const val CODE_PAGE_LAUNCH_MODULE = 8
    const val CODE_PAGE_GET_MODULE_INFO = 9
    const val CODE_PAGE_LAUNCH_WXAAPP = 10
}

/** Sends report rows to the cloud server's report path; remembers the module being launched. */
object SdkReportCgi {
    private const val TAG = "SaaAMgr.SdkReportCgi"
    const val PATH = "/crosspf/sdkreport"
    var moduleId: String = ""
        private set

    fun setModuleId(id: String) {
        moduleId = id
    }

    /**
     * Every exception, whether from building the row or from a synchronous post, is logged and
     * swallowed, so reporting never throws to the caller.
     */
    fun send(row: JSONObject, async: Boolean) {
        try {
            val mgr = SdkAttrMgr.instance()
            row.put("base_req", mgr.getCpaBaseRequest())
            row.put("device_info", mgr.getDeviceInfo())
            if (async) {
                mgr.callCloudAsync(PATH, row, null) { err, _ ->
                    if (err.isNotEmpty()) Log.w(TAG, "report fail: $err")
                }
            } else {
                mgr.callCloud(PATH, row, null)
            }
        } catch (e: Exception) {
            Log.w(TAG, "report fail: $e")
        }
    }
}

/**
 * One report row. Callers name the action either `action` or `action_type`; a row without a
 * module id takes the one given to [SdkReportCgi.setModuleId].
 */
class SdkReport28026(
    val moduleId: String = SdkReportCgi.moduleId,
    val action: Int = 0,
    val pkgtype: String? = null,
    val repmsg: String? = null,
    val apitimecost: Int = 0,
    val pkgversion: Int = 0,
    val instanceName: String = "",
    val velocity: String = "",
    val uintData: Int = 0,
    val action_type: Int = action,
    val sdkkey: String = "",
    val time: String = System.currentTimeMillis().toString(),
    val cost_time_ms: Int = 0,
    val msg: String = ""
) {
    /**
     * Defaults are taken when the row is built, so moduleId and time are those at construction,
     * not at sending. action_type defaults to action and is what goes out as "action": action = 3
     * sends 3, while action = 3 with action_type = 4 sends 4. Null pkgtype and repmsg are sent as
     * empty strings.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("module_id", moduleId)
        .put("action", action_type)
        .put("pkgtype", pkgtype ?: "")
        .put("repmsg", repmsg ?: "")
        .put("apitimecost", apitimecost)
        .put("pkgversion", pkgversion)
        .put("instance_name", instanceName)
        .put("velocity", velocity)
        .put("uint_data", uintData)
        .put("sdkkey", sdkkey)
        .put("time", time)
        .put("cost_time_ms", cost_time_ms)
        .put("msg", msg)

    /** Sends the row; with async false it is sent on the caller's thread. */
    fun report(async: Boolean = true) {
        SdkReportCgi.send(toJson(), async)
    }
}
