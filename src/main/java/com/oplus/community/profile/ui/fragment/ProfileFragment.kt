/*
 * Shows the signed-in user's own profile: a toolbar menu, a header with an auto-scrolling banner
 * and a paged service strip, and four content tabs. onViewInflated configures the banner and
 * service pager and requests global settings. onDataObserved wires bus events and view model
 * LiveData to those header views. onLoginSucceeded asks the view model for banners and service
 * groups, and the results arrive through those observers. The feedback-menu observer stores
 * profileSource on the view model, and onMenuItemClick reads it later when the feedback item is
 * tapped.
 */
package com.oplus.community.profile.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.HiltProfileFragment
import com.dalreren.perftest.GlobalNoticesEvent
import com.dalreren.perftest.GlobalSettingInfo
import com.dalreren.perftest.PointCenterAdapter
import com.dalreren.perftest.ProfileBannerHolderCreator
import com.dalreren.perftest.ProfileBannerItem
import com.dalreren.perftest.FragmentProfileBinding
import com.dalreren.perftest.ProfileServiceItem
import com.dalreren.perftest.Analytics
import com.oplus.community.appupgrade.entity.VersionInfo
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.EditProfileActivity
import com.oplus.community.profile.ui.viewmodels.ProfileViewModel
import com.therouter.TheRouter
import com.zhpan.bannerview.BannerViewPager

class ProfileFragment : HiltProfileFragment<ProfileViewModel>() {
    /**
     * Menu clicks come back to this fragment's onMenuItemClick.
     */
    override val menuItemClickListener: Toolbar.OnMenuItemClickListener? get() = this

    override val menuRes: Int? get() = R.menu.menu_profile

    override fun isSelfProfile() = true

    /**
     * Each pair ties a tab title string resource to the fragment class shown for it: threads,
     * posts, saved and likes.
     */
    override fun getTabsState(): List<Pair<Int, Class<out Fragment>>> {
        return listOf(
            com.oplus.community.resources.R.string.nova_community_profile_tab_threads to UserContentFragment::class.java,
            com.oplus.community.resources.R.string.nova_community_profile_tab_posts to UserCommentFragment::class.java,
            com.oplus.community.resources.R.string.nova_community_profile_tab_saved to UserReserveFragment::class.java,
            com.oplus.community.resources.R.string.nova_community_profile_tab_likes to UserFavoriteFragment::class.java
        )
    }

    override val viewModel: ProfileViewModel by viewModels()
    /**
     * Becomes true on the first onResume and is read through isResumedState.
     */
    private var isResumed = false
    fun isResumedState() = isResumed

    override fun isContentVisibleState() = true

    /**
     * Dismissed in onDetach if it is still showing.
     */
    private var dialog: AlertDialog? = null

    companion object {}

    /**
     * Banner and service data are only requested for a logged-in account. Their results reach the
     * header through the banners and serviceGroups observers set up in onDataObserved.
     */
    override fun onLoginSucceeded(binding: FragmentProfileBinding) {
        super.onLoginSucceeded(binding)
        if (AccountManager.getInstance().isLoggedIn()) {
            viewModel.getBanner()
            viewModel.getServiceGroup()
        }
    }

    override fun onObserversReady() {
        LiveDataBus.getLiveEvent("event_update_profile").observe(viewLifecycleOwner) {
            //update user info
            onProfileUpdated(it)
        }
    }

    /**
     * The user info refresh needs a login, but the customer service config is reloaded in every
     * case.
     */
    private fun onProfileUpdated(it: Any?) {
        if (AccountManager.getInstance().isLoggedIn()) {
            viewModel.refreshUserInfo()
        }
        viewModel.loadCustomerServiceConfig()
    }

    override fun onDataObserved(binding: FragmentProfileBinding) {
        LiveDataBus.getLiveEvent("event_refresh_user_info").observe(viewLifecycleOwner) {
            //update user info
            onUserInfoRefreshed(it)
        }
        // The event's payload is ignored, so any post lights the upgrade red dot.
        LiveDataBus.getLiveEvent("event_app_newer_version").observe(viewLifecycleOwner) {
            showUpgradeRedDot(binding, it)
        }
        // Global settings decide whether the feedback menu item is visible and which page it
        // opens.
        appInfoAccessor.globalSettingInfo.observe(viewLifecycleOwner) {
            updateFeedbackMenu(binding, it)
        }
        viewModel.banners.observe(viewLifecycleOwner) {
            updateBannerList(binding, it)
        }
        viewModel.serviceGroups.observe(viewLifecycleOwner) {
            updateServiceList(binding, it)
        }
    }

    private fun updateServiceList(binding: FragmentProfileBinding, it: List<ProfileServiceItem>?) {
        val serviceViewPager = binding.headerLayout.serviceViewPager
        showServices(serviceViewPager, it)
    }

    /**
     * Update banner list
     */
    private fun updateBannerList(
        binding: FragmentProfileBinding,
        it: List<ProfileBannerItem>?
    ) {
        val bannerLayout = binding.headerLayout.bannerGroup
        val bannerView = binding.headerLayout.bannerViewPager as BannerViewPager<ProfileBannerItem>
        showBanner(bannerLayout, bannerView, it)
    }

    private fun onUserInfoRefreshed(it: Any?) {
        refreshProfile()
    }

    private fun showUpgradeRedDot(binding: FragmentProfileBinding, it: Any?) {
        binding.toolbar.setRedDot(R.id.menu_upgrade, 0)
    }

    /**
     * Update feedback menu item
     */
    private fun updateFeedbackMenu(
        binding: FragmentProfileBinding,
        it: GlobalSettingInfo?
    ) {
        // If the menu has no feedback item yet, nothing is updated, including profileSource.
        binding.toolbar.menu?.findItem(R.id.menu_my_feedback)?.let { item ->
            val feedbackSettings = it?.getFeedbackSettings()
            val source = feedbackSettings?.profileSource
            // A null or empty source hides the item. So the click handler only runs while a
            // non-empty source is stored.
            item.isVisible = !source.isNullOrEmpty()
            // Save source in the view model, use when jumping to web page.
            viewModel.profileSource = source
        }
    }

    /**
     * Covers a newer version already known before this view existed. Versions found later come
     * through the event_app_newer_version observer.
     */
    private fun checkUpgradeRedDot(binding: FragmentProfileBinding) {
        if (VersionInfo.latestVersion != null) {
            binding.toolbar.setRedDot(R.id.menu_upgrade, 0)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Safe calls cover the case where no dialog was ever created.
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    /**
     * Each handled item returns true to consume the click, and unknown ids fall through to false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val menuId = item.itemId
        if (menuId == R.id.menu_edit_profile) {
            Analytics.logEvent("logEventEditPersonalInfo")
            startActivity(Intent(requireActivity(), EditProfileActivity::class.java))
            return true
        }
        if (menuId == R.id.menu_upgrade) {
            Analytics.logEvent("logEventCheckUpdates")
            checkUpdate()
            return true
        }
        if (menuId == R.id.menu_my_feedback) {
            // Opens the stored feedback source in the web browser route, with its title and
            // toolbar hidden.
            TheRouter.build("web_browser/activity")
                .withString("url", viewModel.profileSource)
                .withBoolean("showTitle", false)
                .withBoolean("hasHideToolbar", true)
                .navigation(requireActivity())
            return true
        }
        if (menuId == R.id.menu_settings) {
            openSettings()
            return true
        }
        if (menuId == com.oplus.community.resources.R.id.debug_settings) {
            TheRouter.build("debug/settings").navigation(requireActivity())
            return true
        }
        // Sharing only happens when a login user exists, but the click is consumed either way.
        if (menuId == R.id.menu_share_link) {
            (AccountManager.getInstance().loginUser)?.let { user ->
                shareProfile(
                    user.id,
                    AccountManager.getInstance().loginUser?.nicknameOrEmpty,
                    AccountManager.getInstance().loginUser?.signature,
                )
            }
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    private fun checkUpdate() {
        // Posts false on the check-upgrade event. Whoever observes that event carries out the
        // actual check.
        LiveDataBus.getLiveEvent<Any>("event_check_app_upgrade").post(false)
    }

    private fun openSettings() {
        TheRouter.build("profile/settings").navigation(requireActivity())
        Analytics.logEvent("logEventViewSettings")
    }

    private fun setupBanner(binding: FragmentProfileBinding) {
        val bannerView = binding.headerLayout.bannerViewPager as BannerViewPager<ProfileBannerItem>
        bannerView.z(ProfileBannerHolderCreator())
        // The banner advances every 5000 ms with a 666 ms scroll animation.
        bannerView.setInterval(5000)
        bannerView.setScrollDuration(666)
        // Binding to the view lifecycle lets the banner follow the fragment's view lifecycle. The
        // indicator dots are hidden.
        bannerView.setLifecycleRegistry(viewLifecycleOwner.lifecycle)
        bannerView.setIndicatorVisibility(View.GONE)

        val serviceViewPager = binding.headerLayout.serviceViewPager
        // Keeps one neighbouring page built off screen. Pages are separated by the dp_8 dimension.
        serviceViewPager.offscreenPageLimit = 1
        val pageMarginPx =
            requireContext().resources.getDimensionPixelOffset(com.oplus.community.resources.R.dimen.dp_8)
        serviceViewPager.setPageTransformer(MarginPageTransformer(pageMarginPx))
    }

    private fun showBanner(
        container: View,
        viewPager2: BannerViewPager<ProfileBannerItem>,
        data: List<ProfileBannerItem>?
    ) {
        // A null or empty list hides the whole banner container, not just the pager.
        if (data.isNullOrEmpty()) {
            container.isVisible = false
        } else {
            container.isVisible = true
            // Replaces the banner pages with the new list each time the LiveData emits.
            viewPager2.create(data)
        }
    }

    private fun showServices(viewPager: ViewPager2, data: List<ProfileServiceItem>?) {
        // A null or empty list hides the service pager.
        if (data.isNullOrEmpty()) {
            viewPager.isVisible = false
        } else {
            viewPager.isVisible = true
            // Only the first four services are kept. For example, seven items become items 0 to 3,
            // and three items stay as three.
            val defaultItems = data.take(4)
            // Create and assign horizontal adapter
            PointCenterAdapter().apply {
                viewPager.adapter = this
                // The kept items are wrapped in a one-element list, so the adapter receives a
                // single page holding up to four services.
                submitList(listOf(defaultItems))
            }
        }
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentProfileBinding) {
        super.onViewInflated(savedInstanceState, binding)
        // Runs before the data observers can fire, so an already known newer version still marks
        // the menu.
        checkUpgradeRedDot(binding)
        setupBanner(binding)
        // Refresh global settings
        appInfoAccessor.fetchGlobalSettings()
    }

    /**
     * Left empty: the own-profile screen opens no point mall.
     */
    override fun openPointMall() {
    }

    /**
     * Share and edit are shown only for a logged-in account, checked each time the menu is
     * created.
     */
    override fun onMenuCreatedInternal(menu: Menu) {
        menu.findItem(R.id.menu_share_link)?.isVisible =
            AccountManager.getInstance().isLoggedIn()

        menu.findItem(R.id.menu_edit_profile)?.isVisible =
            AccountManager.getInstance().isLoggedIn()

    }

    override fun postGlobalNoticesState() {
        // Posts the DEFAULT notices state on the local-state event.
        LiveDataBus.getLiveEvent("event_global_notices_local_state").post(GlobalNoticesEvent.DEFAULT)
    }
}
