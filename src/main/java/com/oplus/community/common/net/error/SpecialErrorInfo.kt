package com.oplus.community.common.net.error

import android.net.Uri

/**
 * The page some error codes carry in their data: a title, a detail text and an icon.
 */
data class SpecialErrorInfo(
    val title: String? = null,
    val detail: String? = null,
    val iconUri: Uri? = null
)
