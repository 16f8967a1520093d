package com.dalreren.perftest

import android.text.TextUtils
import android.webkit.MimeTypeMap
import java.util.Locale

object MimeTypeUtils {
    fun getFileExtension(url: String): String {
        var url = url.lowercase(Locale.ROOT)

        if (!TextUtils.isEmpty(url)) {
            // The fragment and query are cut only when they are past index 0.
            url = if (url.indexOf('#') > 0) url.substring(0, url.indexOf('#')) else url
            url = if (url.indexOf('?') > 0) url.substring(0, url.indexOf('?')) else url
            // Only the file name after the last slash is kept, so "a/b/c.png" becomes "c.png".
            url = if (url.lastIndexOf('/') >= 0) url.substring(url.lastIndexOf('/') + 1) else url

            if (url.isNotEmpty() && url.indexOf('.') >= 0)
                // Everything after the last dot is returned, so "a.tar.gz" gives "gz".
                return url.substring(url.lastIndexOf('.') + 1)
        }

        return ""
    }

    fun getMimeType(url: String): String? {
        var mimeType:String? = null

        val extension = getFileExtension(url)
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

        return mimeType
    }

    /** The file extension of [mimeType] ("image/png" gives "png"), or "" when it is unknown. */
    fun getExtension(mimeType: String?): String =
        mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: ""
}
