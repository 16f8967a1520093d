/*
 * Decides, for each drag, whether this list or its parent handles the gesture. On down it claims
 * the events from the parent. Once travel from the down point passes the touch slop, vertical
 * drags are released; horizontal drags stay claimed unless the list rests at its first item and
 * the finger moves right. Up and cancel release the claim, and each decision is also reported
 * through onHorizontalScroll with the same flag sent to the parent.
 */
package com.oplus.community.circle.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CircleMineFollowingRecyclerview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Updated only when scrolling goes idle. It starts at 0, so before any scroll the list counts
     * as being at its first item.
     */
    private var firstVisiblePosition = 0
    private var lastDownX = 0
    private var lastDownY = 0
    private var scrollToRight = false
    private var isHorizontalScroll = false
    /**
     * Receives true when this list keeps the gesture and false when it hands the gesture to the
     * parent.
     */
    var onHorizontalScroll: ((Boolean) -> Unit)? = null
    private var mTouchSlop = 0
    init {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun processTouchMove(ev: MotionEvent) {
        val nowX = ev.x.toInt()
        val nowY = ev.y.toInt()
        val disX = nowX - lastDownX
        val disY = nowY - lastDownY

        val absDisX = abs(disX)
        val absDisY = abs(disY)

        scrollToRight = disX > 0
        // True when vertical travel exceeds horizontal travel.
        isHorizontalScroll = absDisX < absDisY

        if (isHorizontalScroll) {
            // With a slop of 24, a down at (100,100) and a move to (105,130), the vertical travel
            // of 30 passes the slop and the gesture goes to the parent.
            if (absDisY < mTouchSlop) return
            onHorizontalScroll?.invoke(false)
            parent.requestDisallowInterceptTouchEvent(false)
        } else {
            if (absDisX < mTouchSlop) return
            // A move to (130,105) gives a disX of 30, so scrollToRight is true and the list
            // releases only if firstVisiblePosition is 0.
            determineScrollDirectionOrIntent()
        }
    }

    private fun determineScrollDirectionOrIntent() {
        if (firstVisiblePosition == 0) {
            if (scrollToRight) {
                onHorizontalScroll?.invoke(false)
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                onHorizontalScroll?.invoke(true)//插嘴成功
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else {
            onHorizontalScroll?.invoke(true)//插嘴成功
            parent.requestDisallowInterceptTouchEvent(true)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = ev.x.toInt()
                lastDownY = ev.y.toInt()
                //默认自己的事件拦截
                onHorizontalScroll?.invoke(true)
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                processTouchMove(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onHorizontalScroll?.invoke(false) //将更活放给其他View出来
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = layoutManager as LinearLayoutManager
                when (newState) {
                    // Requires a LinearLayoutManager. If no item is completely visible the result
                    // is NO_POSITION, which does not equal 0.
                    SCROLL_STATE_IDLE -> firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                }
            }
        })
    }


}
