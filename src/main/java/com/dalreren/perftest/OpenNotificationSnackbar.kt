/*
 * Shows a custom bottom bar with a message, an optional action button and a close control, on top
 * of the Material transient bottom bar. The Builder companion climbs from a given view to pick a
 * parent, inflates the tips layout for it and passes that layout as both the content and its
 * content-view callback. Setters reach the message and action views through the first child of the
 * bar's root view and return the bar so calls can be chained.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback
import com.oplus.community.social.R
import com.oplus.community.social.widget.OpenNotificationTipsContentLayout

class OpenNotificationSnackbar private constructor(
    context: Context,
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<OpenNotificationSnackbar>(
    context,
    parent,
    content,
    contentViewCallback
) {
    companion object Builder {
        /**
         * Returns the first CoordinatorLayout met going up, or the window content FrameLayout if
         * reached first. Otherwise it returns the last FrameLayout seen, which is the highest one,
         * or null if there was none.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            do {
                if (current is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return current
                } else if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a
                        // CoL in the hierarchy, so use it.
                        return current
                    } else {
                        // It's not the content view but we'll use it as our
                        // fallback
                        fallback = current
                    }
                }
                if (current != null) {
                    // Else, we will loop and crawl up the view hierarchy and
                    // try to find a parent
                    val parent = current.parent
                    // A parent that is not a View, such as the view root, ends the climb.
                    current = if (parent is View) parent else null
                }
            } while (current != null)

            // If we reach here then we didn't find a CoL or a suitable content view
            // so we'll fallback
            return fallback
        }

        fun make(view: View, @StringRes resId: Int, duration: Int): OpenNotificationSnackbar {
            val text = view.resources.getText(resId)
            return make(view, text, duration)
        }
        fun make(view: View, text: CharSequence, duration: Int): OpenNotificationSnackbar {
            // With no CoordinatorLayout or FrameLayout above the view there is nowhere to attach,
            // so this throws.
            val parent = findSuitableParent(view) ?: throw IllegalArgumentException(
                "No suitable parent found from the given view. Please provide a valid view."
            )

            val context: Context = parent.context

            val inflater = LayoutInflater.from(context)
            // attachToRoot is false, so the layout only takes the parent's layout params. The cast
            // throws if the layout's root is another type.
            val content = inflater.inflate(
                R.layout.layout_open_notification_tips,
                parent,
                false
            ) as OpenNotificationTipsContentLayout

            // The same layout serves as the view and as the ContentViewCallback the base class
            // uses for its enter and exit animations.
            val snackbar = OpenNotificationSnackbar(context, parent, content, content)

            snackbar.setText(text)
            snackbar.setDuration(duration)

            content.setOnCloseClickListener {
                // The close control dismisses the bar and reports DISMISS_EVENT_ACTION to
                // callbacks.
                snackbar.dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION)
            }

            return snackbar
        }
    }

    /**
     * The single callback set through setCallback, kept so it can be removed when replaced.
     */
    private var callback: BaseCallback<OpenNotificationSnackbar>? = null

    override fun getSnackbarBaseLayoutResId(): Int {
        return R.layout.layout_snackbar_open_notification
    }

    private fun getLayoutView(): OpenNotificationTipsContentLayout? {
        // Expects the inflated content as the first child. Any other child gives null, and the
        // setters then do nothing.
        return view.getChildAt(0) as? OpenNotificationTipsContentLayout
    }

    private fun getMessageView(): TextView? {
        return getLayoutView()?.messageView
    }

    private fun getActionView(): Button? {
        return getLayoutView()?.actionView
    }

    fun setAction(@StringRes resId: Int, listener: View.OnClickListener?): OpenNotificationSnackbar {
        return setAction(context.getText(resId), listener)
    }

    fun setAction(text: CharSequence?, listener: View.OnClickListener?): OpenNotificationSnackbar {
        val actionView = getActionView()
        // Empty text or a null listener hides the button and clears any old listener, so no stale
        // action stays active.
        if (text.isNullOrEmpty() || listener == null) {
            actionView?.setVisibility(View.GONE)
            actionView?.setOnClickListener(null)
        } else {
            actionView?.setVisibility(View.VISIBLE)
            actionView?.setText(text)
            actionView?.setOnClickListener(View.OnClickListener { view ->
                listener.onClick(view)
            })
        }
        return this
    }

    fun setText(message: CharSequence): OpenNotificationSnackbar {
        val view = getMessageView()
        if (view != null) {
            view.text = message
        }
        return this
    }

    fun setCallback(callback: OpenNotificationCallback?): OpenNotificationSnackbar {
        // The previous callback is removed before the new one is added, so replacing it or passing
        // null never leaves two registered.
        this.callback?.let { removeCallback(it) }
        callback?.let { addCallback(it) }
        this.callback = callback
        return this
    }

    /**
     * Open base for callers to subclass. onShown does nothing here.
     */
    open class OpenNotificationCallback : BaseCallback<OpenNotificationSnackbar>() {
        override fun onShown(transientBottomBar: OpenNotificationSnackbar?) {
        }
    }
}
