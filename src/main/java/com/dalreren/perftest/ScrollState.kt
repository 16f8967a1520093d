/*
 * Keeps a scroll offset in Compose snapshot state and implements ScrollableState by delegating to
 * an inner ScrollableState. That inner state's consume lambda clamps the offset between zero and
 * maxValue. Layout code supplies the bounds through updateMaxValue, setViewportSize and
 * setContentSize. canScrollForward and canScrollBackward are derived from the offset and the
 * bound, and a scroll indicator reads the same state. Only the offset is saved across recreation.
 */
package com.dalreren.perftest

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollIndicatorState
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.Snapshot
import kotlin.math.roundToInt

class ScrollState(initial: Int) : ScrollableState {

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        scrollableState.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value
    override val lastScrolledBackward: Boolean
        get() = scrollableState.lastScrolledBackward

    override val lastScrolledForward: Boolean
        get() = scrollableState.lastScrolledForward

    var value: Int
        get() {
            return scrollOffset.intValue
        }
        private set(value) {
            scrollOffset.intValue = value
        }

    val maxValue: Int
        get() = _maxValue.intValue

    /**
     * Until updateMaxValue runs, the upper bound is Integer.MAX_VALUE, so canScrollForward holds
     * for any offset below it.
     */
    private var _maxValue: MutableIntState = mutableIntStateOf(Integer.MAX_VALUE)

    private val scrollOffset = mutableIntStateOf(initial)

    private val viewportSizeState = mutableIntStateOf(0)

    internal val viewportSize: Int
        get() = viewportSizeState.intValue

    private val contentSizeState = mutableIntStateOf(0)

    internal val contentSize: Int
        get() = contentSizeState.intValue

    override val scrollIndicatorState: ScrollIndicatorState? =
        object : ScrollIndicatorState {
            override val contentSize: Int
                get() = this@ScrollState.contentSize
            override val scrollOffset: Int
                get() = this@ScrollState.value
            override val viewportSize: Int
                get() = this@ScrollState.viewportSize
        }

    /**
     * This is a plain field, not snapshot state. It carries the part of a delta that rounding left
     * out, always within -0.5 to 0.5, into the next consume.
     */
    private var fractionalRemainder = 0f
    val interactionSource: MutableInteractionSource = MutableInteractionSource()

    companion object {
        // Restore rebuilds the state from the saved offset alone. The max value, viewport size and
        // content size return to their defaults until layout sets them again.
        val Saver: Saver<ScrollState, *> = run {
            Saver(
                save = { it.value },
                restore = { ScrollState(it) }
            )
        }

        private fun computeCanScrollForward(state: ScrollState): Boolean {
            return state.scrollOffset.value < state._maxValue.value
        }

        private fun computeCanScrollBackward(state: ScrollState): Boolean {
            return state.scrollOffset.value > 0
        }

        // Clamps the delta to [0, maxValue] and keeps the sub-pixel rest for the next call.
        private val consumeScrollDelta: (ScrollState, Float) -> Float = { state, delta ->
            val currentScrollOffset = state.scrollOffset.value
            val absolute = currentScrollOffset + delta + state.fractionalRemainder
            val newValue = absolute.coerceIn(0.0f, state._maxValue.value.toFloat())
            val changed = absolute != newValue
            val consumed = newValue - currentScrollOffset
            val consumedInt = consumed.roundToInt()
            state.scrollOffset.value += consumed.roundToInt()
            state.fractionalRemainder = consumed - consumedInt
            if (changed) { consumed } else { delta }
        }

    }

    /**
     * Scroll blocks and dispatchRawDelta both pass through consumeScrollDelta. With offset 10, max
     * 100 and no remainder, a delta of 2.4 moves the offset to 12, keeps 0.4 and reports 2.4. From
     * 98, a delta of 5 clamps at 100 and reports only 2.
     */
    private val scrollableState = ScrollableState(consume = { consumeScrollDelta(this, it) })

    private val canScrollForwardState = derivedStateOf {
        computeCanScrollForward(this)
    }

    private val canScrollBackwardState = derivedStateOf {
        computeCanScrollBackward(this)
    }

    internal fun setContentSize(contentSize: Int) {
        this.contentSizeState.intValue = contentSize
    }

    /**
     * When the bound shrinks below the offset, the offset is pulled down to it; for example, 420
     * becomes 300 when maxValue drops to 300. Reading value inside withoutReadObservation keeps an
     * observing caller from subscribing to the offset.
     */
    internal fun updateMaxValue(maxValue: Int) {
        _maxValue.intValue = maxValue
        Snapshot.withoutReadObservation {
            if (this.value > maxValue) {
                this.value = maxValue
            }
        }
    }

    internal fun setViewportSize(viewportSize: Int) {
        this.viewportSizeState.intValue = viewportSize
    }
}
