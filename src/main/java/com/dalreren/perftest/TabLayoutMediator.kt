/*
 * Keeps a COUITabLayout and a COUIViewPager2 in step, and attach must be called once, after the
 * pager has an adapter. attach registers three pieces. PageChangeListener carries pager scrolls to
 * the tabs through reflected COUITabLayout methods, which the companion looks up once.
 * TabSelectionListener carries tab taps to the pager by smooth-scrolling the pager's inner
 * RecyclerView. PagerAdapterObserver, added only when autoRefresh is set, rebuilds the tabs.
 * Positions pass through TabPagerUtils and RealItemAdapter, which convert between raw adapter
 * positions and real items, so the number of pages can differ from the number of tabs.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garberex.appcompat.tablayout.COUITabLayout
import com.garberex.appcompat.tablayout.b
import com.garberex.appcompat.viewpager.COUIViewPager2
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * [COUITabLayout] + [COUIViewPager2] 联动时使用
 *
 * - Tab 与页面的匹配方式根据 adapter 的真实位置换算，所以可能两页可见，对应的 tab 之间也不相邻，但存在视觉上的相邻
 *
 */
class TabLayoutMediator(
    mTabLayout: COUITabLayout,
    private val viewPager: COUIViewPager2,
    private val autoRefresh: Boolean = true,
    private val onConfigureTabCallback: OnConfigureTabCallback
) {
    private val tabLayout: COUITabLayout = mTabLayout
    private var pageChangeListener: PageChangeListener? = null
    private var tabSelectionListener: COUITabLayout.c? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var attached = false
    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    private var customViewResId = 0
    private var customViewPosition = 0
    private var tabMode = 0

    init {
        tabLayout.setUpdateindicatorposition(true)
    }

    /**
     * Link the [COUITabLayout] and the [COUIViewPager2] together. Must be called after ViewPager2 has an adapter set.
     */
    fun attach() {
        // A second attach fails here, before any listener is added twice.
        check(!attached) { "TabLayoutMediator is already attached" }
        adapter = viewPager.adapter
        checkNotNull(adapter) { "TabLayoutMediator attached before ViewPager2 has an adapter" }
        attached = true

        // Add our custom OnPageChangeCallback to the ViewPager
        pageChangeListener = PageChangeListener(tabLayout, viewPager)
        viewPager.k(pageChangeListener!!)

        // Now we'll add a tab selected listener to set ViewPager's current item
        tabSelectionListener = TabSelectionListener(viewPager)
        tabLayout.z(tabSelectionListener)

        // Now we'll populate ourselves from the pager adapter, adding an observer if autoRefresh is enabled
        if (autoRefresh) {
            // Register our observer on the new adapter
            dataObserver = PagerAdapterObserver()
            // Without autoRefresh, adapter changes are not reflected until tabs are rebuilt some
            // other way.
            adapter!!.registerAdapterDataObserver(dataObserver!!)
        }
        // Tabs are built before the initial scroll sync below, which maps the current page to its
        // real item rather than using the raw adapter position.
        populateTabs()

        // Now update the scroll position to match the ViewPager's current item
        tabLayout.h0(
            TabPagerUtils.getRealItem(viewPager.adapter,viewPager.currentItem),0f, true)
    }

    /**
     * Interface definition for a callback to be invoked when a tab is configured.
     */
    fun interface OnConfigureTabCallback {
        /**
         * Called to configure the tab for the page at the specified position.
         */
        fun onConfigureTab(tab: b, position: Int)
    }

    /**
     * Rebuilds the tabs from the adapter's real item count, and is called on attach and on every
     * adapter change.
     */
    private fun populateTabs() {
        tabLayout.Z()
        if (adapter != null) {
            val adapterCount =
                TabPagerUtils.getItemRealCount(adapter!!)
            // The loop runs over the real count from TabPagerUtils, not adapter.itemCount, so
            // there is one tab per real item.
            for (i in 0 until adapterCount) {
                val tab: b = tabLayout.X()
                // 1：仅在 customViewPosition 处使用自定义视图；2：所有 Tab 都使用自定义视图
                when (tabMode) {
                    1 -> {
                        if (customViewPosition == i) tab.j(customViewResId)
                    }
                    2 -> {
                        tab.j(customViewResId)
                    }
                }
                // The configure callback sees each tab after any custom view is applied and before
                // the tab is passed to C.
                onConfigureTabCallback.onConfigureTab(tab, i)
                tabLayout.C(tab, false)
            }

            // Make sure we reflect the currently set ViewPager item
            if (adapterCount > 0) {
                // The current page is converted to its real index so that it matches the tab
                // indices created above.
                val index = TabPagerUtils.getRealItem(adapter, viewPager.currentItem)
                val currentTab = tabLayout.V(index)
                // h is called only when the tab exists and is not already at the selected
                // position, which avoids a redundant selection.
                if (index != tabLayout.selectedTabPosition && currentTab != null) {
                    currentTab.h()
                }
            }
        }
    }

    /**
     * Every change event, whatever its range or payload, triggers a full rebuild instead of a
     * partial update.
     */
    private inner class PagerAdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            populateTabs()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            populateTabs()
        }
    }

    /**
     * Turns a tab selection into a smooth scroll of the pager's RecyclerView, with its own
     * distance and duration, instead of a plain page change.
     */
    private class TabSelectionListener(private val viewPager: COUIViewPager2) :
        COUITabLayout.c {
        /**
         * Holds the scroll distance in index 0 and the duration in ms in index 1; scrollToTab
         * writes it and onTabSelected reads it.
         */
        private val scrollOffsets = IntArray(2)
        /**
         * Remembers the tab last passed to onTabUnselected, so that after a tap on an invisible
         * item the pager can be pointed back at it.
         */
        private var lastSelectedTab: b? = null
        private val interpolator: PathInterpolator

        init {
            interpolator = TabScrollInterpolator()
        }

        override fun onTabReselected(tab: b) {}
        override fun onTabUnselected(tab: b) {
            lastSelectedTab = tab
        }

        override fun onTabSelected(tab: b) {
            // Only selections that TabPagerUtils approves move the pager; others leave it where it
            // is.
            if (TabPagerUtils.shouldSyncPager(tab)) {
                val adapter = viewPager.adapter
                if (adapter == null || adapter.itemCount <= 0) return
                // The value from d is clamped to at least 0, and the next line caps it at
                // realCount - 1, so with 5 real items a value of 9 becomes 4.
                val tabItem: Int = max(tab.d().toDouble(), 0.0).toInt()
                val pagerItem = min(tabItem, TabPagerUtils.getItemRealCount(adapter) - 1)
                // Invisible items are handed to the adapter and not scrolled to; 350 ms later h is
                // called on the previously unselected tab.
                if (adapter is RealItemAdapter && adapter.isInvisibleItem(pagerItem)) {
                    val context = viewPager.context
                    adapter.onInvisibleItemClicked(context, pagerItem)
                    try {
                        lastSelectedTab?.let {
                            viewPager.postDelayed({ it.h() }, 350)
                        }
                    } catch (exception: Exception) {

                    }
                    return
                }
                // The pager must expose a RecyclerView with a LinearLayoutManager; otherwise the
                // selection is dropped silently.
                if (viewPager.recyclerView !is RecyclerView) return
                val recyclerView = viewPager.recyclerView as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager == null) return
                // The real item is mapped back to an adapter position before measuring, because
                // the scroll math works in adapter positions.
                val selectedTabItem = resolveAdapterPosition(adapter, pagerItem)
                scrollToTab(layoutManager, recyclerView, selectedTabItem)
                viewPager.d()
                // The scroll uses the distance and duration that scrollToTab just wrote.
                recyclerView.smoothScrollBy(scrollOffsets[0], 0, interpolator, scrollOffsets[1])
            }
        }

        private fun resolveAdapterPosition(adapter: RecyclerView.Adapter<*>, realItem: Int): Int {
            return if (adapter is RealItemAdapter) adapter.getCurrentItemByReal(realItem) else realItem
        }

        /**
         * Assumes every page has the width of the first visible child, including margins and
         * decorations, and computes the scroll from the current offset to the target's leading
         * edge.
         */
        private fun scrollToTab(
            layoutManager: LinearLayoutManager,
            recyclerView: RecyclerView,
            tabItem: Int
        ) {
            // The offsets are cleared first, so if nothing is visible the later smoothScrollBy
            // moves by 0.
            scrollOffsets[0] = 0
            scrollOffsets[1] = 0
            val firstPos = layoutManager.findFirstVisibleItemPosition()
            if (firstPos == RecyclerView.NO_POSITION) return
            val firstChild: View? = layoutManager.findViewByPosition(firstPos)
            firstChild?.let {
                val leftDeco: Int = layoutManager.getLeftDecorationWidth(it)
                val rightDeco: Int = layoutManager.getRightDecorationWidth(it)
                val lp: ViewGroup.LayoutParams? = it.layoutParams
                var childMeasureSize: Int
                var firstVisibleEdge: Int
                if (lp is ViewGroup.MarginLayoutParams) {
                    firstVisibleEdge = lp.leftMargin + leftDeco
                    childMeasureSize = lp.rightMargin + rightDeco + it.width + firstVisibleEdge
                } else {
                    firstVisibleEdge = leftDeco
                    childMeasureSize = rightDeco + it.width + leftDeco
                }
                // This is how far the first visible child's outer edge sits from the padding; it
                // is negative when the child is partly scrolled off.
                val paddingStart: Int = it.left - firstVisibleEdge - recyclerView.paddingLeft
                val layoutDirection: Int = layoutManager.layoutDirection
                if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    // In RTL the page step is negated, so moving to a higher position scrolls the
                    // other way.
                    childMeasureSize = -childMeasureSize
                }
                // Example: first visible position 2, offset -300, page 1080, target 4 gives -300 +
                // 1080 * 2 = 1860.
                val scrollDistance = paddingStart + childMeasureSize * (tabItem - firstPos)
                scrollOffsets[0] = scrollDistance
                scrollOffsets[1] = computeSmoothScrollDuration(
                    abs(scrollDistance),
                    abs(childMeasureSize)
                )
                return
            }
        }

        /**
         * The duration grows with the distance in pages. Up to one page it is 350 ms, beyond three
         * pages it is 650 ms, and in between 350 + 300 * distance / (3 * page) is used. For 1860
         * px on 1080 px pages that is 350 + 172 = 522 ms.
         */
        private fun computeSmoothScrollDuration(absScrollDistance: Int, pageSizePx: Int): Int {
            val moveNormalRatio: Float = 3f
            // 300 * 1.166667 truncates to 350.
            val startDuration = (300f * 1.166667f).toInt()

            val pageMaxScroll: Float = moveNormalRatio * pageSizePx
            if (absScrollDistance <= pageSizePx) {
                return startDuration
            } else if (absScrollDistance > pageMaxScroll) {
                return 650
            }
            return (startDuration + 300 * (absScrollDistance / pageMaxScroll)).toInt()
        }
    }

    /**
     * A [ViewPager2.OnPageChangeCallback] class which contains the necessary calls back to the provided
     * [COUITabLayout] so that the tab position is kept in sync.
     *
     *
     * This class stores the provided TabLayout weakly, meaning that you can use [ViewPager2.registerOnPageChangeCallback] without removing the
     * callback and not cause a leak.
     */
    private class PageChangeListener(tabLayout: COUITabLayout, viewPager2: COUIViewPager2) :
        ViewPager2.OnPageChangeCallback() {
        private val tabLayoutRef: WeakReference<COUITabLayout> = WeakReference(tabLayout)
        private val viewPagerRef: WeakReference<COUIViewPager2> = WeakReference (viewPager2)
        /**
         * Tracks the last two scroll states, so the callbacks can tell a user drag from a settle
         * that started while idle.
         */
        private var previousScrollState = 0
        private var currentScrollState = 0

        init {
            reset()
        }

        fun reset() {
            previousScrollState = ViewPager2.SCROLL_STATE_IDLE
            currentScrollState = ViewPager2.SCROLL_STATE_IDLE
        }

        override fun onPageScrollStateChanged(state: Int) {
            previousScrollState = currentScrollState
            currentScrollState = state
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            val viewPager: COUIViewPager2 = viewPagerRef.get() ?: return
            val tabLayout: COUITabLayout = tabLayoutRef.get() ?: return
            if (!viewPager.g()) {
                // Tab text follows the scroll unless the pager is settling without a drag before
                // it.
                val updateText =
                    currentScrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
                // The indicator is held back only while settling straight from idle.
                val updateIndicator =
                    !(currentScrollState == ViewPager2.SCROLL_STATE_SETTLING && previousScrollState == ViewPager2.SCROLL_STATE_IDLE)
                val tabItem = TabPagerUtils.getRealItem(viewPager.adapter,position)
                // When both states are idle but the offset is nonzero, the RecyclerView is
                // scrolled by the reported pixel offset and d0 is called on the matching tab,
                // instead of setting the scroll position.
                if (currentScrollState == ViewPager2.SCROLL_STATE_IDLE && previousScrollState == ViewPager2.SCROLL_STATE_IDLE && positionOffset != 0.0f) {
                    val rv: RecyclerView = viewPager.recyclerView as RecyclerView
                    rv.scrollBy(positionOffsetPixels, 0)
                    tabLayout.d0(tabLayout.V(tabItem))
                } else {
                    setScrollPosition(tabLayout, tabItem, positionOffset, updateText, updateIndicator)
                }

                // Once a page lands exactly (offset 0) on a real item other than the selected tab,
                // d0 is called on that tab.
                if(positionOffset == 0f && tabItem != tabLayout.selectedTabPosition){
                    tabLayout.d0(tabLayout.V(tabItem))
                }
            }
        }

        override fun onPageSelected(position: Int) {
            val tabLayout: COUITabLayout = tabLayoutRef.get() ?: return
            val viewPager: COUIViewPager2? = viewPagerRef.get()
            val realPosition = TabPagerUtils.getRealItem(viewPager?.adapter, position)
            // Compares the real position to the tab count; real positions past the tab count are
            // skipped.
            if (tabLayout.selectedTabPosition != realPosition && realPosition < tabLayout.tabCount) {
                // The indicator updates for an idle state or a settle from idle; a drag-driven
                // change leaves it to onPageScrolled.
                val updateIndicator = (currentScrollState == ViewPager2.SCROLL_STATE_IDLE
                        || (currentScrollState == ViewPager2.SCROLL_STATE_SETTLING && previousScrollState == ViewPager2.SCROLL_STATE_IDLE))
                selectTab(
                    tabLayout,
                    tabLayout.V(realPosition),
                    updateIndicator
                )
            }
        }
    }

    companion object {
        /**
         * These are resolved once when the class initializes; a failure throws from the companion
         * init, so the first use of TabLayoutMediator fails.
         */
        private val setScrollPositionMethod: Method
        private val selectTabMethod: Method

        init {
            val method = COUITabLayout::class.java
            try {
                setScrollPositionMethod =
                    method.getDeclaredMethod(
                        "i0",
                        Int::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType
                    )
                setScrollPositionMethod.isAccessible = true
            } catch (e: NoSuchMethodException) {
                throw IllegalStateException("Can't reflect into method TabLayout.setScrollPosition(int, float, boolean, boolean)")
            }
            try {
                selectTabMethod = method.getDeclaredMethod(
                    "e0",
                    b::class.java,
                    Boolean::class.javaPrimitiveType
                )
                selectTabMethod.isAccessible = true
            } catch (e: NoSuchMethodException) {
                throw IllegalStateException("Can't reflect into method TabLayout.setScrollPosition(int, float, boolean, boolean)")
            }
        }

        /**
         * Any reflection failure becomes an IllegalStateException that keeps only the method label
         * and drops the cause.
         */
        fun selectTab(tabLayout: COUITabLayout?, tab: b?, updateIndicator: Boolean) {
            try {
                selectTabMethod.invoke(tabLayout, tab, updateIndicator)
            } catch (e: Exception) {
                throwInvokeError("TabLayout.selectTab(TabLayout.Tab, boolean)")
            }
        }

        /**
         * Called by PageChangeListener on each scroll frame that does not take the
         * idle-with-offset path.
         */
        fun setScrollPosition(
            tabLayout: COUITabLayout?, position: Int, positionOffset: Float,
            updateSelectedText: Boolean, updateIndicatorPosition: Boolean
        ) {
            try {
                setScrollPositionMethod
                    .invoke(
                        tabLayout,
                        position,
                        positionOffset,
                        updateSelectedText,
                        updateIndicatorPosition
                    )
            } catch (e: Exception) {
                throwInvokeError("TabLayout.setScrollPosition(int, float, boolean, boolean)")
            }
        }

        private fun throwInvokeError(method: String) {
            throw IllegalStateException("Couldn't invoke method $method")
        }
    }

    /**
     * Adapters implementing this have separate adapter positions and real items;
     * getCurrentItemByReal maps a real item back to an adapter position, and invisible items get
     * onInvisibleItemClicked instead of a scroll.
     */
    interface RealItemAdapter {
        fun getCurrentItemByReal(realItem: Int): Int
        fun getCurrentRealItem(currentItem: Int): Int
        fun isInvisibleItem(position: Int): Boolean
        fun onInvisibleItemClicked(context: Context, position: Int)
        fun getItemRealCount(): Int
    }
}
