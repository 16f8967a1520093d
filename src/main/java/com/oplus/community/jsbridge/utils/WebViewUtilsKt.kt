@file:JvmName("WebViewUtilsKt")

package com.oplus.community.jsbridge.utils

import android.net.Uri
import com.google.common.net.InternetDomainName

/**
 * Returns the receiver unchanged when there is no host or when parsing the host fails.
 */
fun String.topDomainUnderRegistrySuffix(): String {
    return try {
        Uri.parse(this).host?.let {
            InternetDomainName.from(it).topDomainUnderRegistrySuffix().toString()
        } ?: this
    } catch (e: Exception) {
        this
    }
}
