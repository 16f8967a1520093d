/*
 * Splits URLs that have no scheme into host and path after a regex check. It also picks the
 * longest domain in a set that prefixes a full URL's host and path.
 */
package com.dalreren.perftest

import android.net.Uri

object UrlUtils2 {
    fun extractHost(url: String): String? {
        if (!isValidUrl(url)) return null

        // For example.com:8080/a/b this gives example.com:8080, port included.
        return url.split("/")[0]
    }

    fun extractPath(url: String): String? {
        if (!isValidUrl(url)) return null
        val parts = url.split("/")

        if (parts.size > 1) {
            // example.com/a/b gives /a/b, and a bare host gives an empty path.
            return "/${parts.drop(1).joinToString("/")}"
        }
        return ""
    }

    private fun isValidUrl(url: String): Boolean {
        // 正则表达式用于验证URL格式
        val domainPathRegex = "^([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}(:[0-9]+)?(/[^\\s]*)?$"

        // 检查是否匹配正则表达式
        return url.matches(domainPathRegex.toRegex())
    }

    fun findMatchingDomain(url: String, domainSet: Set<String>): String? {
        val uri = Uri.parse(url)
        // 提取URL中的host和path部分并拼接
        val hostAndPath = buildString {
            append(uri.host ?: return null) // host是必须存在的
            if (!uri.path.isNullOrEmpty()) {
                append(uri.path)
            }
        }

        // 遍历集合找到最长的匹配域名
        var longestMatch: String? = null
        for (domain in domainSet) {
            // Matches only whole path segments: example.com/a matches example.com/a/b but not
            // example.com/ab.
            if (hostAndPath == domain || hostAndPath.startsWith("$domain/")) {
                if (longestMatch == null || domain.length > longestMatch.length) {
                    longestMatch = domain
                }
            }
        }

        return longestMatch
    }
}
