/*
 * Reduces a URL to DomainNames' topPrivateDomain for its host; a string with no scheme, such as
 * example.com, has no host and so comes back unchanged.
 */
@file:JvmName("WebViewUtilsKt")

package com.ixlalor.community.jsbridge.utils

import android.net.Uri
import domain.DomainNames

// 提取主机名并计算顶级域名，解析失败时返回原字符串
fun String.topDomainUnderRegistrySuffix(): String {
    return try {
        val uri = Uri.parse(this)
        val host = uri.host
        host?.let { DomainNames.from(it).topPrivateDomain().toString() } ?: this
    } catch (e: Exception) {
        this
    }
}
