/*
 * Internal type that joins a select instance with segment cancellation handling.
 */
package com.dalreren.perftest

internal interface SelectContinuation<R> : KtSelectInstance<R>, KtSegmentCancellationHandler
