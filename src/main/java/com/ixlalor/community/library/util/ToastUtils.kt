package com.ixlalor.community.library.util

import android.content.Context
import android.view.View
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * Toast utilities to show toast. It maintains a weak reference to toast object to avoid
 * showing toast repeatedly.
 */
object ToastUtils {
    private var toastRef: WeakReference<Toast>? = null
    /**
     * Set by the view's attach listener, so it is true only while the last toast is on screen.
     */
    private var toastAttached: Boolean = false

    fun setToastAttached(isAttached: Boolean) {
        toastAttached = isAttached
    }

    /**
     * Show toast with message resource id.
     */
    fun showToastResId(context: Context, msgStrId: Int) {
        val msg = context.getString(msgStrId)
        showToast(context, msg)
    }

    fun showToast(context: Context, string: String) {
        val toast: Toast?
        val weakToast = toastRef
        // While the previous toast is still showing, the new message is dropped rather than
        // queued.
        if (weakToast?.get() != null && toastAttached) {
            // The toast's view is still showing.
            return
        }

        toast = Toast.makeText(context, string, Toast.LENGTH_SHORT)
        toastRef = WeakReference(toast)
        // The view can be null, for example for text toasts on newer Android versions; then no
        // listener is added and the attached flag is never set by it.
        val view = toast.view
        view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                setToastAttached(true)
            }

            override fun onViewDetachedFromWindow(v: View?) {
                setToastAttached(false)
            }
        })

        // The toast was just created, so the weak reference still points to it here.
        if (!toastAttached) {
            toastRef?.get()?.show()
        }
    }
}
