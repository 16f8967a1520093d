/*
 * Reports a view's size once, on the first pre-draw where the view has a positive width or height,
 * then unregisters itself. attach registers it both for pre-draw and for attach-state events.
 * Detaching the view also unregisters it without calling the action.
 */
package com.dalreren.perftest

import android.util.Size
import android.view.View
import android.view.ViewTreeObserver

/**
 * @Description : View onPreDraw监听器
 */
class PreDrawSizeListener(
    private val view: View,
    private val action: (Size) -> Unit
): ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    private var viewTreeObserver = view.viewTreeObserver

    override fun onPreDraw(): Boolean {
        // Either dimension is enough, so a 0 x 100 view is reported.
        if (view.width > 0 || view.height > 0) {
            action(Size(view.width, view.height))
            removeListeners()
        }

        // Always returns true, so the pending draw is never cancelled.
        return true
    }

    override fun onViewAttachedToWindow(v: View) {
        // Refreshes the cached observer, because a view's ViewTreeObserver can change when the
        // view is attached to a window.
        viewTreeObserver = v.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        removeListeners()
    }

    private fun removeListeners() {
        // Falls back to the view's current observer when the cached one is dead, since a dead
        // ViewTreeObserver throws on use.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(this)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        view.removeOnAttachStateChangeListener(this)
    }

    companion object {
        fun attach(view: View, action: (Size) -> Unit): PreDrawSizeListener {
            val listener = PreDrawSizeListener(view, action)
            view.viewTreeObserver.addOnPreDrawListener(listener)
            view.addOnAttachStateChangeListener(listener)

            return listener
        }
    }

}
