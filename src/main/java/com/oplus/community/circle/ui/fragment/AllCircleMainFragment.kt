/*
 * Shows circles as a row of category tabs above a pager with one page per category, and keeps the
 * tab row and the pager in step. Setup runs in order: toolbar, options menu, tab adapter and pager
 * callback, observers, then the first load. Each load sets a loading state and asks the view model
 * to refresh. The observer then sets the state layout and, on data, rebuilds the tab and pager
 * adapters. Join and leave events on the bus can also trigger a reload, and the view model's
 * selectedIndex is shared by tab clicks and page changes.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.CircleActionCallbacks
import com.dalreren.perftest.CircleCategoryPagerAdapter
import com.dalreren.perftest.CircleTabAdapter
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.PageListBinding
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.isCircleCreationAllowed
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.CircleDisplayListViewModel
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.utils.dpToPx
import com.dalreren.perftest.setDebouncedClickListener
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows all circles, grouped into category tabs with one page per category.
 */
@AndroidEntryPoint
class AllCircleMainFragment : Hilt_AllCircleMainFragment<PageListBinding>(), CircleActionCallbacks {

    override fun getLayoutId(): Int = R.layout.fragment_all_circle_main

    private lateinit var pagerAdapter: CircleCategoryPagerAdapter
    private lateinit var circleTabAdapter: CircleTabAdapter

    private val viewModelDelegate by viewModels<CircleDisplayListViewModel>()
    private val globalSettingsHolder = AccountManager2.getInstance()

    /**
     * Read again on every access: the global settings answer wins when present; only when it is
     * null does AppConfigHolder2.isCloudDisk() decide.
     */
    private val canCreateCircle: Boolean
        get() = globalSettingsHolder.globalPresenter.getGlobalSettings()?.isCircleCreationAllowed()
            ?: AppConfigHolder2.isCloudDisk()

    /**
     * setupViews must run before observeViewModel, because the observer uses circleTabAdapter,
     * which is a lateinit field.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: PageListBinding) {
        setupToolbar(binding.toolbar)
        setHasOptionsMenu(true)
        setupViews(binding)
        observeViewModel(binding)
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Checked only when the menu is built, so a later change in settings does not add or
        // remove the create item by itself.
        if (canCreateCircle) {
            inflater.inflate(R.menu.menu_circle_create, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The click is handled, but the result still comes from super rather than true.
        if (item.itemId == R.id.menu_create_circle) {
            openCreateCircle()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun handleCircleCategory(circleCategoryDTO: CircleCategoryDTO, position: Int) {
        // A tab click only moves the pager; the pager callback then updates the tab highlight and
        // selectedIndex. Clicking the tab that is already selected does nothing.
        if (viewModelDelegate.selectedIndex != position) {
            mBinding?.viewPager?.setCurrentItem(position, false)
        }
    }

    private fun setupViews(binding: PageListBinding) {
        binding.apply {
            viewModelDelegate.categoryName =
                resources.getString(com.oplus.community.resources.R.string.circle_tab_all_text)
            circleTabAdapter = CircleTabAdapter(this@AllCircleMainFragment)
            recyclerView.adapter = circleTabAdapter
            // Turns off add and change animations so that tab selection updates redraw at once.
            // The cast needs the default animator to be a DefaultItemAnimator.
            binding.recyclerView.itemAnimator?.apply {
                addDuration = 0
                (this as DefaultItemAnimator).supportsChangeAnimations = false
            }

            // Example: when the user swipes from page 0 to page 3, updateSelection(0, 3) runs
            // first. The tab list then scrolls so tab 3 sits 30dp in from the start, and then
            // selectedIndex becomes 3.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    circleTabAdapter.updateSelection(
                        viewModelDelegate.selectedIndex,
                        position
                    )
                    (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        position,
                        requireContext().dpToPx(30f)
                    )
                    // This must come after updateSelection, which needs the previous index to
                    // clear the old tab.
                    viewModelDelegate.selectedIndex = position
                }
            })
            stateLayout.setErrorRetry { retryLoad() }
            // Tapping the toolbar only posts an event on the bus; the pages that listen to it do
            // the scrolling.
            toolbar.setDebouncedClickListener { postClickToTop() }
        }
    }

    private fun observeViewModel(binding: PageListBinding) {
        viewModelDelegate.circleDisplayResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiState2.Error -> {
                    Logger5.d(
                        "AllCircleMainFragment",
                        "circleDisplayResultLiveData error",
                        result.exception
                    )
                    binding.stateLayout.setState(0)
                }

                is UiState2.Success -> {
                    // Only the emptiness of result.data is checked; the tabs and pages themselves
                    // are built from viewModelDelegate.categories.
                    if (result.data.isEmpty()) {
                        binding.stateLayout.setState(1)
                    } else {
                        binding.stateLayout.setState(4)
                        circleTabAdapter.setCategories(viewModelDelegate.categories)
                        // A fresh pager adapter is built on each successful load. It is tied to
                        // the child fragment manager and the view lifecycle, so the pages follow
                        // this fragment's view.
                        pagerAdapter = CircleCategoryPagerAdapter(
                            viewModelDelegate.categories,
                            childFragmentManager,
                            viewLifecycleOwner.lifecycle
                        )
                        binding.viewPager.adapter = pagerAdapter
                    }
                }

                is UiState2.NoNetwork -> {
                    binding.stateLayout.setState(5)
                }

                else -> {}
            }
        }
        // A plain "true" payload is only logged; any other payload reloads the list
        LiveDataBus.with("event_join_circle").observe(viewLifecycleOwner) {
            if (it is Boolean && it) {
                Logger5.log("EVENT_JOIN_CIRCLE")
            } else {
                loadData()
            }
        }
        LiveDataBus.with("event_leave_circle").observe(viewLifecycleOwner) {
            if (it is Boolean && it) {
                Logger5.log("EVENT_LEAVE_CIRCLE")
            } else {
                loadData()
            }
        }
    }

    private fun retryLoad() {
        loadData()
    }

    private fun loadData() {
        // mBinding is nullable, so when there is no view the loading state is skipped, but the
        // refresh still runs.
        mBinding?.stateLayout?.setState(2)
        viewModelDelegate.refresh()
    }

    private fun openCreateCircle() {
        // Opens the create screen by route, then logs the entry event.
        TheRouter.build("circle/create").navigation(requireActivity())
        Analytics.logEvent("logEventCreateCircleEntry")
    }

    private fun postClickToTop() {
        // Unit is the payload; only the event name matters to listeners.
        LiveDataBus.with("event_all_circle_click_to_top").post(Unit)
    }

    companion object
}
