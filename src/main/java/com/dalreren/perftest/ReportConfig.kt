package com.dalreren.perftest

/**
 * Config for the report.
 */

object ReportConfig {

    /**
     * Delay time of the report, read from the config.
     */
    val reportDelayTime: Long get() = ConfigManager.getLong("reportDelayTime")
}
