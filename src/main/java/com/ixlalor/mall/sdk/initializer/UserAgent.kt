package com.ixlalor.mall.sdk.initializer

import android.content.Context
import android.webkit.WebSettings

/** The system web view's user agent, which the store's API also gets. */
fun Context.getUserAgent(): String =
    runCatching { WebSettings.getDefaultUserAgent(this) }.getOrNull() ?: System.getProperty("http.agent") ?: ""
