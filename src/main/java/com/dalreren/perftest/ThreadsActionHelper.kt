/*
 * Connects the thread detail page's moderation buttons to CircleArticleViewModel requests and
 * reports their results. bindArticle stores the activity, view model and a thread-details
 * supplier, then registers observers for the close, move and best-pick results and for a
 * circle-selection event on LiveDataBus. Button callbacks check login, read the current thread,
 * and then send a request either directly or after a confirm dialog. The move flow runs from
 * showCircleSelector through the bus event to showMoveConfirm and moveThread. The public actions
 * need bindArticle to have run first, because until then the stored references are null and the
 * actions return or do nothing.
 */
package com.dalreren.perftest

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.garberex.appcompat.panel.COUIPanelFragment
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.ui.viewmodel.CircleArticleViewModel
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R
import com.therouter.TheRouter

/**
 * Helper class to manage thread actions in the thread details page.
 * Actions: close or open thread, move thread
 * and mark best pick
 */
class ThreadsActionHelper {
    /**
     * The first four references stay null until bindArticle sets them, and bottomSheet is set only
     * by showCircleSelector.
     */
    private var activity: Activity? = null
    private var articleViewModel: CircleArticleViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var threadDetailsProvider: (() -> CircleArticle?)? = null
    private var bottomSheet: SoftInputBottomSheet? = null

    /**
     * Listens for the global bus event raised when a circle is chosen. Only CircleInfoDTO payloads
     * count and other payloads are ignored, and the open selector sheet is closed before the move
     * confirmation is shown.
     */
    private fun observeCircleSelection(viewLifecycleOwner: LifecycleOwner){
        LiveDataBus.getLiveEvent("event_circle_selected")
            .observe(viewLifecycleOwner) { item: Any ->
                when (item) {
                    is CircleInfoDTO -> {
                        bottomSheet?.dismiss()
                        showMoveConfirm(item)
                    }
                }
            }
    }
    private fun observeThreadOpen(
        activity: Activity,
        viewModel: CircleArticleViewModel,
        viewLifecycleOwner: LifecycleOwner,
        showLoading: ((Boolean) -> Unit)?,
        refreshUI: (() -> Unit)?
    ) {
        // showLoading(false) runs first for every state, so the spinner is hidden on success, on
        // error or on any other state, and only Loading turns it back on.
        viewModel.getCloseResult().observe(viewLifecycleOwner) { uiState ->
            showLoading?.invoke(false)
            when (uiState) {
                is UiState2.Loading -> {
                    showLoading?.invoke(true)
                }
                is UiState2.Success -> {
                    // The toast text depends on the thread read at the moment the result arrives:
                    // restricted details give the open message, and anything else, including no
                    // details, gives the close message.
                    val threadDetails = threadDetailsProvider?.invoke()
                    activity.showToast(
                        if (threadDetails != null && threadDetails.isBuffRestricted()) {
                            R.string.nova_community_dialog_open_thread_tips
                        } else {
                            R.string.nova_community_dialog_close_thread_tips
                        }
                    )
                    refreshUI?.invoke()
                }
                is UiState2.Error -> {
                    uiState.showRequestError()
                }
                else -> Unit
            }
        }
    }
    private fun observeMove(
        activity: Activity,
        viewModel: CircleArticleViewModel,
        viewLifecycleOwner: LifecycleOwner,
        showLoading: ((Boolean) -> Unit)?,
        refreshUI: (() -> Unit)?
    ) {
        // Uses the same loading pattern as the close observer; a successful move shows one fixed
        // toast and then asks the page to refresh.
        viewModel.getMoveResult().observe(viewLifecycleOwner) { uiState ->
            showLoading?.invoke(false)
            when (uiState) {
                is UiState2.Loading -> {
                    showLoading?.invoke(true)
                }
                is UiState2.Success -> {
                    activity.showToast(R.string.nova_community_dialog_move_thread_tips)
                    refreshUI?.invoke()

                }
                is UiState2.Error -> uiState.showRequestError()
                else -> Unit
            }
        }
    }
    private fun observeBestPick(
        activity: Activity,
        viewModel: CircleArticleViewModel,
        viewLifecycleOwner: LifecycleOwner,
        showLoading: ((Boolean) -> Unit)?,
        refreshUI: (() -> Unit)?
    ) {
        viewModel.getBestPickResult().observe(viewLifecycleOwner) { uiState ->
            showLoading?.invoke(false)
            when (uiState) {
                is UiState2.Loading -> {
                    showLoading?.invoke(true)
                }
                is UiState2.Success -> {
                    // The message comes from the thread state when the result arrives: a stamped
                    // thread gets the removal text, and an unstamped or missing one gets the
                    // marking text.
                    val threadDetails = threadDetailsProvider?.invoke()
                    activity.showToast(
                        if (threadDetails != null && threadDetails.isStamped()) {
                            R.string.nova_community_dialog_remove_best_pick_thread_tips
                        } else {
                            R.string.nova_community_dialog_mark_best_pick_thread_tips
                        }
                    )
                    refreshUI?.invoke()
                }
                is UiState2.Error -> uiState.showRequestError()
                else -> Unit
            }
        }
    }

    /**
     * Builds the move confirmation for the chosen circle and returns silently when no activity is
     * bound.
     */
    private fun showMoveConfirm(circleInfo: CircleInfoDTO) {
        val ctx = activity ?: return
        val flair = circleInfo.selectFlairNameValue
        // For name Photos and flair Night the subtitle is Photos-Night; a null or empty flair
        // leaves just Photos.
        val subtitle = if (!flair.isNullOrEmpty()){
                "${circleInfo.name}-$flair"
            } else {
            "${circleInfo.name}"
            }
        val message = ctx.getString(R.string.nova_community_dialog_move_thread_title, subtitle)
        ctx.showAlertDialog(
            title = message,
            positive = ctx.getString(R.string.nova_community_dialog_move_thread_ok),
            negative = ctx.getString(R.string.nova_community_dialog_move_thread_cancel),
            positiveCallback = { moveThread(circleInfo) },
        )
    }

    private fun moveThread(
        dto: CircleInfoDTO
    ) {
        // Reads the thread again at confirm time, so the move is skipped if the supplier is absent
        // or returns null.
        val threadDetails = threadDetailsProvider?.invoke() ?: return
        articleViewModel?.requestMove(threadDetails, dto)
    }

    /**
     * Callback when mark best pick button is clicked
     */
    fun onBestPickClicked() {
        // When the login check returns true the click is dropped; the same guard starts
        // onOpenClicked and showCircleSelector.
        if (ArticleNavigator.checkLoginOrRedirect()) {
            return
        }
        val threadDetails = threadDetailsProvider?.invoke() ?: return
        // Both branches send the same requestBestPick call on confirm; only the dialog wording
        // changes with the stamped state.
        if (threadDetails.isStamped()) {
            val ctx = activity ?: return
            // If it is already marked as best pick, show confirm dialog to remove it
            ctx.showAlertDialogWithResIds(
                titleId = R.string.nova_community_dialog_remove_best_pick_thread_title,
                contentId = R.string.nova_community_dialog_remove_best_pick_thread_content,
                positiveId = R.string.nova_community_dialog_remove_best_pick_thread_ok,
                negativeId = R.string.nova_community_dialog_remove_best_pick_thread_cancel,
                positiveCallback = { articleViewModel?.requestBestPick(threadDetails) }
            )
        } else {
            activity?.showAlertDialogWithResIds(
                titleId = R.string.nova_community_dialog_mark_best_pick_thread_title,
                contentId = R.string.nova_community_dialog_mark_best_pick_thread_content,
                positiveId = R.string.nova_community_dialog_mark_best_pick_thread_ok,
                negativeId = R.string.nova_community_dialog_mark_best_pick_thread_cancel,
                positiveCallback = { articleViewModel?.requestBestPick(threadDetails) }
            )
        }
    }

    /**
     * Callback when close thread button is clicked
     */
    fun onOpenClicked() {
        if (ArticleNavigator.checkLoginOrRedirect()) {
            return
        }
        val threadDetails = threadDetailsProvider?.invoke() ?: return
        // A restricted thread is sent requestClose at once; otherwise the same request waits for
        // the dialog's positive button.
        if (threadDetails.isBuffRestricted()) {
            // In this state the request is sent without a confirm dialog
            articleViewModel?.requestClose(threadDetails)
        } else {
            activity?.showAlertDialogWithResIds(
                titleId = R.string.nova_community_dialog_close_thread_title,
                contentId = R.string.nova_community_dialog_close_thread_content,
                positiveId = R.string.nova_community_dialog_close_thread_ok,
                negativeId = R.string.nova_community_dialog_close_thread_cancel,
                positiveCallback = { articleViewModel?.requestClose(threadDetails)}
            )
        }
    }

    /**
     * Display the circle select BottomSheet Page
     */
    fun showCircleSelector(fragmentManager: FragmentManager){
        if (ArticleNavigator.checkLoginOrRedirect()) {
            return
        }
        // Dismisses any sheet left from an earlier call before the reference is replaced, so only
        // the newest sheet is tracked for the dismissal in observeCircleSelection.
        bottomSheet?.dismiss()

        // The panel is created by route name and may be null, which is why its arguments are set
        // through a safe call.
        val panel = TheRouter.build("CircleSelectListPanelFragment").createFragment<COUIPanelFragment>()
        panel?.arguments = Bundle().apply {
            putBoolean("key_add_my_profile", false)

        }
        bottomSheet = SoftInputBottomSheet().apply {
            setMainPanelFragment(panel)
        }
        // A fresh transaction is started here and handed to show, which uses the panel's route
        // name as the fragment tag.
        val transaction = fragmentManager.beginTransaction()
        bottomSheet?.show(transaction, "CircleSelectListPanelFragment")
    }

    /**
     * Binds the helper to the page and starts observing the results of the view model.
     * @param [context]: Current activity
     * @param [circleArticleViewModel]: The article viewmodel{@link CircleArticleViewModel}
     * @param [viewLifecycleOwner] The view lifecycle owner, used to observe data changes in viewmodel
     * @param [getThreadDetails] gets the article details
     * @param [showLoading] shows or hides the loading state
     * @param [refreshUI] is the callback to refresh the detail
     *
     */
    fun bindArticle(
        context: Activity,
        circleArticleViewModel: CircleArticleViewModel,
        viewLifecycleOwner: LifecycleOwner,
        getThreadDetails: (() -> CircleArticle?)?,
        showLoading: ((Boolean) -> Unit)?,
        refreshUI: (() -> Unit)?
    ) {
        // These assignments happen before the observers are registered, so a result delivered as
        // soon as an observer attaches can already read the thread supplier.
        this.activity = context
        this.articleViewModel = circleArticleViewModel
        this.lifecycleOwner = viewLifecycleOwner
        this.threadDetailsProvider = getThreadDetails

        // Every call registers a further set of observers on viewLifecycleOwner, and they are
        // removed only when that owner is destroyed.
        observeThreadOpen(context, circleArticleViewModel, viewLifecycleOwner, showLoading, refreshUI)
        observeMove(context, circleArticleViewModel, viewLifecycleOwner, showLoading, refreshUI)
        observeBestPick(context, circleArticleViewModel, viewLifecycleOwner, showLoading, refreshUI)
        observeCircleSelection(viewLifecycleOwner)
    }
}
