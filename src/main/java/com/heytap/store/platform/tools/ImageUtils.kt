package com.heytap.store.platform.tools

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File

object ImageUtils {

    /**
     * Writes [src] into the public Pictures folder (the app's own pictures folder where that is not
     * writable) and asks the media scanner to index it. Null when the bitmap can't be written.
     */
    @JvmStatic
    fun save2Album(src: Bitmap?, format: Bitmap.CompressFormat, quality: Int): File? {
        if (src == null || src.isRecycled) return null
        val app = ContextGetterUtils.getApp()
        val extension = if (format == Bitmap.CompressFormat.JPEG) "jpg" else format.name.lowercase()
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .takeIf { (it.exists() || it.mkdirs()) && it.canWrite() }
            ?: app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: app.filesDir
        val file = File(dir, "${System.currentTimeMillis()}_$quality.$extension")
        val saved = try {
            file.outputStream().use { src.compress(format, quality, it) }
        } catch (e: Exception) {
            false
        }
        if (!saved) return null
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        return file
    }
}
