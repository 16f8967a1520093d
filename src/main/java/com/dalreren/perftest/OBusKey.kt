/*
 * Groups an app id, an app key and an app secret into one value.
 */
package com.dalreren.perftest

data class OBusKey(
    val appId: String,
    val appKey: String,
    val appSecret: String
)
