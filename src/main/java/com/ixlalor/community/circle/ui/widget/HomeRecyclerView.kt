package com.ixlalor.community.circle.ui.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import com.dalreren.perftest.Logger

/**
 * Recycler view for circle home.
 */
class HomeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** X-coordinate where the current gesture started. */
    private var lastTouchX = 0

    /** Y-coordinate where the current gesture started. */
    private var lastTouchY = 0

    /** Raw x-coordinate where the current gesture started. */
    private var rawTouchX = 0F

    /** Raw y-coordinate where the current gesture started. */
    private var rawTouchY = 0F

    /** Intercept disabled flag. */
    private var interceptDisabled = false

    /** Whether the gesture moves more vertically than horizontally. */
    private var horizontalGesture = false

    /** Max distance to be considered a scroll. */
    private var touchSlop = 0

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /** Get the screen bound of the given [view]. */
    private fun getScreenBounds(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            location[0] + view.width.toFloat(),
            location[1] + view.height.toFloat()
        )
    }

    /** Check if any child view needs to intercept touch event. */
    private fun hasChildUnderTouch(): Boolean {
        var ret = false
        for (i in 0 until childCount) {
            if (isTouchInChild(i)) {
                ret = true
                break
            }
        }
        return ret
    }

    /** Check whether the given [view] is scrollable container. */
    private fun isScrollableContainer(view: View): Boolean {
        return view is ViewPager ||
                view is ViewPager2 ||
                view is RecyclerView ||
                view is AbsListView
    }

    /** Check whether the point ([x], [y]) is contained in the given [view]. */
    private fun containsTouch(x: Float, y: Float, view: View): Boolean {
        // Screen coordinates are used because the stored touch point is raw.
        val bounds = getScreenBounds(view)
        return bounds.contains(x, y)
    }

    /** Check whether the given touch event is contained in the given child view. */
    private fun isTouchInChild(index: Int): Boolean {
        val view = getChildAt(index)
        // Only children that are, or directly contain, a scrollable container are tested. The
        // search goes one level deep.
        return if (!hasScrollableChild(view)) {
            false
        } else containsTouch(rawTouchX, rawTouchY, view)
    }

    /** Check if the given view or its' children is scrollable. */
    private fun hasScrollableChild(view: View): Boolean {
        return if (isScrollableContainer(view)) {
            true
        } else if (view is ViewGroup) {
            val group = view
            var ret = false
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (isScrollableContainer(child)) {
                    ret = true
                    break
                }
            }
            ret
        } else {
            false
        }
    }

    /**
     * The parent is blocked from intercepting on down, then released or kept blocked on move
     * depending on direction and on whether a scrollable child is under the finger.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x.toInt()
                lastTouchY = ev.y.toInt()
                rawTouchX = ev.rawX
                rawTouchY = ev.rawY
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = ev.x.toInt() - lastTouchX
                val deltaY = ev.y.toInt() - lastTouchY
                // Despite its name, this flag is true when vertical movement exceeds horizontal
                // movement.
                horizontalGesture = abs(deltaX) < abs(deltaY)
                if (!horizontalGesture) {
                    // Horizontal drags past the touch slop over a scrollable child, such as a
                    // pager, keep the parent out and stop this list intercepting, so the child
                    // receives the swipe.
                    if (abs(deltaX) >= touchSlop) {
                        if (hasChildUnderTouch()) {
                            Logger.debug("HomeRecyclerView",
                                "dispatchTouchEvent intercept")
                            parent.requestDisallowInterceptTouchEvent(true)
                            interceptDisabled = true
                        } else {
                            interceptDisabled = false
                            Logger.debug("HomeRecyclerView",
                                "dispatchTouchEvent not intercept")
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                } else {
                    // For mainly vertical moves, the test still compares horizontal distance with
                    // the slop.
                    if (abs(deltaX) >= touchSlop) {
                        interceptDisabled = false
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Every gesture end resets both flags, so the next down starts unrestricted.
                interceptDisabled = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        Logger.debug("HomeRecyclerView", "onInterceptTouchEvent isNotIntercept = $interceptDisabled")
        return if (interceptDisabled) {
            false
        } else {
            super.onInterceptTouchEvent(e)
        }
    }

    companion object
}
