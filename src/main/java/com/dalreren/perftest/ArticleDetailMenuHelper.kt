/*
 * Builds and drives the options menu of an article detail screen. onCreateMenu inflates the menu,
 * caches the follow, translate and show-or-hide items and the article's translate info, and lets
 * the article's extension functions set up the other entries. The later update methods act only on
 * those cached items, so they do nothing until onCreateMenu has run. onMenuItemSelected routes
 * each item id to a handler that checks login, calls the screen's callback or ThreadsActionHelper,
 * and usually logs an analytics event. Each translate update shows at most one of the three
 * translate items, chosen from the cached translate info.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import com.oplus.community.circle.R
import com.oplus.community.common.entity.FollowState
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R as ResourcesR
import com.dalreren.perftest.ArticleNavigator as PublishDialogHelper

class ArticleDetailMenuHelper {
    private var context: Context? = null

    private var followMenuItem: MenuItem? = null
    private var extraMenuItem: MenuItem? = null
    private var translateMenuItem: MenuItem? = null
    private var translatingMenuItem: MenuItem? = null
    private var translateOriginMenuItem: MenuItem? = null
    /**
     * Translate info of the article last passed to onCreateMenu, null when none was given;
     * refreshTranslateState may move it from Requesting back to Initial.
     */
    private var translateState: TranslateInfo? = null

    /* -------------------------------------------------------------------- */
    /* Public API                                                          */
    /* -------------------------------------------------------------------- */

    fun onCreateMenu(
        context: Context,
        menu: Menu,
        inflater: MenuInflater,
        threadDetails: CircleArticle?,
        isTitleUserVisibleCallback: (() -> Boolean)?,
    ) {
        this.context = context
        // Set before the early return, so a null article also clears translate info left from an
        // earlier menu.
        translateState = threadDetails?.extraInfo
        inflater.inflate(R.menu.menu_article_detail, menu)

        // Runs before the null check, so the follow item is found and its visibility set even when
        // no article is loaded.
        updateFollowVisibility(menu, threadDetails, isTitleUserVisibleCallback)

        if (threadDetails == null) return

        bindTranslateItems(menu)
        threadDetails.applyStickyMenu(context, menu)
        threadDetails.applyRemoveMenu(menu)
        threadDetails.applyReportMenu(menu)
        threadDetails.applyBlockMenu(menu)
        // Only the show-or-hide item is kept, for getExtraMenuItem; with a null article the early
        // return leaves extraMenuItem at its earlier value.
        extraMenuItem = threadDetails.createShowOrHideMenu(context, menu)
        threadDetails.applyCloseMenu(context, menu)
        threadDetails.applyMoveMenu(menu)
        threadDetails.applyBestPickMenu(context, menu)
    }

    /**
     * Returns true when the item counts as handled. The three translate items run their callback,
     * if any, yet still return false, as do unknown ids. A null callback or a null
     * threadsActionHelper turns an item into a no-op that still returns true.
     */
    fun onMenuItemSelected(
        context: Context,
        threadDetails: CircleArticle?,
        item: MenuItem,
        threadsActionHelper: ThreadsActionHelper?,
        childFragmentManager: FragmentManager,
        threadDetailsItemList: List<ArticleItemBase>,
        handleTranslateCallback: (() -> Unit)?,
        handleTranslateOriginCallback: (() -> Unit)?,
        handleStickyArticleCallback: ((Boolean, Long, Long) -> Unit)?,
        gotoArticleReportCallback: ((Long) -> Unit)?,
        removeArticleCallback: ((Long, Long) -> Unit)?,
        blockClickCallback: ((Any) -> Unit)?,
        showOrHideThreadCallback: ((CircleArticle) -> Unit)?,
    ): Boolean {
        return when (item.itemId) {
            R.id.menu_follow -> {
                handleFollowClick(threadDetailsItemList)
                true
            }

            R.id.menu_translate -> {
                handleTranslateCallback?.invoke()
                false
            }

            R.id.menu_translating -> false
            R.id.menu_translate_origin -> {
                handleTranslateOriginCallback?.invoke()
                false
            }

            R.id.menu_sticky_or_un_sticky -> {
                pinThread(threadDetails, handleStickyArticleCallback)
                true
            }

            R.id.menu_report -> {
                reportThread(threadDetails, gotoArticleReportCallback)
                true
            }

            R.id.menu_remove -> {
                deleteThread(context, threadDetails, removeArticleCallback)
                true
            }

            R.id.menu_block -> {
                blockThread(threadDetails, blockClickCallback)
                true
            }

            R.id.menu_show_or_hide -> {
                toggleThreadVisibility(context, threadDetails, showOrHideThreadCallback)
                true
            }

            R.id.menu_close -> {
                threadsActionHelper?.onOpenClicked()
                true
            }

            R.id.menu_move -> {
                threadsActionHelper?.showCircleSelector(childFragmentManager)
                true
            }

            R.id.menu_best_pick -> {
                threadsActionHelper?.onBestPickClicked()
                true
            }

            else -> false
        }
    }

    /**
     * Followed sets the unfollow icon and Unfollowed the follow icon; any other state only
     * disables the item and leaves its icon as it was.
     */
    fun updateFollowState(state: FollowState.State) {
        when (state) {
            is FollowState.State.Followed -> {
                followMenuItem?.isEnabled = true
                followMenuItem?.setIcon(ResourcesR.drawable.ic_menu_unfollow)
            }

            is FollowState.State.Unfollowed -> {
                followMenuItem?.isEnabled = true
                followMenuItem?.setIcon(ResourcesR.drawable.ic_menu_follow)
            }

            else -> {
                followMenuItem?.isEnabled = false
            }
        }
    }

    /**
     * Overrides the visibility set in onCreateMenu; a no-op before that.
     */
    fun setFollowVisible(isVisible: Boolean) {
        followMenuItem?.setVisible(isVisible)
    }

    /**
     * A request still marked Requesting is reset to Initial before the redraw, so with
     * hasDisplayTranslateMenu true the translating item gives way to the translate item.
     */
    fun refreshTranslateState() {
        translateState?.takeIf { it.translateState == TranslateStatus.Requesting }?.setInitial()
        updateTranslateMenu()
    }

    /**
     * Exactly one translate item is shown per state, checked in the order untranslated (or the
     * original shown again), translating, translated. Without the translate menu none of these
     * holds and visibility is left as it was.
     */
    fun updateTranslateMenu() {
        // No translate info: all three items are hidden.
        val state = translateState ?: run {
            setTranslateMenuVisibility(
                isDisplayTranslateMenu = false,
                isDisplayTranslatingMenu = false,
                isDisplayTranslateOriginMenu = false
            )
            return
        }

        when {
            // The original on show offers the translate item.
            state.hasDisplayTranslateMenu && (state.translateState == TranslateStatus.Initial || state.isOriginal()) ->
                setTranslateMenuVisibility(
                    isDisplayTranslateMenu = true,
                    isDisplayTranslatingMenu = false,
                    isDisplayTranslateOriginMenu = false
                )

            // Checked after the first branch, so a Requesting state that also reports isOriginal()
            // with hasDisplayTranslateMenu set shows the translate item, not the translating one.
            state.translateState == TranslateStatus.Requesting ->
                setTranslateMenuVisibility(
                    isDisplayTranslateMenu = false,
                    isDisplayTranslatingMenu = true,
                    isDisplayTranslateOriginMenu = false
                )

            state.isTranslatedShown() ->
                setTranslateMenuVisibility(
                    isDisplayTranslateMenu = false,
                    isDisplayTranslatingMenu = false,
                    isDisplayTranslateOriginMenu = true
                )
        }
    }


    /* -------------------------------------------------------------------- */
    /* Private helpers                                                     */
    /* -------------------------------------------------------------------- */

    private fun handleFollowClick(threadDetailsItemList: List<ArticleItemBase>) {
        // When checkLoginOrRedirect returns true the click stops here. Otherwise the first entry
        // whose item is an ArticleInteractionItem passes the click to its article's user identity;
        // no such entry, or a null along that chain, does nothing.
        if (PublishDialogHelper.checkLoginOrRedirect()) return
        threadDetailsItemList.find { it.getItem() is ArticleInteractionItem }?.let {
            it.getCircleArticle()?.getUserIdentity()?.clickPendingButton()
        }
    }

    /**
     * The callback gets the negated isStick() as the wanted state, e.g. true for an unpinned
     * article, plus the circle and article ids; it is skipped when the article or its circle is
     * null.
     */
    private fun pinThread(
        threadDetails: CircleArticle?,
        handleStickyArticleCallback: ((Boolean, Long, Long) -> Unit)?,
    ) {
        if (PublishDialogHelper.checkLoginOrRedirect()) return
        if (threadDetails != null) {
            val circleInfo = threadDetails.getCircle()
            if (circleInfo != null) {
                val circleId = circleInfo.id
                handleStickyArticleCallback?.invoke(!threadDetails.isStick(), circleId, threadDetails.id)
            }
        }

        // The event name comes from isStick() read after the callback, and the event is logged
        // even when the callback was skipped; a null article logs the cancel event.
        val eventName =
            if (threadDetails?.isStick() == true) "logEventThreadPinToTop"
            else "logEventThreadPinToTopCancel"
        Analytics.logEvent(eventName, *ArticleEventParams.buildParams(threadDetails).toTypedArray())
    }

    private fun reportThread(
        threadDetails: CircleArticle?,
        gotoArticleReportCallback: ((Long) -> Unit)?,
    ) {
        if (PublishDialogHelper.checkLoginOrRedirect()) return
        // The report event below is logged even for a null article, with params built from null.
        threadDetails?.let { gotoArticleReportCallback?.invoke(it.id) }
        Analytics.logEvent(
            "logEventThreadReport",
            *ArticleEventParams.buildParams(threadDetails).toTypedArray()
        )
    }

    private fun deleteThread(
        context: Context,
        threadDetails: CircleArticle?,
        removeArticleCallback: ((Long, Long) -> Unit)?,
    ) {
        if (PublishDialogHelper.checkLoginOrRedirect()) return
        threadDetails?.let {
            // Removal and the popup event, whose params gain an action pair, happen only inside
            // the dialog callback, using the article's circle id and id.
            DialogHelper.show(
                context,
                ResourcesR.string.nova_community_dialog_title_remove_content,
                positiveButton = ResourcesR.string.nova_community_delete,
                negativeButton = android.R.string.cancel,
                callback = {
                    removeArticleCallback?.invoke(it.getCircleId(), it.id)
                    val deleteParams = ArticleEventParams.buildParams(it)
                    deleteParams += "action" to "delete"
                    Analytics.logEvent("logEventThreadDeletePopup", *deleteParams.toTypedArray())
                }
            )
        }
        // Logged on every tap past the login check, for a null article too, and whether or not the
        // dialog callback ever runs.
        Analytics.logEvent(
            "logEventThreadDelete",
            *ArticleEventParams.buildParams(threadDetails).toTypedArray()
        )
    }

    private fun blockThread(
        threadDetails: CircleArticle?,
        blockClickCallback: ((Any) -> Unit)?,
    ) {
        if (PublishDialogHelper.checkLoginOrRedirect()) return
        // Hands the whole article to the callback, typed as Any.
        threadDetails?.let { blockClickCallback?.invoke(it) }
        Analytics.logEvent(
            "logEventThreadHide",
            *ArticleEventParams.buildParams(threadDetails).toTypedArray()
        )
    }

    /**
     * A hidden article is passed to the callback at once; a visible one only after the
     * confirmation dialog. Both paths pass just the article, and unlike the other handlers no
     * analytics event is logged.
     */
    private fun toggleThreadVisibility(
        context: Context,
        threadDetails: CircleArticle?,
        showOrHideThreadCallback: ((CircleArticle) -> Unit)?,
    ) {
        if (PublishDialogHelper.checkLoginOrRedirect()) return
        val thread = threadDetails ?: return
        if (thread.isHidden()) {
            showOrHideThreadCallback?.invoke(thread)
        } else {
            DialogHelper.show(
                context,
                title = ResourcesR.string.nova_community_dialog_exclude_thread_title,
                message = ResourcesR.string.nova_community_dialog_exclude_thread_content,
                positiveButton = ResourcesR.string.nova_community_dialog_exclude_thread_ok,
                negativeButton = ResourcesR.string.nova_community_dialog_exclude_thread_cancel,
                callback = { showOrHideThreadCallback?.invoke(thread) }
            )
        }
    }

    /**
     * Caches the follow item for updateFollowState and setFollowVisible. It is visible only when
     * the callback exists and returns true and isLoginUser is false for the id from
     * getCircleIdOrNull(); a null callback hides it.
     */
    private fun updateFollowVisibility(
        menu: Menu,
        threadDetails: CircleArticle?,
        isTitleUserVisibleCallback: (() -> Boolean)?,
    ) {
        followMenuItem = menu.findItem(R.id.menu_follow)
        // Hidden for the article's own author
        followMenuItem?.isVisible = isTitleUserVisibleCallback?.invoke() == true &&
                !LiteUser.isLoginUser(threadDetails?.getCircleIdOrNull()?.id)
    }

    /**
     * Caches the three translate items and applies the current translateState to them at once.
     */
    private fun bindTranslateItems(menu: Menu) {
        translateMenuItem = menu.findItem(R.id.menu_translate)
        translatingMenuItem = menu.findItem(R.id.menu_translating)
        translateOriginMenuItem = menu.findItem(R.id.menu_translate_origin)
        updateTranslateMenu()
    }

    /**
     * Items not yet bound are skipped through the safe calls, so nothing changes before
     * onCreateMenu has run with an article.
     */
    private fun setTranslateMenuVisibility(
        isDisplayTranslateMenu: Boolean,
        isDisplayTranslatingMenu: Boolean,
        isDisplayTranslateOriginMenu: Boolean,
    ) {
        translateMenuItem?.isVisible = isDisplayTranslateMenu
        translatingMenuItem?.isVisible = isDisplayTranslatingMenu
        translateOriginMenuItem?.isVisible = isDisplayTranslateOriginMenu
    }

    /**
     * Null until onCreateMenu has run with a non-null article.
     */
    fun getExtraMenuItem(): MenuItem? = extraMenuItem
}
