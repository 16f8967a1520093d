package com.dalreren.perftest

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Keeps a page from being handed the app's own files: a file uri inside the app's data folder is
 * blocked; other uris are not.
 */
object UriFilter {
    @JvmStatic
    fun isBlocked(context: Context, uri: Uri?): Boolean {
        if (uri == null || uri.scheme != "file") {
            return false
        }
        val path = uri.path ?: return true
        return try {
            val file = File(path).canonicalPath
            val dataDir = File(context.applicationInfo.dataDir).canonicalPath
            file == dataDir || file.startsWith(dataDir + File.separator)
        } catch (e: Exception) {
            true
        }
    }
}
