package com.dalreren.perftest

/**
 * Equality and hashCode compare all three fields.
 */
internal data class OBusKey(
    val appId: String,
    val appKey: String,
    val appSecret: String
)
