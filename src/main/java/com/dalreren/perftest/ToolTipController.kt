package com.dalreren.perftest

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A controller class that manages the display and lifecycle of a tooltip popup.
 *
 * Purpose:
 * - Shows a tooltip anchored to a view, optionally in a given direction
 * - Cancels pending work when the lifecycle is destroyed
 * - Provides a simple API for showing/hiding tooltips
 *
 * The controller automatically handles:
 * - Delayed show (100ms delay)
 * - Auto-dismiss after 3 seconds
 * - Lifecycle cleanup when owner is destroyed
 */
class ToolTipController {

    // Handler for scheduling delayed tooltip show/hide operations
    // Uses main looper to ensure UI updates on main thread
    private val handler = Handler(Looper.getMainLooper())

    // Reference to the current popup, null if no tooltip has been created
    private var popup: TooltipPopup? = null

    // Pending runnable for delayed show operation, kept to allow cancellation
    private var showRunnable: Runnable? = null

    // Pending runnable for delayed hide operation, kept to allow cancellation
    private var hideRunnable: Runnable? = null

    // Flag indicating if a popup is currently visible on screen
    // Used to determine if hide operation should be executed
    private var popupShown = false

    /**
     * Creates and displays a tooltip popup window.
     *
     * Process:
     * 1. Creates a new TooltipPopup instance
     * 2. Configures the popup (dismiss listener, touchable, outside touchable)
     * 3. Sets the tooltip text
     * 4. Anchors the popup to a view, in the given direction if any
     * 5. Stores the popup reference for later management
     *
     * @param context Context for creating the popup window
     * @param tips The text to display in the tooltip
     * @param direction Optional alignment direction
     *                  If null, the popup's default placement is used
     * @param getViewCallback Optional callback that returns the anchor view
     *                        If it is null or returns null, the popup is not shown
     */
    private fun showPopup(
        context: Context,
        tips: String,
        direction: Int?,
        getViewCallback: (() -> View?)?
    ) {
        // Create a new tooltip popup instance with the provided context
        val tooltip = TooltipPopup(context)

        // Set up callback to reset popupShown flag when popup is dismissed
        tooltip.setOnDismissListener {
            // Cleared on every dismiss, including outside touches, so dismissNow does nothing once
            // the popup is already gone.
            popupShown = false
        }

        // Allow the popup to receive touch events
        tooltip.setTouchable(true)

        // Allow touches outside the popup to dismiss it
        tooltip.setOutsideTouchable(true)

        // Apply the settings above
        tooltip.update()

        // Set the tooltip text content
        tooltip.setTipText(tips)

        // Try to get the anchor view and show the popup
        getViewCallback?.invoke()?.let { view ->
            popupShown = true // Mark popup as visible

            // Show popup with or without specific direction
            if (direction == null) {
                // Show at the default position
                tooltip.showAt(view)
            } else {
                // Show in the given direction
                tooltip.showAtDirection(view, direction)
            }
        }

        // Store popup reference for later management
        popup = tooltip
    }

    /**
     * Schedules an auto-hide operation after a delay.
     *
     * Behavior:
     * - Waits 3 seconds before hiding
     * - Can be cancelled when the lifecycle is destroyed
     * - Ensures tooltip doesn't stay visible indefinitely
     */
    private fun scheduleHide() {
        // Only the last scheduled hide is kept; an earlier one stays posted but can no longer be
        // removed on destroy.
        hideRunnable = Runnable { hidePopup() }.also {
            handler.postDelayed(it, 3000L)
        }
    }

    /**
     * Immediately hides and destroys the current popup.
     *
     * Cleanup:
     * - Dismisses the popup window
     * - Sets popup reference to null
     * - Allows garbage collection of popup object
     */
    private fun hidePopup() {
        // Dismiss the popup if it's currently visible
        popup?.dismiss()

        // Clear reference to allow garbage collection
        popup = null
    }

    /**
     * Schedules the tooltip to show after a short delay (100ms).
     *
     * @param context Context for creating the popup
     * @param tips Tooltip text to display
     * @param direction Optional alignment direction
     * @param getViewCallback Callback to retrieve the anchor view
     */
    private fun scheduleShow(
        context: Context,
        tips: String,
        direction: Int?,
        getViewCallback: (() -> View?)?
    ) {
        // Overwrites any earlier show runnable, so a second call before the delay leaves the first
        // one posted and beyond cancellation.
        showRunnable = Runnable { showAfterDelay(context, tips, direction, getViewCallback) }.also {
            handler.postDelayed(
                it,
                100L
            )
        }
    }

    /**
     * Executes the actual show operation after the delay.
     *
     * Sequence:
     * 1. Shows the popup with specified parameters
     * 2. Schedules auto-hide after 3 seconds
     *
     * @param context Context for creating the popup
     * @param tips Tooltip text to display
     * @param direction Optional alignment direction
     * @param getViewCallback Callback to retrieve the anchor view
     */
    private fun showAfterDelay(
        context: Context,
        tips: String,
        direction: Int?,
        getViewCallback: (() -> View?)?
    ) {
        // Hide is scheduled even when no anchor view was found, so it may only clear the stored
        // popup.
        showPopup(context, tips, direction, getViewCallback)
        scheduleHide()
    }

    /**
     * Immediately dismisses the tooltip if it's currently visible.
     *
     * Safety:
     * - Only executes if popupShown flag is true
     * - Runs the hide Runnable synchronously
     */
    fun dismissNow() {
        // Runs the hide at once but leaves the posted copy in place, so it fires again later on a
        // null popup.
        if (popupShown) {
            hideRunnable?.run()
        }
    }

    /**
     * Main public API for showing a tooltip.
     *
     * Workflow:
     * 1. Returns unless hasDisplayToolTips is given and returns true
     * 2. Calls saveDisplayToolTipsFlag
     * 3. Registers lifecycle observer to cleanup on destroy
     * 4. Schedules delayed show operation
     *
     * @param context Context for UI operations
     * @param tips Text content for the tooltip
     * @param lifecycle Lifecycle to observe for automatic cleanup
     * @param direction Optional alignment direction
     * @param hasDisplayToolTips Callback that returns true if the tooltip should be shown
     * @param saveDisplayToolTipsFlag Callback to mark tooltip as shown
     * @param getViewCallback Optional callback to retrieve anchor view
     * @param collapseToolBar Not used
     */
    @MainThread
    fun showTips(
        context: Context,
        tips: String,
        lifecycle: Lifecycle,
        direction: Int?,
        hasDisplayToolTips: (() -> Boolean)?,
        saveDisplayToolTipsFlag: (() -> Unit)?,
        getViewCallback: (() -> View?)?,
        collapseToolBar: (() -> Unit)?
    ) {
        // Only continue when the callback exists and allows the tooltip
        if (hasDisplayToolTips?.invoke() != true) return

        // Mark tooltip as shown so it won't appear again
        saveDisplayToolTipsFlag?.invoke()

        // Register lifecycle observer to cleanup when owner is destroyed
        lifecycle.addObserver(object : LifecycleEventObserver {
            // Pending work is cancelled and a popup already visible is dismissed here, and
            // the observer stays registered after destroy.
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Cancel any pending show operation
                    showRunnable?.let {
                        handler.removeCallbacks(it)
                        showRunnable = null
                    }

                    // Cancel any pending hide operation
                    hideRunnable?.let {
                        handler.removeCallbacks(it)
                        hideRunnable = null
                    }

                    // Dismiss any popup still on screen
                    hidePopup()
                }
            }
        })

        // Schedule the tooltip to show after a short delay
        scheduleShow(context, tips, direction, getViewCallback)
    }
}
