/*
 * Extension helpers that link a remote CacheInfo to local cache storage. One MD5 key, built from
 * the host path, download link and sha256, names both the on-disk file and the pathName kept in
 * CacheVersion, so the two stay in step.
 */
package com.oplus.community.webview.cache.util

import com.dalreren.perftest.WebViewCacheStorage
import com.dalreren.perftest.CacheNameUtil
import com.oplus.community.webview.bean.CacheVersion
import com.oplus.community.webview.net.entity.CacheInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.encodeUtf8

internal suspend fun CacheInfo.checkNeedsUpdate(localCacheVersions: List<CacheVersion>?): Boolean = withContext(
    Dispatchers.IO
) {
    // A null or empty local list means nothing is cached, so an update is needed.
    if (localCacheVersions.isNullOrEmpty()) return@withContext true
    val localCacheVersion = localCacheVersions.find { it.hostWithPath == hostWithPath }
    // When no entry matches the host path, null is compared with the remote sha256.
    localCacheVersion?.sha256 != sha256
}

fun String.toCacheKey(): String {
    return CacheNameUtil.keyOf(this@toCacheKey)
}

fun String.toCacheName(): String {
    return CacheNameUtil.nameOf(this@toCacheName)
}

fun CacheInfo.toCacheFile(): File {
    val cacheKey = cacheKey()
    return File(WebViewCacheStorage.directory, cacheKey)
}

/**
 * A change in any of the three fields gives a different 32-character hex key, so a new version
 * gets a new file.
 */
fun CacheInfo.cacheKey(): String {
    return "#${this.hostWithPath}#${this.downloadLink}#${this.sha256}"
        .encodeUtf8()
        .md5()
        .hex()
}

internal fun CacheInfo.toCacheVersion(): CacheVersion {
    return CacheVersion(
        hostWithPath = this.hostWithPath,
        sha256 = this.sha256,
        pathName = this.cacheKey()
    )
}
