/*
 * Builds an initializer from a parameter map and pairs it with the creator's runtime class name as
 * a key.
 */
package com.heytap.store.base.core.initializer

interface ApplicationInitializerCreator<T : ApplicationInitializer> {

    fun create(): Pair<String, T> = create(emptyMap())

    fun create(parameter: Map<String, Any?>): Pair<String, T> =
        javaClass.name to createInitializer(parameter)

    fun createInitializer(parameter: Map<String, Any?>): T
}
