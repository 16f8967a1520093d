package com.dalreren.perftest

/**
 * Hands out the program's Retrofit services: each get() asks ServiceManager's ServiceCreator for
 * the service, which keeps one Retrofit per base URL.
 */
internal object ServiceFactory {
    fun <T> create(mode: Singleton, cls: Class<T>): ServiceProxy<T> =
        ServiceProxy { ServiceManager.serviceCreator.createService(cls) }
}

/** A service made on demand through [ServiceFactory]. */
internal class ServiceProxy<T>(private val factory: () -> T) {
    fun get(): T = factory()

    fun service(): T = factory()

    val service: T
        get() = factory()
}
