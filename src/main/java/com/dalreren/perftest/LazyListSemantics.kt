package com.dalreren.perftest

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Remembers the [LazyListSemanticState] of a lazy list; it is created anew when [state] or
 * [reverseLayout] changes.
 */
@Composable
fun rememberLazyListSemanticState(
    state: LazyListState,
    reverseLayout: Boolean
): LazyListSemanticState =
    remember(state, reverseLayout) {
        // Keyed on both arguments, so flipping reverseLayout builds new semantics instead of
        // reusing stale ones.
        createLazyListSemanticState(state, reverseLayout)
    }
