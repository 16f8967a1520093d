/*
 * Helpers for creating the Main dispatcher that turn a failure into a thrown exception.
 */
package com.dalreren.perftest

/**
 * This never returns normally: a non-null cause is thrown as it is, and otherwise
 * missingMainDispatcher throws an IllegalStateException.
 */
internal fun rethrowOrThrowMissing(cause: Throwable? = null, errorHint: String? = null): MissingMainDispatcher {
    if (cause != null) {
        throw cause
    }
    missingMainDispatcher()
}

internal val NamedDispatcher.isMissing get() = immediate is MissingMainDispatcher

internal fun missingMainDispatcher(): Nothing = throw IllegalStateException(
    "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, " +
            "e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'"
)

internal fun MainDispatcherFactory.tryCreateDispatcher(factories: List<MainDispatcherFactory>): NamedDispatcher {
    return try {
        createDispatcher(factories)
    } catch (cause: Throwable) {
        // The caught cause is never null, so any failure from createDispatcher is rethrown
        // unchanged.
        rethrowOrThrowMissing(cause, hintOnError())
    }
}
