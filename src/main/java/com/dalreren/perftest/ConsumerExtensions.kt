package com.dalreren.perftest

/**
 * Calls the inner accept and handles the exception that might happen.
 */
internal fun ValueConsumer2<WorkerCreationFailure>.safeAccept(
    info: WorkerCreationFailure,
    tag: String
) {
    // Any Throwable from accept, including errors, is logged under tag and not rethrown, so the
    // caller carries on.
    try {
        accept(info)
    } catch (exception: Throwable) {
        // Log the throwable instead of rethrowing it.
        Logger.logger.error(tag, "Exception handler threw an exception", exception)
    }
}
