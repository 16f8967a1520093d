package com.dalreren.perftest

import android.view.View
import com.google.accompanist.insets.e

/**
 * Observes the window insets of a [View] and applies them to an [e].
 */
@Deprecated(
    message = """
accompanist/insets is deprecated.
ViewWindowInsetObserver is not necessary in androidx.compose and can be removed.
For more migration information, please visit https://google.github.io/accompanist/insets/#migration
""",
)
/**
 * Start and stop must alternate; after stopObserving the same instance can start again.
 */
internal class ViewInsetObserver(private val view: View) {

    /**
     * A single listener instance, so stopObserving removes exactly the one that was added.
     */
    private val attachListener = AttachStateListener()
    private var observing = false

    /**
     * Starts observing the window insets coming from [view].
     *
     * @param windowInsets place to update insets values into
     * @param consumeWindowInsets whether to consume the window insets
     */
    fun startObserving(
        windowInsets: e,
        consumeWindowInsets: Boolean,
        windowInsetsAnimationsEnabled: Boolean
    ) {
        // A second start without a stop throws rather than installing the listeners twice.
        if (observing) {
            throw IllegalArgumentException("start() called, but this ViewWindowInsetObserver is already observing")
        }

        // We install a listener which will call applyWindowInsets() when needed
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyWindowInsets(windowInsets, consumeWindowInsets, v, insets)
        }

        // We then add an attach listener which requests new insets once the view is attached
        view.addOnAttachStateChangeListener(attachListener)

        if (windowInsetsAnimationsEnabled) {
            // If we're dealing with platform insets animations, we also need to install a callback
            ViewCompat.setWindowInsetsAnimationCallback(
                view,
                WindowInsetsAnimationCallback(windowInsets)
            )
        } else {
            // Otherwise we make sure there's no callback currently set
            ViewCompat.setWindowInsetsAnimationCallback(view, null)
        }

        // If the View is already attached, we should request new insets immediately
        if (view.isAttachedToWindow) {
            // The attach listener fires only on a later attach, so an already attached view must
            // request insets here.
            view.requestApplyInsets()
        }

        // Set last, so if a call above throws, the observer stays marked as not observing.
        observing = true
    }

    /**
     * Applies the given window insets to [windowInsets].
     */
    private fun applyWindowInsets(
        windowInsets: e,
        consumeWindowInsets: Boolean,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Each of the five types gets its layout insets and its visibility copied.
        windowInsets.statusBars.layoutInsets.applyInsets(insets.getInsets(WindowInsetsCompat.Type.statusBars()))
        windowInsets.statusBars.i(insets.isVisible(WindowInsetsCompat.Type.statusBars()))

        windowInsets.navigationBars.layoutInsets.applyInsets(insets.getInsets(WindowInsetsCompat.Type.navigationBars()))
        windowInsets.navigationBars.i(insets.isVisible(WindowInsetsCompat.Type.navigationBars()))

        windowInsets.systemGestures.layoutInsets.applyInsets(insets.getInsets(WindowInsetsCompat.Type.systemGestures()))
        windowInsets.systemGestures.i(insets.isVisible(WindowInsetsCompat.Type.systemGestures()))

        windowInsets.ime.layoutInsets.applyInsets(insets.getInsets(WindowInsetsCompat.Type.ime()))
        windowInsets.ime.i(insets.isVisible(WindowInsetsCompat.Type.ime()))

        windowInsets.displayCutout.layoutInsets.applyInsets(insets.getInsets(WindowInsetsCompat.Type.displayCutout()))
        windowInsets.displayCutout.i(insets.isVisible(WindowInsetsCompat.Type.displayCutout()))

        // CONSUMED stops the same insets from reaching child views.
        return if (consumeWindowInsets) WindowInsetsCompat.CONSUMED else insets
    }

    /**
     * Stops observing the window insets.
     */
    fun stopObserving() {
        // Stopping when not started throws as well.
        if (!observing) {
            throw IllegalArgumentException("stop() called, but this ViewWindowInsetObserver is not currently observing")
        }
        view.removeOnAttachStateChangeListener(attachListener)
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        observing = false
    }

    private class AttachStateListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // We've been attached, request a new dispatch of insets
            v.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(v: View) {
            // no-op
        }
    }
}
