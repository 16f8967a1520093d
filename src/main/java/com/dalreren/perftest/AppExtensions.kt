package com.dalreren.perftest

/**
 * Return instance of [AppAnalytics].
 */
fun AppContext.app(): AppAnalytics = AppAnalytics.getInstance()
