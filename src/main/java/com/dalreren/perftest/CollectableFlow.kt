/*
 * Narrows PagingFlow to a flow that emits its values into a FlowCollector.
 */
package com.dalreren.perftest

import kotlinx.coroutines.flow.FlowCollector

interface CollectableFlow<T> : PagingFlow<T> {
    override suspend fun collect(valueCollector: FlowCollector<T>)
}
