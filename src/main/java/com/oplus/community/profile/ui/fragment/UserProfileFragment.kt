/*
 * Shows a user's profile screen with content tabs, a toolbar menu and follow and block actions.
 * Profile data from the view model flows through bindUserInfo into setFollowBtnState, which
 * rebuilds followState and keeps one collector that redraws the header follow buttons. Follow and
 * unfollow requests go out through the view model, and their results come back through the
 * followSb and unfollowSb observers into handleFollowResult, which updates followState and the
 * toolbar follow icon. onCreate must find a user id, and follow results are ignored until
 * followState has been created for a profile that is not the logged-in user's.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garberex.appcompat.button.COUILoadingButton
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ArticleNavigator
import com.oplus.community.profile.ui.fragment.BaseProfileFragment
import com.dalreren.perftest.FollowLogger
import com.dalreren.perftest.UiState2 as PageDataState
import com.dalreren.perftest.FragmentProfileBinding
import com.dalreren.perftest.HiltProfileFragmentBase
import com.dalreren.perftest.setupDialogWindow as adjustDialogWindow
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.FollowState
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.entity.stateForRelation as parseFollowRelation
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.isActivityAlive
import com.oplus.community.common.utils.showErrorToast
import com.oplus.community.common.utils.showToast
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.viewmodels.BlackListViewModel
import com.oplus.community.profile.ui.viewmodels.UserProfileViewModel
import com.oplus.community.resources.R as ResR
import com.therouter.TheRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates

@AndroidEntryPoint
class UserProfileFragment : HiltProfileFragmentBase<UserProfileViewModel>() {

    /** 用户界面相关 */
    override val viewModel: UserProfileViewModel by viewModels()
    /**
     * Separate view model that performs the add and remove calls for blocking, used by block() and
     * unblock().
     */
    private val blackListViewModel by viewModels<BlackListViewModel>()

    /**
     * Created only in setFollowBtnState, and only for another user's profile, so on the logged-in
     * user's own page it stays uninitialized.
     */
    private lateinit var followState: FollowState

    private var unfollowDialog: AlertDialog? = null

    private var followButton: COUILoadingButton? = null
    private var unfollowButton: COUILoadingButton? = null
    private var followMenuItem: MenuItem? = null
    /**
     * Holds the current collector of followState.stateFlow so that it can be cancelled before
     * followState is replaced.
     */
    private var followStateJob: Job? = null

    //用户id
    private var mUserId: Long by Delegates.notNull()


    /**
     * Each pair gives a tab title string resource and the fragment class shown for it, in tab
     * order.
     */
    override fun getTabsState(): List<Pair<Int, Class<out androidx.fragment.app.Fragment>>> = listOf(
        ResR.string.nova_community_profile_tab_threads to UserContentFragment::class.java,
        ResR.string.nova_community_profile_tab_posts to UserCommentFragment::class.java,
    )


    override val menuRes: Int?
        get() = R.menu.menu_user_profile

    override fun onMenuCreatedInternal(menu: Menu) {
        super.onMenuCreatedInternal(menu)
        val lid = viewModel.getUserId()
        //如果不是自己的用户页面
        if (!LiteUser.isLoginUser(lid)) {
            menu.findItem(R.id.menu_share_link)?.isVisible = true //显示分享按钮
            menu.findItem(R.id.menu_report)?.isVisible =
                AppEnvironment.getInstance().isLoggedIn //登录状态才显示，未登录不显示
            menu.findItem(R.id.menu_block)?.isVisible =
                AppEnvironment.getInstance().isLoggedIn //登录状态才显示，未登录不显示
        }
    }

    override fun showNormalState(binding: FragmentProfileBinding, userInfo: UserInfo) {
        super.showNormalState(binding, userInfo)
        // The follow item is shown again whenever the base class switches back to the normal,
        // unblocked layout.
        followMenuItem?.isVisible = true
    }

    override fun showBlockedState(binding: FragmentProfileBinding, userInfo: UserInfo) {
        super.showBlockedState(binding, userInfo)
        // A blocked profile hides the follow item so that follow actions can't be started from the
        // toolbar.
        followMenuItem?.isVisible = false
    }

    override val menuItemClickListener: Toolbar.OnMenuItemClickListener?
        get() = this

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns true even when the state is neither followed nor unfollowed, so the click is
            // consumed without any action.
            R.id.menu_follow -> {
                //根据当前状态，已关注则取消关注，未关注则关注
                if (followState.state == FollowState.State.Followed) {
                    unFollow()
                }
                if (followState.state == FollowState.State.Unfollowed) {
                    follow()
                }
                true
            }

            R.id.menu_report -> {
                // A true result ends handling with false. This matches follow() and messagesTo(),
                // which go on only when the result is false.
                if (ArticleNavigator.checkLoginOrRedirect()) {
                    return false
                }
                // The shared view model keeps the user as the reported content; the base screen
                // opens the report sheet on the block flow.
                commonViewModel.selectUser(mUserId)
                commonViewModel.onBlockClick(mUserId)
                true
            }

            // Name and signature may be null when the profile has not loaded yet, and they are
            // passed on as they are.
            R.id.menu_share_link -> {
                val user = viewModel.getCurrentUserInfo()
                val userName = user?.nickname
                val signature = user?.signature
                shareProfile(mUserId, userName, signature)
                true
            }

            R.id.menu_block -> {
                // Without a binding the click is still reported as handled, but no dialog appears.
                val binding = getMBinding() ?: return true
                block(binding)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun follow() {
        // Only when the login check returns false, and only when the follow button exists and its
        // buttonState is 0, is a follow request sent and logged. Any other button state ignores
        // the tap.
        if (!ArticleNavigator.checkLoginOrRedirect()) {
            followButton?.let {
                if (it.buttonState == 0) {
                    viewModel.triggerFollow()
                    FollowLogger.logFollow("Profile_OtherProfileDetails")
                }
            }
        }
    }

    override fun unFollow() {
        // The unfollow event is logged when the confirmation dialog opens, before the user
        // confirms or cancels.
        showUnfollowDialog()
        FollowLogger.logUnfollow("Profile_OtherProfileDetails")
    }

    override fun messagesTo(userInfo: UserInfo?) {
        if (!ArticleNavigator.checkLoginOrRedirect()) {
            // Prefers the id of the passed user and falls back to the view model's id. If both are
            // null, no chat screen opens.
            val id = userInfo?.id ?: viewModel.getUserId()
            id?.let {
                TheRouter.build("social/chat")
                    .withLong("key_message_chat_receiver_uid", it)
                    .navigation(requireActivity())
            }
        }
    }

    override fun onDataObserved(binding: FragmentProfileBinding) {
        // Only states that carry a userInfo rebind the header, so states without user data leave
        // the current binding in place.
        viewModel.profileInfo.observe(viewLifecycleOwner) { state ->
            state.userInfo?.let { user ->
                bindUserInfo(binding, user)
            }
        }
        // Results that arrive before followState exists are dropped instead of reaching
        // handleFollowResult.
        viewModel.followSb.observe(viewLifecycleOwner) { result ->
            if (::followState.isInitialized) {
                handleFollowResult(result)
            }
        }
        viewModel.unfollowSb.observe(viewLifecycleOwner) { result ->
            if (::followState.isInitialized) handleFollowResult(result)
        }
    }

    override fun onMenuCreated(menu: Menu) {
        // Keeps the follow item so onFollowStateUpdate and the show and blocked state methods can
        // change it later; it stays null until the menu is created.
        followMenuItem = menu.findItem(R.id.menu_follow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast: the fragment can't be created without a user id from the view model, and
        // every menu action reads mUserId.
        this.mUserId = viewModel.getUserId() ?: throw IllegalArgumentException("User id is null.")
    }

    override fun onViewInflated(
        savedInstanceState: Bundle?,
        binding: FragmentProfileBinding
    ) {
        super.onViewInflated(savedInstanceState, binding)
        binding.toolbar.run {
            setNavigationIcon(com.support.appcompat.R.drawable.coui_back_arrow)
            setNavigationOnClickListener {
                // The back arrow finishes the whole activity rather than popping a fragment back
                // stack.
                requireActivity().finish()
            }
        }
    }

    /**
     * 处理关注或者取消关注
     * @param result 关注或者取消请求结果
     */
    private fun handleFollowResult(result: PageDataState<*>) {
        // Loading calls transform. Success applies the pending state and posts
        // event_update_profile on LiveDataBus. Error restores the pending state, then either
        // toggles the state for a ServerException with code 10431 or shows an error toast for
        // anything else.
        when (result) {
            is PageDataState.Loading -> {
                followState.transform()
            }

            is PageDataState.Success -> {
                followState.applyPendingState()
                LiveDataBus.get<Unit>("event_update_profile").post(Unit)
            }

            is PageDataState.Error -> {
                followState.restorePendingState()
                val error = result.exception
                if (error is ServerException && error.code == 10431) {
                    followState.toggleState()
                } else {
                    requireContext().showErrorToast(result.exception)
                }
            }

            else -> {}
        }
        // Runs after every result, including states matched by the empty else branch, so the
        // toolbar icon always follows followState.
        onFollowStateUpdate(followState.state)
    }

    /**
     * 保存按钮引用，绑定关注状态
     * @param binding 用户信息界面
     * @param userInfo 用户信息
     */
    private fun setFollowBtnState(
        binding: FragmentProfileBinding,
        userInfo: UserInfo
    ) {
        val followLayout = binding.headerLayout.actionLayout
        // Button references are refreshed on every bind, including on the user's own page, and the
        // unfollow dialog reads unfollowButton when it is confirmed.
        followButton = followLayout.buttonFollow
        unfollowButton = followLayout.buttonUnfollow
        // The logged-in user's own profile gets no follow state, collector or menu icon update.
        if (!LiteUser.isLoginUser(userInfo.id)) {
            // Rebuilt on every call (header, details, actions and user info updates); the previous
            // collector is cancelled before a new one starts.
            followState = FollowState.create(
                userInfo.id,
                parseFollowRelation(userInfo.relation ?: 0)
            )
            onFollowStateUpdate(followState.state)
            //状态转变监听
            followStateJob?.cancel()
            // Runs in the view lifecycle scope, so it stops with the view. collectLatest rebinds
            // both header buttons to the current followState on each emission.
            followStateJob = viewLifecycleOwner.lifecycleScope.launch {
                followState.stateFlow.collectLatest {
                    followState.bindButtons(followButton, unfollowButton)
                }
            }
        }
    }

    /**
     * 根据界面状态更新关注按键状态
     * @param state 用户状态
     */
    private fun onFollowStateUpdate(state: FollowState.State) {
        // Any state other than followed or unfollowed, such as one set by transform during
        // loading, disables the item and leaves its last icon in place.
        when (state) {
            is FollowState.State.Followed -> {
                followMenuItem?.isEnabled = true
                followMenuItem?.setIcon(ResR.drawable.ic_menu_unfollow)
            }

            is FollowState.State.Unfollowed -> {
                followMenuItem?.isEnabled = true
                followMenuItem?.setIcon(ResR.drawable.ic_menu_follow)
            }

            else -> {
                followMenuItem?.isEnabled = false
            }
        }
    }

    /**
     * 绑定用户信息，更新关注状态和关注按钮
     * @param binding 用户信息View
     * @param userInfo 用户信息数据
     */
    private fun bindUserInfo(
        binding: FragmentProfileBinding,
        userInfo: UserInfo
    ) {
        setFollowBtnState(
            binding,
            userInfo
        )
        // A non-zero blackRelation makes the base class redraw its block-related views. A zero
        // value skips that refresh.
        if (userInfo.blackRelation != 0) {
            refreshBlockState(binding)
        }
    }

    private fun showUnfollowDialog() {
        // The dialog is built once, on first use, and shown again on later unfollow taps. Its
        // positive action reads unfollowButton and the view model when it is clicked, not when it
        // is built.
        if (unfollowDialog == null) {
            unfollowDialog = COUIAlertDialogBuilder(requireContext()).setTitle(ResR.string.nova_community_dialog_un_follow_tips)
                .setPositiveButton(ResR.string.nova_community_dialog_un_follow_ok) { _, _ ->
                    val button = unfollowButton ?: return@setPositiveButton
                    // As in follow(), a request is sent only when the unfollow button's
                    // buttonState is 0. If the button reference is null, confirming does nothing.
                    if (button.buttonState == 0) {
                        viewModel.triggerUnfollow()
                    }
                }.setNegativeButton(ResR.string.nova_community_dialog_un_follow_cancel) { _, _ -> }
                .create().apply { adjustDialogWindow(requireContext(), window) }
        }
        unfollowDialog?.show()
    }

    /**
     * 點擊屏蔽之後的dialog
     */
    private fun block(binding: FragmentProfileBinding) {

        // A missing nickname puts an empty string into the title.
        COUIAlertDialogBuilder(requireActivity()).setTitle(
            getString(
                ResR.string.block_dialog_title, viewModel.getCurrentUserInfo()?.nickname ?: ""
            )
        ).setMessage(getString(ResR.string.block_dialog_content))
            .setPositiveButton(ResR.string.nova_community_menu_block) { _, _ ->
                //把userId 放入黑名單，
                //detailsBinding 刷新按鈕
                val userId = viewModel.getUserId() ?: return@setPositiveButton
                // The blacklist call runs on the IO dispatcher, and the result is handled back on
                // Main because it shows toasts and touches views.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val result = blackListViewModel.addToBlackList(userId)
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is PageDataState.Success -> {
                                requireContext().showToast(ResR.string.block_success)
                                // toggleBlock(false) runs before refreshBlockState, so the refresh
                                // draws the blocked layout. unblock() uses the same order with
                                // true.
                                toggleBlock(false)
                                refreshBlockState(binding)
                            }

                            is PageDataState.Error -> {
                                requireContext().showErrorToast(result.exception)
                            }

                            else -> {}
                        }
                    }
                }

            }.setNegativeButton(android.R.string.cancel, null).create().apply {
                adjustDialogWindow(requireActivity(), window)
                // The dialog is shown only when the fragment is attached to an activity that
                // isActivityAlive accepts. Otherwise it is created but never displayed.
                val activity = activity
                if (activity != null && isActivityAlive(activity)) {
                    show()
                }
            }
    }

    /**
     * 屏蔽后取消屏蔽。
     * 1.把用户从黑名单列表移除
     * 2.刷新按钮
     */
    override fun unblock() {
        // Returns without feedback when either the user id or the binding is missing.
        val userId = viewModel.getUserId() ?: return
        val binding = getMBinding() ?: return
        //把userId 從黑名單中移除
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            // Runs on IO like addToBlackList in block(). Loading and other states fall through to
            // the empty branch with no change.
            val result = blackListViewModel.removeFromBlackList(userId)
            withContext(Dispatchers.Main) {
                when (result) {
                    is PageDataState.Success -> {
                        // The success toast comes after the layout has been switched back, while
                        // block() shows its toast first.
                        toggleBlock(true)
                        refreshBlockState(binding)
                        requireContext().showToast(ResR.string.unblock_success)
                    }

                    is PageDataState.Error -> {
                        requireContext().showErrorToast(result.exception)
                    }

                    else -> {}
                }
            }
        }
    }
}
