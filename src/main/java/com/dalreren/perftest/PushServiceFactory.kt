package com.dalreren.perftest

/**
 * The provider of [PushService] that the route table calls when TheRouter is asked for one
 * (TheRouter's @ServiceProvider function).
 */
object PushServiceFactory {
    @JvmStatic
    fun create(): PushService = FirebasePushServiceImpl()
}
