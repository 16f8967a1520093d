package com.oplus.community.webview.cache

/**
 * WebView cache strategy type.
 */
enum class CacheType {
    /**
     * The default strategy.
     */
    NORMAL,

    /**
     * The forced strategy.
     */
    FORCE
}
