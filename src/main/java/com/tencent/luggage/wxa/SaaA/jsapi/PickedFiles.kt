/*
 * uris gathers the chosen uris from a picker result. copy(uri) streams each uri into a cache file
 * under its display name. copy(file) then hands that file to the module's file system as a temp
 * file and builds its JSON entry. An unreadable uri or a failed hand-off yields null, so a caller
 * can drop that file and keep the rest.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import CuzBm.Ua3bR.Ua3bR.Ua3bR.ZvKil
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.tencent.mm.plugin.appbrand.appstorage.FileOpResult
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.util.Pointer
import com.tencent.mm.vfs.VFSFile
import java.io.File
import org.json.JSONObject

/** Files the user picked in a system picker, copied into the module's temp files. */
internal object PickedFiles {
    fun uris(data: Intent?, max: Int): List<Uri> {
        val clip = data?.clipData
        // A multi-select result carries clipData, which takes precedence over the single data uri.
        // take(max) then caps the list, so 5 picks with max 3 keep the first 3.
        val all = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
        return all.take(max)
    }

    /** {path, size, name, type} of the copy, or null when the uri can't be read. */
    fun copy(env: AppBrandComponent, uri: Uri): JSONObject? {
        val resolver = env.context.contentResolver
        var name = uri.lastPathSegment ?: "file"
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
        }
        // Keeps only the last path part, so a display name of a/b/c.txt becomes c.txt.
        name = File(name).name
        val tmp = File(env.context.cacheDir, "picked_${System.nanoTime()}")
        try {
            resolver.openInputStream(uri)?.use { input -> tmp.outputStream().use { input.copyTo(it) } } ?: return null
        } catch (e: Exception) {
            return null
        }
        return copy(env, tmp, name, resolver.getType(uri))
    }

    fun copy(env: AppBrandComponent, file: File, name: String, mime: String?): JSONObject? {
        val size = file.length()
        val out = Pointer<String>()
        // Needs env.fileSystem to be set. The name passes through ZvKil.pqF_k before
        // createTempFileFrom, and the new path comes back in out.
        val result = env.fileSystem!!.createTempFileFrom(VFSFile(file.path), ZvKil.pqF_k(name), true, out)
        if (result != FileOpResult.OK) return null
        return JSONObject().put("path", out.value).put("size", size).put("name", name).put("type", mime ?: "")
    }
}
