/*
 * Signs and posts JSON to the cloud server over HttpURLConnection. callCloud reads the server
 * address, builds the body and signs it with authCode. It returns the status, message, headers and
 * raw bytes wrapped in RfwG5 without judging the status. callCloudAsync runs the same call through
 * ZvKil and turns any exception into an error string for its callback.
 */
package com.tencent.luggage.SaaAMgr

import G6Of4.RfwG5
import HwE3U.iLTbG.pqF_k.Ua3bR.ZvKil
import android.util.Base64
import com.tencent.mm.sdk.platformtools.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Posts JSON to the cloud server. Every request carries the sdk key, a timestamp and a base64 auth
 * code: HmacSHA256 keyed with the secret over "path\ntimestamp\nbody". The server computes the same
 * code and answers "base64Str != sAuthCode" when they differ.
 *
 * The server's address is the system property [SERVER_PROPERTY] (e.g. "http://127.0.0.1:8080").
 */
class Cgi(private val secret: String, private val key: String) {
    companion object {
        private const val TAG = "SaaAMgr.Cgi"
        const val SERVER_PROPERTY = "saaa.cloud.url"
        private const val ASYNC_TAG = "SaaAMgr-Cgi"

        /**
         * With path "/p", timestamp "123" and body "{}", the signed text is "/p\n123\n{}"; a
         * change to any of the three gives a different code.
         */
        fun authCode(secret: String, path: String, timestamp: String, body: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(secret.toByteArray(), "HmacSHA256"))
            val sign = mac.doFinal("$path\n$timestamp\n$body".toByteArray())
            // NO_WRAP keeps the code on one line so it can go in a header.
            return Base64.encodeToString(sign, Base64.NO_WRAP)
        }
    }

    fun callCloud(path: String, data: Any?, headers: HashMap<String, String>?): RfwG5 {
        val server = System.getProperty(SERVER_PROPERTY)
        if (server.isNullOrEmpty()) {
            throw IOException("cloud server address not set ($SERVER_PROPERTY)")
        }
        // A null data sends "{}", and the same string is both signed and written, so the two
        // always agree.
        val body = data?.toString() ?: "{}"
        val timestamp = System.currentTimeMillis().toString()
        val conn = URL(server.trimEnd('/') + path).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            conn.setRequestProperty("Content-Type", "application/json")
            conn.setRequestProperty("x-wx-donut-sdkkey", key)
            conn.setRequestProperty("x-wx-donut-timestamp", timestamp)
            conn.setRequestProperty("x-wx-donut-auth", authCode(secret, path, timestamp, body))
            // Caller headers are set after the signing headers, so one with the same name replaces
            // them.
            headers?.forEach { (k, v) -> conn.setRequestProperty(k, v) }
            conn.outputStream.use { it.write(body.toByteArray()) }
            val code = conn.responseCode
            // Statuses of 400 and up are read from the error stream; when a stream is null the
            // bytes stay null.
            val stream = if (code < 400) conn.inputStream else conn.errorStream
            val bytes = stream?.use { it.readBytes() }
            return RfwG5(code, conn.responseMessage ?: "", conn.headerFields, bytes)
        } finally {
            conn.disconnect()
        }
    }

    /** Same as [callCloud], off the caller's thread; errorMsg is "" on success. */
    fun callCloudAsync(path: String, data: Any?, headers: HashMap<String, String>?, callback: (String, RfwG5) -> Unit) {
        ZvKil.l6SiK(Runnable {
            val resp = try {
                callCloud(path, data, headers)
            } catch (e: Exception) {
                Log.e(TAG, "callCloudAsync $path fail: $e")
                // Failures reach the callback with the exception text and an RfwG5 with code -1
                // and no body.
                callback(e.toString(), RfwG5(-1, e.toString(), emptyMap(), null))
                return@Runnable
            }
            // This call is outside the try, so an exception thrown by the success callback is not
            // turned into an error callback.
            callback("", resp)
        }, ASYNC_TAG)
    }
}
