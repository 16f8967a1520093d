/*
 * Drives a user profile screen built on one data-bound layout: an app bar header, a tabbed pager,
 * a state view, a notice area and a refresh layout. onViewInflated wires the menu and state view
 * and registers observers on the subclass view model and the activity-scoped CommonViewModel. It
 * then starts the load through onLoginSucceeded, whose results come back as numeric stateView
 * codes through updateViewState. Bus events for login, logout, post counts and refresh re-run or
 * reset parts of that path. Fields shared across listeners (isCollapsed, hasNotice, noticeInsets,
 * autoDark) feed updateToolbarStyle, updateNoticePadding and the user group animation, while
 * subclasses supply the view model, tabs, menu and hook methods.
 */
package com.oplus.community.profile.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.garberex.appcompat.panel.COUIPanelFragment
import com.google.android.material.appbar.AppBarLayout
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.FragmentProfileBinding
import com.dalreren.perftest.LoadingDialogFragment as LoadingDialog
import com.dalreren.perftest.ProfileActionListener
import com.dalreren.perftest.ProfileInfo
import com.dalreren.perftest.ShareDataHelper
import com.dalreren.perftest.SoftInputBottomSheet
import com.dalreren.perftest.StatisticsTracker
import com.dalreren.perftest.ToolbarTintHelper
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UpdatePostCountEvent
import com.dalreren.perftest.UserTabsAdapter
import com.oplus.community.common.utils.dpToPx
import com.dalreren.perftest.FeatureSwitch
import androidx.lifecycle.asLiveData
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.ui.architecture.BaseGlobalNoticesFragment
import com.oplus.community.common.ui.fragment.ReportFragment
import com.dalreren.perftest.setDebouncedClickListener
import com.oplus.community.common.utils.setLightStatusBar
import com.oplus.community.common.utils.showErrorToast
import com.oplus.community.common.utils.showToastRes
import com.oplus.microfiche.util.showToastText
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.FollowersActivity
import com.oplus.community.profile.ui.FollowingActivity
import com.oplus.community.profile.ui.viewmodels.BaseProfileViewModel
import com.therouter.TheRouter
import kotlin.Pair
import kotlin.math.abs

/**
 * The fragment is itself the click target for profile actions bound through binding.fragment.
 * Several of the action overrides below only defer to the ProfileActionListener defaults.
 */
abstract class BaseProfileFragment<VM : BaseProfileViewModel> : BaseGlobalNoticesFragment<FragmentProfileBinding>(),
    ProfileActionListener,
    Toolbar.OnMenuItemClickListener {

    private var isSelfProfile = false
    private var contentVisible: Boolean = false
    /**
     * Reset to false in onViewInflated so each new view gets its tabs connected to the pager and
     * its page callback registered once, even though setupViewPager runs on every login and retry.
     */
    private var tabsAttached = false
    /**
     * Holds only the most recently shown dialog; showLoading(false) dismisses that one alone.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Replaced on every showReportDialog call, after the previous sheet has been dismissed.
     */
    private var reportDialog: SoftInputBottomSheet? = null
    /**
     * Last collapse result derived from the app bar offset; new results are compared against it so
     * the user group animates only on a change.
     */
    private var isCollapsed = false
    /**
     * Assigned in onViewInflated, so onDestroy checks isInitialized before using it.
     */
    protected lateinit var shareDataHelper: ShareDataHelper

    /**
     * Supplies the user id for the tab adapter and for loads, the profile LiveData streams, and
     * the current user that blocking, counters and analytics read.
     */
    abstract val viewModel: VM

    /**
     * Top system bar inset from the last insets dispatch; while it is null, updateNoticePadding
     * does nothing at all, not even toggling the notice container.
     */
    private var noticeInsets: Insets? = null
    /**
     * Mirrors the flag passed to onNoticesVisibilityChanged; it decides which container receives
     * the top inset and feeds the status bar choice.
     */
    private var hasNotice: Boolean = false

    /**
     * Scoped to the activity, so this fragment shares one instance with any other fragment of the
     * same activity that requests it the same way.
     */
    protected val commonViewModel: CommonViewModel by viewModels(ownerProducer = { requireActivity() })
    protected val appInfoAccessor: AttachmentPresenter = AccountManager2.getAppInfo()

    /**
     * True unless setHeaderTextColors was called with forceDarkMode true; together with the
     * collapse state it selects the toolbar tint and the status bar mode.
     */
    private var autoDark = true

    /**
     * Returns the menu resource ID to be inflated.
     * Subclasses can override this to provide their specific menu.
     *
     * @return The menu resource ID, or null to use default behavior
     */

    @get:MenuRes
    protected open val menuRes: Int?
        get() = null

    /**
     * Returns the OnMenuItemClickListener for handling menu item clicks.
     * Subclasses can override this to handle their specific menu items.
     *
     * @return The OnMenuItemClickListener, or null to use default behavior
     */
    protected open val menuItemClickListener: Toolbar.OnMenuItemClickListener?
        get() = null

    /**
     * Handed the app bar each time the pager selects a page.
     */
    private val statisticsTracker = StatisticsTracker()

    /**
     * Formats the counts passed to humanReadableNumber.
     */
    private var numberFormatter = FeatureSwitch.videoLinkProvider()

    /**
     * Returns a list of tab items.
     * Each item in the list is a Pair containing a tab title (Int) and a Fragment::class.java.
     *
     * @return A list of tab items.
     */
    protected abstract fun getTabsState(): List<Pair<Int, Class<out Fragment>>>

    /**
     * When false, updateToolbarStyle leaves the status bar alone and only tints the toolbar.
     */
    protected open fun shouldUseDarkStatusBar(): Boolean = true

    /**
     * Called from setupMenu right after the menu is inflated, and not at all when menuRes is null.
     */
    protected open fun onMenuCreated(menu: Menu) {
    }

    /**
     * Runs after all the login, logout, post count, toolbar and app bar listeners in
     * observeLoginEvents are registered.
     */
    protected open fun onObserversReady() {
    }

    /**
     * Runs last in observeData, so subclass observers are added after the base ones.
     */
    protected open fun onDataObserved(binding: FragmentProfileBinding) {
    }

    /**
     * Undoes both blocked layouts by restoring the block menu item, tabs, pager and follow button
     * and hiding the blocked message and unblock button; buttonUnfollow is left as it is.
     */
    open fun showNormalState(binding: FragmentProfileBinding, userInfo: UserInfo) {
        binding.toolbar.menu.findItem(R.id.menu_block)?.isVisible = true
        binding.blockedView.isGone = true
        binding.tabs.isVisible = true
        binding.viewPager.isVisible = true
        binding.headerLayout.actionLayout.buttonUnblock.isGone = true
        binding.headerLayout.actionLayout.buttonFollow.isVisible = true
    }

    /**
     * Used for blackRelation 1 and 3: hides the block item and the content, and shows the unblock
     * action in place of follow and unfollow.
     */
    open fun showBlockedState(binding: FragmentProfileBinding, userInfo: UserInfo) {
        binding.toolbar.menu.findItem(R.id.menu_block)
            ?.isVisible = false
        binding.blockedView.text = getString(com.oplus.community.resources.R.string.block_success)
        binding.blockedView.isVisible = true
        binding.tabs.isGone = true
        binding.viewPager.isGone = true
        binding.headerLayout.actionLayout.buttonUnblock.isVisible = true
        binding.headerLayout.actionLayout.buttonFollow.isGone = true
        binding.headerLayout.actionLayout.buttonUnfollow.isGone = true

        // A new listener is attached on each call; it removes itself after the first layout in
        // which contentContainer has a height, then positions blockedView.
        binding.contentContainer.viewTreeObserver.addOnGlobalLayoutListener(BlockedViewLayoutListener(binding, this))
    }

    /**
     * Subclasses override these getters; the base reads them for logout handling, the adapter's
     * isProfile flag and whether to keep the logged-out state.
     */
    protected open fun isContentVisibleState(): Boolean = contentVisible

    protected open fun isSelfProfile(): Boolean = isSelfProfile

    /**
     * Order matters: the binding and helper are set first, then views and observers, and only then
     * onLoginSucceeded, so the load it starts reports into observers that already exist.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentProfileBinding) {
        binding.fragment = this
        tabsAttached = false
        // The supplier returns the activity only while the fragment is added and not detached, and
        // null otherwise.
        shareDataHelper = ShareDataHelper { if (isAdded && !isDetached) requireActivity() else null }
        initViews(binding)
        observeData(binding)
        onLoginSucceeded(binding)
        observeLoginEvents(binding)

        // Keeps only the system bar insets, reapplies the notice and toolbar padding, and returns
        // the insets as received.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, noticeInsets ->
            this.noticeInsets =
                noticeInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )
            updateNoticePadding(binding)
            noticeInsets
        }
        // When the collapse view flips its color inversion, the toolbar is restyled with the new
        // value.
        binding.collapseView.setColorInvertListener { isCollapsed ->
            updateToolbarStyle(binding, autoDark, isCollapsed)
        }
    }

    /**
     * Runs on every load through onLoginSucceeded and builds a new adapter each time, using the
     * current user id and content flag; tab titles and fragments are matched by index from
     * getTabsState.
     */
    private fun setupViewPager(binding: FragmentProfileBinding) {
        val tabItems = getTabsState()

        binding.viewPager.adapter = UserTabsAdapter(
            context = requireContext(),
            fragmentManager = childFragmentManager,
            userId = viewModel.getUserId(),
            isProfile = isContentVisibleState(),
            fragments = tabItems.map { it.second },
            lifecycle = viewLifecycleOwner.lifecycle
        )

        // Tabs and pager are connected, and the page callback registered, only once per view, so
        // the title lambda keeps the tabItems list from that first call.
        if (!tabsAttached) {
            tabsAttached = true
            // Each tab's title is the string resource in the first element of the pair at its
            // position.
            com.garberex.appcompat.tablayout.c(binding.tabs, binding.viewPager) { tab: com.garberex.appcompat.tablayout.b, position: Int ->
                tab.o(resources.getString(tabItems[position].first))
            }.a()

            binding.viewPager.k(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The binding is fetched when the page changes rather than captured from
                    // setupViewPager.
                    statisticsTracker.track(getMBinding()?.appBar)
                }
            })
        }
    }

    /**
     * Any sheet still showing is dismissed first, so only one report sheet, tagged report, exists
     * at a time.
     */
    private fun showReportDialog(panelFragment: COUIPanelFragment) {
        reportDialog?.dismiss()
        reportDialog = SoftInputBottomSheet()
        reportDialog?.setMainPanelFragment(panelFragment)
        reportDialog?.show(childFragmentManager, "report")
    }

    /**
     * Each show creates a new dialog and overwrites the reference, so a hide dismisses only the
     * latest one.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            loadingDialog = LoadingDialog()
            loadingDialog?.show(childFragmentManager, "loading")
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Example: with a notice shown and a 24 px top inset, noticeContainer gets top padding 24 and
     * toolbarContainer gets 0; without a notice the toolbar gets the 24 instead, so the inset is
     * applied once.
     */
    private fun updateNoticePadding(binding: FragmentProfileBinding) {
        noticeInsets?.let { insets ->
            binding.noticeContainer.isVisible = hasNotice
            if (hasNotice) {
                binding.noticeContainer.setPadding(
                    binding.noticeContainer.paddingLeft,
                    insets.top,
                    binding.noticeContainer.paddingRight,
                    binding.noticeContainer.paddingBottom
                )
                binding.toolbarContainer.setPadding(
                    binding.toolbarContainer.paddingLeft,
                    0,
                    binding.toolbarContainer.paddingRight,
                    binding.toolbarContainer.paddingBottom
                )
            } else {
                binding.toolbarContainer.setPadding(
                    binding.toolbarContainer.paddingLeft,
                    insets.top,
                    binding.toolbarContainer.paddingRight,
                    binding.toolbarContainer.paddingBottom
                )
            }
        }
    }

    /**
     * All bus listeners here follow the view lifecycle and stop with the view; the method also
     * wires toolbar taps and app bar offsets.
     */
    private fun observeLoginEvents(binding: FragmentProfileBinding) {
        LiveDataBus.getLiveEvent("event_user_login_success").observe(viewLifecycleOwner) {
            // A login reruns the full load, recomputes the menu and then calls the onProfileShown
            // hook.
            onLoginSucceeded(binding)
            onMenuCreatedInternal(binding.toolbar.menu)
            onProfileShown()
        }
        LiveDataBus.getLiveEvent("event_user_login_out").observe(viewLifecycleOwner) {
            // Logout is ignored unless the content flag is set; a self profile switches to state
            // 6, the same state onLoginSucceeded uses when logged out.
            if (!isContentVisibleState()) return@observe
            if (isSelfProfile()) {
                updateViewState(binding, 6)
            }
            onMenuCreatedInternal(binding.toolbar.menu)
            // Clears the post count and profile data bound into the header and hides the banner
            // and service pager.
            binding.postCount = 0
            binding.profileInfo = null
            binding.fragment = this
            binding.headerLayout.bannerGroup.isGone = true
            binding.headerLayout.serviceViewPager.isGone = true
        }
        LiveDataBus.getLiveEvent("event_update_post_count").observe(viewLifecycleOwner) {
            // Payloads of another type are dropped, and counts for any user other than the current
            // one are ignored.
            val update = it as? UpdatePostCountEvent ?: return@observe
            val currentUser = viewModel.getCurrentUserInfo() ?: return@observe

            if (update.userId == currentUser.id) {
                binding.postCount = update.count
            }
        }
        // A debounced tap anywhere on the toolbar posts event_profile_click_to_top.
        binding.toolbar.setDebouncedClickListener {
            LiveDataBus.getLiveEvent("event_profile_click_to_top").post(Unit)
        }

        // Collapse is reported once the offset reaches the smaller of the dp_64 dimension and the
        // total scroll range. Example: with the dimension at 192 px and a 150 px range, an offset
        // of -150 counts as collapsed; with a 400 px range it takes -192.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            val isCollapsed =
                abs(offset) >= minOf(
                    resources.getDimensionPixelSize(com.oplus.community.resources.R.dimen.dp_64),
                    layout.totalScrollRange
                )
            onCollapseChangedByOffset(isCollapsed)
        })

        onObserversReady()
    }

    /**
     * Only a real transition runs an animation; the field is updated either way.
     */
    private fun onCollapseChangedByOffset(isCollapsed: Boolean) {
        if (this.isCollapsed != isCollapsed) {
            getMBinding()?.let { toggleUserGroup(it, isCollapsed) }
        }
        this.isCollapsed = isCollapsed
    }

    /**
     * isVisible receives the collapse flag, so the user group animates in when the app bar
     * collapses and out when it expands.
     */
    private fun toggleUserGroup(binding: FragmentProfileBinding, isVisible: Boolean) {
        if (isVisible) {
            animateUserGroupIn(binding)
        } else {
            hideUserGroupAnimated(binding)
        }
    }

    private fun observeData(binding: FragmentProfileBinding) {
        // Each profile emission is bound into the header and announced with event_profile_loaded.
        viewModel.profileInfo.observe(viewLifecycleOwner) { user: ProfileInfo ->
            binding.profileInfo = user
            LiveDataBus.getLiveEvent("event_profile_loaded").post(Unit)
        }
        // Every non-null emission of the block flow opens the report sheet with a fresh
        // ReportFragment.
        commonViewModel.getBlockFlow().asLiveData().observe(viewLifecycleOwner) {
            it?.let { showReportDialog(ReportFragment()) }
        }
        commonViewModel.getRemoveResult().observe(viewLifecycleOwner) {
            // Each result first hides the current loading dialog, and a Loading result then shows
            // a new one, so at most one is tracked.
            showLoading(false)
            when (it) {
                is UiState.Success -> {
                    loadingDialog?.dismiss()
                    requireContext().showToastRes(com.oplus.community.resources.R.string.nova_community_article_deleted)
                    // The removed id is posted on event_article_delete_or_block.
                    LiveDataBus.getLiveEvent("event_article_delete_or_block").post(it.data.removeId)
                }

                is UiState.Error -> {
                    loadingDialog?.dismiss()
                    requireContext().showErrorToast(it.exception)
                }

                is UiState.Loading -> {
                    showLoading(true)
                }

                else -> {}
            }
        }
        // Load states map to stateView codes: Loading 2, Error 0, Success 4, NoNetwork 5. Any
        // other state changes nothing.
        viewModel.profileInfoLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is UiState.Loading -> updateViewState(binding, 2)
                is UiState.Error -> updateViewState(binding, 0)
                is UiState.Success -> {
                    // A success for the user's own profile while logged out is dropped, so the
                    // state 6 set by onLoginSucceeded stays.
                    if (isSelfProfile() && !AccountManager2.getAppState().isLoggedIn) return@observe
                    updateViewState(binding, 4)
                }
                is UiState.NoNetwork -> {
                    updateViewState(binding, 5)
                }
                else -> {}
            }
        }

        // Only content that getContentIfNotHandled still returns is shown as a toast.
        viewModel.messageEvent.observe(viewLifecycleOwner) { toastEvent ->
            toastEvent.getContentIfNotHandled()?.let { message ->
                requireActivity().showToastText(message)
            }
        }

        onDataObserved(binding)
    }

    /**
     * Menu setup runs before onMenuCreatedInternal so that hook sees the inflated items.
     */
    private fun initViews(binding: FragmentProfileBinding) {
        setupMenu(binding)
        onMenuCreatedInternal(binding.toolbar.menu)
        // Set up error retry action
        binding.stateView.setErrorRetry {
            // Retry shows state 2 and reruns the full load, including the logged-out check.
            updateViewState(binding, 2)
            onLoginSucceeded(binding)
        }

        // Set up login action
        binding.stateView.setLoginIn {
            LiveDataBus.getLiveEvent("event_home_to_login").post(Unit)
        }

        // Pull-to-refresh reloads the profile; the spinner stops only when
        // event_refresh_profile_finish arrives, not when the load itself returns.
        binding.refreshLayout.setOnRefreshListener {
            refreshProfile()
        }

        LiveDataBus.getLiveEvent("event_refresh_profile_finish").observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Sets up the menu and its click listener.
     * Uses the menu resource and click listener provided by subclasses.
     *
     * @param binding The FragmentProfileBinding instance
     */
    private fun setupMenu(binding: FragmentProfileBinding) {
        // When menuRes is null nothing is inflated and no hook or listener is set; a listener is
        // attached only if the subclass supplies one.
        menuRes?.let {

            binding.toolbar.inflateMenu(it)
            onMenuCreated(binding.toolbar.menu)

            menuItemClickListener?.let {
                binding.toolbar.setOnMenuItemClickListener(it)
            }
        }
    }

    /**
     * Also serves as the first load. A self profile without login stops at state 6; otherwise it
     * shows state 2, expands the app bar without animation, rebuilds the pager and requests the
     * profile for the current id.
     */
    open fun onLoginSucceeded(binding: FragmentProfileBinding) {
        if (isSelfProfile() && !AccountManager2.getAppState().isLoggedIn) {
            updateViewState(binding, 6)
            return
        }
        updateViewState(binding, 2)
        binding.appBar.setExpanded(true, false)
        setupViewPager(binding)
        viewModel.getProfileInfo(viewModel.getUserId())
    }

    open fun refreshProfile() {
        // Unlike onLoginSucceeded, this keeps the pager and view state and only re-requests the
        // profile, passing true as the second argument, then posts event_refresh_profile.
        viewModel.getProfileInfo(viewModel.getUserId(), true)
        LiveDataBus.getLiveEvent("event_refresh_profile").post(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::shareDataHelper.isInitialized) shareDataHelper.dismissShare()
    }

    override fun follow() {
        super.follow()
    }

    override fun unFollow() {
        super.unFollow()
    }

    override fun unblock() {
        super.unblock()
    }

    override fun messagesTo(info: UserInfo?) {
        super.messagesTo(info)
    }

    /**
     * Prefers the given user's id and falls back to the view model's. Navigation is skipped when
     * there is no id, but the analytics event is still logged.
     */
    override fun openMedalList(userInfo: UserInfo?) {
        val userId = userInfo?.id ?: viewModel.getUserId()
        userId?.let {
            TheRouter.build("reward/medalList")
                .withLong("key_user_id", it)
                .navigation(requireActivity())
        }
        // The event name depends on the entrance mode flag; only the other event carries a
        // button_name, and both pick the screen name from isSelfProfile.
        if (AppConfigHolder2.isEntranceModeV2To2()) {
            Analytics.logEvent(
                "logEventProfileMedalEntry",
                "screen_name" to if (isSelfProfile()) {
                    "Profile_ProfileDetails"
                } else {
                    "Profile_OtherProfileDetails"
                },
            )
        } else {
            Analytics.logEvent(
                "logEventViewMyMedals",
                "screen_name" to if (isSelfProfile()) {
                    "Profile_ProfileDetails"
                } else {
                    "Profile_OtherProfileDetails"
                },
                "button_name" to "header"
            )
        }
    }

    override fun openPointMall() {
        super.openPointMall()
    }

    /**
     * The user id extra is added only when the current user is known, but the activity starts
     * either way.
     */
    override fun showFollowers() {
        val intent: Intent = Intent(requireActivity(), FollowersActivity::class.java)
        val userInfo = viewModel.getCurrentUserInfo()
        userInfo?.let {
            intent.putExtra("key_user_id", it.id)
        }
        startActivity(intent)
        Analytics.logEvent(
            "logEventFollowers",
            "userId" to viewModel.getCurrentUserInfo()?.id,
        )
    }

    /**
     * Same rule as showFollowers: the extra is optional and the start is unconditional.
     */
    override fun showFollowing() {
        val intent: Intent = Intent(requireActivity(), FollowingActivity::class.java)
        val userInfo = viewModel.getCurrentUserInfo()
        userInfo?.let {
            intent.putExtra("key_user_id", it.id)
        }
        startActivity(intent)
        Analytics.logEvent(
            "logEventFollowing",
            "userId" to viewModel.getCurrentUserInfo()?.id,
        )
    }

    /**
     * Collapses the app bar and, depending on the pager check, returns to the first tab; analytics
     * is logged even when there is no binding.
     */
    override fun viewPosts() {
        getMBinding()?.let { binding ->
            binding.appBar.setExpanded(false)
            if (!binding.viewPager.g()) {
                binding.viewPager.currentItem = 0
            }
        }
        Analytics.logEvent(
            "logEventPostings",
            "userId" to viewModel.getCurrentUserInfo()?.id,
            "action" to "click entry",
        )
    }

    override fun humanReadableNumber(count: Long): String =
        numberFormatter.humanReadableNumber(count)

    override fun isEmpty(value: String?): Boolean = super.isEmpty(value)

    override fun getLayoutId(): Int = R.layout.fragment_profile
    /**
     * The flag is stored even without a view; padding is reapplied only when getMBinding returns a
     * binding, and the next insets dispatch uses the stored flag.
     */
    override fun onNoticesVisibilityChanged(isVisible: Boolean) {
        this.hasNotice = isVisible
        getMBinding()?.let { updateNoticePadding(it) }
    }

    override fun getNoticeContainerId(): Int? = R.id.noticeContainer

    protected open fun onProfileShown() {
    }

    /**
     * Example: blackRelation 1 or 3 shows the blocked layout, 2 shows the blocked-by-others
     * layout, and any other value shows the normal one. Nothing happens without a current user.
     */
    protected fun refreshBlockState(binding: FragmentProfileBinding) {
        val user = viewModel.getCurrentUserInfo() ?: return

        when (user.blackRelation) {
            1, 3 -> showBlockedState(binding, user)

            2 ->
                showBlockedByOthersState(binding, user)

            else ->
                showNormalState(binding, user)
        }
    }

    protected open fun onMenuCreatedInternal(menu: Menu) {}

    /**
     * Only state 4 shows the user background and skips the toolbar restyle; every other state
     * restyles the toolbar using the current color inversion.
     */
    protected fun updateViewState(binding: FragmentProfileBinding, state: Int) {
        binding.userBackground.isVisible = state == 4
        binding.stateView.setState(state)
        if (state != 4) {
            updateToolbarStyle(binding, autoDark, binding.collapseView.isColorInvert())
        }
    }

    /**
     * The link is the base URL plus the user template with {id} replaced; for example, a template
     * /u/{id} with id 42 gives baseUrl + /u/42. Nothing is shared if the settings, the templates
     * or the user entry are missing.
     */
    protected fun shareProfile(userId: Long, nickname: String?, bio: String?) {
        val url = AccountManager2.getAppInfo().getGlobalSettings()?.getUrlTemplates()?.get("user")
            ?.replace("{id}", userId.toString())
            ?.let { AppConfigHolder2.config.baseUrl + it }
        url?.let {
            shareDataHelper.shareLink(title = nickname, describe = bio, url = it, isH5 = false)
        }
    }

    /**
     * The status bar gets false only when the app bar is expanded, there is no notice and autoDark
     * is off, and null otherwise. The tint is toolbar_menu_icon_color when collapsed or autoDark,
     * else the dark variant; for example, forced dark mode while expanded without a notice gives
     * false and the dark variant.
     */
    private fun updateToolbarStyle(binding: FragmentProfileBinding, autoDark: Boolean, collapsed: Boolean) {
        if (shouldUseDarkStatusBar()) {
            activity?.setLightStatusBar(
                if (!collapsed && !hasNotice && !autoDark) {
                    false
                } else {
                    null
                }
            )
        }
        val shouldUseWhiteTool = collapsed || autoDark
        val color = if (shouldUseWhiteTool) {
            resources.getColor(com.support.toolbar.R.color.toolbar_menu_icon_color)
        } else {
            resources.getColor(com.support.toolbar.R.color.toolbar_menu_icon_color_dark)
        }
        ToolbarTintHelper.applyTint(binding.toolbar, color)
    }

    /**
     * Used for blackRelation 2: the content is hidden behind the user_blocked message, but the
     * block item and follow button stay available and unblock is hidden.
     */
    open fun showBlockedByOthersState(
        binding: FragmentProfileBinding,
        userInfo: UserInfo,
    ) {
        binding.toolbar.menu.findItem(R.id.menu_block)
            ?.isVisible = true
        binding.blockedView.text = getString(com.oplus.community.resources.R.string.user_blocked)
        binding.blockedView.isVisible = true
        binding.tabs.isGone = true
        binding.viewPager.isGone = true
        binding.headerLayout.actionLayout.buttonUnblock.isGone = true
        binding.headerLayout.actionLayout.buttonFollow.isVisible = true
        binding.headerLayout.actionLayout.buttonUnfollow.isGone = true

        binding.contentContainer.viewTreeObserver.addOnGlobalLayoutListener(BlockedViewLayoutListenerAlt(binding, this))
    }

    /**
     * Only updates the current user object; the screen changes once refreshBlockState runs.
     * Unblocking maps 1 to 0 and 3 to 2. Blocking maps relation 3 to 1 and 2 to 0, and
     * blackRelation 0 to 1 and 2 to 3, so a user at 2 becomes 3 and then shows the blocked layout.
     */
    protected fun toggleBlock(unblock: Boolean) {
        val user = viewModel.getCurrentUserInfo() ?: return

        if (unblock) {
            user.blackRelation = when (user.blackRelation) {
                1 -> 0
                3 -> 2
                else -> user.blackRelation
            }
        } else {
            user.relation = when (user.relation) {
                3 -> 1
                2 -> 0
                else -> user.relation
            }
            user.blackRelation = when (user.blackRelation) {
                0 -> 1

                2 -> 3

                else -> user.blackRelation
            }

        }
    }

    /**
     * autoDark becomes the inverse of forceDarkMode before the toolbar restyle, so the tint
     * follows in the same call. Forced dark uses White_100 for primary and secondary text and
     * White_40 for tertiary; otherwise the theme text colors apply.
     */
    override fun setHeaderTextColors(forceDarkMode: Boolean) {
        autoDark = !forceDarkMode
        getMBinding()?.let { binding ->
            binding.header.setForceDarkMode(forceDarkMode)
            updateToolbarStyle(binding, autoDark, binding.collapseView.isColorInvert())
            val primaryTextColor =
                if (forceDarkMode) {
                    resources.getColor(com.oplus.community.resources.R.color.White_100)
                } else {
                    resources.getColor(
                        com.oplus.community.resources.R.color.color_text_primary
                    )
                }
            val secondaryTextColor = if (forceDarkMode) {
                resources.getColor(com.oplus.community.resources.R.color.White_100)
            } else {
                resources.getColor(
                    com.oplus.community.resources.R.color.color_text_secondary
                )
            }
            val tertiaryTextColor = if (forceDarkMode) {
                resources.getColor(com.oplus.community.resources.R.color.White_40)
            } else {
                resources.getColor(
                    com.oplus.community.resources.R.color.color_text_disabled
                )
            }
            binding.headerLayout.actionLayout.primaryText.setTextColor(primaryTextColor)
            binding.headerLayout.actionLayout.secondaryText.setTextColor(secondaryTextColor)
            binding.headerLayout.actionLayout.tertiaryText.setTextColor(tertiaryTextColor)
        }
    }

    /**
     * Starts transparent and 10 dp low, then slides up and fades in over the shared duration;
     * visibility is set before the animation starts so the fade can be seen.
     */
    open fun animateUserGroupIn(binding: FragmentProfileBinding) {
        binding.userGroup.alpha = 0f
        binding.userGroup.translationY = requireContext().dpToPx(10f).toFloat()
        binding.userGroup.isVisible = true
        binding.userGroup.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(animationDuration)
            .start()
    }

    /**
     * The group is hidden only when the animation ends, so it fades out while still laid out.
     */
    open fun hideUserGroupAnimated(binding: FragmentProfileBinding) {
        binding.userGroup.animate()
            .translationY(requireContext().dpToPx(10f).toFloat())
            .alpha(0f)
            .setDuration(animationDuration)
            .withEndAction { binding.userGroup.isVisible = false }
            .start()
    }

    companion object {
        /**
         * Read once from the application's resources when the companion initializes, so all
         * instances share one duration in milliseconds.
         */
        private val animationDuration =
            AccountManager2.getAppState().realApplication.resources
                .getInteger(
                    android.R.integer.config_shortAnimTime
                )
                .toLong()
    }
}
