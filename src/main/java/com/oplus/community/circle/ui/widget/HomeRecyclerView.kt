/*
 * Arbitrates touches between this list, its parent and scrollable views nested in its items. On
 * down it records local and screen coordinates and claims the events from the parent. When a
 * horizontal drag passes the touch slop, it keeps the claim only if the down point lies inside an
 * item that is, or directly contains, a ViewPager, ViewPager2, RecyclerView or AbsListView. It
 * then sets interceptEvent so that onInterceptTouchEvent leaves the events to that nested view;
 * otherwise it releases the parent. Up and cancel clear the flag and release the parent.
 */
package com.oplus.community.circle.ui.widget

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
import com.dalreren.perftest.Logger5
import kotlin.math.abs

class HomeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var downX = 0
    private var downY = 0
    private var interceptEvent = false
    private var isHorizontalScroll = false

    private var mTouchSlop = 0
    /**
     * Screen coordinates of the down event. They are compared with item bounds from
     * getLocationOnScreen, so both use the same space.
     */
    private var rawX = 0f
    private var rawY = 0f

    init {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Bounds in screen pixels: left and top from getLocationOnScreen, plus width and height.
     */
    private fun getRectForView(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height
        return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    private fun isInside(x: Float, y: Float, view: View): Boolean {
        return getRectForView(view).contains(x, y)
    }

    private fun isScrollableView(view: View): Boolean {
        return view is ViewPager || view is ViewPager2 || view is RecyclerView || view is AbsListView
    }

    /**
     * Checks the view itself and its direct children only; deeper descendants are not searched.
     */
    private fun hasNestedScrollableView(view: View): Boolean {
        if (isScrollableView(view)) {
            return true
        } else if (view is ViewGroup) {
            for (i in 0..<view.childCount) {
                val child = view.getChildAt(i)
                if (isScrollableView(child)) {
                    return true
                }
            }
        }
        return false
    }

    private fun isScrollChildView(index: Int): Boolean {
        // The index is below childCount, so the child is non-null.
        val child = getChildAt(index)!!
        return if (hasNestedScrollableView(child)) {
            isInside(rawX, rawY, child)
        } else {
            false
        }
    }

    private fun hasScrollChildView(): Boolean{
        for (i in 0..<childCount) {
            if (isScrollChildView(i)) {
                return true
            }
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                rawX = ev.rawX
                rawY = ev.rawY
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val nowX = ev.x.toInt()
                val nowY = ev.y.toInt()
                val disX = nowX - downX
                val disY = nowY - downY

                val absDisX = abs(disX)
                val absDisY = abs(disY)

                // True when vertical travel exceeds horizontal travel, both measured from the down
                // point.
                isHorizontalScroll = absDisX < absDisY

                if (isHorizontalScroll) {
                    // A mostly vertical drag keeps the parent blocked and clears interceptEvent
                    // once horizontal travel passes the slop.
                    if (absDisX >= mTouchSlop) {
                        interceptEvent = false
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    // A horizontal drag past the slop, such as 30px against a 24px slop.
                    if (absDisX >= mTouchSlop) {
                        if (hasScrollChildView()) {
                            Logger5.debug(TAG, "dispatchTouchEvent intercept")
                            parent.requestDisallowInterceptTouchEvent(true) //插嘴成功
                            interceptEvent = true
                        } else {
                            interceptEvent = false
                            Logger5.debug(TAG, "dispatchTouchEvent not intercept")
                            parent.requestDisallowInterceptTouchEvent(false) //将更活放给其他View出来
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                interceptEvent = false
                parent.requestDisallowInterceptTouchEvent(false) //将更活放给其他View出来
            }
            MotionEvent.ACTION_CANCEL -> {
                interceptEvent = false
                parent.requestDisallowInterceptTouchEvent(false) //将更活放给其他View出来
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        Logger5.debug(TAG, "onInterceptTouchEvent isNotIntercept = $interceptEvent")
        // While the flag is set the list never intercepts, so it does not take the gesture from
        // the nested scrollable child under the finger.
        if (interceptEvent) {
           return false //忽略即可
        }
        return super.onInterceptTouchEvent(e)
    }

    companion object {
        private const val TAG = "HomeRecyclerView"
    }

}
