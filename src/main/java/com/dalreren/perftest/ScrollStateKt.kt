package com.dalreren.perftest

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Creates and remembers a [ScrollState] through [rememberSaveable].
 *
 * @param initial Initial scroll value in pixels.
 */
@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = rememberSaveable(saver = ScrollState.Saver) {
    // The saver restores the saved value later, so initial applies only on first composition.
    ScrollState(initial)
}

/**
 * Adds scroll gesture handling first, then the layout element that offsets content by the state's
 * value.
 */
private fun Modifier.scrollModifier(
    state: ScrollState,
    reverseScrolling: Boolean,
    flingBehavior: FlingBehavior?,
    isScrollable: Boolean,
    isVertical: Boolean,
    useLocalOverscrollFactory: Boolean,
    overscrollEffect: OverscrollEffect? = null,
): Modifier {
    // One state drives one axis; isVertical also tells the layout element which axis to measure
    // unbounded.
    val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
    // In this branch overscrollEffect is never read; the other branch passes it on as given, even
    // if null.
    return if (useLocalOverscrollFactory) {
        scrollable(
            state,
            orientation,
            isScrollable,
            reverseScrolling,
            flingBehavior,
            state.interactionSource
        )
    } else {
        scrollableWithOverscroll(
            state,
            orientation,
            overscrollEffect,
            isScrollable,
            reverseScrolling,
            flingBehavior,
            state.interactionSource
        )
    }.then(ScrollingLayoutElement(state, reverseScrolling, isVertical))
}

/**
 * Makes the content vertically scrollable with the given [state].
 *
 * @param state state of the scrolling
 * @param enabled whether or not scrolling is enabled
 * @param flingBehavior logic describing fling behavior when drag has finished with velocity
 * @param reverseScrolling reverse the direction of scrolling
 */
fun Modifier.scroll(
    state: ScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = false,
): Modifier = scrollModifier(
    state = state,
    reverseScrolling = reverseScrolling,
    flingBehavior = flingBehavior,
    isScrollable = enabled,
    isVertical = true,
    useLocalOverscrollFactory = true,
)
