/*
 * Library-restricted check of whether a paging snapshot is newer than a previous one.
 */
@file:RestrictTo(RestrictTo.Scope.LIBRARY)

package com.dalreren.perftest

import androidx.annotation.RestrictTo
import androidx.paging.LoadType

public fun PagingSnapshot.isNewerThan(
    previous: PagingSnapshot,
    loadType: LoadType,
): Boolean {
    // A higher generation wins, e.g. 3 over 2; ties compare load states for the load type.
    return when {
        generation > previous.generation -> true
        generation < previous.generation -> false
        else -> isLoadStateChanged(loadStates, previous.loadStates, loadType)
    }
}
