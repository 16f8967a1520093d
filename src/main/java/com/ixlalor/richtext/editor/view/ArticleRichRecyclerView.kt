/*
 * A RecyclerView for article editing that keeps the focused EditText's cursor in view and reports
 * its own size changes. The layout manager created here narrows scroll requests to the focused
 * rectangle and always scrolls immediately. onSizeChanged reports the new height and, when the
 * view gets shorter, posts a request that sends the focused ArticleRichEditText's cursor rectangle
 * back through that layout manager. Touch interception can be handed to a listener that takes
 * every event.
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

class ArticleRichRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var interceptListener: ArticleRichRecyclerView.OnInterceptListener? = null
    private var notifyHeightChangeListener: ((height: Int) -> Unit)? = null
    private var notifyForecastHeightChangeListener: ((offset: Int) -> Unit)? = null
    /**
     * Installed as the layout manager in init.
     */
    var localLayoutManager = object : RichLinearLayoutManager (this.context) {

        private val focusedRect: Rect = Rect()

        // When the child is a focused EditText whose focused rect is shorter than the parent, that
        // rect replaces the requested one, so only the cursor area is scrolled into view.
        override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
            if (child is EditText && child.hasFocus()) {
                child.getFocusedRect(focusedRect)
                // compare focus height with parent's height
                if (parent.bottom - parent.top > focusedRect.height()) {
                    rect.set(focusedRect) // Set the rect to show EditText's cursor visible on screen, in other words just focus the cursor
                    Logger.debug(TAG, "requestChildRectangleOnScreen: change  $rect")
                }
            }
            // immediate is forced to true, so the scroll jumps instead of animating.
            return super.requestChildRectangleOnScreen(parent, child, rect, true, focusedChildVisible)
        }

    }
    var mInterceptListener: OnInterceptListener?
        get() = interceptListener
        set(value) {
            interceptListener = value
        }
    var notifyForecastHeightChange: ((offset: Int) -> Unit)?
        get() = notifyForecastHeightChangeListener
        set(value) {
            notifyForecastHeightChangeListener = value
        }
    var notifyHeightChange: ((height: Int) -> Unit)?
        get() = notifyHeightChangeListener
        set(value) {
            notifyHeightChangeListener = value
        }

    init {
        layoutManager = localLayoutManager
    }

    /** Public methods */
    fun scrollToPositionWithOffset(position: Int, offset: Int) {
        Logger.debug(TAG, "scrollToPositionWithOffset: position $position, offset $offset")
        localLayoutManager.scrollToPositionWithOffset(position, offset)
    }

    fun setInterceptListener(listener: OnInterceptListener?) {
        interceptListener = listener
    }

    /** OVERRIDE section */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        interceptListener?.run {
            onIntercept()
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        Logger.debug(TAG, "onSizeChanged: From [$oldw, $oldh] -> [$w, $h]")
        super.onSizeChanged(w, h, oldw, oldh)
        // The height is reported only when the width exceeds 300 px and the height is non-zero.
        if (w > 300 && h != 0) {
            notifyHeightChangeListener?.invoke(h)
        }
        // On a shrink, for example from 1800 to 1000, the focused rect is read now and requested
        // 50 ms later.
        if (h < oldh) {
            val view = localLayoutManager.focusedChild
            if (view is ArticleRichEditText) {
                val focusedRect = Rect()
                view.getFocusedRect(focusedRect)
                postDelayed({requestRectOnScreen(this, view, focusedRect)}, 50)
            }
        }
    }

    /**
     * RecyclerView passes this call to the layout manager's override above.
     */
    private fun requestRectOnScreen(recyclerView: ArticleRichRecyclerView, view: ArticleRichEditText, focusedRect: Rect) {
        recyclerView.requestChildRectangleOnScreen(view, focusedRect, true)
    }

    open interface OnInterceptListener {
        fun onIntercept()
    }

    companion object {
        private const val TAG = "ArticleRichRecyclerView"
    }
}
