package com.dalreren.perftest

import okio.ByteString.Companion.encodeUtf8

/** Names of the web cache's files: a url's key (its MD5 in hex) and its file name (the key with the url's extension). */
object CacheNameUtil {
    fun keyOf(url: String): String = url.encodeUtf8().md5().hex()

    fun nameOf(url: String): String {
        val extension = MimeTypeUtils.getFileExtension(url)
        return if (extension.isEmpty()) keyOf(url) else "${keyOf(url)}.$extension"
    }
}
