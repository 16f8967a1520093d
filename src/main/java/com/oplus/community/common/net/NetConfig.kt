package com.oplus.community.common.net

import java.util.concurrent.TimeUnit

/**
 * Timeouts of the program's HTTP clients, in milliseconds.
 */
object NetConfig {
    val connectTimeout: Long = TimeUnit.SECONDS.toMillis(15)
    val readTimeout: Long = TimeUnit.SECONDS.toMillis(30)
    val writeTimeout: Long = TimeUnit.SECONDS.toMillis(30)
}
