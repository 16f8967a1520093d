package com.dalreren.perftest

import com.oplus.community.webview.bean.CacheVersion
import java.io.File

/** Finds a cached page file: the url's path below the cached page's address, inside the version's unpacked folder. */
class CacheManager private constructor() {

    internal fun getCacheFile(cacheVersion: CacheVersion, url: String): File? {
        val address = url.substringAfter("://").substringBefore('#').substringBefore('?')
        val base = cacheVersion.hostWithPath.substringAfter("://").trimEnd('/')
        if (!address.startsWith(base)) return null
        val relative = address.removePrefix(base).trimStart('/').ifEmpty { "index.html" }
        val root = cacheVersion.file
        val file = File(root, relative)
        // Only files inside the version's folder are served.
        if (!file.canonicalPath.startsWith(root.canonicalPath + File.separator)) return null
        return file.takeIf { it.isFile }
    }

    companion object {
        private val INSTANCE = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = INSTANCE
    }
}
