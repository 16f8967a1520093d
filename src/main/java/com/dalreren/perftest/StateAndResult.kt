package com.dalreren.perftest

import androidx.lifecycle.LiveData

/**
 * Holds the [state] and the [result] of an [Operation].
 */
private class StateAndResult(
    override val state: LiveData<Operation.State>,
    override val result: ListenableFuture<Operation.State.SUCCESS>
) : Operation
