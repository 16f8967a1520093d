package com.dalreren.perftest

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * The capture side of the web container's file chooser: a camera intent for pictures and one for
 * videos, each offered when the page's accepted types admit it (no types admit both), writing to
 * one new file in the cache that the container's file provider shares.
 */
object FileChooserUtils {
    private const val CAPTURE_DIR = "webpro_capture"

    @JvmStatic
    fun chooserIntents(context: Context, acceptTypes: Array<String>?, captureEnabled: Boolean): ChooserIntents {
        val types = acceptTypes.orEmpty().map { it.trim().lowercase() }.filter { it.isNotEmpty() }
        val image = types.isEmpty() || types.any { it.startsWith("image/") || it == "*/*" }
        val video = types.isEmpty() || types.any { it.startsWith("video/") || it == "*/*" }
        if (!image && !video) {
            return ChooserIntents(emptyArray(), null)
        }
        val dir = File(context.cacheDir, CAPTURE_DIR).apply { mkdirs() }
        val file = File(dir, "capture_" + System.currentTimeMillis() + if (image) ".jpg" else ".mp4")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".webpro.fileprovider", file)
        val intents = mutableListOf<Intent>()
        if (image) {
            intents.add(captureIntent(MediaStore.ACTION_IMAGE_CAPTURE, uri))
        }
        if (video) {
            intents.add(captureIntent(MediaStore.ACTION_VIDEO_CAPTURE, uri))
        }
        AppLogger2.d("FileChooserUtils", "capture offered: image=$image video=$video capture=$captureEnabled")
        return ChooserIntents(intents.toTypedArray(), uri)
    }

    private fun captureIntent(action: String, uri: Uri): Intent = Intent(action)
        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /** Whether the capture wrote anything to [uri]. */
    @JvmStatic
    fun isValidUri(context: Context, uri: Uri): Boolean = try {
        context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize > 0 } ?: false
    } catch (e: Exception) {
        false
    }
}
