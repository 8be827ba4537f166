/*
 * Implements the chooseMedia JsApi. request turns the call's data into a ChooseRequest, and invoke
 * checks it and starts either the album picker or the camera through LuggageActivityHelper. On the
 * result it copies the picked media with PickedFiles and calls back with tempFiles and an overall
 * type.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.tencent.luggage.util.LuggageActivityHelper
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Lets the user pick images or videos from the album or take one with the camera; the picked
 * media come back copied into the module's temp files.
 */
class JsApiChooseMedia : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "chooseMedia"
        const val CTRL_INDEX = -2
    }

    /**
     * A missing key gives the default list, while an empty array gives an empty list; for
     * sourceType or mediaType that makes invoke reject the call.
     */
    private fun strings(data: JSONObject, key: String, def: List<String>): List<String> {
        val a = data.optJSONArray(key) ?: return def
        return (0 until a.length()).map { a.optString(it) }
    }

    fun request(data: JSONObject): ChooseRequest = ChooseRequest(data).apply {
        val sources = strings(data, "sourceType", listOf("album", "camera"))
        toAlbum = "album" in sources
        toCamera = "camera" in sources
        val types = strings(data, "mediaType", listOf("image", "video"))
        // Both image and video, or mix, set forMix and with it forImage and forVideo: mediaType
        // ["image","video"] makes all three true.
        forMix = "mix" in types || ("image" in types && "video" in types)
        forImage = forMix || "image" in types
        forVideo = forMix || "video" in types
        val sizes = strings(data, "sizeType", listOf("original", "compressed"))
        canCompress = "compressed" in sizes
        canOriginal = "original" in sizes
        isFront = data.optString("camera") == "front"
        // count defaults to 9 and maxDuration to 10 when absent.
        count = data.optInt("count", 9)
        maxDuration = data.optInt("maxDuration", 10)
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            // Without an env there is nothing to answer through, so no callback is made.
            return
        }
        val req = request(data)
        val activity = env.context as? Activity
        // sourceType [] clears both toAlbum and toCamera and fails with "fail:invalid data"; count
        // 0 fails the same way.
        if (activity == null || (!req.toAlbum && !req.toCamera) || (!req.forImage && !req.forVideo) || req.count < 1) {
            env.callback(callbackId, makeReturnJson(if (activity == null) "fail:internal error invalid android context" else "fail:invalid data"))
            return
        }
        var captured: File? = null
        // The album wins when both sources are allowed; the camera is used only when album is
        // absent.
        val intent = if (req.toAlbum) {
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).apply {
                type = if (req.forMix) "*/*" else if (req.forImage) "image/*" else "video/*"
                if (req.forMix) putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, req.count > 1)
            }
        } else {
            // forMix sets forImage, so a mixed camera request takes a photo into a .jpg file.
            val file = File(activity.cacheDir, "capture_${System.nanoTime()}" + if (req.forImage) ".jpg" else ".mp4").also { captured = it }
            Intent(if (req.forImage) MediaStore.ACTION_IMAGE_CAPTURE else MediaStore.ACTION_VIDEO_CAPTURE).apply {
                // The authority must match a FileProvider declared for this package, or
                // getUriForFile throws.
                putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "${activity.packageName}.external.fileprovider", file))
                putExtra(MediaStore.EXTRA_DURATION_LIMIT, req.maxDuration)
                putExtra("android.intent.extras.CAMERA_FACING", if (req.isFront) 1 else 0)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }
        LuggageActivityHelper.FOR(activity).startActivityForResult(intent) { resultCode, result ->
            val files = JSONArray()
            if (resultCode == Activity.RESULT_OK) {
                // A captured file counts only when the camera wrote bytes into it; otherwise the
                // picked URIs, up to count, are copied.
                val shot = captured
                if (shot != null && shot.length() > 0) {
                    PickedFiles.copy(env, shot, shot.name, if (req.forImage) "image/jpeg" else "video/mp4")?.let { files.put(it) }
                } else {
                    PickedFiles.uris(result, req.count).forEach { uri -> PickedFiles.copy(env, uri)?.let { files.put(it) } }
                }
            }
            // Cancelling, an empty pick and copies that all fail end the same way.
            if (files.length() == 0) {
                env.callback(callbackId, makeReturnJson("fail cancel"))
                return@startActivityForResult
            }
            val kinds = (0 until files.length()).map { files.getJSONObject(it).optString("type").substringBefore('/') }.toSet()
            // Kinds are the MIME prefixes of the copied files: one image/jpeg and one video/mp4
            // give "mix".
            val type = if (kinds.size > 1) "mix" else if ("video" in kinds) "video" else "image"
            env.callback(callbackId, makeReturnJson("ok", mapOf("tempFiles" to files, "type" to type)))
        }
    }
}
