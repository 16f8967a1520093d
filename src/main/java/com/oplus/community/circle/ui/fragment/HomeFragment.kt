/*
 * Runs the community home screen. A tab strip drives a pager whose pages come from the view
 * model's tab list. A search entry shows a hint taken from trends. An optional check-in button has
 * a one-time tooltip and a dialog. onViewInflated wires the tabs and adapter first, then the
 * observers, and only then starts the loads, so every LiveData delivery finds homeAdapter
 * initialised. Event-bus messages and view-model LiveData then feed the toolbar, search hint,
 * check-in icon and notice padding, while the ready flag set in onResume and cleared in onPause
 * gates the tooltip.
 */
package com.oplus.community.circle.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.garberex.appcompat.tablayout.COUITabLayout
import com.garberex.appcompat.tablayout.b
import com.dalreren.perftest.AppConfigRepository
import com.dalreren.perftest.Analytics
import androidx.activity.OnBackPressedCallback
import com.oplus.community.common.ui.architecture.BaseGlobalNoticesFragment
import com.dalreren.perftest.SoftInputUtils
import com.dalreren.perftest.ConfigRepository
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.FragmentCircleHomeBinding as HomeBinding
import com.dalreren.perftest.HomeTabAdapter
import androidx.core.graphics.Insets
import com.dalreren.perftest.SearchTrend as SearchHint
import com.google.android.material.tabs.TabLayoutMediator
import com.dalreren.perftest.UiState2 as UiState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.addCallback
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.entity.HomeTabDTO
import com.oplus.community.circle.ui.viewmodel.HomeViewModel
import com.oplus.community.common.utils.setLightStatusBar
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R as ResourcesR
import com.therouter.TheRouter

class HomeFragment : Hilt_HomeFragment<HomeBinding>() {

    private val viewModel by viewModels<HomeViewModel>()

    private lateinit var homeAdapter: HomeTabAdapter

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Last visibility reported for the global notice banner; updateNoticePadding combines it with
     * systemInsets to decide which view takes the top inset.
     */
    private var noticeVisible = false
    /**
     * Tab of the page last selected in the pager; it stays null until the first onPageSelected,
     * and updateToolbarVisibility treats null as showing the toolbar.
     */
    private var currentTab: HomeTabDTO? = null
    private val configRepository: ConfigRepository = AppConfigRepository.create()

    /**
     * Assigned in onViewCreated and tied to the view lifecycle; the stored page callback toggles
     * it so back is intercepted only while the pager is away from page 0.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Latest system-bar insets; null until the first insets dispatch, and updateNoticePadding does
     * nothing before then.
     */
    private var systemInsets: Insets? = null

    override fun getNoticeContainerId(): Int? {
        return R.id.noticeContainer
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_circle_home
    }

    override fun onNoticesVisibilityChanged(isVisible: Boolean) {
        // The flag is stored even without a binding, so the next insets pass still applies it.
        noticeVisible = isVisible
        getMBinding()?.let { binding ->
            updateNoticePadding(binding)
        }
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: HomeBinding) {
        // setupTabs must run before observeLiveData because it creates homeAdapter, which the tabs
        // observer calls; reading the lateinit field earlier would throw.
        setupTabs(binding)
        observeLiveData(binding)
        loadData()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            onApplyWindowInsets(binding, view, insets)
        }
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            // At position 0 the callback is disabled, so back falls through to the activity; on
            // any other page back is handled by onBackPressed.
            override fun onPageSelected(position: Int) {
                backCallback?.isEnabled = position != 0
            }
        }
        binding.circleViewPager.registerOnPageChangeCallback(pageCallback)
        pageChangeCallback= pageCallback

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base attaches the global notice banner to the notice container.
        super.onViewCreated(view, savedInstanceState)
        backCallback=  requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the stored page callback from the pager, provided a binding is still available.
        val callback = pageChangeCallback
        if (callback!=null){
            getMBinding()?.circleViewPager?.unregisterOnPageChangeCallback(callback)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Closes a check-in dialog still held by the parent fragment manager so it does not
        // outlive this fragment.
        dismissCheckInFragment()
    }

    override fun onPause() {
        super.onPause()
        // Clearing ready stops showCheckInTips from opening a tooltip while the fragment is not
        // resumed.
        viewModel.setReady(false)
    }

    override fun onResume() {
        super.onResume()

        activity?.setLightStatusBar(null)
        // Ready is set before the tooltip check below, because showCheckInTips requires it.
        viewModel.setReady(true)
        getMBinding()?.let {
            showCheckInTips(it)
        }
    }

    private fun dismissCheckInFragment() {
        (parentFragmentManager.findFragmentByTag("CheckInFragment") as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun refreshState() {
        viewModel.triggerCheckIn()
    }

    private fun applyDisplayState(binding: HomeBinding, result: Any?) {
        // Expects a Pair of tab url and Boolean; any other payload, or a url that matches no tab,
        // is ignored, and a missing or non-Boolean second value counts as false.
        val displayState = (result as? Pair<*, *>) ?: return
        val tabDTO = viewModel.findTabByUrl(displayState.first as? String) ?: return
        val hasDisplaySearchView = displayState.second as? Boolean ?: false
        tabDTO.hasDisplaySearchView = hasDisplaySearchView == false
        // Fades the toolbar over 200 ms, to alpha 0 when the second value is true and to 1
        // otherwise; on end, updateToolbarVisibility sets the final alpha and visibility from the
        // current tab's flag.
        binding.toolbar.animate().alpha(if (hasDisplaySearchView == true) 0f else 1f).setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    updateToolbarVisibility(binding)
                }
            })
    }

    private fun hideKeyboard() {
        // Returns silently when the fragment has no attached activity.
        SoftInputUtils.hideKeyboard(
            getAvailableContext() ?: return,
            view
        )
    }

    /**
     * Set up tab
     */
    private fun setupTabs(binding: HomeBinding) {
        binding.flCheckIn.setOnClickListener(::onCheckInClick)
        binding.searchView.setOnClickListener(::onSearchClick)

        // Each tab selection posts the adapter item for that tab on the home event bus and then
        // closes the keyboard.
        binding.tabLayout.addOnTabSelectedListener(object : COUITabLayout.c {
            override fun onTabSelected(tab: b?) {
                tab?.let {
                    LiveDataBus.getLiveEvent("event_home_post_view_display_state")
                        .post(homeAdapter.getItem(it.d()))
                }
                hideKeyboard()
            }

            override fun onTabUnselected(tab: b?) {
            }

            override fun onTabReselected(tab: b?) {
            }
        })

        binding.circleViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // currentTab drives toolbar visibility, and its name is logged as the top-nav
                // analytics value.
                currentTab = homeAdapter.findItem(position)
                updateToolbarVisibility(binding)
                Analytics.logEvent(
                    "logEventClickTopNav",
                    "nav_name" to currentTab?.name
                )
            }
        })
        // The adapter is created after both listeners are registered; the mediator then titles
        // each tab with its item's name.
        homeAdapter = HomeTabAdapter(this)
        binding.circleViewPager.adapter = homeAdapter
        TabLayoutMediator(binding.tabLayout, binding.circleViewPager) { tab, position ->
            tab.text = homeAdapter.getItem(position).name
        }.attach()
        // Swiping is off, so pages change only through tab selection or setCurrentItem.
        binding.circleViewPager.isUserInputEnabled = false
    }

    @SuppressLint("RestrictedApi")
    private fun observeLiveData(binding: HomeBinding) {
        // A login success and a check-in menu refresh both re-run the check-in query.
        LiveDataBus.getLiveEvent("event_user_login_success").observe(viewLifecycleOwner) {
            refreshState()
        }
        LiveDataBus.getLiveEvent("event_home_search_display_state")
            .observe(viewLifecycleOwner) {
                applyDisplayState(binding, it)
            }
        LiveDataBus.getLiveEvent("event_check_in_menu_refresh").observe(viewLifecycleOwner) {
            refreshState()
        }

        viewModel.getTrends().observe(viewLifecycleOwner) { uiState ->
            val hints = (uiState as? UiState.Success)?.data
            hints?.sortedWith(HintComparator())?.let {
                binding.searchView.queryHint = it.firstOrNull()?.value
            }
        }

        viewModel.getTabs().observe(viewLifecycleOwner) {
            homeAdapter.submitList(it)
        }
        // When both check-in switches are off, the config and status observers below are never
        // attached, so the check-in button keeps its layout visibility and icon.
        if (!FeatureSwitch.isCheckInCreditEnabled() && !FeatureSwitch.isCheckInCreditAvailable()) return
        configRepository.getCreditConfig().observe(viewLifecycleOwner) { config ->
            getMBinding()?.flCheckIn?.visibility =
                if (config?.countryCode.isNullOrEmpty()) View.GONE else View.VISIBLE
            updateCheckInIcon()
            showCheckInTips(binding)
        }
        viewModel.getCheckInStatusLiveData().observe(viewLifecycleOwner) {
            if (it is UiState.Success) {
                updateCheckInIcon()
            }
        }
    }

    private fun onCheckInClick(view: View) {
        hideKeyboard()
        showCheckInDialog()
    }

    private fun onSearchClick(view: View) {
        hideKeyboard()
        TheRouter.build("search/main").navigation(requireActivity())
        Analytics.logEvent("logEventSearchEntry")
    }

    private fun showCheckInDialog() {
        // Any dialog under the same tag is dismissed first, so repeated clicks do not stack two
        // dialogs.
        dismissCheckInFragment()

        (TheRouter.build("CheckInFragment")
            .withString(
                "key_screen_name",
                "Homepage_HomepageDetails"
            )
            .createFragment<DialogFragment>()
                as DialogFragment?)?.show(
            parentFragmentManager.beginTransaction(),
            "CheckInFragment"
        )
    }

    private fun onBackPressed(callback: OnBackPressedCallback) {
        getMBinding()?.let {
            val viewPager = it.circleViewPager
            // Back does nothing on the first page or while the pager is being fake-dragged; otherwise it jumps straight
            // to page 0 without a scroll animation.
            if (viewPager.currentItem == 0 || viewPager.isFakeDragging) {
                return
            }
            viewPager.setCurrentItem(0, false)
        }
    }

    @SuppressLint("RestrictedApi")
    private fun showCheckInTips(binding: HomeBinding) {
        // Runs only while the fragment is resumed and the button is shown; shouldShowCheckInTips
        // and markCheckInTipsShown are handed to the launcher to read and set the stored tips
        // flag.
        if (viewModel.isReady() && binding.flCheckIn.visibility == View.VISIBLE) {
            val availableActivity = getAvailableActivity() ?: return
            viewModel.getLauncher().showToolTip(
                requireActivity(),
                availableActivity.getString(ResourcesR.string.nova_community_check_in_gui_tips),
                lifecycle, null,
                this@HomeFragment::shouldShowCheckInTips,
                this@HomeFragment::markCheckInTipsShown
            ) {
               binding.flCheckIn
            }
        }
    }

    /**
     * True until key_check_in_tips has been stored as true; a missing key reads as false.
     */
    private fun shouldShowCheckInTips() =
        !DataStore.getPreference<Boolean>("key_check_in_tips", false)

    private fun markCheckInTipsShown() {
        DataStore.setValue("key_check_in_tips", true)
    }

    private fun updateToolbarVisibility(binding: HomeBinding) {
        // Only an explicit false on the current tab hides the toolbar; a null tab or a true flag
        // keeps it visible at alpha 1.
        binding.toolbar.alpha = if (currentTab?.hasDisplaySearchView != false) 1f else 0f
        binding.toolbar.visibility = if (currentTab?.hasDisplaySearchView != false) View.VISIBLE else View.GONE
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateCheckInIcon() {
        val activity = getAvailableActivity() ?: return
        val binding = getMBinding() ?: return
        // The icon is updated only while the button is visible: the checked-in state picks the
        // done drawable, otherwise the undone one is used.
        if (binding.flCheckIn.visibility == View.VISIBLE) {
            val drawable = if (viewModel.isCheckedIn()) {
                activity.getDrawable(ResourcesR.drawable.ic_check_in_menu_done)
            } else {
                activity.getDrawable(ResourcesR.drawable.ic_check_in_menu_un_done)
            }
            getMBinding()?.checkInIcon?.setImageDrawable(drawable)
        }
    }

    private fun onApplyWindowInsets(
        binding: HomeBinding, view: View, windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The insets are stored and returned unconsumed so child views still receive them.
        systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        updateNoticePadding(binding)
        return windowInsets
    }

    private fun loadData() {
        // Loads run in order: check-in state, then search trends, then the tab list.
        refreshState()
        viewModel.refreshTrends()
        viewModel.queryHomeTabs()
    }

    private fun updateNoticePadding(fragmentCircleBinding: HomeBinding) {
        // Example: with a 24 px top inset and the banner visible, the notice container gets top
        // padding 24 and the root gets 0, so the banner sits under the status bar; with the banner
        // hidden, the root gets 24 instead. Nothing changes when the binding has no notice
        // container.
        val insets = systemInsets?: return
        fragmentCircleBinding.noticeContainer?.let {
            it.visibility = if (noticeVisible) View.VISIBLE else View.GONE
            if (noticeVisible) {
                it.setPadding(it.paddingLeft, insets.top, it.paddingRight, it.paddingBottom)
                fragmentCircleBinding.root.setPadding(
                    fragmentCircleBinding.root.paddingLeft,
                    0,
                    fragmentCircleBinding.root.paddingRight,
                    fragmentCircleBinding.root.paddingBottom
                )
                return
            }else{
                fragmentCircleBinding.root.setPadding(
                    fragmentCircleBinding.root.paddingLeft,
                    insets.top,
                    fragmentCircleBinding.root.paddingRight,
                    fragmentCircleBinding.root.paddingBottom
                )
            }
        }
    }

    /**
     * Orders search hints ascending by sortIndex through compareValues.
     */
    class HintComparator : Comparator<SearchHint> {
        override fun compare(
            left: SearchHint,
            right: SearchHint
        ): Int {
            return compareValues(left.sortIndex,right.sortIndex)
        }
    }

    private fun getAvailableActivity() : FragmentActivity? {
        // Returns the activity only while the fragment is added, not detached and attached to an
        // activity, so callers get null instead of an exception.
        return if (isAdded && !isDetached && activity != null) {
            activity
        } else {
            null
        }
    }

    private fun getAvailableContext() : FragmentActivity? {
        // Applies the same checks as getAvailableActivity and is used where the activity serves as
        // a context.
        return if (isAdded && !isDetached && activity != null) {
            activity
        } else {
            null
        }
    }

    companion object {

    }
}
