/*
 * Builds a pointer-input modifier that turns touch drags and mouse gestures on one selectable into
 * calls on a selection container. The touch observer keeps the point where the drag began and adds
 * up deltas, while the mouse listener keeps the last accepted position. A gesture opens with
 * notifySelectionUpdateStart, sends notifySelectionUpdate with a new and a previous position, and
 * closes with notifySelectionUpdateEnd. Every step first fetches the layout coordinates and stops
 * if they are missing or detached. Both observers are handed to i inside pointerInput.
 */
package com.dalreren.perftest

import androidx.compose.foundation.text.selection.i
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates

fun selectionDragModifier(
    selectionContainer: SelectionContainer,
    selectableId: Long,
    layoutCoordinates: () -> LayoutCoordinates?
): Modifier {
    // For touch drags, each position is rebuilt as startPosition plus the deltas summed since the
    // last accepted update.
    val dragObserver = object : SelectionDragObserver {
        private var startPosition = Offset.Zero
        private var adjustment =
            androidx.compose.foundation.text.selection.e.k()
        private var dragDelta = Offset.Zero

        override fun onStart(
            startPoint: Offset,
            selectionAdjustment: androidx.compose.foundation.text.selection.e
        ) {
            adjustment = selectionAdjustment
            val coordinates = layoutCoordinates()
            if (coordinates != null) {
                // A detached layout returns before the subselection check, so startPosition and
                // dragDelta keep their old values.
                if (!coordinates.isAttached) return
                selectionContainer.notifySelectionUpdateStart(
                    coordinates,
                    startPoint,
                    adjustment,
                    true
                )
                startPosition = startPoint
            }
            // The delta is reset only while this selectable holds part of the selection, which is
            // also the only case in which onDrag sends updates.
            if (isSubselected(selectionContainer, selectableId)) {
                dragDelta = Offset.Zero
            }
        }

        override fun onDown(point: Offset) {
            // Do nothing.
        }

        override fun onUp() {
            // Do nothing.
        }

        override fun onDrag(delta: Offset) {
            val coordinates = layoutCoordinates() ?: return
            if (!coordinates.isAttached ||
                !isSubselected(selectionContainer, selectableId)
            ) return
            // Example: with a start of (10,10), deltas (5,0) and then (3,0) give (18,10) if the
            // first update is rejected. Once an update is accepted, that point becomes the new
            // start and the delta goes back to zero.
            dragDelta += delta
            val currentDragPosition = startPosition + dragDelta
            val res = selectionContainer.notifySelectionUpdate(
                coordinates,
                currentDragPosition,
                startPosition,
                false,
                adjustment,
                true
            )
            if (res) {
                startPosition = currentDragPosition
                dragDelta = Offset.Zero
            }
        }

        override fun onStop() {
            // The end notice goes out only while this selectable is subselected.
            if (isSubselected(selectionContainer, selectableId)) {
                selectionContainer.notifySelectionUpdateEnd()
            }
        }

        override fun onCancel() {
            if (isSubselected(selectionContainer, selectableId)) {
                selectionContainer.notifySelectionUpdateEnd()
            }
        }
    }

    // For mouse gestures, the previous position in each update is the last accepted one, not a
    // start point plus deltas.
    val selectionObserver =
        object : MouseSelectionListener {
            // The position passed to the last selection start or successful selection update.
            private var lastPosition = Offset.Zero

            override fun onStart(
                downPosition: Offset,
                adjustment: androidx.compose.foundation.text.selection.e,
                clickCount: Int
            ): Boolean {
                // Returns false without notifying when the layout is missing or detached;
                // otherwise it returns whether this selectable is now subselected.
                val coordinates = layoutCoordinates() ?: return false
                if (!coordinates.isAttached) return false

                selectionContainer.notifySelectionUpdateStart(
                    coordinates,
                    downPosition,
                    adjustment,
                    false
                )
                lastPosition = downPosition
                return isSubselected(selectionContainer, selectableId)
            }

            override fun onDrag(
                dragPosition: Offset,
                adjustment: androidx.compose.foundation.text.selection.e
            ): Boolean {
                // Missing coordinates return true and detached ones return false; only an accepted
                // update moves lastPosition.
                val coordinates = layoutCoordinates() ?: return true
                if (!coordinates.isAttached) return false

                if (!isSubselected(selectionContainer, selectableId)) return false

                val res = selectionContainer.notifySelectionUpdate(
                    coordinates,
                    dragPosition,
                    lastPosition,
                    false,
                    adjustment,
                    false
                )

                if (res) {
                    lastPosition = dragPosition
                }
                return true
            }

            override fun onExtend(downPosition: Offset): Boolean {
                val coordinates = layoutCoordinates() ?: return false
                if (!coordinates.isAttached) return false

                // Extending passes the adjustment from e.k() rather than one supplied by the
                // caller, and uses lastPosition as the previous point.
                val res = selectionContainer.notifySelectionUpdate(
                    coordinates,
                    downPosition,
                    lastPosition,
                    false,
                    androidx.compose.foundation.text.selection.e.k(),
                    false
                )

                if (res) {
                    lastPosition = downPosition
                }
                return isSubselected(selectionContainer, selectableId)
            }

            override fun onExtendDrag(dragPosition: Offset): Boolean {
                val coordinates = layoutCoordinates() ?: return true
                if (!coordinates.isAttached) return false

                if (!isSubselected(selectionContainer, selectableId)) return false

                val res = selectionContainer.notifySelectionUpdate(
                    coordinates,
                    dragPosition,
                    lastPosition,
                    false,
                    androidx.compose.foundation.text.selection.e.k(),
                    false
                )

                if (res) {
                    lastPosition = dragPosition
                }
                return true
            }

            override fun onDragDone() {
                // Unlike the touch path, the mouse path sends the end notice whether or not this
                // selectable is subselected.
                selectionContainer.notifySelectionUpdateEnd()
            }
        }

    // Both observers are keys, and they are new objects on each call, so the pointer block
    // restarts whenever this function runs again.
    return Modifier.pointerInput(selectionObserver, dragObserver) {
        i(selectionObserver, dragObserver)
    }
}
