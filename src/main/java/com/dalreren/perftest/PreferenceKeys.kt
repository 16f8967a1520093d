package com.dalreren.perftest

/**
 * Names of the stored preferences that more than one class reads.
 */
object PreferenceKeys {
    /** The account web SDK's app key, stored encrypted (WebAccountHelper). */
    const val webAccountKey = "key_wb_other_params"
}
