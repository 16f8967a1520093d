package com.dalreren.perftest

import com.oplus.community.datastore.DataStore

/**
 * The program's switches that its utilities read, each kept in the DataStore.
 */
object AppFlags {
    /** Whether the interface is held to English, whatever the system language ("key_forced_english"). */
    @JvmStatic
    fun isForcedEnglish(): Boolean = DataStore.getPreference("key_forced_english", false)

    /** Whether events are reported: the user's choice ("key_reporting_enabled"), else the product's default. */
    @JvmStatic
    fun isReportingEnabled(): Boolean =
        DataStore.getPreference("key_reporting_enabled", AppConfigHolder2.isAnalyticsDefaultEnabled())

    /** The community session of the signed-in account ("key_e_id"), or null while there is none. */
    @JvmStatic
    fun sessionToken(): String? = DataStore.getPreference("key_e_id", "").ifEmpty { null }
}
