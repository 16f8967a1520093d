package com.dalreren.perftest

import androidx.compose.ui.geometry.Offset

/**
 * Represents the press interaction, a discrete interaction where a press occurs when a component
 * is pressed.
 */
sealed interface PressInteraction : Interaction {
    /**
     * Represents the press of a component.
     *
     * @property pressPosition the [Offset] describing the location of the press
     */
    class Press(val pressPosition: Offset) : PressInteraction

    /**
     * Represents the release of a single press or touch.
     *
     * @property press the [Press] interaction that this release is for
     */
    class Release(val press: Press) : PressInteraction

    /**
     * Represents the cancellation of a single press or touch.
     *
     * @property press the [Press] interaction that this cancellation is for
     */
    class Cancel(val press: Press) : PressInteraction
}
