/*
 * Decides, for each touch gesture, whether the parent may intercept it, and reports the same
 * decision through onHorizontalScroll. On down it claims the gesture, and on up or cancel it
 * releases it. On move, a mostly vertical drag beyond the touch slop hands the gesture back to the
 * parent. A horizontal drag beyond the slop keeps it, except when the first completely visible
 * item is position 0 and the finger moves right. That position is updated by a scroll listener,
 * added in onFinishInflate, whenever scrolling becomes idle.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CircleMineFollowingRecyclerview : RecyclerView {
    /**
     * Read once in the constructor from ViewConfiguration, so it is already scaled for the display
     * density.
     */
    private var touchSlop = 0
    /**
     * True while the list keeps the gesture and false when the parent may take it; the same value
     * can be sent several times per gesture.
     */
    var onHorizontalScroll: ((Boolean) -> Unit)? = null
    private var movingRight: Boolean = false
    /**
     * 0 until the first idle state; findFirstCompletelyVisibleItemPosition returns -1 when no item
     * is fully visible, which counts as not at the start.
     */
    private var firstVisibleItem: Int = 0
    /**
     * Move deltas are measured from the down point, not from the previous move event.
     */
    private var downX: Int = 0
    private var downY: Int = 0
    private var verticalScroll = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.getScaledTouchSlop()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.x.toInt()
            downY = ev.y.toInt()
            onHorizontalScroll?.invoke(true)
            // Claiming on down keeps the parent from intercepting before the drag direction is
            // known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onHorizontalScroll?.invoke(false)
            parent.requestDisallowInterceptTouchEvent(false)
        } else if (action == MotionEvent.ACTION_MOVE) {
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            val diffX = x - downX
            val diffY = y - downY
            val absDiffX = abs(diffX)
            val absDiffY = abs(diffY)
            movingRight = diffX > 0
            // A tie, such as 10 and 10, counts as horizontal.
            verticalScroll = absDiffX < absDiffY
            if (verticalScroll) {
                // With a slop of 8, a 5px vertical drag changes nothing, while a 12px drag
                // releases the gesture to the parent.
                if (absDiffY >= touchSlop) {
                    onHorizontalScroll?.invoke(false)
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                return super.dispatchTouchEvent(ev)
            }
            if (absDiffX >= touchSlop) {
                // At position 0, a rightward drag releases the gesture to the parent, and a
                // leftward drag keeps it.
                if (firstVisibleItem == 0) {
                    if (movingRight) {
                        onHorizontalScroll?.invoke(false)
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        onHorizontalScroll?.invoke(true)
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    onHorizontalScroll?.invoke(true)
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The cast below requires the layout manager to be a LinearLayoutManager whenever the
        // scroll state changes.
        addOnScrollListener(
            object : OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val linearLayoutManager = layoutManager as LinearLayoutManager
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Updated only when scrolling settles, not during drags or flings.
                        firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    }
                }
            },
        )
    }
}
