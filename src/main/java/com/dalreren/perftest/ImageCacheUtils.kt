package com.dalreren.perftest

import java.util.concurrent.ConcurrentHashMap

/**
 * The sized URL under which an image was last loaded (and so lies in the image cache), by its
 * plain URL: the attachment loader tracks each sized URL it hands out, and a share that wants the
 * image asks for the cached one before it loads the plain URL again.
 */
object ImageCacheUtils {

    private const val MAX_ENTRIES = 512

    private val sizedUrls = ConcurrentHashMap<String, String>()

    fun trackUrl(sizedUrl: String?) {
        if (sizedUrl.isNullOrEmpty()) return
        if (sizedUrls.size >= MAX_ENTRIES) sizedUrls.clear()
        sizedUrls[plainUrl(sizedUrl)] = sizedUrl
    }

    fun getCachedPath(url: String?): String? = url?.let { sizedUrls[plainUrl(it)] }

    private fun plainUrl(url: String): String = url.substringBefore('?')
}
