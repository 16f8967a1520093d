package com.oplus.community.webview

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dalreren.perftest.Logger
import com.dalreren.perftest.WebViewCacheRepository
import com.dalreren.perftest.WebViewCacheStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.community.webview.bean.CacheVersion
import com.oplus.community.webview.cache.util.FileUtil
import com.oplus.community.webview.cache.util.checkNeedsUpdate
import com.oplus.community.webview.cache.util.toCacheVersion
import com.oplus.community.webview.net.FileDownloader
import com.oplus.community.webview.net.entity.CacheInfo
import java.io.File

/**
 * The offline cache of the in-app web pages. Each cache package that the server's spec lists (a
 * page address, the package's link and its SHA-256) is downloaded, checked and unpacked into its own
 * folder under [WebViewCacheStorage]; the versions kept are written to versions.json beside them.
 * A page under a kept version's address is answered from its folder (see WebViewCacheInterceptor).
 */
internal object WebViewCache {
    private const val TAG = "WebViewCache"
    private const val VERSIONS_FILE = "versions.json"
    private const val WORK_NAME = "web_view_cache_update"

    @Volatile
    private var versions: List<CacheVersion> = emptyList()

    /** Reads the kept versions and asks WorkManager to look for updates once the network is up. */
    fun initialize(context: Context) {
        versions = readVersions()
        val request = OneTimeWorkRequestBuilder<UpdateCacheWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    /** Whether a kept version covers the url. */
    fun shouldIntercept(url: String?): Boolean = getCacheVersion(url) != null

    /** The kept version whose page address the url lies under, or null. */
    fun getCacheVersion(url: String?): CacheVersion? {
        if (url.isNullOrEmpty()) return null
        val address = url.substringAfter("://").substringBefore('#').substringBefore('?')
        return versions.firstOrNull {
            val base = it.hostWithPath.substringAfter("://").trimEnd('/')
            address == base || address.startsWith("$base/")
        }
    }

    /**
     * Brings the cache up to the server's list: downloads and unpacks each package whose SHA-256
     * differs from the kept one, drops the versions the list no longer names, and keeps the rest.
     * False when any package failed (the others are kept all the same).
     */
    suspend fun updateCache(repository: WebViewCacheRepository, cacheInfos: List<CacheInfo>): Boolean {
        val root = WebViewCacheStorage.directory
        val kept = readVersions()
        val downloader = FileDownloader(repository)
        var allDone = true
        val updated = mutableListOf<CacheVersion>()
        for (info in cacheInfos) {
            val old = kept.find { it.hostWithPath == info.hostWithPath }
            if (!info.checkNeedsUpdate(kept) && old != null && old.file.isDirectory) {
                updated.add(old)
                continue
            }
            val version = info.toCacheVersion()
            val zip = try {
                downloader.downloadFile(info.downloadLink, info.sha256)
            } catch (e: Exception) {
                Logger.error(TAG, "Download H5 cache failed: ${info.hostWithPath}", e)
                null
            }
            if (zip == null) {
                allDone = false
                old?.let { updated.add(it) }
                continue
            }
            val dir = version.file
            FileUtil.clearDir(dir, true)
            val unzipped = FileUtil.unzip(zip, dir)
            zip.delete()
            if (unzipped) {
                updated.add(version)
                if (old != null && old.pathName != version.pathName) FileUtil.clearDir(old.file, true)
            } else {
                allDone = false
                FileUtil.clearDir(dir, true)
                old?.takeIf { it.pathName != version.pathName }?.let { updated.add(it) }
            }
        }
        // Versions that the list no longer names are removed with their files.
        kept.filter { k -> updated.none { it.pathName == k.pathName } }.forEach { FileUtil.clearDir(it.file, true) }
        writeVersions(root, updated)
        versions = updated
        return allDone
    }

    private fun readVersions(): List<CacheVersion> {
        val file = File(WebViewCacheStorage.directory, VERSIONS_FILE)
        if (!file.isFile) return emptyList()
        return try {
            Gson().fromJson<List<CacheVersion>>(file.readText(), object : TypeToken<List<CacheVersion>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            Logger.error(TAG, "Read H5 cache versions failed.", e)
            emptyList()
        }
    }

    private fun writeVersions(root: File, list: List<CacheVersion>) {
        File(root, VERSIONS_FILE).writeText(Gson().toJson(list))
    }
}
