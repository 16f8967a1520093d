package com.dalreren.perftest

/**
 * Holds the features supported by the SDK.
 */
data class SdkConfig(
    val supportSearch: Boolean = false,
    val supportMessage: Boolean = false,
    val supportNative: Boolean = false,
    val supportRN: Boolean = false
)
