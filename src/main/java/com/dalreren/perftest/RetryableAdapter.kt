package com.dalreren.perftest

import androidx.recyclerview.widget.ConcatAdapter

/** A list adapter that can put a retry footer after its rows. */
interface RetryableAdapter {
    fun withRetry(callback: RetryCallback): ConcatAdapter
}
