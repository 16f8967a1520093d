@file:JvmName("WebViewUtilsKt")

package com.oplus.community.jsbridge.utils

import android.net.Uri
import com.dalreren.perftest.ej6

/**
 * Returns the receiver unchanged when there is no host or when parsing the host fails.
 */
fun String.topDomainUnderRegistrySuffix(): String {
    return try {
        Uri.parse(this).host?.let {
            ej6.c(it).h().toString()
        } ?: this
    } catch (e: Exception) {
        this
    }
}
