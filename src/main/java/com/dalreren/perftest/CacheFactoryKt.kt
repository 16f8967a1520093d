/*
 * Chooses a cache implementation by whether java.lang.ClassValue can be loaded, using the Compute
 * caches if it can and the Type caches otherwise.
 */
package com.dalreren.perftest

/**
 * The check runs once, and any Throwable from the lookup counts as unavailable.
 */
private val classValueAvailable = runCatching {
    Class.forName("java.lang.ClassValue")
}.isSuccess

internal fun <T : Any> create(
    factory: (KClassRef<*>) -> ComposeTypeMarker<T>,
): InstanceStore<T> = if (classValueAvailable) ComputeCache(factory) else TypeCache(factory)

internal fun <T : Any> createWithParams(
    factory: (kClass: KClassRef<Any>, params: List<KotlinType>) -> ComposeTypeMarker<T>,
): TypeResolver<T> = if (classValueAvailable) {
    ComputeParamsCache(factory)
} else {
    TypeParamsCache(factory)
}
