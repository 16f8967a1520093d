package com.dalreren.perftest

/**
 * A store link as the web pages load it: trimmed, a scheme-relative link ("//host/...") or one
 * without a scheme given https.
 */
object UrlNormalizer {

    @JvmStatic
    fun normalize(url: String): String {
        val trimmed = url.trim()
        if (trimmed.isEmpty()) return trimmed
        return when {
            trimmed.startsWith("//") -> "https:$trimmed"
            trimmed.contains("://") || trimmed.startsWith("tel:") || trimmed.startsWith("mailto:") ||
                trimmed.startsWith("javascript:") || trimmed.startsWith("about:") -> trimmed
            else -> "https://$trimmed"
        }
    }
}
