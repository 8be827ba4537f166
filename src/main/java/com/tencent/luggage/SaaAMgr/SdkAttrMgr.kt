/*
 * Keeps the SDK attribute state for one sdkKey/sdkSecret pair: it fetches attributes from
 * "/crosspf/syncsdkattr", persists the raw response and related tokens in MMKV, and tracks the
 * outcome in checkResult. getAttr does one synchronous fetch, and refreshAttr hands it to ZvKil
 * again and again with delays that depend on the last outcome. waitForCheck and waitForInit let
 * callers wait until checkResult leaves NotStart or a response has been persisted. All outgoing
 * calls pass through callCloud or callCloudAsync, which add the stored tokens as headers before
 * delegating to cgi. Each constructed instance becomes the one returned by instance().
 */
package com.tencent.luggage.SaaAMgr

import Co0vk.Ua3bR.b1._7kE9
import Co0vk.Ua3bR.b1.pWzbo
import G6Of4.RfwG5
import HwE3U.iLTbG.pqF_k.Ua3bR.ZvKil
import android.os.Build
import com.tencent.luggage.login.account.WxaAccountManager
import com.tencent.mm.compatible.deviceinfo.DeviceInfo
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.MMApplicationContext
import com.tencent.mm.sdk.platformtools.MultiProcessMMKV
import com.tencent.mm.sdk.platformtools.NetStatusUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Constructing an instance registers it right away, so instance() returns the most recently
 * constructed manager.
 */
class SdkAttrMgr(private val sdkKey: String, private val sdkSecret: String) {
    private val TAG = "SaaAMgr.SdkAttrMgr"

    init {
        setInstance(this)
    }

    var allowCloudUpdate: Boolean = true

    /**
     * Opened lazily. Every key written through it ends with sdkKey, so managers for different keys
     * do not overwrite each other's values.
     */
    private val mmkv by lazy { MultiProcessMMKV.getMMKV(TAG, 2) }

    /**
     * Counts fetch failures. Network-down calls and exceptions add to it, and only a successful
     * fetch or a server-side error reset it. waitForCheck compares it against maxRetry.
     */
    private var failCount = 0;

    private val maxRetry = 2;

    /**
     * Counts consecutive getAttr calls that found no application context. It is reset once a
     * context is available.
     */
    private var applicationNullCount = 0;
    private val applicationNullMaxRetry = 5;
    /**
     * An empty key or secret is replaced with the text "null" before cgi is built. Note that the
     * secret is passed first and the key second.
     */
    val cgi by lazy {
        Cgi(if (this.sdkSecret != "") {
            this.sdkSecret
        } else { "null" }, if (this.sdkKey != "") {
                this.sdkKey
            } else { "null" })


    };

    /**
     * Every first-failure report in getAttr is sent only while this is still NotStart, so each
     * kind of failure is reported at most once until the state changes.
     */
    var checkResult: CommonResp = CommonResp(CheckResultRet.NotStart.value, "还未校验")

    /**
     * Holds the last successfully parsed response. currentAttr and refreshAttr (through
     * lastAttrVersion) read it.
     */
    private var currentAttrResponse: AttrResponse? = null

    private val CHECK_SERIAL_TAG = "SdkAttrMgr-Check"

    private val INIT_SERIAL_TAG = "SdkAttrMgr-Init"

    fun setIdassAccessToken(v: String) {
        // Each setter commits at once, so the value is already persisted before the setter
        // returns.
        mmkv?.putString("IdassAccessToken" + sdkKey, v)
        mmkv?.commit()
    }

    fun getIdassAccessToken(): String {
        // Returns an empty string both when the key is absent and when mmkv is null.
        return mmkv?.getString("IdassAccessToken" + sdkKey, "") ?: ""
    }

    fun setOpenSDKToken(v: String) {
        mmkv?.putString("openSDKToken" + sdkKey, v)
        mmkv?.commit()
    }

    fun getOpenSDKToken(): String {
        return mmkv?.getString("openSDKToken" + sdkKey, "") ?: ""
    }

    private var deviceInfoObj: JSONObject? = null

    private var cpaBaseRequestObj: JSONObject? = null

    private var cpaBaseRequestPb: _7kE9? = null

    private var deviceInfoPb: pWzbo? = null

    fun setAttrResp(value: String) {
        mmkv?.putString("sdkAttrResp_" + sdkKey, value)
        mmkv?.commit()
    }

    fun getAttrResp(): String {
        return mmkv?.getString("sdkAttrResp_" + sdkKey, "") ?: ""
    }

    /**
     * Built once and cached for the life of the instance, so the values are read from the device
     * only on the first call.
     */
    fun getDeviceInfo(): JSONObject {
        if (deviceInfoObj == null) {
            deviceInfoObj = JSONObject()
            deviceInfoObj!!.put("device_model", DeviceInfo.getModel())
            deviceInfoObj!!.put("device_release", Build.VERSION.RELEASE)
            deviceInfoObj!!.put(
                "device_type", "android-" + Build.VERSION.SDK_INT
            )
            deviceInfoObj!!.put("device_id", WxaAccountManager.getDeviceId())
        }
        return deviceInfoObj!!
    }
    fun getDeviceInfoPb(): pWzbo {
        if(deviceInfoPb == null) {
            deviceInfoPb = pWzbo()
            deviceInfoPb!!.d = (WxaAccountManager.getDeviceId())
            deviceInfoPb!!.a = (Build.MODEL)
            deviceInfoPb!!.b = (Build.VERSION.RELEASE)
            deviceInfoPb!!.c = ("android-" + Build.VERSION.SDK_INT)
        }
        
        return deviceInfoPb!!
    }

    fun setSdkSign(value: String) {
        mmkv?.putString("sdkSign_" + sdkKey, value)
        mmkv?.commit()
    }

    fun getSdkSign(): String {
        return mmkv?.getString("sdkSign_" + sdkKey, "") ?: ""
    }

    /**
     * Cached after the first build. user_id is captured at that moment, which is why setSaaAUserId
     * also patches the cached object.
     */
    fun getCpaBaseRequest(): JSONObject {
        if (cpaBaseRequestObj == null) {
            cpaBaseRequestObj = JSONObject()
            cpaBaseRequestObj!!.put("sdk_version", "1.5.4")
            cpaBaseRequestObj!!.put("bundle_id", "")

            val pm = MMApplicationContext.getContext().packageManager
            val pi = pm.getPackageInfo(MMApplicationContext.getContext().packageName, 0)


            cpaBaseRequestObj!!.put("package_name", pi.packageName)
            cpaBaseRequestObj!!.put("app_version", pi.versionName)
            cpaBaseRequestObj!!.put("user_id", getUserId())
            cpaBaseRequestObj!!.put("arch_version", 1)
        }

        return cpaBaseRequestObj!!
    }

    /**
     * Mirrors getCpaBaseRequest with the same package and user values, but it carries no bundle_id
     * or arch_version field.
     */
    fun getCpaBaseRequestPb(): _7kE9 {
        if(cpaBaseRequestPb == null) {
            val pm = MMApplicationContext.getContext().packageManager
            val pi = pm.getPackageInfo(MMApplicationContext.getContext().packageName, 0)
            cpaBaseRequestPb = _7kE9()
            cpaBaseRequestPb!!.a = ("1.5.4")
            cpaBaseRequestPb!!.c = (pi.packageName)
            cpaBaseRequestPb!!.d = (pi.versionName)
            cpaBaseRequestPb!!.e = getUserId()
        }
        return cpaBaseRequestPb!!
    }

    /**
     * Persists the id first and then updates whichever cached request objects already exist.
     * Request objects built later read the stored id themselves.
     */
    fun setSaaAUserId(userid: String) {
        setUserId(userid)
        cpaBaseRequestObj?.put("user_id", getUserId())
        cpaBaseRequestPb?.e = getUserId()
    }
    fun setUserId(value: String) {
        mmkv?.putString("userId_" + sdkKey, value)
        mmkv?.commit()
    }

    fun getUserId(): String {
        return mmkv?.getString("userId_" + sdkKey, "") ?: ""
    }

    /**
     * True as soon as any non-empty response has been persisted. getAttr clears it when the key or
     * secret is empty, and also on a server error before a success.
     */
    fun initialized(): Boolean {
        return getAttrResp().isNotEmpty()
    }


    /**
     * While a persisted response exists, it is decoded again on every access and cached. If
     * nothing is persisted, the last cached response is used, and null comes back only when there
     * is neither.
     */
    val currentAttr: Attr? get() {
        if (initialized()) {
            currentAttrResponse = Json {
                ignoreUnknownKeys = true
            }.decodeFromString(AttrResponse.serializer(), getAttrResp())
        } else if (currentAttrResponse == null) {
            return null
        }
        return currentAttrResponse!!.attr
    }


    /**
     * Steps are checked in order: key and secret, application context, network, and then the
     * request. Only the request path sets isRefresh, and every return after that point clears it
     * again.
     */
    fun getAttr(last_attr_version: String? = ""): Attr? {
        var respStr = ""

        if (sdkKey.isEmpty() || sdkSecret.isEmpty()) {

            if (checkResult.ret == CheckResultRet.NotStart.value) {
                SdkReport28026(
                    action_type = SdkReport28026ActionType.INIT_SDK_FAIL,
                    cost_time_ms = 0
                ).report()
            }
            checkResult = CommonResp(
                CheckResultRet.SdkKeySecretNull.value, "sdkkey 或 sdkSecret 为空"
            )
            // Clearing the persisted response makes initialized() false, and waitForInit then
            // stops waiting for it.
            setAttrResp("")
            return null
        }

        val ctx = MMApplicationContext.getContext()

        if (ctx == null || ctx.applicationContext == null) {
            Log.w(TAG, "applicationContext is null")
            // Only the first call reports. ContextErr needs the counter's pre-increment value to
            // exceed 5, which is the seventh call from 0.
            if (applicationNullCount == 0 && checkResult.ret == CheckResultRet.NotStart.value) {
                SdkReport28026(
                    action_type = SdkReport28026ActionType.INIT_SDK_FAIL,
                    sdkkey = sdkKey,
                    msg = "applicationContext is null"
                ).report()
            }
            if (applicationNullCount++ > applicationNullMaxRetry) {
                checkResult = CommonResp(CheckResultRet.ContextErr.value, "context null, 请重试")
                failCount++
            }

            return null
        }

        applicationNullCount = 0

        // Each offline call counts as a failure. However, checkResult becomes NetworkErr only from
        // NotStart, so an earlier error or success is kept.
        if (!NetStatusUtil.isConnected(ctx)) {
            failCount++;
            if (checkResult.ret == CheckResultRet.NotStart.value) {
                checkResult = CommonResp(CheckResultRet.NetworkErr.value, "网络连接失败，请检查你的网络设置")
                SdkReport28026(
                    action_type = SdkReport28026ActionType.INIT_SDK_FAIL,
                    sdkkey = sdkKey,
                    time = System.currentTimeMillis().toString(),
                    cost_time_ms = 6
                ).report()
            }
            return null
        }

        // While this flag is set, refreshAttr skips its own fetch and simply waits the full
        // retryTime.
        isRefresh.set(true)

        val reqObj = JSONObject()
        // Only a non-empty version is sent. This lets the server answer relative to the version
        // the client already holds.
        if (!last_attr_version.isNullOrEmpty()) {
            reqObj.put("last_attr_version", last_attr_version)
        }
        reqObj.put(("base_req"), getCpaBaseRequest())
        reqObj.put(("device_info"), getDeviceInfo())
        Log.i(TAG, "reqObj: " + reqObj)


        var startTimeMs = System.currentTimeMillis();

        var respMsg = ""
        var attr: Attr? = null
        try {
            val headers = HashMap<String, String>()
            headers.put("x-wx-donut-protocol-version", "2")
            // The caller's headers map is passed along, and callCloud adds the token headers to
            // this same map.
            val ret = callCloud("/crosspf/syncsdkattr", reqObj, headers)
            respMsg = ret.QUkCQ()
            // A null body fails here and is handled in the catch block like any other request
            // exception.
            val data = ret.Ua3bR()!!
            respStr = data._TDGg()

            // the server rejected the sdkKey / sdkSecret pair
            if (respStr.contentEquals("base64Str != sAuthCode")) {
                Log.e(TAG, "syncattr: " + respStr)
                if (checkResult.ret == CheckResultRet.NotStart.value) {
                    SdkReport28026(
                        action_type = SdkReport28026ActionType.INIT_SDK_FAIL,
                        sdkkey = sdkKey,
                        cost_time_ms = 1,
                        msg = respStr
                    ).report()
                }
                // A manager that has already succeeded keeps Succ, so a failing refresh does not
                // downgrade its status.
                if (checkResult.ret != CheckResultRet.Succ.value) {
                    checkResult = CommonResp(
                        CheckResultRet.GetAttrAuthCodeErr.value, "sdkkey sdkSecret 校验失败"
                    )
                }
                isRefresh.set(false)
                return null
            }

            // the server answered with an error text instead of a response body
            if (respStr.startsWith("respRet：")) {
                Log.e(TAG, "syncattr: " + respStr)
                if (checkResult.ret == CheckResultRet.NotStart.value) {
                    SdkReport28026(
                        action_type = SdkReport28026ActionType.INIT_SDK_FAIL,
                        sdkkey = sdkKey,
                        time = System.currentTimeMillis().toString(),
                        cost_time_ms = 1,
                        msg = respStr
                    ).report()
                }
                if (checkResult.ret != CheckResultRet.Succ.value) {
                    checkResult = CommonResp(
                        CheckResultRet.GetAttrCurlErr.value, "网络连接失败，请检查你的网络设置，" + respStr
                    )
                }
                isRefresh.set(false)
                return null
            }

            Log.i(TAG, "respStr: " + respStr)


            val r = Json {
                ignoreUnknownKeys = true
            }.decodeFromString(AttrResponse.serializer(), respStr)

            // A non-zero ret means the server was reachable but refused the request. For that
            // reason failCount is reset below rather than increased.
            if (r.baseResp.ret != 0) {

                if (checkResult.ret == CheckResultRet.NotStart.value) {
                    SdkReport28026(
                        action_type = SdkReport28026ActionType.INIT_SDK_FAIL,
                        sdkkey = sdkKey,
                        time = System.currentTimeMillis().toString(),
                        cost_time_ms = 1,
                        msg = r.baseResp.ret.toString() + " " + r.baseResp.errmsg
                    ).report()
                }
                if (checkResult.ret != CheckResultRet.Succ.value) {
                    checkResult = CommonResp(
                        CheckResultRet.GetAttrErr.value,
                        r.baseResp.errmsg + ", ret " + r.baseResp.ret
                    )
                    // The persisted response is cleared only when the manager has never succeeded.
                    // After a success, the earlier good response stays available to currentAttr.
                    setAttrResp("")
                }

                failCount = 0;
                isRefresh.set(false)
                return null;
            }

            // The raw text is persisted before the result is used, so initialized() turns true and
            // waitForInit callers are released.
            setAttrResp(respStr)

            // A missing sign header is stored as an empty string, which replaces any earlier sign.
            setSdkSign(ret.mvysI("x-wx-donut-sign") ?: "")

            attr = r.attr
            
            currentAttrResponse = r

            // The success report carries the real elapsed time, and it is sent only on the first
            // transition out of NotStart.
            if (checkResult.ret == CheckResultRet.NotStart.value) {
                SdkReport28026(
                    action_type = SdkReport28026ActionType.INIT_SDK_SUCC,
                    sdkkey = sdkKey,
                    cost_time_ms = (System.currentTimeMillis() - startTimeMs).toInt()
                ).report(false)
            }

            checkResult = CommonResp(CheckResultRet.Succ.value)

            failCount = 0
            isRefresh.set(false)
            return attr
        } catch (e: Exception) {
            Log.e(
                TAG,
                "post http request fail: " + e + ", sdkkey:" + sdkKey + ", ||  resp: " + respStr + ", || msg: " + respMsg + ",|| stack=" + android.util.Log.getStackTraceString(
                    e
                )
            )

            var errMsg = "post http request fail: " + e + ", sdkkey:" + sdkKey + ", resp: 【" + respStr + "】, msg: " + respMsg 
            android.util.Log.e(TAG, errMsg)

            // Only the first exception since the last reset is reported. failCount is still 0 at
            // that point because it is increased after this check.
            if (failCount == 0 && checkResult.ret == CheckResultRet.NotStart.value) {
                SdkReport28026(
                    action_type = SdkReport28026ActionType.INIT_SDK_FAIL,
                    sdkkey = sdkKey,
                    time = System.currentTimeMillis().toString(),
                    cost_time_ms = 1,
                    msg = errMsg
                ).report()
            }

            failCount++;
            // With maxRetry 2, the first exception leaves checkResult unchanged (failCount 1), and
            // the second one sets GetAttrException (failCount 2).
            if (failCount >= maxRetry && checkResult.ret != CheckResultRet.Succ.value) {
                checkResult = CommonResp(
                    CheckResultRet.GetAttrException.value, "网络异常, " + respStr
                )
            }
            isRefresh.set(false)
            // attr is still null unless the exception happened after it was assigned above, in
            // which case the parsed value is returned.
            return attr
        }
    }

    /**
     * The refresh interval after a success, or after a run that skipped its fetch, is 300000 ms
     * (five minutes).
     */
    private var retryTime = 5 * 60 * 1000L;

    private var errorCount = 0L

    private val isRefresh = AtomicBoolean(false)
    private val REFRESH_SERIAL_TAG = "SdkAttrMgr-Refresh"
    fun refreshAttr() {
        ZvKil.l6SiK(object : Runnable {
            override fun run() {
                if (sdkKey.isEmpty() || sdkSecret.isEmpty()) {
                    return;
                }
                if (!isRefresh.get()) {
                    val attrResponse = getAttr(currentAttrResponse?.lastAttrVersion)
                    if (attrResponse == null) {
                        // errorCount is increased here and again in each branch. Other errors wait
                        // 10 s on the first failure and 10 s more on each further failure, up to
                        // 300000 ms after 30 failures. With NetworkErr the count goes 0→1→2, so
                        // the first delay is min(60000, 2000) = 2000 ms. With NotStart it is
                        // min(1000, 20) = 20 ms.
                        var delay = Math.min(retryTime, ++errorCount * 10L * 1000L)
                        if(checkResult.ret == CheckResultRet.NetworkErr.value) {
                            delay = Math.min(60 * 1000L, ++errorCount * 1000L)
                        } else if (checkResult.ret == CheckResultRet.NotStart.value) {
                            delay = Math.min(1000L, ++errorCount * 10L)
                        } 
                        // This path returns early, so the normal retryTime handoff below is not
                        // reached.
                        ZvKil.CuzBm(this, delay, REFRESH_SERIAL_TAG)
                        return
                    } else {
                        // After a success the backoff starts again from zero.
                        errorCount = 0
                    }
                }
                ZvKil.CuzBm(this, retryTime, REFRESH_SERIAL_TAG)
            }
        }, REFRESH_SERIAL_TAG)
    }

    val checkedResult: CommonResp get() {
        return checkResult
    }

    /**
     * block is called once, with the first result that is not NotStart: either directly when one
     * is already available, or from the runnable.
     */
    fun waitForCheck(
        needRetry: Boolean, block: (checkResult: CommonResp) -> Unit
    ) {
        // without retries, stop waiting once the failures reached maxRetry
        val check = {
            if (!needRetry && failCount >= maxRetry && checkResult.ret == CheckResultRet.NotStart.value) {
                CommonResp(CheckResultRet.GetAttrException.value)
            } else {
                checkResult
            }
        }
        // If the result has already been decided, block runs on the calling thread and nothing is
        // posted.
        val resp = check()
        if (resp.ret != CheckResultRet.NotStart.value) {
            block(resp)
        } else {
            ZvKil.l6SiK(object : Runnable {
                override fun run() {
                    val result = check()
                    if (result.ret != CheckResultRet.NotStart.value) {
                        block(result)
                    } else {
                        // While the result is still NotStart, the runnable hands itself back with
                        // 100 and the same check tag.
                        ZvKil.CuzBm(this, 100, CHECK_SERIAL_TAG)
                    }
                }
            }, CHECK_SERIAL_TAG)
        }
    }

    fun waitForInit(block: () -> Unit) {
        // wait for instance init or retry
        if (initialized()) {
            block();
            return;
        }

        // With no key or secret, getAttr can never persist a response, so the caller is released
        // at once instead of polling.
        if (sdkKey.isEmpty() || sdkSecret.isEmpty()) {
            block();
            return;
        }

        ZvKil.l6SiK(object : Runnable {
            override fun run() {
                if (initialized()) {
                    block();
                } else {
                    // The only way out of this loop is a persisted non-empty response. If that
                    // never happens, block is never called.
                    ZvKil.CuzBm(this, 100, INIT_SERIAL_TAG)
                }
            }
        }, INIT_SERIAL_TAG)
    }

    /**
     * Tokens are read from MMKV on every call and added only when they are non-empty. A map
     * supplied by the caller is modified in place.
     */
    fun callCloud(url: String, data: Any?, headers: HashMap<String, String>?): RfwG5 {
        val allHeaders = headers ?: HashMap()
        if(getOpenSDKToken().isNotEmpty()) {
            allHeaders.put("x-wx-cpf-opensdk-token", getOpenSDKToken())
        }

        if(getIdassAccessToken().isNotEmpty()) {
            allHeaders.put("x-wx-cpf-idaas-token", getIdassAccessToken())
        }

        return cgi.callCloud(url, data, allHeaders)
    }

    /**
     * Adds the same token headers as callCloud, then delegates to the asynchronous cgi call with
     * the caller's callback.
     */
    fun callCloudAsync(url: String, data: Any?, headers: HashMap<String, String>?, callback: (String, RfwG5) -> Unit) {
        val allHeaders = headers ?: HashMap()
        if(getOpenSDKToken().isNotEmpty()) {
            allHeaders.put("x-wx-cpf-opensdk-token", getOpenSDKToken())
        }

        if(getIdassAccessToken().isNotEmpty()) {
            allHeaders.put("x-wx-cpf-idaas-token", getIdassAccessToken())
        }

        cgi.callCloudAsync(url, data, allHeaders, callback)
    }

    companion object {
        /**
         * Because this is lateinit, calling instance() before any SdkAttrMgr has been constructed
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var attrmgr: SdkAttrMgr
        private fun setInstance(instance: SdkAttrMgr) {
            this.attrmgr = instance
        }
        fun instance(): SdkAttrMgr {
            return attrmgr
        }
    }
}
