/*
 * Wraps a ViewPager2 banner and its page indicator, both found by id once inflation finishes, and
 * decides for each drag whether the banner or the parent view owns it. setData must not run before
 * onFinishInflate, because initViews creates the adapter and registers the page callback there.
 * setData then fills the adapter, jumps to its start position and sizes the indicator dots. The
 * page callback keeps currentIndex in step with the selected page and logs analytics on each
 * selection. dispatchTouchEvent reads currentIndex so that, on the last page, it can hand a
 * leftward drag to the parent, and item clicks come back from the adapter through
 * onBannerItemClicked.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.garberex.appcompat.widget.COUIPageIndicator
import com.ixlalor.community.common.ui.R
import com.dalreren.perftest.Analytics
import lf.BannerDestinations
import com.dalreren.perftest.BannerItem
import tg.BannerAdapter
import ug.BannerCallbacks
import com.dalreren.perftest.Logger
import kotlin.math.abs

/**
 * Explore滑动的banner
 *
 */
class ExploreBannerFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), BannerCallbacks {
    companion object

    private lateinit var viewPager: ViewPager2
    private lateinit var indicator: COUIPageIndicator
    private lateinit var adapter: BannerAdapter

    /**
     * Set by the host, it receives the item and position exactly as the adapter reports them
     * through onBannerItemClicked; while it is null, clicks do nothing.
     */
    var onItemClick: ((BannerItem, Int) -> Unit)? = null
    /** 前一次touch事件 x坐标*/
    private var touchDownX = 0
    /** 前一次touch事件 y坐标*/
    private var touchDownY = 0
    /** 滑动方向 是否 向右滑动(viewpager向左滑动)*/
    private var swipedRight = false
    /** 是否竖直滑动*/
    private var verticalScroll = false
    /** 当前页position*/
    private var currentIndex = -1
    /** 最小滑动距离*/
    private var touchSlop = 0
    /**
     * Every requestDisallowInterceptTouchEvent call below is mirrored here with the same flag, so
     * any listener learns the same ownership decision as the parent.
     */
    private var interceptCallback: ((Boolean) -> Unit)? = null

    init {
        // Scaled for the device density; a move must reach this many pixels along its dominant
        // axis before dispatchTouchEvent changes who owns the gesture.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Called once from onFinishInflate, so both child ids must exist in the inflated layout; the
     * adapter gets this view as its callbacks object.
     */
    private fun initViews() {
        viewPager = findViewById(R.id.vp_banner)
        indicator = findViewById(R.id.banner_indicator)
        adapter = BannerAdapter(this)
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Adapter positions go through toRealPosition before use, and the range test below
                // compares the mapped value against realCount.
                val realPosition = adapter.toRealPosition(position)
                val count = adapter.realCount()
                // 首页和末页时，取消更新indicator，让indicator来更新
                if ((realPosition in 1 until count - 1) || realPosition == 0 && positionOffset > 0.0f || realPosition == count - 1 && positionOffset < 0.0f) {
                    // With 5 items, real position 4 and offset 0.3, none of the three conditions
                    // holds, so the else branch pins the indicator to 4 instead of passing the
                    // offset.
                    indicator.w(adapter.toRealPosition(position), positionOffset, positionOffsetPixels)
                } else {
                    indicator.setCurrentPosition(realPosition)
                }
            }
            override fun onPageSelected(position: Int) {
                val realPosition = adapter.toRealPosition(position)
                indicator.x(realPosition)
                // This is the only write to currentIndex, so it stays -1 until a page is first
                // selected.
                currentIndex = realPosition
                // Both events carry the same payload; position is logged 1-based, so real position
                // 0 is sent as 1, and destination is null when getItem returns null.
                Analytics.logEvent("recommended_article_impression") {
                    putString("screen_name", "Homepage_ExploreDetails")
                    put("destination", adapter.getItem(realPosition)?.let { BannerDestinations.toDestination(it) })
                    put("position", realPosition + 1)
                }
                Analytics.logEvent("recommended_article_slide") {
                    putString("screen_name", "Homepage_ExploreDetails")
                    put("destination", adapter.getItem(realPosition)?.let { BannerDestinations.toDestination(it) })
                    put("position", realPosition + 1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator.v(state)
            }
        })
    }

    /**
     * touch事件拦截
     *
     * @param ev 事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only decides ownership; every event still reaches super, so the banner keeps receiving
        // it whatever the parent was told.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The down point is the reference for every later move, and interception is
                // disallowed at once so the parent cannot take the gesture before its direction is
                // known.
                touchDownX = ev.x.toInt()
                touchDownY = ev.y.toInt()
                interceptCallback?.invoke(true)
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                val dx = x - touchDownX
                val dy = y - touchDownY
                val dxAbs = abs(dx)
                val dyAbs = abs(dy)
                swipedRight = dx > 0
                // Ties count as horizontal: dx 10 and dy 10 give verticalScroll false. A vertical
                // drag that reaches touchSlop gives the gesture back to the parent.
                verticalScroll = dxAbs < dyAbs
                if (verticalScroll) {
                    if (dyAbs >= touchSlop) {
                        interceptCallback?.invoke(false)
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else if (dxAbs >= touchSlop) {
                    // ViewPager 最后一页向右滑动时,不拦截,使用进入下一个tab
                    if (currentIndex == adapter.realCount() - 1) {
                        // 已经是最后一页
                        if (swipedRight) {
                            // On the last page a rightward drag (dx > 0) stays with the banner and
                            // a leftward one is released; with 3 items, currentIndex 2 and dx -20
                            // past a slop of 8, the parent is allowed to intercept.
                            interceptCallback?.invoke(true)
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            interceptCallback?.invoke(false)
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    } else {
                        Logger.debug("ExploreBannerFrameLayout", "dispatchTouchEvent intercept")
                        interceptCallback?.invoke(true)
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Releasing on every gesture end means a disallow set on down never carries over
                // into the next gesture.
                interceptCallback?.invoke(false)
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    /**
     * A null or empty list is ignored and leaves the earlier data in place. Otherwise the pager
     * jumps to adapter.startPosition() without animation, after the adapter has the new data, and
     * the indicator gets one dot per item.
     */
    fun setData(data: List<BannerItem>?) {
        data ?: return
        if (data.isEmpty()) return
        adapter.setData(data)
        viewPager.setCurrentItem(adapter.startPosition(), false)
        indicator.setDotsCount(data.size)
    }

    /**
     * Forwards the adapter's click to onItemClick when one is set.
     */
    override fun onBannerItemClicked(explorePieceDTO: BannerItem, position: Int) {
        onItemClick?.invoke(explorePieceDTO, position)
    }
}
