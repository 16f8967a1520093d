package com.dalreren.perftest

/**
 * The store SDK's version as its web pages read it (getStoreSdkVersion, sent as JSON): the SDK's own,
 * the store version it carries and the oldest store version it works with.
 */
data class StoreSdkVersion(
    val sdkVersionName: String,
    val sdkVersionCode: Int,
    val storeVersionName: String,
    val storeVersionCode: Int,
    val minStoreVersionName: String,
    val minStoreVersionCode: Int
)
