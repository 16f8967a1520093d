package com.dalreren.perftest

import com.oplus.community.common.net.ServiceCreator

/**
 * Makes one of the program's Retrofit services with the given ServiceCreator (the repositories that
 * hold their service themselves call it once, when they are made).
 */
object DiResolver {
    fun <T> createService(creator: ServiceCreator, cls: Class<T>): T = creator.createService(cls)

    fun <T> create(creator: ServiceCreator, cls: Class<T>): T = createService(creator, cls)

    fun <T> resolve(creator: ServiceCreator, cls: Class<T>): T = createService(creator, cls)
}
