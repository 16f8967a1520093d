package com.oplus.community.circle.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalreren.perftest.ActivityViewHelper
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.DiscoverPagerAdapter
import com.dalreren.perftest.SearchTabsBinding
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.oplus.community.common.ui.architecture.BaseGlobalNoticesFragment
import com.oplus.community.circle.R
import com.oplus.community.circle.entity.CircleCategory
import com.oplus.community.circle.ui.viewmodel.DiscoverViewModel
import com.oplus.community.common.utils.setLightStatusBar
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R as ResourcesR
import com.therouter.TheRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A fragment for the discover view.
 *
 * <p>
 * This fragment displays a discover view with a tab layout.
 * It allows the user to select a category from the tab layout.
 * </p>
 *
 */
class DiscoverFragment : Hilt_DiscoverFragment<SearchTabsBinding>(), Toolbar.OnMenuItemClickListener,
    CategoryRefreshHost {

    /** ViewModel for managing the discover view data and behavior. */
    private val viewModel by viewModels<DiscoverViewModel>()

    /** Indicates whether the notice container is shown. */
    private var isVisible: Boolean = false

    /** The adapter for the tab layout. */
    private var adapter: DiscoverPagerAdapter? = null

    /** Window insets for adjusting layout based on system UI. */
    private var windowInsets: Insets? = null

    /** ID of the notice container view. */
    override fun getNoticeContainerId(): Int? = R.id.noticeContainer

    /** Indicates whether the fragment should scroll
     * to the first tab item after initialization. */
    private var shouldScrollToFirst: Boolean = true

    /** Indicates whether this is the first display of the fragment. */
    private var isFirstDisplay: Boolean = false

    // region Lifecycle Methods
    override fun getLayoutId(): Int {
        return R.layout.fragment_discover
    }

    /**
     * Loads the first display flag from the data store to determine if it's the first time
     * the mine circles are being displayed.
     * This method retrieves the value associated with the key [KEY_FIRST_DISPLAY_MINE_CIRCLES]
     * from the [DataStore].If the value is 0 (indicating that the fragment is being
     * displayed for the first time), it sets the [isFirstDisplay] flag to true
     * and updates the data store to indicate that the fragment has now been displayed.
     * If the value is non-zero (indicating that the fragment has been displayed before),
     * it sets the [isFirstDisplay] flag to false, indicating that this is not the first
     * display of the fragment.
     */
    private fun loadFirstDisplayFlag() {
        // The stored value starts at 0, and 0 means my circles has never been shown. It is set to
        // 1 right away, so only the first view creation after install sees isFirstDisplay as true.
        val displayed =
            DataStore.getPreference(KEY_FIRST_DISPLAY_MINE_CIRCLES, 0) == 0
        isFirstDisplay = displayed
        if (displayed) {
            DataStore.setValue(KEY_FIRST_DISPLAY_MINE_CIRCLES, 1)
        }
    }

    /**
     * Returns the host activity only if the fragment is added, not detached and attached
     * to an activity.
     *
     * @return The host [FragmentActivity], or `null` if it is not available.
     */
    private fun getAvailableContext(): FragmentActivity? {
        // Returns null while the fragment is not added, is detached, or has no activity, so
        // ActivityViewHelper is never given a stale host.
        return if (!isAdded || isDetached || activity == null) {
            null
        } else {
            activity
        }
    }

    /**
     * Passes the host activity and the fragment's view to [ActivityViewHelper]
     * when the host activity is available.
     */
    private fun refreshView() {
        getAvailableContext()?.let { ctx ->
           ActivityViewHelper.update(ctx, view)
        }
    }

    /** Reloads the circle categories. */
    override fun refreshData() {
        viewModel.refresh()
    }

    @Suppress("kotlin:S1172")
    override fun onViewInflated(savedInstanceState: Bundle?, binding: SearchTabsBinding) {
        loadFirstDisplayFlag()
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting while the view is below STARTED. collectLatest
            // drops an unfinished submit when a newer list arrives. Null lists are ignored.
            viewModel.circleCategories.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { categories ->
                    categories?.let {
                        handleCategories(binding, it)
                    }
                }
        }
        // This empty observer keeps the LiveData active while the view lives.
        viewModel.circleCategoriesResult.observe(viewLifecycleOwner) {
        }
        viewModel.refresh()
         binding.toolbar.apply {
             inflateMenu(R.menu.menu_discover)
             setOnMenuItemClickListener(this@DiscoverFragment)
         }
        binding.searchView.setOnClickListener {
            openSearch(it)
        }
        val categoryAdapter = DiscoverPagerAdapter(this)
        adapter = categoryAdapter
        binding.viewPager.apply {
            adapter = categoryAdapter
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                refreshView()
                val buttonName = tab?.text
                Analytics.logEvent(
                    "logEventSelectCircleCategory",
                    "button_name" to buttonName,
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            bindTab(categoryAdapter, tab, position)
        }.attach()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            applyNoticePadding(binding)
            insets
        }
    }

    private fun applyNoticePadding(binding: SearchTabsBinding) {
        // Nothing is applied until the first insets arrive. A notice visibility change before then
        // is applied later by the insets listener, because isVisible is kept.
        windowInsets?.let { windowInsets ->
            binding.rootFrame.apply {
                // The top bar inset goes either to the notice container or to the root, never to
                // both. This keeps the content from being padded twice under the status bar.
                visibility = when {
                    isVisible -> {
                        setPadding(
                            paddingLeft,
                            windowInsets.top,
                            paddingRight,
                            paddingBottom,
                        )
                        binding.root.setPadding(
                            binding.root.paddingLeft,
                            0,
                            binding.root.paddingRight,
                            binding.root.paddingBottom,
                        )
                        View.VISIBLE
                    }
                    else -> {
                        binding.root.setPadding(
                            binding.root.paddingLeft,
                            windowInsets.top,
                            binding.root.paddingRight,
                            binding.root.paddingBottom,
                        )
                        View.GONE
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is created per view. Clearing it here stops handleCategories from reaching a
        // pager adapter that belongs to a destroyed view.
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // If the fragment is not attached to an activity there is nothing to style, so the method
        // returns early.
        (activity ?: return).setLightStatusBar(null)
    }

    private fun handleCategories(
        binding: SearchTabsBinding,
        categories: List<CircleCategory>,
    ) {
        // A fixed "my circles" entry is always placed at position 0, ahead of the loaded
        // categories. With three loaded categories the pager therefore has four pages.
        adapter?.submit(
            listOf(
                CircleCategory(
                    KEY_CIRCLE_MY_CIRCLE,
                    getString(ResourcesR.string.nova_community_my_circles_title),
                ),
            ) + categories,
            { mayBeScrollToFirst(categories, binding) },
        )
    }

    private fun bindTab(adapter: DiscoverPagerAdapter, tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.getCategory(position).name

        // Returning true consumes the long click, so the default tooltip does not appear.
        tab.view.setOnLongClickListener { v ->
            // No-op: override Android’s default long-click tooltip
            true
        }

        // The tooltip text is cleared as well, so no tooltip shows through other paths on API
        // levels that support it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tab.view.tooltipText = null
        }
    }

    private fun openSearch(view: View) {
        TheRouter.build("search/main").navigation(requireActivity())
    }

    /**
     * Shows or hides the notice container and updates the paddings accordingly.
     *
     * @param isVisible true to show the notice container, false to hide it.
     */
    override fun onNoticesVisibilityChanged(isVisible: Boolean) {
        // The flag is stored even when no binding exists yet, so the next insets pass uses the
        // current visibility.
        this.isVisible = isVisible
        getMBinding()?.let {
            applyNoticePadding(it)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Returns false for unknown or null items so the toolbar can pass them on to other
        // handlers.
        when (item?.itemId) {
            R.id.menu_all_circles -> {
                TheRouter.build("circle/allList").navigation(requireActivity())
                Analytics.logEvent(
                    "logEventViewAllCircles",
                )
            }
            else -> return false
        }
        return true
    }

    /**
     * Scrolls to the first tab item if the view pager is not currently fake dragging
     *
     * @param binding The binding reference.
     */
    private fun scrollToFirstTab(binding: SearchTabsBinding) {
        // Calling setCurrentItem while a fake drag is in progress would interfere with that drag,
        // so the jump is skipped in that case.
        if (!binding.viewPager.isFakeDragging) {
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    /**
     * Scrolls to the first tab once, unless the mine circles are displayed for the first
     * time or there are no categories.
     *
     * @param categories The list of categories.
     * @param binding The binding reference.
     */
    private fun mayBeScrollToFirst(
        categories: List<CircleCategory>,
        binding: SearchTabsBinding,
    ) {
        // Scrolls at most once per fragment instance, because the flag is cleared after the first
        // scroll. It is skipped when the my-circles tab is shown for the first time or when the
        // server returned no categories, so the pager stays on position 0 (my circles) unless real
        // categories follow it.
        val shouldScroll = shouldScrollToFirst && !isFirstDisplay && categories.isNotEmpty()
        if (shouldScroll) {
            // Posted so the jump to position 1 runs after the adapter has applied the submitted
            // list and the pager has laid out its pages.
            binding.root.post {
                scrollToFirstTab(binding)
            }
            shouldScrollToFirst = false
        }
    }

    companion object {
        private const val KEY_FIRST_DISPLAY_MINE_CIRCLES = "key_first_display_mine_circles"
        private const val KEY_CIRCLE_MY_CIRCLE = "key_circle_category_my_circle"
    }
}
