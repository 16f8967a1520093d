package com.heytap.store.platform.imageloader

import java.io.File

/**
 * The image engine's cache of downloaded files.
 */
interface FileCache {
    fun clearMemory()
    fun clearCache()
    fun isDownloaded(url: String?): Boolean
    fun getSize(): Long
    fun getCount(): Long
    fun getCacheFile(url: String?): File?
    fun remove(url: String?)
}
