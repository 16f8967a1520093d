/*
 * Wraps a scrolling child in a pull-to-refresh container that moves its own content with scrollTo
 * once the child cannot use a move. dispatchTouchEvent tracks the active pointer and asks the
 * ScrollChecker whether the child keeps each move. Otherwise it turns the finger delta into a
 * damped dragOffset through calculateDamping and applyDrag. On release a Scroller returns the
 * content to zero or holds it at dragThreshold while the loading view animates, and computeScroll
 * copies each frame back into dragOffset. The forwarding helper, scroll checker and child view
 * must all be set first, and isFooter flips every direction test.
 */
package com.oplus.community.common.ui.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.Scroller
import com.dalreren.perftest.BounceCallBack
import com.dalreren.perftest.EventForwardingHelper
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.ScrollChecker
import kotlin.math.abs

class BounceLayout : FrameLayout {
    companion object {
        /**
         * Animates from the current scrollY back to 0 over 500 ms. The invalidate call schedules
         * computeScroll, which advances the scroller frame by frame.
         */
        private fun setRefreshCompleted(layout: BounceLayout) {
            val scroller = layout.scroller
            scroller?.startScroll(
                0,
                layout.scrollY,
                0,
                -layout.scrollY,
                500
            )
            layout.invalidate()
        }
    }

    private var touchSlop = 0
    private var viewHeight = 0f
    private var downX = 0f
    private var downY = 0f
    private var moveY = 0f
    private var scrollChecker: ScrollChecker? = null
    private var childView: View? = null
    private var dragOffset = 0f
    private var activePointerIndex = 0
    /**
     * Divisor for finger movement in calculateDamping: at zero drag a 10 px move shifts the
     * content 4 px.
     */
    private var dampingCoefficient = 2.5f

    private var lastTouchY = 0f

    /** 中断Y值计算  */
    private var skipNextMove = false

    /** 防止多点触控用的初始Y值  */
    private var initialY = 0f
    private var maxDragDistance = 0

    /** 是否是上拉加载布局  */
    private var isFooter = false

    /** 是否在拖动中  */
    private var isTouching = false
    private var forwarded = false

    private var bounceCallBack: BounceCallBack? = null
    private var isRefreshing = false
    var allowPull = true
    private var disallowBounce = false
    private var forwardEnabled = true
    private var forwardingHelper: EventForwardingHelper? = null
    private var loadingView: BaseLoadingView? = null

    /**
     * Read from loadingView.isRefreshEnabled on ACTION_DOWN. When true, moves back toward rest are
     * not divided by dampingCoefficient.
     */
    private var loadingAllowsDamp = false
    private var dragThreshold = 0
    private var scroller: Scroller? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        scroller = Scroller(context, PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f))
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledPagingTouchSlop
    }

    /**
     * Returns f * (1 - dragRatio) divided by dampingCoefficient. The divisor is 1 instead when
     * loadingAllowsDamp is set and f points back toward rest (negative for a header, positive for
     * a footer). Example: f = 10, dragOffset 100, viewHeight 1000 and coefficient 2.5 give 10 /
     * (1.111 * 2.5) ≈ 3.6, so resistance grows as the pull lengthens.
     */
    private fun calculateDamping(f: Float, dragRatio: Float): Float {
        val one = 1f / (1 - dragRatio)
        val ratio: Float = if (if (isFooter) f > 0.0f else f < 0.0f) {
            1.0f
        } else {
            0.0f
        }
        return f / (one * if (loadingAllowsDamp && ratio != 0.0f) 1.0f else dampingCoefficient)
    }

    var mDragDistanceThreshold: Int
        get() = dragThreshold
        set(threshold) {
            dragThreshold = threshold
            if (loadingView != null) {
                loadingView?.mDragDistanceThreshold = threshold
            }
        }
    var mMaxDragDistance: Int
        get() = maxDragDistance
        set(maxDragDistance) {
            this.maxDragDistance = maxDragDistance
        }

    private fun getDragRatio(): Float {
        var dragRatio = abs(dragOffset / viewHeight)
        // A ratio of exactly 1 is swapped for a large constant so 1 - dragRatio in
        // calculateDamping is never zero.
        if (dragRatio == 1.0f) {
            dragRatio = 2.14748365E9f
        }
        return dragRatio
    }

    /**
     * True means the child keeps this move: dispatchTouchEvent forwards it and skips applyDrag.
     * False means the layout drags itself.
     */
    private fun canDragTo(movingY: Float): Boolean {
        val pullingDown = lastTouchY < movingY
        // Once the content is displaced, every move adjusts the drag until scrollY is back at
        // zero.
        if (scrollY != 0) return false
        // On a downward move the child can drag, a header takes over (false) and a footer leaves
        // the move to the child. The next line mirrors this for upward moves.
        if (pullingDown && scrollChecker!!.canChildDrag(childView!!)) return isFooter
        if (!pullingDown && scrollChecker!!.canChildPull(childView!!)) return !isFooter
        return if (lastTouchY == movingY) {
            false
        } else {
            // With disallowBounce, scrollY stays 0 because applyDrag never scrolls, so a non-zero
            // dragOffset is what keeps the layout dragging.
            if (disallowBounce) {
                if (dragOffset != 0f) {
                    return false
                }
            }
            true
        }
    }

    /**
     * Consumes the move when the content already sits at maxDragDistance and the finger keeps
     * going in the pull direction. The offset then stays at its cap and the child sees nothing.
     * While maxDragDistance is still 0, every move in the pull direction is consumed.
     */
    private fun shouldStartDrag(ev: MotionEvent): Boolean {
        if (abs(scrollY) < maxDragDistance) return false
        val y = ev.getY(activePointerIndex)
        val pullUp = (isFooter && lastTouchY >= y)
        val pullDown = (!isFooter && lastTouchY <= y)
        run {
            if (pullUp || pullDown) {
                if (skipNextMove) {
                    skipNextMove = false
                }
                return true
            }
            return false
        }
    }

    private fun applyDrag(ev: MotionEvent) {
        isTouching = true
        val delta = calculateDamping(moveY - lastTouchY, getDragRatio())
        // A delta that would cross zero stops at 0, so a header pull cannot become a footer pull
        // in one step: dragOffset 5 with delta -8 gives 5 * -3 < 0, hence 0. Otherwise the sum is
        // clamped to plus or minus maxDragDistance.
        dragOffset = if (dragOffset * (dragOffset + delta) < 0.0f) {
            0.0f
        } else {
            (dragOffset + delta).coerceIn(-maxDragDistance.toFloat(), maxDragDistance.toFloat())
        }
        if (!disallowBounce) {
            // A positive dragOffset (header pull) becomes a negative scrollY, which shifts the
            // content down. With disallowBounce only loadingView follows the finger.
            scrollTo(0, (-dragOffset).toInt())
        }
        skipNextMove = false
        loadingView?.onDrag(dragOffset)
    }

    override fun computeScroll() {
        if (!isTouching && scroller!!.computeScrollOffset()) {
            // Keeps dragOffset in step with the animation, so a new drag or onDrag continues from
            // the animated position.
            dragOffset = (-scroller!!.getCurrY()).toFloat()
            scrollTo(0, scroller!!.getCurrY())
            invalidate()
            if (loadingView != null) {
                loadingView!!.onDrag(dragOffset)
                // The isRefreshing check makes startRefresh fire once per gesture; setting
                // isTouching then stops further scroller frames.
                if (loadingView!!.isThresholdReached() && !isRefreshing) {
                    bounceCallBack?.startRefresh()
                    isTouching = true
                    isRefreshing = true
                }
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // If any collaborator is missing, or allowPull is off, touches pass through as in a plain
        // FrameLayout.
        if (forwardingHelper == null || scrollChecker == null || childView == null || !allowPull) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                Logger5.debug("TestScroll", "ENTER ACTION_DOWN")
                forwarded = false
                // Resetting isRefreshing lets startRefresh fire once again in the new gesture.
                isRefreshing = false
                activePointerIndex = 0
                downY = ev.y
                downX = ev.x
                initialY = ev.y
                lastTouchY = downY
                loadingView?.let { loadingAllowsDamp = it.isRefreshEnabled() }
            }

            MotionEvent.ACTION_MOVE -> {
                Logger5.debug("TestScroll", "ENTER ACTION_MOVE")
                moveY = ev.getY(activePointerIndex)
                val y = moveY
                // After a pointer change, the first move sets lastTouchY to the current Y, so the
                // delta is 0 and the content does not jump.
                if (skipNextMove) {
                    lastTouchY = y
                }
                if (shouldStartDrag(ev)) return true
                // Parses as (notForwarding && !forwarded) || isTouching: once a drag has started,
                // the helper is not consulted again in this gesture.
                if (forwardingHelper!!.notForwarding(
                        downX,
                        downY,
                        ev.x,
                        ev.y
                    ) && !forwarded || isTouching
                ) {
                    if (canDragTo(ev.getY(activePointerIndex))) {
                        lastTouchY = moveY
                        return super.dispatchTouchEvent(ev)
                    }
                    applyDrag(ev)
                } else {
                    // The helper handed this move to the children. forwarded then stays set until
                    // the next DOWN or UP, so the rest of the gesture stays with them.
                    forwarded = forwardEnabled
                }
                lastTouchY = moveY
                return super.dispatchTouchEvent(ev)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                activePointerIndex = ev.actionIndex
                lastTouchY = ev.getY(activePointerIndex)
                skipNextMove = true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                skipNextMove = true
                // When one finger will remain, or the active finger lifts, tracking falls back to
                // index 0. The next move then overwrites lastTouchY because skipNextMove is set.
                if (ev.pointerCount == 2) {
                    activePointerIndex = 0
                    lastTouchY = initialY
                } else if (activePointerIndex == ev.actionIndex) {
                    activePointerIndex = 0
                    lastTouchY = initialY
                } else {
                    // A non-active finger lifted among three or more fingers: with 3 pointers the
                    // index becomes 1.
                    activePointerIndex = ev.pointerCount - 2
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger5.debug("TestScroll", "ENTER ACTION_UP")
                isTouching = false
                forwarded = false
                // With disallowBounce only startRefresh fires, since the content never moved.
                // Otherwise the loading animation starts and the content settles at dragThreshold
                // rather than zero.
                if (loadingView != null && loadingView!!.isReadyToRefresh()) {
                    if (disallowBounce) {
                        if (!isRefreshing) {
                            bounceCallBack?.startRefresh()
                            isRefreshing = true
                        }
                    } else {
                        loadingView?.startLoadingAnimation()
                        if (isFooter) {
                            scroller?.startScroll(
                                0,
                                scrollY,
                                0,
                                -(scrollY - dragThreshold),
                                417
                            )
                        } else {
                            // Ends at scrollY = -dragThreshold: from -300 with a threshold of 150,
                            // dy is 150, which leaves the header 150 out. The footer branch ends
                            // at +dragThreshold.
                            scroller?.startScroll(
                                0,
                                scrollY,
                                0,
                                -(scrollY + dragThreshold),
                                417
                            )
                        }
                        invalidate()
                    }
                    // Returning here keeps the reset-to-zero scroll below from overriding the hold
                    // at the threshold.
                    return super.dispatchTouchEvent(ev)
                }
                scroller?.startScroll(
                    0,
                    scrollY,
                    0,
                    -scrollY,
                    417
                )
                invalidate()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // After a drag, intercepting UP or CANCEL makes the ViewGroup send the child
                // ACTION_CANCEL instead of UP, so the release is not taken as a click on the
                // child.
                return if (dragOffset == 0.0f) {
                    super.onInterceptTouchEvent(ev)
                } else {
                    true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Clickable views consume the DOWN event, so the rest of the gesture keeps arriving even
        // where no child handles touches.
        setClickable(true)
        for (i in 0 until getChildCount()) {
            if (getChildAt(i) != null && !getChildAt(i).isClickable) {
                getChildAt(i).setClickable(true)
            }
        }
        // getDragRatio divides by this height, which stays 0 until the first size change.
        viewHeight = h.toFloat()
    }

    fun setBounceCallBack(callBack: BounceCallBack?) {
        bounceCallBack = callBack
    }

    /**
     * event forwarding helper
     *
     * @param helper event forwarding helper
     */
    fun setEventForwardingHelper(helper: EventForwardingHelper?) {
        forwardingHelper = helper
    }

    fun setIsFooter(footer: Boolean) {
        isFooter = footer
    }

    fun setmDampingCoefficient(damping: Float) {
        dampingCoefficient = damping
    }

    /** 设置不允许遵循物理影响，固定拉拽高度  */
    fun setmDisallowBounce(disallow: Boolean) {
        disallowBounce = disallow
    }
}
