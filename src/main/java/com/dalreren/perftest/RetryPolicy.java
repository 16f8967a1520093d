/*
 * shouldRetry maps an input and its result to an input of the same type, which may be null.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

/** RetryPolicy — 重试策略 */
public interface RetryPolicy<TInput, TResult> {
    @Nullable
    TInput shouldRetry(TInput input, TResult result);
}
