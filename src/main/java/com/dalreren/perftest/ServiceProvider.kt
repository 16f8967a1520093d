package com.dalreren.perftest

import creator.ServiceCreatorProvider

/**
 * One of the program's Retrofit services, made by the network layer's ServiceCreator on first use
 * and kept for later calls.
 */
class ServiceProvider<T>(private val cls: Class<T>) {
    val service: T by lazy { ServiceCreatorProvider.getServiceCreator().createService(cls) }

    fun get(): T = service

    fun service(): T = service
}

/**
 * Makes the ServiceProvider of a service; [Singleton] is the only mode, one service per provider.
 */
object ServiceFactory {
    @JvmStatic
    fun <T> create(mode: Singleton, cls: Class<T>): ServiceProvider<T> = ServiceProvider(cls)
}
