/*
 * Creates the web view cache service through the service manager's creator, once per instance.
 */
package com.dalreren.perftest

import com.oplus.community.webview.net.repository.WebViewCacheService

class WebViewCacheProvider : DependencyHolder {
    val cacheService : WebViewCacheService = ServiceManager.serviceCreator.createService(
        WebViewCacheService::class.java
    )
}
