/*
 * Pull-to-bounce container that lets a drag at a child's edge move the whole content with
 * scrollTo, then on release animates it back to rest or to a hold position. dispatchTouchEvent
 * drives everything: it tracks one pointer, uses shouldBounce on each move to decide whether the
 * child or the layout takes the motion, and applyMove turns finger travel into a damped offset.
 * offset and scrollY are kept as negatives of each other, and the Scroller animation in
 * computeScroll writes both while no finger drag is active. The refresh callback is told of every
 * offset change and decides on release whether to refresh, while the bounce callback gets
 * onRefresh at most once between two ACTION_DOWN events.
 */
package com.ixlalor.community.common.ui.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.Scroller

import kotlin.math.abs

import com.dalreren.perftest.Logger

class BounceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var allowPull = true
    private var downY = 0f
    private var startY = 0f
    private var downX = 0f
    private var currentY = 0f
    /**
     * Signed pull distance: positive while the content is pulled down, negative when pulled up;
     * scrollY is kept at its negation except when disallowBounce stops the scroll.
     */
    private var offset = 0f
    /**
     * Index of the pointer whose Y drives the drag; it moves when fingers are added or lifted.
     */
    private var pointerIndex: Int = 0
    private var lastMoveY = 0f
    /**
     * Set on pointer changes so the next move copies the new Y into lastMoveY, giving a zero step
     * instead of a jump by the distance between fingers.
     */
    private var pendingReset = false
    /**
     * True while a finger is moving the layout, or after a refresh fired during an animation;
     * while set, computeScroll leaves the scroller untouched.
     */
    private var isScrolling = false
    private var viewHeight = 0f
    private var dragDistanceThreshold = 0
    /**
     * Bound on offset in both directions, in pixels; moves that push further outward past it are
     * swallowed in ACTION_MOVE.
     */
    private var maxDragDistance = 0
    /**
     * Divides finger travel during an ordinary pull, on top of the edge resistance in applyMove.
     */
    private var dampingCoefficient = 2.5f

    private var scrollChecker: ChildScrollChecker? = null
    private var targetView: View? = null
    private var refreshCallback: RefreshCallback? = null
    private var isFooter = false
    /**
     * Set once a move is passed to the children; later moves skip the layout's own drag unless
     * isScrolling is already true.
     */
    private var isForwarded = false
    private var bounceTriggered = false
    /**
     * Captured at ACTION_DOWN from isRefreshing; only while it is true can a drag back toward rest
     * avoid the extra damping.
     */
    private var canPullDown = false

    private var forwardEnabled = true

    private var disallowBounce = false
    private var forwardingHelper: TouchForwardingHelper? = null
    private var bounceCallBack: BounceCallBack? = null

    private var scroller: Scroller? = null
    private var touchSlop = 0

    init {
        // Ease-out curve for the settle animations started on release.
        scroller = Scroller(context, PathInterpolator(0.3f, 0f, 0.1f, 1f))
        touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop.toInt()
    }

    /**
     * Animates the given layout from its current scroll position back to 0 over 500 ms.
     */
    private fun setRefreshCompletedLambda(bounceLayout: BounceLayout) {
        bounceLayout.scroller?.startScroll(
            0, bounceLayout.scrollY, 0, -bounceLayout.scrollY, 500
        )
        bounceLayout.invalidate()
    }

    override fun computeScroll() {
        // A finger drag owns scrollY, so the animation is not advanced while one is active.
        if (isScrolling) return
        scroller!!.let {
            if (it.computeScrollOffset()) {
                // Keeps offset the negation of the animated scroll position, so a later drag
                // continues from where the animation left off.
                offset = -it.currY.toFloat()
                scrollTo(0, it.currY)
                invalidate()
                refreshCallback?.let { callback ->
                    callback.handleDrag(offset)
                    // When the callback reports readiness mid-animation, onRefresh fires once and
                    // isScrolling makes later frames return early, leaving the content in place
                    // until the next ACTION_UP.
                    if (callback.isRefreshReady() && !bounceTriggered) {
                        bounceCallBack?.onRefresh()
                        isScrolling = true
                        bounceTriggered = true
                    }
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When pulling is off, or the forwarding helper, scroll checker or target view is unset,
        // every event goes straight to FrameLayout.
        if (forwardingHelper != null && scrollChecker != null && targetView != null && allowPull) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    Logger.debug("TestScroll", "ENTER ACTION_DOWN")
                    isForwarded = false
                    bounceTriggered = false
                    pointerIndex = 0
                    downY = ev.y
                    downX = ev.x
                    startY = ev.y
                    lastMoveY = downY
                    refreshCallback?.let {
                        canPullDown = it.isRefreshing()
                    }
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    pointerIndex = ev.actionIndex
                    lastMoveY = ev.getY(pointerIndex)
                    pendingReset = true
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    pendingReset = true
                    when {
                        // Two pointers going down to one: the remaining finger becomes index 0 and
                        // lastMoveY falls back to the gesture's start Y.
                        ev.pointerCount == 2 -> {
                            pointerIndex = 0
                            lastMoveY = startY
                        }

                        pointerIndex == ev.actionIndex -> {
                            pointerIndex = 0
                            lastMoveY = startY
                        }

                        else -> {
                            // Points at the last index left after removal, e.g. 1 when three
                            // pointers become two.
                            pointerIndex = ev.pointerCount - 1 - 1
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    Logger.debug("TestScroll", "ENTER ACTION_MOVE")
                    currentY = ev.getY(pointerIndex)
                    if (pendingReset) {
                        lastMoveY = currentY
                    }
                    // At the limit, a move further outward (down for a header, up for a footer)
                    // returns true without dispatch, so neither the layout nor its children react.
                    if (abs(scrollY) >= maxDragDistance) {
                        if (isFooter && lastMoveY >= ev.getY(pointerIndex)) {
                            if (pendingReset) {
                                pendingReset = false
                            }
                            return true
                        } else if (!isFooter && lastMoveY <= ev.getY(pointerIndex)) {
                            if (pendingReset) {
                                pendingReset = false
                            }
                            return true
                        }
                    }

                    // The layout takes the move when the forwarding helper accepts the drag from
                    // the down point and it was not already handed to children, or when a layout
                    // drag is in progress.
                    return if ((forwardingHelper!!.shouldHandle(downX, downY, ev.x, ev.y) && !isForwarded) || isScrolling) {
                        // A true result means the child scrolls; false means applyMove moves the
                        // layout.
                        if (shouldBounce(ev.getY(pointerIndex))) {
                            lastMoveY = currentY
                            super.dispatchTouchEvent(ev)
                        } else {
                            applyMove(ev)
                            lastMoveY = currentY
                            super.dispatchTouchEvent(ev)
                        }
                    } else {
                        isForwarded = forwardEnabled
                        lastMoveY = currentY
                        super.dispatchTouchEvent(ev)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Logger.debug("TestScroll", "ENTER ACTION_UP")
                    // Drag state is cleared first so that computeScroll can run the release
                    // animation.
                    isScrolling = false
                    isForwarded = false
                    refreshCallback?.let {
                        if (it.shouldRefresh()) {
                            // With bounce disabled nothing was scrolled, so only onRefresh fires,
                            // once per gesture, and no animation starts.
                            if (disallowBounce) {
                                if (!bounceTriggered) {
                                    bounceCallBack?.onRefresh()
                                    bounceTriggered = true
                                }
                                return super.dispatchTouchEvent(ev)
                            }
                            refreshCallback?.onRelease()
                            // Settles at scrollY equal to dragDistanceThreshold for a footer, or
                            // its negative for a header; e.g. a header at scrollY -300 with
                            // threshold 150 gets dy 150 and stops at -150.
                            if (isFooter) {
                                scroller?.startScroll(
                                    0, scrollY, 0, -(scrollY - dragDistanceThreshold), 417
                                )
                            } else {
                                scroller?.startScroll(
                                    0, scrollY, 0, -(scrollY + dragDistanceThreshold), 417
                                )
                            }
                            invalidate()
                            return super.dispatchTouchEvent(ev)
                        }
                    }
                    // No refresh: animate back to scrollY 0.
                    scroller?.startScroll(0, scrollY, 0, -scrollY, 417)
                    invalidate()
                }
            }

            return super.dispatchTouchEvent(ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            // Intercepting the release while displaced makes children get a cancel instead of the
            // up, so a pull does not end as a click.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (offset == 0f) {
                super.onInterceptTouchEvent(ev)
            } else {
                true
            }

            else -> super.onInterceptTouchEvent(ev)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Making this layout and every child clickable lets them consume ACTION_DOWN, which keeps
        // the rest of the gesture arriving here.
        isClickable = true
        val childCount = childCount
        for (i in 0 until childCount) {
            if (getChildAt(i) != null && !getChildAt(i).isClickable) {
                getChildAt(i).isClickable = true
            }
        }
        // Height used as the denominator of the resistance ratio in applyMove.
        viewHeight = h.toFloat()
    }

    fun setMDragDistanceThreshold(dragDistanceThreshold: Int) {
        this.dragDistanceThreshold = dragDistanceThreshold
        // Passes the threshold on to the refresh callback when one is present.
        refreshCallback?.setMDragDistanceThreshold(dragDistanceThreshold)
    }

    fun getMDragDistanceThreshold(): Int {
        return dragDistanceThreshold
    }

    fun setMMaxDragDistance(maxDragDistance: Int) {
        this.maxDragDistance = maxDragDistance
    }

    fun getMMaxDragDistance(): Int {
        return maxDragDistance
    }

    fun setBounceCallBack(bounceCallBack: BounceCallBack?) {
        this.bounceCallBack = bounceCallBack
    }

    fun setEventForwardingHelper(forwardingHelper: TouchForwardingHelper?) {
        this.forwardingHelper = forwardingHelper
    }

    fun setIsFooter(isFooter: Boolean) {
        this.isFooter = isFooter
    }

    fun setmDampingCoefficient(dampingCoefficient: Float) {
        this.dampingCoefficient = dampingCoefficient
    }

    fun setmDisallowBounce(disallowBounce: Boolean) {
        this.disallowBounce = disallowBounce
    }

    private fun shouldBounce(movingY: Float): Boolean {
        // True when Y grew, meaning the finger moves down the screen.
        val movingUp = lastMoveY < movingY
        // Once the layout is displaced, it keeps taking moves until it is back at 0.
        if (scrollY != 0) return false
        // Finger moving down at the top edge: a header pulls (false), a footer leaves it to the
        // child (true); the bottom case mirrors this.
        if (movingUp && scrollChecker!!.isAtTop(targetView!!)) return isFooter
        if (!movingUp && scrollChecker!!.isAtBottom(targetView!!)) return !isFooter
        if (lastMoveY == movingY) return false
        if (disallowBounce && offset != 0f) return false
        return true
    }

    private fun applyMove(event: MotionEvent) {
        isScrolling = true
        val diff = currentY - lastMoveY
        // Edge resistance: the step is scaled by 1 - offset/viewHeight, so the further the pull,
        // the less each pixel of finger travel moves the content.
        val ratio = abs(offset / viewHeight)
        // resistance grows as the offset approaches the view height
        val maxRatio = if (ratio == 1f) Int.MAX_VALUE.toFloat() else ratio
        val actualDiff: Float
        var dragUp = isFooter
        // The extra damping is skipped only during a refresh, and only for motion back toward rest
        // (up for a header, down for a footer).
        if (!canPullDown) {
            dragUp = false
        } else {
            if (dragUp) {
                dragUp = diff > 0
            } else {
                dragUp = diff < 0
            }
        }

        actualDiff = if (dragUp) {
            // E.g. viewHeight 1000, offset 200, diff 10: the undamped step is 10 * 0.8 = 8, and
            // with damping 2.5 it is 10 / 3.125 = 3.2.
            val dragCoefficient = 1f / (1 - maxRatio)
            diff / dragCoefficient
        } else {
            val dragCoefficient = dampingCoefficient * (1f / (1 - maxRatio))
            diff / dragCoefficient
        }
        val newOffset = actualDiff + offset

        // A step that would cross zero snaps to 0 so one gesture cannot flip sides, e.g. offset 3
        // with step -5 gives 0, not -2; any other result is clamped to ±maxDragDistance.
        offset = if (offset * newOffset < 0) 0f else newOffset.coerceIn(-maxDragDistance.toFloat(), maxDragDistance.toFloat())
        if (!disallowBounce) {
            // With bounce disallowed the offset still advances and is reported, but the content
            // does not move.
            scrollTo(0, (-offset).toInt())
        }
        pendingReset = false
        refreshCallback?.handleDrag(offset)
    }
}
