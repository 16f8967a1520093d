package com.dalreren.perftest

/** kotlinx.coroutines' Flow, under the name part of the code uses for it. */
typealias PagingFlow<T> = kotlinx.coroutines.flow.Flow<T>
