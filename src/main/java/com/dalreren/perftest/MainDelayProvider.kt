package com.dalreren.perftest

// The main dispatcher's delay is only used when this system property is enabled.
private val isMainDelayEnabled: Boolean = SystemProps.systemProp("kotlinx.coroutines.main.delay", false)

/**
 * Delay implementation of the main dispatcher when enabled and available, otherwise the default executor.
 */
internal val mainDelay: Delay = createMainDelay()

/**
 * Uses the main dispatcher only when the property is on, a main dispatcher is present and it
 * implements Delay; otherwise DefaultExecutor.
 */
private fun createMainDelay(): Delay {
    if (!isMainDelayEnabled) {
        return DefaultExecutor
    }

    val main = DispatcherProvider.getMain()
    if (MainDispatcherChecks.isMissing(main)) return DefaultExecutor
    return if (main is Delay) main else DefaultExecutor
}
