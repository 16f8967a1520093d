package com.dalreren.perftest

import android.net.Uri

/**
 * Uri checks of the publisher. (UriUtils.java beside it is a decompiled copy of media3's UriUtil
 * under this name and stays out of the build.)
 */
object UriUtils {

    /** A media shared from a web page: its address is a web link, not a file on the device. */
    @JvmStatic
    fun isH5Share(uri: Uri?): Boolean {
        val scheme = uri?.scheme?.lowercase() ?: return false
        return scheme == "http" || scheme == "https"
    }
}
