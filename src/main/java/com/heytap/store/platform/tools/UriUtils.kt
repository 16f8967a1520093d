package com.heytap.store.platform.tools

import android.content.ContentResolver
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object UriUtils {

    /** A content Uri from the app's "<package>.utilcode.provider" FileProvider. */
    @JvmStatic
    fun file2Uri(file: File): Uri? {
        if (!file.exists()) return null
        val app = ContextGetterUtils.getApp()
        return FileProvider.getUriForFile(app, app.packageName + ".utilcode.provider", file)
    }

    /** The file behind a file:// Uri, or a copy of a content:// Uri's data in the cache dir. */
    @JvmStatic
    fun uri2File(uri: Uri): File? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }
            ContentResolver.SCHEME_CONTENT -> {
                val app = ContextGetterUtils.getApp()
                val input = app.contentResolver.openInputStream(uri) ?: return null
                val file = File(app.cacheDir, "" + System.currentTimeMillis() + "_" + (uri.lastPathSegment ?: "file"))
                input.use { inp -> file.outputStream().use { inp.copyTo(it) } }
                file
            }
            else -> null
        }
    }
}
