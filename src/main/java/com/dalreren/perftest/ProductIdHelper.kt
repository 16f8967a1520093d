package com.dalreren.perftest

import android.content.Context

/**
 * The business a verify web page belongs to (its product id): the app that hosts the verification.
 * Written from its callers (the verify pages' getProductId; ProductIdProvider.getProductId is the
 * same call).
 */
object ProductIdHelper {
    @JvmStatic
    fun productIdOf(context: Context): String = context.packageName
}
