package com.oplus.community.fragment.main

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.MainNavigationBinding
import com.dalreren.perftest.MessageCount
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.orbit.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The home screen of MainActivity: the four tabs (home, discover, messages, profile), each a
 * navigation host of its own graph in a pager that only the bottom navigation moves, and the
 * publish button of the home tab.
 */
@AndroidEntryPoint
class MainFragment : Hilt_MainFragment<MainNavigationBinding>() {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var isLandscape = false
    private var isClickDebouncing = false
    private var lastTappedPage = -1

    private val globalPresenter
        get() = AppEnvironment.getInstance().globalPresenter

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger5.debug(TAG, "main fragment view created")

        mBinding.viewPager.apply {
            // Swiping is disabled so the page only changes through the bottom navigation or
            // selectTab. This keeps the pager index and the selected tab in step.
            isUserInputEnabled = false
            // A limit of 3 keeps all four tab pages alive once created, so switching tabs does not
            // rebuild them.
            offscreenPageLimit = 3
            adapter = MainPagerAdapter(this@MainFragment)
        }

        mBinding.navigationView.apply {
            setOnItemSelectedListener { onBottomNavItemSelected(it.itemId) }
            // Home is selected first as the default. A tab named in the launch intent, applied
            // just below, overrides it.
            selectedItemId = R.id.home
        }

        mBinding.fabButton.setOnClickListener(::onFabClick)

        globalPresenter.newMessageCountResult.observe(viewLifecycleOwner, ::updateNotificationBadge)

        // Unrecognised tab names fall through to Home in selectTab, and a missing extra leaves the
        // Home selection as is.
        requireActivity().intent.getStringExtra(KEY_TAB_NAME)?.let(::selectTab)

        observeBusEvents()

        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        // The refresh runs on the main looper after a 500 ms delay, not inline during view
        // creation.
        mainHandler.postDelayed({ refreshHomeData() }, REFRESH_DELAY_MS)
    }

    private fun refreshHomeData() {
        if (!isAdded) return
        val presenter = globalPresenter
        presenter.fetchGlobalSettings()
        // The message count, the user's settings and credit country need an account, so they are
        // only requested when logged in. The global settings are refreshed regardless.
        if (AppEnvironment.getInstance().isLoggedIn) {
            presenter.getNewMessageCount()
            presenter.refreshUserSettings()
            presenter.queryUserCountryCode()
        }
    }

    private fun onFabClick(view: View) {
        ArticleNavigator.showPublishDialog(
            requireActivity(),
            referer = SCREEN_NAME,
            feedbackSettings = globalPresenter.getGlobalSettings()?.getFeedbackSettings(),
        )
        Analytics.invokeLogMethod("logEventFabEntry")
    }

    private fun updateNotificationBadge(messageCount: MessageCount?) {
        val bottomNav = mBinding.navigationView
        val unread = messageCount?.totalCount ?: 0
        if (unread > 0) {
            bottomNav.getOrCreateBadge(R.id.social).number = unread
        } else {
            bottomNav.removeBadge(R.id.social)
        }
    }

    private fun observeBusEvents() {
        LiveDataBus.get("event_jump_to_owner_profile").observe(viewLifecycleOwner) { onJumpToOwnerProfile() }
        LiveDataBus.get("changeTab").observe(viewLifecycleOwner, ::onChangeTab)
        LiveDataBus.get("event_get_new_message_count").observe(viewLifecycleOwner) {
            globalPresenter.getNewMessageCount()
        }
        LiveDataBus.get("event_get_new_global_settings").observe(viewLifecycleOwner) {
            globalPresenter.fetchGlobalSettings()
        }
        LiveDataBus.get("event_home_to_login").observe(viewLifecycleOwner) {
            ArticleNavigator.checkLoginOrRedirect()
        }
        LiveDataBus.get("event_user_login_success").observe(viewLifecycleOwner) {
            // After login, the refreshes skipped while logged out in refreshHomeData are
            // requested here.
            globalPresenter.getNewMessageCount()
            globalPresenter.refreshUserSettings()
            globalPresenter.queryUserCountryCode()
        }
    }

    private fun onJumpToOwnerProfile() {
        mBinding.viewPager.setCurrentItem(PAGE_PROFILE, false)
        mBinding.navigationView.selectedItemId = R.id.profile
    }

    private fun onChangeTab(event: Any?) {
        // Only String payloads are treated as tab names; anything else is ignored.
        if (event is String) selectTab(event)
    }

    private fun onBottomNavItemSelected(id: Int): Boolean {
        val page = when (id) {
            R.id.home -> PAGE_HOME
            R.id.discover -> PAGE_DISCOVER
            R.id.social -> PAGE_SOCIAL
            R.id.profile -> PAGE_PROFILE
            else -> return false
        }
        logNavClick(NAV_NAMES[page])
        // The publish button belongs to the home tab only.
        if (page == PAGE_HOME) mBinding.fabButton.show() else mBinding.fabButton.hide()
        mBinding.viewPager.setCurrentItem(page, false)
        // The profile page is told to update every time its tab is selected, not only the first
        // time.
        if (page == PAGE_PROFILE) LiveDataBus.get("event_update_profile").post(Unit)
        handleTabReselect(page)
        return true
    }

    private fun selectTab(tabName: String) {
        mBinding.navigationView.selectedItemId = when (tabName) {
            "discover" -> R.id.discover
            "profile" -> R.id.profile
            "notification" -> R.id.social
            else -> R.id.home
        }
    }

    override fun onBack(): Boolean {
        return when {
            // Landscape is treated as full-screen video playback. Back asks the player to exit
            // full screen and consumes the event.
            isLandscape -> {
                LiveDataBus.get("event_exit_full_screen_video").post(Unit)
                true
            }
            // From any tab other than Home, Back returns to Home instead of leaving.
            mBinding.viewPager.currentItem != PAGE_HOME -> {
                mBinding.navigationView.selectedItemId = R.id.home
                true
            }
            else -> super.onBack()
        }
    }

    // A second tap on a tab within 200 ms asks that tab to scroll back to the top.
    private fun handleTabReselect(page: Int) {
        if (isClickDebouncing && page == lastTappedPage) {
            LiveDataBus.get(CLICK_TO_TOP_EVENTS[page]).post(Unit)
        }
        lastTappedPage = page
        isClickDebouncing = true
        mBinding.viewPager.postDelayed({ isClickDebouncing = false }, 200L)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Tracked here because onBack decides from it whether a full-screen video is showing.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun logNavClick(navName: String) {
        Analytics.invokeLogMethod("logEventClickBottomNav", "nav_name" to navName)
    }

    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        // The adapter is detached before super so the pager drops its reference to the child
        // fragment manager and view lifecycle, which end with this view.
        mBinding.viewPager.adapter = null
        super.onDestroyView()
    }

    /**
     * One page per tab, each the navigation host of that tab's graph.
     */
    private class MainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = TAB_GRAPHS.size

        override fun createFragment(position: Int): Fragment = NavHostFragment.create(TAB_GRAPHS[position])
    }

    companion object {
        private const val TAG = "MainFragment"
        private const val KEY_TAB_NAME = "key_tab_name"
        private const val SCREEN_NAME = "Homepage_HomepageDetails"
        private const val REFRESH_DELAY_MS = 500L

        private const val PAGE_HOME = 0
        private const val PAGE_DISCOVER = 1
        private const val PAGE_SOCIAL = 2
        private const val PAGE_PROFILE = 3

        private val TAB_GRAPHS = intArrayOf(
            R.xml.nav_graph_home,
            R.xml.nav_graph_discover,
            R.xml.nav_graph_social,
            R.xml.nav_graph_profile,
        )
        private val NAV_NAMES = arrayOf("Home", "Discover", "Message", "Profile")
        private val CLICK_TO_TOP_EVENTS = arrayOf(
            "event_home_click_to_top",
            "event_discover_click_to_top",
            "event_social_click_to_top",
            "event_profile_click_to_top",
        )
    }
}
