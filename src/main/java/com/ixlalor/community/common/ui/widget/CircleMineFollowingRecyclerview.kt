/*
 * Shares touch handling between a horizontally scrolling list and an intercepting parent by
 * deciding, per gesture, whether the parent may take the touches. Each ACTION_DOWN first claims
 * the gesture; once a move passes the touch slop, a mostly vertical drag, or a rightward drag
 * while firstVisiblePosition is 0, hands it back, and any other horizontal drag keeps it. Up and
 * cancel always release it. onHorizontalScroll receives the same true or false that goes to
 * requestDisallowInterceptTouchEvent, and firstVisiblePosition is refreshed whenever scrolling
 * settles.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CircleMineFollowingRecyclerview(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var touchDownX: Int = 0
    private var touchDownY: Int = 0

    private var swipingRight: Boolean = false
    private var isVerticalScroll: Boolean = false

    private var firstVisiblePosition: Int = 0
    /**
     * Gets true while the list keeps the gesture and false when it yields; when null, no one is
     * told.
     */
    var onHorizontalScroll: ((Boolean) -> Unit)? = null
    private var touchSlop: Int = 0

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x.toInt()
                touchDownY = ev.y.toInt()
                onHorizontalScroll?.invoke(true)
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Offsets are measured from the down point, not the last move, so a drag that
                // turns back can flip the decision. With a slop of 16, dx 20 and dy 5 counts as
                // horizontal, and at position 0 with dx > 0 the parent gets the gesture.
                val dx = ev.x.toInt() - touchDownX
                val dy = ev.y.toInt() - touchDownY
                val touchOffsetX = Math.abs(dx)
                val touchOffsetY = Math.abs(dy)
                swipingRight = dx > 0
                // Equal offsets count as horizontal.
                isVerticalScroll = touchOffsetX < touchOffsetY
                if (isVerticalScroll) {
                    if (touchOffsetY >= touchSlop) {
                        onHorizontalScroll?.invoke(false)
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    if (touchOffsetX >= touchSlop) {
                        if (firstVisiblePosition == 0) {
                            if (swipingRight) {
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
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onHorizontalScroll?.invoke(false)
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        l(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast throws if the layout manager is null or not a LinearLayoutManager.
                val lm = layoutManager as LinearLayoutManager
                // Updated only when scrolling becomes idle, so during a fling the touch logic sees
                // the last settled value.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstVisiblePosition = lm.e2()
                }
            }
        })
    }
}
