/*
 * Nested scroll connection that keeps an accumulated scroll offset in a shared FloatStateHolder,
 * updated after each child scroll; the pre-scroll and fling hooks defer to the interface defaults.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.dalreren.perftest.FloatStateHolder

internal class ScrollConnection(
    private val offsetState: FloatStateHolder
) : NestedScrollConnection {
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return super.onPostFling(consumed, available)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Nothing consumed while pulling down: reset the offset; otherwise accumulate the consumed scroll.
        if (consumed.y == 0.0f && available.y > 0.0f) {
            setScrollOffset(offsetState, 0.0f)
        } else {
            // For example, an offset of -40 with consumed.y of -10 becomes -50.
            setScrollOffset(offsetState, getScrollOffset(offsetState) + consumed.y)
        }
        // Returning zero leaves all available scroll to the parent connections.
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return super.onPreFling(available)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return super.onPreScroll(available, source)
    }
}
