/*
 * Hosts the app's four main pages in a ViewPager that only the bottom navigation or code can move,
 * and keeps the navigation, the pager and the publish button in step. Tab changes come from taps,
 * from a tab name in the launching intent, from LiveDataBus events and from the back key; each
 * path sets the nav item and the pager index 0 to 3 together. Home data is refreshed once, shortly
 * after the view is created, and again when bus events ask for it. Every observer and coroutine is
 * tied to the view lifecycle, so it stops when the view is destroyed.
 */
package com.ixlalor.community.fragment.main

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garberex.appcompat.widget.navigation.COUINavigationView
import com.ixlalor.community.R
import com.ixlalor.community.bus.LiveDataBus
import com.oplus.community.common.ui.architecture.BaseFragment
import databinding.MainBinding
import config.AppConfig
import viewmodel.MainViewModel
import user.UserService
import user.UserInitializer
import adapter.MainPagerAdapter
import notification.NotificationManager
import analytics.Analytics
import badge.BadgeState
import data.Resource
import router.RouterUtils
import module.ModuleLoader
import com.dalreren.perftest.Logger
import util.PermissionRequest
import util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainFragment : BaseFragment<MainBinding>() {

    /**
     * Must be assigned before a login is requested, or userToLogin throws
     * UninitializedPropertyAccessException when it reads it.
     */
    lateinit var userService: UserService

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Taken from AppConfig when the fragment is constructed, not from the fragment's own ViewModel
     * store, so its lifetime is whatever AppConfig gives it.
     */
    private val homeViewModel = AppConfig.homeViewModel()


    private val viewModel: MainViewModel by viewModels()

    /**
     * Set only in onConfigurationChanged, so it stays false until the first configuration change
     * arrives.
     */
    private var isLandscape = false
    private var notificationPermissionRequest: PermissionRequest? = null
    /**
     * These two fields work together: the flag is true for 200 ms after a tab selection, and
     * lastTappedTab starts at -1 so the first selection can never count as a repeat.
     */
    private var isClickDebouncing = false
    private var lastTappedTab = -1

    companion object {
        private const val TAG = "MainFragment"
        private const val KEY_TAB_NAME = "key_tab_name"

        /**
         * Delay in milliseconds before the first refreshHomeData run after the view is created.
         */
        private const val REFRESH_DELAY_MS = 500L
    }

    override fun getLayoutId(): Int = R.layout.main

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.info(TAG, "main fragment onAttach")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug(TAG, "navController: ${findNavController()}")

        val binding = mBinding
        val pager = binding.viewPager
        val bottomNav = binding.bottomNav

        pager.apply {
            // Swiping is turned off, so only the bottom navigation and the code below can change
            // the page.
            isUserInputEnabled = false
            // Keeps up to three pages on each side of the current one alive, so with the indices 0
            // to 3 used here, switching tabs does not rebuild page fragments.
            offscreenPageLimit = 3
            adapter = MainPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        }

        bottomNav.apply {
            setOnNavigationItemSelectedListener(::onNavItemSelected)
            // Selects Home first, so that a tab name in the intent, applied below, can override
            // it.
            setSelectedItemId(R.id.tabHome)
        }

        mBinding.fab.setOnClickListener(::onFabClick)

        viewModel.state().observe(viewLifecycleOwner, ::onStateUpdated)
        homeViewModel.badgeState().observe(viewLifecycleOwner) { badgeState -> updateNotificationBadge(bottomNav, badgeState) }

        val tab = requireActivity().intent.getStringExtra(KEY_TAB_NAME)
        // Intent names map to tabs in selectTab; an unknown name falls back to Home.
        tab?.let(::selectTab)

        observeBusEvents()

        scheduleRefresh()

        // Runs on the IO dispatcher in the view's lifecycle scope, so the load is cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            ModuleLoader.load(UserInitializer::class.java)
        }

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionRequest = PermissionRequest(
                activity = requireActivity(),
                permission = Manifest.permission.POST_NOTIFICATIONS,
                title = getString(com.ixlalor.community.jsbridge.R.string.request_post_notification_title),
                message = getString(com.ixlalor.community.jsbridge.R.string.request_post_notification_content)
            ).also { it.request() }
        }
    }

    private fun scheduleRefresh() {
        mainHandler.postDelayed({ refreshHomeData() }, REFRESH_DELAY_MS)
    }

    /**
     * Global settings, home config and remote config load for everyone. Message count, user info
     * and the state behind onStateUpdated load only while an account is logged in.
     */
    private fun refreshHomeData() {
        homeViewModel.refreshGlobalSettings()
        homeViewModel.refreshHomeConfig()
        if (AppConfig.accountManager().isLoggedIn()) {
            viewModel.refreshState()
            homeViewModel.refreshMessageCount()
            homeViewModel.refreshUserInfo()
        }
        homeViewModel.refreshRemoteConfig()
    }

    private fun onFabClick(view: View) {
        // Taps that isFastClick rejects open nothing and log nothing. targetId is null when there
        // is no FAB entry.
        if (!RouterUtils.isFastClick()) {
            RouterUtils.openPublish(
                requireActivity(),
                screenName = "Homepage_HomepageDetails",
                targetId = homeViewModel.fabEntry()?.targetId()
            )
            Analytics.EventLogger.logEvent("FAB_entry") {
                param("screen_name", "Homepage_HomepageDetails")
                param("action", "click FAB entry")
            }
        }
    }


    private fun updateNotificationBadge(bottomNavigationView: COUINavigationView, badgeState: BadgeState?) {
        // the message tab sits at index 2 of the bottom navigation
        if (badgeState?.hasUnread() == true) {
            bottomNavigationView.i(2, badgeState.unreadCount(), 1)
        } else {
            bottomNavigationView.i(2, 0, 3)
        }
    }

    private fun observeBusEvents() {
        LiveDataBus.get("event_jump_to_owner_profile").observe(viewLifecycleOwner, ::onJumpToOwnerProfile)
        LiveDataBus.get("changeTab").observe(viewLifecycleOwner, ::onChangeTab)
        LiveDataBus.get("event_get_new_message_count").observe(viewLifecycleOwner, ::onNewMessageCount)
        LiveDataBus.get("event_get_new_global_settings").observe(viewLifecycleOwner, ::onGlobalSettingsChanged)
        LiveDataBus.get("event_home_to_login").observe(viewLifecycleOwner, ::onHomeToLogin)
        LiveDataBus.get("event_user_login_success").observe(viewLifecycleOwner, ::onUserLoginSuccess)
    }

    private fun onUserLoginSuccess(event: Any?) {
        NotificationManager.refresh()
        homeViewModel.refreshUserInfo()
        homeViewModel.refreshMessageCount()
    }

    private fun onJumpToOwnerProfile(event: Any?) {
        mBinding.viewPager.adapter?.let { adapter ->
            val profileTab = adapter.itemCount - 1
            if (profileTab >= 0 && profileTab < adapter.itemCount) {
                mBinding.viewPager.setCurrentItem(profileTab, false)
                mBinding.bottomNav.setSelectedItemId(R.id.tabProfile)
            }
        }
    }

    private fun onChangeTab(event: Any?) {
        // Events that are not a String are ignored.
        if (event is String) selectTab(event)
    }

    private fun onGlobalSettingsChanged(event: Any?) {
        homeViewModel.refreshGlobalSettings()
    }

    private fun onHomeToLogin(event: Any?) {
        userToLogin()
    }

    private fun onNewMessageCount(event: Any?) {
        homeViewModel.refreshMessageCount()
    }

    private fun onNavItemSelected(menuItem: MenuItem): Boolean = onBottomNavItemSelected(menuItem.itemId)

    /**
     * Returns true to accept the selection and false for ids it does not know. The FAB is shown
     * only on Home. Each branch ends in handleTabReselect so that a quick repeat tap can be
     * detected.
     */
    private fun onBottomNavItemSelected(id: Int): Boolean {
        return when (id) {
            R.id.tabHome -> {
                logNavClick("Home")
                mBinding.fab.show()
                mBinding.viewPager.setCurrentItem(0, false)
                handleTabReselect(id)
                true
            }
            R.id.tabDiscover -> {
                logNavClick("Discover")
                mBinding.fab.hide()
                mBinding.viewPager.setCurrentItem(1, false)
                handleTabReselect(id)
                true
            }
            R.id.tabMessage -> {
                logNavClick("Message")
                mBinding.fab.hide()
                mBinding.viewPager.setCurrentItem(2, false)
                handleTabReselect(id)
                true
            }
            R.id.tabProfile -> {
                logNavClick("Profile")
                mBinding.fab.hide()
                mBinding.viewPager.setCurrentItem(3, false)
                // Asks listeners to refresh the profile each time the Profile tab is selected,
                // before any scroll-to-top event is posted.
                LiveDataBus.get("event_update_profile").post(Unit)
                handleTabReselect(id)
                true
            }
            else -> false
        }
    }

    private fun selectTab(tabName: String) {
        // Example: "notification" selects tabMessage and page 2. The pager is set directly as
        // well, so the page changes even if selecting the nav item does not move it.
        when (tabName) {
            "discover" -> {
                mBinding.bottomNav.setSelectedItemId(R.id.tabDiscover)
                mBinding.viewPager.setCurrentItem(1, false)
            }
            "profile" -> {
                mBinding.bottomNav.setSelectedItemId(R.id.tabProfile)
                mBinding.viewPager.setCurrentItem(3, false)
            }
            "notification" -> {
                mBinding.bottomNav.setSelectedItemId(R.id.tabMessage)
                mBinding.viewPager.setCurrentItem(2, false)
            }
            else -> {
                mBinding.bottomNav.setSelectedItemId(R.id.tabHome)
                mBinding.viewPager.setCurrentItem(0, false)
            }
        }
    }

    private fun userToLogin() {
        Analytics.EventLogger.logEvent("login_or_sign_up") { param("screen_name", "Welcome_WelcomeDetails") }
        // The login call runs in the view's lifecycle scope, so it is cancelled if the view goes
        // away while it is running.
        viewLifecycleOwner.lifecycleScope.launch { userService.login(true, requireActivity()) }
    }

    override fun onBack(): Boolean {
        // Order matters: landscape is checked first, so back leaves full-screen video before it
        // changes tabs. Any non-Home page returns to Home. Only on Home does the base class handle
        // back.
        return when {
            isLandscape -> {
                LiveDataBus.get("event_exit_full_screen_video").post(Unit)
                true
            }
            mBinding.viewPager.currentItem != 0 -> {
                mBinding.bottomNav.setSelectedItemId(R.id.tabHome)
                // Unlike the other tab switches, this one uses the default smooth scroll.
                mBinding.viewPager.setCurrentItem(0)
                true
            }
            else -> super.onBack()
        }
    }

    // A second tap on a tab within 200 ms asks that tab to scroll back to the top.
    private fun handleTabReselect(tabId: Int) {
        if (isClickDebouncing && tabId == lastTappedTab) {
            when (tabId) {
                R.id.tabHome -> LiveDataBus.get("event_home_click_to_top").post(Unit)
                R.id.tabDiscover -> LiveDataBus.get("event_discover_click_to_top").post(Unit)
                R.id.tabMessage -> LiveDataBus.get("event_social_click_to_top").post(Unit)
                R.id.tabProfile -> LiveDataBus.get("event_profile_click_to_top").post(Unit)
            }
        }
        lastTappedTab = tabId
        isClickDebouncing = true
        // The reset is posted on the pager's message queue. Pending resets from earlier taps are
        // not removed.
        mBinding.viewPager.postDelayed({ resetClickDebounce() }, 200L)
    }

    private fun resetClickDebounce() {
        isClickDebouncing = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun logNavClick(navName: String) {
        Analytics.EventLogger.logEvent("click_bottom_nav") {
            param("screen_name", "Homepage_HomepageDetails")
            param("nav_name", navName)
        }
    }

    private fun onStateUpdated(resource: Resource<*>) {
        StringUtils.showMessage(resource, true)
    }

    override fun onDestroyView() {
        // Detaching the adapter before the base teardown keeps the pager from holding the adapter,
        // which is bound to this view's lifecycle, after the view is gone.
        mBinding.viewPager.adapter = null
        super.onDestroyView()
    }
}
