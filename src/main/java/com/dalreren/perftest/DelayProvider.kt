package com.dalreren.perftest

/**
 * How long a page waits after showing its modules before counting them for the page-view report,
 * so they are laid out.
 */
object DelayProvider {
    private const val REPORT_DELAY_MS = 1000L

    @JvmStatic
    fun delay(): Long = REPORT_DELAY_MS
}
