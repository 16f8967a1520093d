/*
 * A RecyclerView that installs its own linear layout manager, so that scrolling to a focused
 * EditText targets its focused rect instead of the whole child. It also reports height changes
 * through a callback and scrolls the focused RichEditText back into view after the view shrinks.
 * The rect narrowing only runs when view mode is off, and view mode starts on, so
 * setViewMode(false) must be called for editing.
 */
package com.ixlalor.richtext.editor.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.ixlalor.richtext.editor.view.widget.RichLinearLayoutManager

import com.dalreren.perftest.Logger

class RichRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    var notifyHeightChange: ((Int) -> Unit)? = null

    var notifyForecastHeightChange: ((Int) -> Unit)? = null


    /**
     * While this is non-null, every touch stream is reported here and consumed, so children get no
     * gestures until it is set back to null.
     */
    var mInterceptListener: InterceptListener? = null

    fun setInterceptListener(listener: InterceptListener?) {
        mInterceptListener = listener
    }

    private var viewMode: Boolean = VIEW_MODE
    fun isViewMode() = viewMode

    fun setViewMode(viewMode: Boolean) {
        this.viewMode = viewMode
    }

    interface InterceptListener{
        fun onIntercept()
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (mInterceptListener != null) {
            mInterceptListener!!.onIntercept()
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    /**
     * This is declared above the init block so it is already built when init assigns it, because
     * Kotlin runs property initializers and init blocks in source order.
     */
    var localLayoutManager =
        object : RichLinearLayoutManager(
            context
        ) {
            private val focusedRect = Rect()

            override fun requestChildRectangleOnScreen(
                parent: RecyclerView,
                child: View,
                rect: Rect,
                immediate: Boolean,
                focusedChildVisible: Boolean
            ): Boolean {
                if (!this@RichRecyclerView.isViewMode() && child is EditText && child.hasFocus()) {

                    child.getFocusedRect(focusedRect)

                    // The target is narrowed only when the focused rect fits within the parent's
                    // height; for example, a parent 800px tall and a 1200px focused rect keep the
                    // caller's rect.
                    if (parent.bottom - parent.top > focusedRect.height()) {

                        rect.set(focusedRect)

                        Logger.log(
                            TAG,
                            "requestChildRectangleOnScreen: change  $rect"
                        )
                    }

                }

                // Immediate is always forced to true, whatever the caller passed.
                return super.requestChildRectangleOnScreen(parent, child, rect, true, focusedChildVisible)
            }
        }


    init {
        layoutManager = localLayoutManager
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        Logger.log(
            TAG,
            "onSizeChanged: From [$oldw, $oldh] -> [$w, $h]"
        )

        super.onSizeChanged(w, h, oldw, oldh)
        // Widths of 300px or less and zero heights are never reported.
        if (w > 300 && h != 0) notifyHeightChange?.run { invoke(h) }

        // When the height shrinks, scroll the focused area back into view
        if (h < oldh) {
            val view = localLayoutManager.focusedView()

            if (view is RichEditText) {
                val rect = Rect()
                view.getFocusedRect(rect)
                // The request runs after a 50ms delay instead of inside this size-change callback.
                postDelayed({ requestChildRectangleOnScreen(view, rect, true) }, 50L)
            }

        }
    }

    companion object {
        const val TAG = "RichRecyclerView"

        /**
         * This is the starting value of viewMode, so the focused-rect narrowing is off on a new
         * view.
         */
        const val VIEW_MODE = true
    }


}
