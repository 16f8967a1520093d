/*
 * Builds a banner key from h5Param when url is empty, else from parsed url parts; any exception
 * yields the raw url.
 */
package com.dalreren.perftest

import android.net.Uri

fun CircleBanner.formatBannerKey() = try {
    if (url.isNullOrEmpty()) "H5+$h5Param" else {
        val (deeplink, name) = UriParamParser.parse(Uri.parse(url))
        "$deeplink+$name"
    }
} catch (e: Exception) {
    Logger.d("ExploreBannerData", "error", e)
    url ?: ""
}
