/*
 * Shows one circle's plaza screen. onCreate reads the circle id from the arguments, and
 * onViewInflated wires the helpers, then asks CirclePlazaViewModel for the circle info. When the
 * LiveData emits a Success, applyLoadedCircle stores the circle in currentCircle, builds the flair
 * tabs and rebuilds the options menu, whose items are shown by the circle's permission bits.
 * currentCircle is shared by the menu, join, publish, share and navigation actions, and each of
 * them does nothing or falls back while it is still null. The status-bar style depends on two
 * things: the cover palette's lightness and whether the collapsing toolbar is collapsed.
 * onDestroyView tears down the view-bound helpers so that the next onViewInflated starts fresh.
 */
package com.oplus.community.circle.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.google.android.material.appbar.AppBarLayout
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.AppBarHelper
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.CirclePlazaBinding
import com.dalreren.perftest.ClickGuard
import com.dalreren.perftest.ColorResolver
import com.dalreren.perftest.CoverPalette
import com.oplus.community.circle.ui.fragment.Hilt_CirclePlazaFragment as HiltCirclePlazaFragment
import com.dalreren.perftest.JoinCirclePresenter
import com.dalreren.perftest.PaletteHelper
import com.dalreren.perftest.ArticleNavigator as PublishDialogHelper
import com.dalreren.perftest.ShareDataHelper
import com.dalreren.perftest.StateLayoutHelper
import com.garberex.appcompat.tablayout.COUITab
import com.garberex.appcompat.tablayout.COUITabLayoutMediator
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.setupDialogWindow
import com.dalreren.perftest.memberIdentity
import com.dalreren.perftest.showWithDelay
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.CircleRequestActivity
import com.oplus.community.circle.EditCircleActivity
import com.oplus.community.circle.ManageMembersActivity
import com.oplus.community.circle.R
import com.oplus.community.circle.entity.MemberIdentity
import com.oplus.community.circle.ui.viewmodel.CircleActionViewModel
import com.oplus.community.circle.ui.viewmodel.CirclePlazaViewModel
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.Flair
import com.dalreren.perftest.SystemBarUtils
import com.dalreren.perftest.AppEnvironment
import com.oplus.community.common.utils.getScreenHeight
import com.oplus.community.common.utils.getScreenWidth
import com.oplus.community.common.utils.setOnDoubleClickListener as setOnClickToTopListener
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.resources.R as ResR
import com.therouter.TheRouter
import kotlin.properties.Delegates

/**
 * Implements PaletteListener because initCoordinate sets this fragment as the binding's
 * paletteListener, so cover palette results come back through onPaletteLoaded.
 */
class CirclePlazaFragment : HiltCirclePlazaFragment<CirclePlazaBinding>(), PaletteHelper.PaletteListener {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns it.
     * It falls back to 0L when there are no arguments, and Bundle.getLong also gives 0 for a
     * missing key.
     */
    private var mCircleId: Long by Delegates.notNull()
    /**
     * Holds the last loaded circle. It is null until a Success arrives or bindCircleInfo finds a
     * cached one, and it is only assigned in applyLoadedCircle and bindCircleInfo. Both of those
     * also build joinHelper, so a non-null circle always has a presenter.
     */
    private var currentCircle: CircleInfoDTO? = null

    // it is an algorithm to calculate whether a color is a light color.
    // we need to know whether the cover is a light cover or not, so that it can decide which style will be used for display.
    private var isLightCover: Boolean? = null
    /**
     * viewModels() scopes both view models to this fragment, so they outlive view recreation, and
     * bindCircleInfo can read a value loaded for an earlier view.
     */
    private val plazaViewModel: CirclePlazaViewModel by viewModels()
    private val actionViewModel: CircleActionViewModel by viewModels()
    private val globalSettingsProvider = AppEnvironment.getInstance().globalPresenter

    /**
     * Posts work to run after the current main-thread message. applyLoadedCircle relies on this to
     * clear the toolbar title after the title change it has just made.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built lazily by showExitDialog and reused. It is dismissed and cleared in onDestroyView, so
     * a new view builds a new dialog.
     */
    private var exitDialog: AlertDialog? = null
    /**
     * Set by onPrepareOptionsMenu. observeRequestCount draws no red dot while it is still null.
     */
    private var requestMenuItem: MenuItem? = null
    /**
     * Rebuilt on every load so that it holds the circle that was current at that moment.
     */
    private var joinHelper: JoinCirclePresenter? = null
    /**
     * Assigned in setupShareHelper during onViewInflated. onDestroyView calls dismissShare on it,
     * so it must be set before any view is destroyed.
     */
    private lateinit var shareDataHelper: ShareDataHelper
    private var stateLayoutHelper: StateLayoutHelper? = null
    
    private val appBarHelper = AppBarHelper()
    /**
     * Holds the decor view's flags as they were before this screen changed them. The
     * light-status-bar flag is added to or removed from this value, and the collapsed state
     * restores it as is.
     */
    private var originalSystemUiVisibility = 0
    private val clickGuard = ClickGuard()

    /**
     * Makes setupAppBarDrag post its work only once per view. onDestroyView resets it so that the
     * next view gets its own drag callback.
     */
    private var layoutPosted = false
    private var tabMediator: COUITabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Labels each tab with the flair name at the same position. It must receive the same list that
     * was given to the pager adapter, or an index can run past its end.
     */
    private class CircleTabConfigurator(private val tabs: List<Flair>) : COUITabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: COUITab, position: Int) {
            tab.setText(tabs[position].name)
        }
    }

    override fun getLayoutId() = R.layout.circle_plaza_fragment

    /**
     * The helpers are wired before the observers are registered, so a cached value delivered on
     * start finds the join helper, the tabs and the toolbar ready. bindCircleInfo runs first so
     * that clicks have a circle before the first emission.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: CirclePlazaBinding) {
        setupWindowInsets(binding)
        setupShareHelper()
        setupStateHelper(binding)
        setupPlazaToolbar(binding)
        setupErrorView(binding)
        initCoordinate(binding)
        setupJoinButton(binding)
        setupLightnessListener(binding)
        setupPublishFab(binding)
        bindCircleInfo(binding)
        observeCircleInfo(binding)
        observeRequestCount(binding)
        observeLiveBus(binding)
        showWithDelay(binding.root)
        // Sets layoutState to 2 before the fetch, the same value that the error retry uses before
        // refetching.
        binding.layoutState.setState(2)
        plazaViewModel.fetchCircleInfo(mCircleId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        mCircleId = arguments?.getLong("key_circle_id") ?: 0L
        // This is null only when there are no arguments. A missing key gives 0, which matches no
        // tab unless a flair has id 0, so findSelectedTabIndex then returns 0.
        plazaViewModel.selectedCircleId = arguments?.getLong("key_circle_tab_id")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_circle_plaza, menu)
    }

    /**
     * Order matters. The state helper, dialog, tab mediator and page callback belong to the old
     * view and are released here. pageChangeCallback is only forgotten, because its pager goes
     * away with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stateLayoutHelper?.release()
        stateLayoutHelper = null
        layoutPosted = false
        exitDialog?.dismiss()
        exitDialog = null
        tabMediator?.detach()
        tabMediator = null
        pageChangeCallback = null

        plazaViewModel.saveCircleFollowingData(mCircleId)
        shareDataHelper.dismissShare()
        clickGuard.release()
    }

    /**
     * Every handled branch returns true, even when it does nothing because currentCircle is still
     * null. The analytics name is read from the view model and is null unless its value is a
     * Success.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_circle_search -> {
                currentCircle?.let {
                    TheRouter.build("search/main").withParcelable("key_circle_info", it).navigation(requireActivity())
                }
                return true
            }
            R.id.menu_exit_circle -> {
                showExitDialog()
                Analytics.logEvent(
                    "logEventQuitCircle",
                    "circle_id" to mCircleId,
                    "circle_name" to ((plazaViewModel.circleInfo.value as? UiState.Success<*>)?.data as CircleInfoDTO?)?.name
                )
                return true
            }
            R.id.menu_edit_circle -> {
                openEditCircle()
                Analytics.logEvent(
                    "logEventEditCircleEntry",
                    "circle_id" to mCircleId,
                    "circle_name" to ((plazaViewModel.circleInfo.value as? UiState.Success<*>)?.data as CircleInfoDTO?)?.name
                )
                return true
            }
            R.id.menu_manage_members -> {
                openManageMembers()
                Analytics.logEvent(
                    "logEventManageUserEntry",
                    "circle_id" to mCircleId,
                    "circle_name" to ((plazaViewModel.circleInfo.value as? UiState.Success<*>)?.data as CircleInfoDTO?)?.name
                )
                return true
            }
            R.id.menu_circle_request -> {
                openCircleRequests()
                Analytics.logEvent(
                    "logEventCircleNotification",
                    "circle_id" to mCircleId,
                    "circle_name" to ((plazaViewModel.circleInfo.value as? UiState.Success<*>)?.data as CircleInfoDTO?)?.name
                )
                return true
            }
            R.id.menu_share -> {
                shareCircle()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPaletteLoaded(palette: CoverPalette?) {
        // A null palette leaves isLightCover and the status bar unchanged.
        if (palette == null) {
            return
        }
        // a cover whose lightness reaches 0.8 counts as a light cover
        isLightCover = ColorResolver.calculateLightness(palette.getMainColor(Color.WHITE)) >= 0.8
        
        // updateStatusBarStyle calls requireActivity, which throws when the fragment is detached.
        // These checks skip the update when the activity is finishing or destroyed, or when the
        // fragment is not added.
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed && isAdded) {
                mBinding?.let { binding ->
                    updateStatusBarStyle(binding, isLightCover)
                }
            }
        }
    }

    /**
     * Runs again after applyLoadedCircle calls invalidateOptionsMenu. While the user is logged out
     * or no circle is loaded, every item keeps the visibility set in the menu XML.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if (AppEnvironment.getInstance().isLoggedIn) {
            currentCircle?.let { circle ->
                menu.findItem(R.id.menu_exit_circle)?.isVisible =
                    circle.memberIdentity != MemberIdentity.FOUNDER && circle.memberIdentity != MemberIdentity.OUTSIDER

                val permission = circle.permission

                val requestItem = menu.findItem(R.id.menu_circle_request)
                requestItem?.isVisible = permission.hasPermission(512L)
                requestMenuItem = requestItem
                val count = plazaViewModel.requestCount.value
                // This covers a request count that arrived before the menu item existed, because
                // observeRequestCount skips the dot while requestMenuItem is null. The data is
                // cast to Int.
                if (count != null && count is UiState.Success<*> && (count.data as Int) > 0) {
                    mBinding?.layoutToolbar?.toolbar?.setRedDot(R.id.menu_circle_request, 0)
                }
                menu.findItem(R.id.menu_edit_circle)?.isVisible = permission.hasPermission(2048L)
                menu.findItem(R.id.menu_manage_members)?.isVisible = permission.hasPermission(2199023255552L)
            }
        }
    }

    /**
     * There are three cases. true adds the light-status-bar flag and tints the toolbar with
     * Neutral_140. false clears that flag and uses the dark toolbar icon color. null changes
     * nothing, which is what happens before any palette has loaded.
     */
    private fun updateStatusBarStyle(binding: CirclePlazaBinding, isLightCover: Boolean?) {
        val isLightCoverValue = isLightCover == true
        if (isLightCoverValue) {
            requireActivity().window.decorView.systemUiVisibility = originalSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            ColorResolver.transToDark(binding.layoutToolbar.toolbar, context?.getColor(ResR.color.Neutral_140))
        } else if (isLightCover == false) {
            requireActivity().window.decorView.systemUiVisibility = originalSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            ColorResolver.transToDark(
                binding.layoutToolbar.toolbar,
                context?.getColor(com.support.toolbar.R.color.toolbar_menu_icon_color_dark)
            )
        }
    }

    /**
     * Returns the index of the first flair whose id equals selectedCircleId, or 0 when none does.
     * For example, with [All(-1), A(10), B(20)] and a selected id of 20 it returns 2; with a null
     * selected id it returns 0.
     */
    private fun findSelectedTabIndex(circleTabList: List<Flair>): Int {
        circleTabList.forEachIndexed { index, circleTab ->
            if (plazaViewModel.selectedCircleId == circleTab.id) {
                return index
            }
        }
        return 0
    }

    private fun canPublishPost(circleInfo: CircleInfoDTO): Boolean {
        return circleInfo.permission.hasPermission(4398046511104L)
    }

    // permission bits that allow handling join requests
    private fun hasManagePermission(circleInfo: CircleInfoDTO): Boolean {
        return circleInfo.permission.hasPermission(3298534883328L)
    }

    /**
     * Joined is decided by identityType, where 4 and 5 count as not joined. With no circle loaded
     * both comparisons fail, so this returns false.
     */
    private fun isNotJoined(): Boolean {
        return currentCircle?.identityType == 4 || currentCircle?.identityType == 5
    }

    /**
     * currentCircle is set before initJoinHelper because the presenter captures it.
     * invalidateOptionsMenu comes after the assignment so that onPrepareOptionsMenu sees the new
     * circle and its permissions.
     */
    private fun applyLoadedCircle(
        binding: CirclePlazaBinding,
        circleInfo: CircleInfoDTO,
    ) {
        binding.layoutState.setState(4)
        currentCircle = circleInfo
        binding.circle = circleInfo

        if (hasManagePermission(circleInfo)) {
            // Only circles that pass hasManagePermission fetch a request count. The result reaches
            // the toolbar red dot through observeRequestCount.
            plazaViewModel.fetchRequestCount(circleInfo.id)
        }

        initJoinHelper(binding)
        setupTabs(binding, circleInfo)
        requireActivity().title = circleInfo.name
        requireActivity().invalidateOptionsMenu()

        // Setting the activity title also feeds the support action bar title. The posted reset
        // runs afterward and keeps the expanded toolbar untitled, while the collapse listener sets
        // the name back when the toolbar collapses.
        mainHandler.post {
            binding.layoutToolbar.toolbar.title = null
        }
    }

    /**
     * A leading "all" tab with id -1 is always added. For example, flairs [A, B] give [All, A, B],
     * size 3, and the tabs are visible. Null or empty flairs give [All] alone, so the tabs are
     * hidden and the toolbar container gets a solid background.
     */
    private fun setupTabs(binding: CirclePlazaBinding, circleInfo: CircleInfoDTO) {
        var circleTabList = circleInfo.flairs?.toMutableList()
        if (circleTabList != null && circleTabList.isNotEmpty()) {
            circleTabList.add(0, Flair(-1L, getString(ResR.string.circle_tab_all_text)))
        } else {
            circleTabList = ArrayList()
            circleTabList.add(Flair(-1L, getString(ResR.string.circle_tab_all_text)))
        }

        // A new adapter is built on every load, so a refetch such as the one after joining or
        // leaving rebuilds all the pages.
        binding.viewPager.adapter =
            FlairPagerAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                circleTabList.size,
                circleInfo.id,
                circleInfo.name,
                circleTabList
            )
        // The previous mediator is detached before a new one is attached to the same TabLayout and
        // pager.
        tabMediator?.detach()
        tabMediator = COUITabLayoutMediator(binding.tabs, binding.viewPager, CircleTabConfigurator(circleTabList)).also { it.attach() }
        // An OUTSIDER always stays on the first tab. Other identities jump to the preselected
        // flair without animation, unless a fake drag is in progress.
        if (!binding.viewPager.isFakeDragging && circleInfo.memberIdentity != MemberIdentity.OUTSIDER) {
            binding.viewPager.setCurrentItem(findSelectedTabIndex(circleTabList), false)
        }
        binding.tabs.isVisible = circleTabList.size > 1
        if (circleTabList.size <= 1) {
            binding.layoutToolbar.toolbarContainer.setBackgroundColor(requireContext().getColor(ResR.color.color_background_first))
        }
        // The callback from an earlier load is replaced on each load, so one page change logs one
        // event.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                appBarHelper.update(mBinding?.appbar)
                // The logged name follows the tab position, not the flair. For example, position 1
                // logs "Latest", and position 5 falls back to "Recommend".
                val navName = when (position) {
                    0 -> "Recommend"
                    1 -> "Latest"
                    2 -> "Recent"
                    else -> "Recommend"
                }
                Analytics.logEvent("logEventClickCirclePostNav", "nav_name" to navName)
            }
        }.also { pageChangeCallback = it })
    }

    /**
     * On success, the circle is refetched so the menu and join state reflect that the user left,
     * and event_leave_circle is posted to other screens. On error, the loading state is hidden and
     * the request error is shown.
     */
    private fun quitCircle() {
        actionViewModel.handleLeaveCircle(mCircleId,
            loadingCallback = { showLoading() },
        ) {
            when (it) {
                is UiState.Success<*> -> {
                    hideLoading()
                    plazaViewModel.fetchCircleInfo(mCircleId)
                    LiveDataBus.get("event_leave_circle").post(Unit)
                }
                is UiState.Error -> {
                    hideLoading()
                    it.showRequestError(null)
                }
                else -> {}
            }
        }
    }

    /**
     * The publish button's bottom margin is the IME inset plus dp_32. With the keyboard hidden the
     * inset is 0, so the margin is dp_32 alone. The insets are returned unconsumed, so other views
     * still receive them.
     */
    private fun setupWindowInsets(binding: CirclePlazaBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.buttonPublish) { view, windowInsets ->
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = imeInsets.bottom + resources.getDimensionPixelSize(ResR.dimen.dp_32)
            view.layoutParams = lp
            windowInsets
        }
    }

    private fun setupShareHelper() {
        // The helper gets a lambda rather than an activity, so the activity is resolved at share
        // time, and that resolves to null once the fragment is no longer attached.
        shareDataHelper = ShareDataHelper { getActivityOrNull() }
    }

    private fun getActivityOrNull(): FragmentActivity? {
        // requireActivity throws when the fragment is not attached; this check turns that case
        // into null.
        return if (isAdded && !isDetached) {
            requireActivity()
        } else {
            null
        }
    }

    private fun setupStateHelper(binding: CirclePlazaBinding) {
        stateLayoutHelper = StateLayoutHelper().apply {
            // The helper starts in LOADING. Its boolean callback chooses the toolbar container's
            // background: color_background_first when true, other_profile_item_bg when false.
            attach(binding.stateContainer, viewLifecycleOwner, false, { StateLayoutHelper.State.LOADING }) {
                binding.layoutToolbar.toolbarContainer.setBackgroundColor(
                    requireActivity().getColor(
                        if (it) ResR.color.color_background_first
                        else
                            ResR.color.other_profile_item_bg
                    )
                )
            }
        }
    }

    private fun setupErrorView(binding: CirclePlazaBinding) {
        // Retry repeats the initial load sequence: it sets the state to 2 and then fetches the
        // circle again.
        binding.layoutState.setErrorRetry {
            binding.layoutState.setState(2)
            plazaViewModel.fetchCircleInfo(mCircleId)
        }
        binding.layoutToolbar.buttonJoin.setDrawableColor(requireContext().getColor(ResR.color.color_primary))
    }

    private fun setupPlazaToolbar(binding: CirclePlazaBinding) {
        // This must be captured before updateStatusBarStyle or the collapse listener first changes
        // the decor view flags, because both of them derive their flags from this value.
        originalSystemUiVisibility = requireActivity().window.decorView.systemUiVisibility
        (requireActivity() as? AppCompatActivity)?.apply {
            // The menu from onCreateOptionsMenu appears on this toolbar because it becomes the
            // support action bar.
            setSupportActionBar(binding.layoutToolbar.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The double-click listener expands the app bar with animation and posts
        // event_circle_click_to_top so that the pages can react.
        binding.layoutToolbar.toolbar.setOnClickToTopListener {
            binding.appbar.setExpanded(true, true)
            LiveDataBus.get("event_circle_click_to_top").post(Unit)
        }
    }

    private fun setupAppBarDrag(binding: CirclePlazaBinding) {
        // Runs once per view even though onResume calls it each time; the delay lets
        // the layout attach the behavior before it is read.
        if (!layoutPosted) {
            layoutPosted = true
            // The behavior cast is null-safe, so a layout without a behavior does nothing here.
            // canDrag returning true lets drags that start on the app bar itself move it.
            binding.appbar.postDelayed({
                (binding.appbar.layoutParams as CoordinatorLayout.LayoutParams).let { layoutParams ->
                    (layoutParams.behavior as AppBarLayout.Behavior?)?.let { behavior ->
                        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                            override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
                        })
                    }
                }
            }, 100)
        }
    }

    override fun onResume() {
        super.onResume()

        // mBinding can be null here, and in that case the drag setup is simply skipped.
        mBinding?.let { binding ->
            setupAppBarDrag(binding)
        }
    }

    private fun setupLightnessListener(binding: CirclePlazaBinding) {
        // When collapsed, the toolbar restores the original flags, uses the default tint and shows
        // the circle name. When expanded, it goes back to the cover-based style with no title.
        binding.layoutToolbar.layoutCollapsedBar.setOnCollapseStateChanged {
            binding.layoutToolbar.toolbar.run {
                if (it) {
                    requireActivity().window.decorView.systemUiVisibility = originalSystemUiVisibility

                    ColorResolver.transToDark(this, null)
                    title = currentCircle?.name
                } else {
                    updateStatusBarStyle(binding, isLightCover)
                    title = null
                }
            }
        }
    }

    private fun setupJoinButton(binding: CirclePlazaBinding) {
        // An open circle sends a join request through the presenter at once. Any other circle
        // shows the presenter as a dialog in the child fragment manager, presumably to ask for an
        // application reason, since it receives the reason limit. Either way an analytics event is
        // logged first.
        binding.layoutToolbar.buttonJoin.setOnClickListener {
            currentCircle?.let { circleInfoDTO ->
                Analytics.logEvent(
                    "logEventJoinCircleEntry",
                    "screen_name" to "Circle_CircleDetails",
                    "circle_id" to mCircleId,
                    "circle_name" to ((plazaViewModel.circleInfo.value as? UiState.Success<*>)?.data as CircleInfoDTO?)?.name
                )
                if (circleInfoDTO.isOpenHeader) {
                    joinHelper?.requestJoin(circleInfoDTO.id)
                } else {
                    joinHelper?.show(childFragmentManager, "CirclePlazaFragment")
                }
            }
        }
    }

    /**
     * A click is checked in this order. With no circle loaded, nothing happens. If the user has
     * not joined, a toast is shown. If the circle lacks publish permission, a different toast is
     * shown. Only then is the publish dialog opened through clickGuard.showOnce, which is reset
     * here and released in onDestroyView.
     */
    private fun setupPublishFab(binding: CirclePlazaBinding) {
        clickGuard.reset()
        binding.buttonPublish.setOnClickListener {
            val circleInfo = currentCircle ?: return@setOnClickListener
            // user must be a member to publish posts
            if (isNotJoined()) {
                requireActivity().showToast(ResR.string.nova_community_publisher_publish_no_joined_hints)
            } else {
                // check permission
                if (!canPublishPost(circleInfo)) {
                    requireActivity().showToast(ResR.string.nova_community_publisher_publish_no_post_hints)
                    return@setOnClickListener
                }
                if (!isNotJoined() && canPublishPost(circleInfo)) {
                    clickGuard.showOnce {
                        createPublishDialog(circleInfo)
                    }
                }
            }
        }
    }

    /**
     * The feedback settings are passed on as null when no global settings are available.
     */
    private fun createPublishDialog(circleInfo: CircleInfoDTO): AlertDialog? {
        return PublishDialogHelper.showPublishDialog(
            requireActivity(),
            circleInfo,
            "Circle_CircleDetails",
            true,
            globalSettingsProvider.getGlobalSettings()?.getFeedbackSettings()
        )
    }

    /**
     * On a recreated view, this reads a Success already held by the view model, so the join button
     * and menu actions have a circle at once. On the first creation the value is not a Success, so
     * nothing is set.
     */
    private fun bindCircleInfo(binding: CirclePlazaBinding) {
        val circleInfo = (plazaViewModel.circleInfo.value as? UiState.Success<*>)?.data as CircleInfoDTO?
        currentCircle = circleInfo
        if (circleInfo != null) {
            initJoinHelper(binding)
        }
    }

    /**
     * The callback's true branch hides the join button and posts event_join_circle. The false
     * branch marks the loaded circle as isSpecialType, removes the button's click listener and
     * shows the pending color and text. Both branches refetch the circle and show the submitted
     * toast.
     */
    private fun initJoinHelper(binding: CirclePlazaBinding) {
        joinHelper = JoinCirclePresenter(
            actionViewModel,
            currentCircle,
            globalSettingsProvider.getGlobalSettings()?.circleUserApplyReasonLimit
        ) { success ->
            if (success) {
                binding.layoutToolbar.buttonJoin.isGone = true
                LiveDataBus.get("event_join_circle").post(Unit)
            } else {
                val circleInfo = (plazaViewModel.circleInfo.value as? UiState.Success<*>)?.data as CircleInfoDTO?
                if (circleInfo != null) {
                    circleInfo.isSpecialType = true
                    circleInfo.notifyChange()
                }
                binding.layoutToolbar.buttonJoin.run {
                    this.setOnClickListener(null)
                    this.setDrawableColor(requireContext().getColor(ResR.color.coui_pending_bg))
                    this.text = this@CirclePlazaFragment.context?.getString(ResR.string.nova_community_circle_join_btn_pending)
                }
            }
            plazaViewModel.fetchCircleInfo(mCircleId)
            requireContext().showToast(ResR.string.nova_community_submitted_successfully)
        }
    }

    private fun initCoordinate(binding: CirclePlazaBinding) {
        binding.paletteListener = this
        val width = requireContext().getScreenWidth()
        // The visible rect spans the screen width and the screen height plus the navigation bar.
        // For example, a 1080x2200 screen with a 120px bar gives Rect(0, 0, 1080, 2320).
        val height = requireContext().getScreenHeight() + SystemBarUtils.getNavigationBarHeight()
        binding.rootVisibleRect = Rect(0, 0, width, height)
    }

    private fun observeCircleInfo(binding: CirclePlazaBinding) {
        // Success applies the circle, Error sets the state to 0 and NoNetwork sets it to 5. Any
        // other state is ignored, so the layout keeps whatever state it already had.
        plazaViewModel.circleInfo.observe(viewLifecycleOwner) {
            when (it) {
                is UiState.Success<*> -> applyLoadedCircle(binding, it.data as CircleInfoDTO)
                is UiState.Error -> binding.layoutState.setState(0)
                is UiState.NoNetwork -> binding.layoutState.setState(5)
                else -> {}
            }
        }
    }

    private fun observeLiveBus(binding: CirclePlazaBinding) {
        // Refresh data when user has edited his/her circle
        LiveDataBus.get("event_edit_circle").observe(viewLifecycleOwner) {
            plazaViewModel.fetchCircleInfo(mCircleId)
        }
        // This uses the circle last bound to the layout. It refetches the request count only when
        // that circle passes hasManagePermission, and does nothing before a circle is bound.
        LiveDataBus.get("event_circle_refresh_red_dot").observe(viewLifecycleOwner) {
            binding.circle?.let { circle ->
                if (hasManagePermission(circle)) {
                    plazaViewModel.fetchRequestCount(circle.id)
                }
            }
        }
    }

    private fun observeRequestCount(binding: CirclePlazaBinding) {
        // A count above zero shows the dot with 0, and anything else passes -1. Non-Success states
        // leave the dot as it is.
        plazaViewModel.requestCount.observe(viewLifecycleOwner) {
            when (it) {
                is UiState.Success<*> -> {
                    if (requestMenuItem != null) {
                        if (it.data as Int > 0) {
                            binding.layoutToolbar.toolbar.setRedDot(R.id.menu_circle_request, 0)
                        } else {
                            binding.layoutToolbar.toolbar.setRedDot(R.id.menu_circle_request, -1)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun openEditCircle() {
        // All three extras come from currentCircle, so they are null if this runs before a load.
        startActivity(
            Intent(requireActivity(), EditCircleActivity::class.java)
                .putExtra("key_circle_id", currentCircle?.id)
                .putExtra("key_cover_uri", currentCircle?.coverUri)
                .putExtra("key_circle_description", currentCircle?.introduction)
        )
    }

    /**
     * Unlike the other screens, this one gets its id from mCircleId, so the id is present even
     * before the circle has loaded.
     */
    private fun openManageMembers() {
        startActivity(
            Intent(requireActivity(), ManageMembersActivity::class.java)
                .putExtra("key_circle_id", mCircleId)
                .putExtra("key_circle_info", currentCircle)
        )
    }

    private fun openCircleRequests() {
        startActivity(
            Intent(requireActivity(), CircleRequestActivity::class.java)
                .putExtra("key_circle_id", currentCircle?.id)
                .putExtra(
                    "key_circle_name",
                    ((plazaViewModel.circleInfo.value as? UiState.Success<*>)?.data as CircleInfoDTO?)?.name
                )
        )
    }

    private fun shareCircle() {
        // Sharing needs both a "circle" URL template in the global settings and a loaded circle,
        // otherwise nothing happens. The link is the base URL plus the template with "{id}"
        // replaced. For example, the template "/c/{id}" with id 42 gives baseUrl + "/c/42".
        val shareInfoMap = AccountManager2.getAppInfo().getGlobalSettings()?.getUrlTemplates()
        val circlePageUri = if (shareInfoMap != null) shareInfoMap["circle"] else null
        currentCircle?.let {
            circlePageUri?.let { deepLink ->
                shareDataHelper.shareLink(
                    it.name,
                    it.introduction,
                    AppConfigHolder2.config.baseUrl + deepLink.replace("{id}", it.id.toString()),
                    false,
                    it.shareImageUrl
                )
            }
        }
    }

    private fun showExitDialog() {
        // The dialog and its window setup are created once per view. Confirm runs quitCircle and
        // logs "confirm", and cancel dismisses the dialog and logs "cancel".
        if (exitDialog == null) {
            exitDialog = COUIAlertDialogBuilder(requireActivity())
                .setTitle(ResR.string.nova_community_quite_circle_message)
                .setPositiveButton(ResR.string.nova_community_yes) { _, _ ->
                    quitCircle()
                    // statistics: exit circle confirm
                    Analytics.logEvent(
                        "logEventQuitCircleConfirm",
                        "screen_name" to "Circle_CircleDetails",
                        "circle_id" to mCircleId,
                        "circle_name" to ((plazaViewModel.circleInfo.value as? UiState.Success<*>)?.data as CircleInfoDTO?)?.name,
                        "action" to "confirm"
                    )
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    exitDialog?.dismiss()
                    // statistics: exit circle confirm
                    Analytics.logEvent(
                        "logEventQuitCircleConfirm",
                        "screen_name" to "Circle_CircleDetails",
                        "circle_id" to mCircleId,
                        "circle_name" to ((plazaViewModel.circleInfo.value as? UiState.Success<*>)?.data as CircleInfoDTO?)?.name,
                        "action" to "cancel"
                    )
                }
                .create()
            setupDialogWindow(requireActivity(), exitDialog?.window)
        }
        // Showing only when not already showing keeps repeated menu taps from calling show on an
        // open dialog.
        exitDialog?.takeIf { !it.isShowing }?.show()
    }

    companion object
}
