/*
 * Shows a looping carousel of CircleBanner items in a ViewPager2 with a page indicator, and
 * advances one page every five seconds while it has more than one banner and the window has focus.
 * onFinishInflate must run first: it binds the pager and indicator, creates the adapter with this
 * view as its ExploreItemHandler, and builds the auto-scroll runnable. setData loads banners and
 * starts the loop once. A touch pauses the loop from down to up and decides with the parent which
 * of them scrolls. Each page change updates the indicator and the selected index, and logs two
 * analytics events.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.garberex.appcompat.indicator.COUIPageIndicator
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.BannerPagerAdapter
import com.dalreren.perftest.CircleBanner
import com.dalreren.perftest.CirclePiece
import com.dalreren.perftest.ExploreItemHandler
import com.dalreren.perftest.ExplorePopularDTO
import com.dalreren.perftest.Logger
import com.dalreren.perftest.formatBannerKey
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.ui.R
import kotlin.math.abs

class ExploreBannerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ExploreItemHandler {

    private lateinit var viewPager: ViewPager2
    private lateinit var indicator: COUIPageIndicator
    private lateinit var adapter: BannerPagerAdapter

    /**
     * Receives each banner tap that the adapter reports through handleBanner, with the position it
     * passes; with no listener set, taps are ignored.
     */
    var onItemClick: ((CircleBanner, Int) -> Unit)? = null

    /**
     * Real index of the page last selected, kept by onPageSelected; it is -1 until the first
     * selection, and dispatchTouchEvent compares it with the last banner's index.
     */
    private var selectedPosition = -1
    private var downX = 0
    private var downY = 0
    /**
     * Minimum drag distance in pixels before a move counts as a scroll; it is set once from
     * ViewConfiguration in init.
     */
    private var touchSlop = 0
    /**
     * Both drag flags are recomputed on every ACTION_MOVE from the offset to the down point, so
     * they describe the whole gesture so far rather than the last step.
     */
    private var swipingRight = false
    private var verticalDrag = false

    init {
        val config = ViewConfiguration.get(context)
        touchSlop = config.scaledTouchSlop
    }

    private var autoScrollRunnable: Runnable? = null
    /**
     * Adapter position, not the real index, of the selected page; the runnable advances from it,
     * so the loop continues from wherever a manual swipe left off.
     */
    private var currentPage = 0
    /**
     * True from the moment a run is posted until stopAutoScroll, and it stays true while the
     * runnable reposts itself, which keeps startAutoScroll from posting a second loop.
     */
    private var autoScrollScheduled = false
    private var canAutoScroll = false
    /**
     * Set by the first setData with banners, so only that call starts the loop; later restarts
     * come from touch release and window focus.
     */
    private var autoScrollStarted = false

    private fun startAutoScroll() {
        if (!canAutoScroll) {
            return
        }
        // Removing pending callbacks before posting keeps at most one run queued, and the first
        // page change comes 5 seconds after this call.
        if (!autoScrollScheduled) {
            stopAutoScroll()
            viewPager.postDelayed(autoScrollRunnable, 5_000)
            autoScrollScheduled = true
        }
    }

    private fun createAutoScrollRunnable() {
        autoScrollRunnable = object : Runnable {
            override fun run() {
                // stopAutoScroll clears the flag and setData may turn auto-scroll off, so a run
                // after either ends the loop rather than rescheduling.
                if (!autoScrollScheduled || !canAutoScroll) {
                    stopAutoScroll()
                    return
                }
                // Moves one adapter position forward with animation, and the next run is queued 5
                // seconds later.
                viewPager.setCurrentItem(currentPage + 1, true)
                viewPager.postDelayed(this, 5_000)
            }
        }
    }

    private fun setupViewPager() {
        viewPager  = findViewById(R.id.vp_banner)
        indicator = findViewById(R.id.banner_indicator)

        adapter = BannerPagerAdapter(this)
        viewPager.adapter = adapter

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // With 3 banners, real index 1 is always forwarded so the dots animate. On index 0
                // only an offset above zero is forwarded, and on index 2 the indicator is simply
                // set to 2.
                val realPosition = adapter.getRealPosition(position)
                val size = adapter.dataSize
                if (realPosition in 1 ..< (size - 1) ||
                    (realPosition == 0 && positionOffset > 0f) || (realPosition == size - 1 && positionOffset < 0f)
                ) {
                    indicator.onPageScrolled(adapter.getRealPosition(position), positionOffset, positionOffsetPixels)
                } else {
                    indicator.setCurrentPosition(realPosition)
                }
            }

            override fun onPageSelected(position: Int) {
                // currentPage keeps the adapter position for the runnable, while the indicator and
                // selectedPosition use the real index.
                currentPage = position
                val realPosition = adapter.getRealPosition(position)
                indicator.onPageSelected(realPosition)
                selectedPosition = realPosition
                // Exceptions from analytics are caught and logged, so they don't stop the page
                // from being selected; positions are reported 1-based, so the first banner is 1.
                try {
                    Analytics.logEvent(
                        "logEventRecommendedArticleImpression",
                        "screen_name" to "Homepage_ExploreDetails",
                        "destination" to adapter.getItem(realPosition)?.formatBannerKey(),
                        "position" to realPosition + 1)

                    Analytics.logEvent(
                        "logEventRecommendedArticleSlide",
                        "destination" to adapter.getItem(realPosition)?.formatBannerKey(),
                        "position" to realPosition + 1)
                } catch (e: Exception) {
                    Logger.error(
                        tag = "ExploreBannerFrameLayout",
                        msg = "error",
                        tr = e
                    )
                }
            }
        })
    }

    private fun stopAutoScroll() {
        viewPager.removeCallbacks(autoScrollRunnable)
        autoScrollScheduled = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Pausing on down and claiming the gesture before any move keeps the parent from
            // taking the first moves before the direction is known.
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                stopAutoScroll()
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Offsets are measured from the down point, not from the last move. Example with
                // touchSlop 24: dx -30 and dy 10 is a horizontal left drag, so the pager keeps the
                // gesture unless the last banner is selected.
                val xDiff = ev.x.toInt() - downX
                val yDiff = ev.y.toInt() - downY
                val absXDiff = abs(xDiff)
                val absYDiff = abs(yDiff)
                swipingRight = xDiff > 0
                verticalDrag = absXDiff < absYDiff
                if (verticalDrag) {
                    // Only a vertical drag past the slop releases the parent so it can scroll
                    // vertically; shorter vertical jitter leaves the gesture with the pager.
                    if (absYDiff >= touchSlop) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                    return super.dispatchTouchEvent(ev)
                }
                if (absXDiff >= touchSlop) {
                    // On the last real banner, a left swipe hands the gesture to the parent and a
                    // right swipe keeps it.
                    if (selectedPosition == adapter.dataSize - 1) {
                        if (swipingRight) {
                            parent?.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent?.requestDisallowInterceptTouchEvent(false)
                        }
                    } else {
                        Logger.info(
                            tag = "ExploreBannerFrameLayout",
                            msg = "dispatchTouchEvent intercept"
                        )
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            // On release, auto-scroll resumes 5 seconds later and the parent may intercept again.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startAutoScroll()
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every event is still passed to super, so the pager receives it whichever branch ran.
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // setupViewPager must run before anything touches viewPager, adapter or indicator, since
        // they are lateinit.
        setupViewPager()
        createAutoScrollRunnable()
    }

    /**
     * Losing window focus removes the pending run; regaining it schedules a fresh one if the data
     * allows it.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    fun setData(banners: List<CircleBanner>?) {
        // Cleared first so that a null or empty list turns auto-scroll off, which ends a pending
        // loop at its next run, while the banners already shown stay.
        canAutoScroll = false
        if (!banners.isNullOrEmpty()) {
            adapter.setBanners(banners)
            // Jumps without animation to the position that adapter.virtualCount gives, and the dot
            // count matches the real list size.
            viewPager.setCurrentItem(adapter.virtualCount, false)
            indicator.setDotsCount(banners.size)
            // A single banner neither scrolls automatically nor shows the indicator; two or more
            // do both.
            canAutoScroll = banners.size > 1
            if (!autoScrollStarted) {
                autoScrollStarted = true
                startAutoScroll()
            }
            indicator.visibility = if (canAutoScroll) View.VISIBLE else View.GONE
        }
    }

    override fun handleBanner(
        explorePieceDTO: CircleBanner,
        position: Int
    ) {
        // The adapter calls this for a banner tap; the other handler methods keep the interface's
        // default behaviour.
        onItemClick?.invoke(explorePieceDTO, position)
    }

    override fun handlePopular(
        popular: ExplorePopularDTO,
        position: Int
    ) {
        super<ExploreItemHandler>.handlePopular(popular, position)
    }

    override fun handleSmallBanner(
        circlePiece: CirclePiece,
        position: Int
    ) {
        super<ExploreItemHandler>.handleSmallBanner(circlePiece, position)
    }

    override fun jumpToCirclePlaza(
        dto: CircleInfoDTO,
        position: Int
    ) {
        super<ExploreItemHandler>.jumpToCirclePlaza(dto, position)
    }

    override fun jumpToProfile(userId: Long) {
        super<ExploreItemHandler>.jumpToProfile(userId)
    }
}
