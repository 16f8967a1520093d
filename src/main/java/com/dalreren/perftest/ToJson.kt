@file:JvmName("ToJson")

package com.dalreren.perftest

/**
 * The receiver as JSON, for the log.
 */
fun Any?.toJson(): String = JsonUtil.toJson(this)
