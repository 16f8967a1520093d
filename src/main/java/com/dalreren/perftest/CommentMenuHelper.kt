/*
 * Shows a long-press popup menu for one comment and runs the chosen action. bindLongClick or
 * bindContextMenu hooks a view; on a press, showContextMenu asks buildMenuItems for a list of
 * items plus a map from each item's label string to its MenuAction. When an entry is clicked,
 * onMenuItemClick looks its key up in that map and calls clickMenu. initialize binds permissions
 * and actions to the article and view models, so it must run before menus are built or used. Each
 * MenuAction subclass only forwards its captured comment to the shared actions handler.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.View
import android.widget.AdapterView

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

import com.garberex.appcompat.poplist.b
import com.garberex.appcompat.poplist.k
import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.resources.R

/**
 * One helper serves any number of comments: nothing comment-specific is stored on it, since each
 * listener and action captures its own comment.
 */
class CommentMenuHelper {
    /**
     * Bound in initialize; every isAdd check in buildMenuItems and the manage-permission gate read
     * from it.
     */
    private val permissions = MenuPermissions()
    /**
     * Bound in initialize; every MenuAction subclass reaches it through helper.actions when
     * clicked, so it must be bound by then.
     */
    private val actions = CommentActionHandler()

    /**
     * addMenuItem keys each action by the item's menu string, so this lookup finds an action only
     * if the key the entry yields matches the string used when it was stored.
     */
    private fun onMenuItemClick(
        popList: com.garberex.appcompat.poplist.b,
        pair: Pair<List<k>, Map<String, MenuAction>>,
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        val item = popList.S()[position]
        // Items added without a listener, such as the translating flag, have no map entry, so the
        // ?. makes their click do nothing but close the popup.
        pair.second[item.s()]?.clickMenu()
        // Runs after the action and runs whether or not an action was found.
        popList.dismiss()
    }



    /**
     * Adds an entry only when isAdd returns true; a null isAdd never adds anything, because null
     * == true is false. Labels act as map keys, so two items with the same resolved string would
     * share one entry and the later action would overwrite the earlier one.
     */
    private fun addMenuItem(
        context: Context,
        @StringRes resId: Int,
        menuItemList: MutableList<k>,
        menuItemActionMap: MutableMap<String, MenuAction>,
        generateListener: (() -> MenuAction?)? = null,
        isAdd: (() -> Boolean)? = null
    ) {
        if (isAdd?.invoke() == true) {
            // The resolved string, not resId, is what becomes the key, so the key depends on the
            // current locale.
            val menuString = context.getString(resId)
            menuItemList.add(
                k(null, menuString, false, false, true)
            )
            // A null generator, or one that returns null, leaves the item in the list with no
            // action behind it.
            generateListener?.invoke()?.let { listener ->
                menuItemActionMap[menuString] = listener
            }
        }
    }

    /**
     * The listener ignores the menu it is handed and shows the custom popup instead; it captures
     * this comment, so each bound view keeps its own comment.
     */
    private fun createContextMenuListener(comment: CommentDTO): View.OnCreateContextMenuListener {
        return View.OnCreateContextMenuListener { _, view, _ -> onCreateContextMenu(comment, view) }
    }

    private fun onCreateContextMenu(
        dto: CommentDTO,
        view: View
    ) {
        // The Boolean from showContextMenu is dropped here; it only matters for the long-click
        // listeners.
        showContextMenu(view, dto)
    }

    // 构建菜单项数据
    private fun buildMenuItems(
        view: View,
        comment: CommentDTO
    ): Pair<List<k>, Map<String, MenuAction>> {
        // A fresh list and map are built on every call, so the menu reflects the comment's state
        // at the moment of the press.
        val context = view.context
        val menuItemList: MutableList<k> = mutableListOf()
        val menuItemActionMap: MutableMap<String, MenuAction> = mutableMapOf()

        // Each local factory is passed as a function reference, so addMenuItem only builds the
        // action after that item's isAdd check passes; hidden items create no action object.
        fun transtale() = TranslateAction(this, comment)
        fun edit() = EditAction(this, comment)


        fun stick() = StickAction(this, comment)

        fun unStick() = UnStickAction(this, comment)

        fun hide() = HideAction(this, comment)

        fun verified() = VerifiedAction(this, comment)

        fun removeVerified() = RemoveVerifiedAction(this, comment)

        fun featured() = FeaturedAction(this, comment)

        fun removeFeatured() = RemoveFeaturedAction(this, comment)

        fun report() = ReportAction(this, comment)

        fun delete() = DeleteAction(this, comment)

        fun noneInterested() = NoneInterestedAction(this, comment)

        fun restoreOriginal() = RestoreOriginalAction(this, comment)


        // Only copy text also captures the anchor view, because copyTextForComment takes the view
        // as well as the comment.
        fun copyText() = CopyTextAction(this, view, comment)

        fun copyLink() = CopyLinkAction(this, comment)

        // 通用的菜单项
        addMenuItem(
            context = context,
            resId = R.string.nova_community_language_menu_translate,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::transtale,
            isAdd = {
                permissions.hasDisplayTranslateMenu(comment)
            }
        )

        // No listener is given, so this item is shown but tapping it only dismisses the popup.
        addMenuItem(
            context = context,
            resId = R.string.nova_community_language_threads_translate_flag,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = null,
            isAdd = {
                permissions.hasDisplayTranslatingMenu(comment)
            }
        )

        // Items appear in call order; for example a comment that passes only the translate, copy
        // text and report checks, shown to a manager, lists translate, copy text, then report.
        addMenuItem(
            context = context,
            resId = R.string.nova_community_language_menu_show_original,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::restoreOriginal,
            isAdd = {
                permissions.hasDisplayOriginalMenu(comment)
            }
        )


        // Copy text and copy link sit before the permission gate, so any user whose per-comment
        // checks pass can see them.
        addMenuItem(
            context = context,
            resId = R.string.nova_community_menu_copy_text,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::copyText,
            isAdd = {
                permissions.hasDisplayCopyTextMenu(comment)
            }
        )

        addMenuItem(
            context = context,
            resId = R.string.nova_community_menu_copy_link,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::copyLink,
            isAdd = {
                permissions.hasDisplayCopyLinkMenu(comment)
            }
        )

        // 需要权限的菜单项
        if (!permissions.hasManagePermission()) {
            // Without manage permission the menu holds at most the five items above; none of the
            // checks below are evaluated.
            return menuItemList to menuItemActionMap
        }

        // From here on, each item still needs its own per-comment check in addition to manage
        // permission.
        addMenuItem(
            context = context,
            resId = R.string.nova_community_action_edit,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::edit,
            isAdd = {
                permissions.hasDisplayEditMenu(comment)
            }
        )

        addMenuItem(
            context = context,
            resId = R.string.nova_community_action_hide,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::hide,
            isAdd = {
                permissions.hasDisplayHideMenu(comment)
            }
        )

        // Turn-off-sticky is added ahead of sticky; their separate checks decide which one, if
        // either, appears.
        addMenuItem(
            context = context,
            resId = R.string.nova_community_menu_turn_off_sticky,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::unStick,
            isAdd = {
                permissions.hasDisplayUnStickyMenu(comment)
            }
        )

        addMenuItem(
            context = context,
            resId = R.string.nova_community_menu_sticky,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::stick,
            isAdd = {
                permissions.hasDisplayStickyMenu(comment)
            }
        )


        // Verified and remove-verified, like featured and remove-featured below, are independent
        // checks; the code adds whichever pairs the permissions allow.
        addMenuItem(
            context = context,
            resId = R.string.nova_community_menu_verified,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::verified,
            isAdd = {
                permissions.hasDisplayVerifiedMenu(comment)
            }
        )

        addMenuItem(
            context = context,
            resId = R.string.nova_community_menu_remove_verified,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::removeVerified,
            isAdd = {
                permissions.hasDisplayRemoveVerifiedMenu(comment)
            }
        )

        addMenuItem(
            context = context,
            resId = R.string.nova_community_menu_featured,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::featured,
            isAdd = {
                permissions.hasDisplayFeaturedMenu(comment)
            }
        )

        addMenuItem(
            context = context,
            resId = R.string.nova_community_menu_remove_featured,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::removeFeatured,
            isAdd = {
                permissions.hasDisplayRemoveFeaturedMenu(comment)
            }
        )

        addMenuItem(
            context = context,
            resId = R.string.nova_community_action_report,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::report,
            isAdd = {
                permissions.hasDisplayReportMenu(comment)
            }
        )


        // Delete comes after report, so with both allowed it is listed below it.
        addMenuItem(
            context = context,
            resId = R.string.nova_community_action_remove,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::delete,
            isAdd = {
                permissions.hasDisplayDeleteMenu(comment)
            }
        )

        addMenuItem(
            context = context,
            resId = R.string.nova_community_menu_hide_content,
            menuItemList = menuItemList,
            menuItemActionMap = menuItemActionMap,
            generateListener = ::noneInterested,
            isAdd = {
                permissions.hasDisplayNotInterestedMenu(comment)
            }
        )


        // Managers get the common items first, followed by whichever permission-gated items
        // passed.
        return menuItemList to menuItemActionMap
    }



    /**
     * Returns true without building or showing anything when the comment should skip the menu, and
     * false after showing it; the long-click listeners hand this value back as their result.
     */
    private fun showContextMenu(
        view: View,
        comment: CommentDTO
    ): Boolean {
        if (comment.shouldSkipMenu()) {
            return true
        }

        val context = view.context
        // The pair is built once here and shared by the popup's items and the click listener, so
        // positions in the list line up with the entries the listener reads.
        val pair = buildMenuItems(view, comment)

        val popList = b(context)
        popList.j0(pair.first)
        popList.h(true)
        // The listener closes over this popList and pair, so each popup only dispatches to the
        // actions built for it.
        popList.o0 { parent, itemView, position, id ->
            onMenuItemClick(popList, pair, parent, itemView, position, id)
        }
        // The 70 dp value is converted to pixels for the view's density before it is passed on;
        // the other three values are zero.
        popList.n0(
            0,
            0,
            dpToPx(context, 70f),
            0
        )
        // The popup is anchored to the long-pressed view.
        popList.t0(view)
        return false
    }

    /**
     * 绑定上下文菜单到评论视图
     */
    fun bindContextMenu(itemView: View, comment: CommentDTO?) {
        // A null comment leaves any listener already on the view in place.
        if (comment == null) return
        itemView.setOnCreateContextMenuListener(createContextMenuListener(comment))
    }

    /**
     * Call before binding any views: both permissions and actions are bound here and are read
     * later when menus are built and clicked.
     */
    fun initialize(
        context: Context,
        circleArticle: CircleArticle?,
        owner: LifecycleOwner,
        circleCommonViewModel: CircleCommonViewModel,
        commonViewModel: CommonViewModel,
        showLoadingCallback: ((Boolean) -> Unit)?,
        translateDataForCommentCallback: ((CommentDTO) -> Unit)?,
        restoreOriginDataForCommentCallback: ((CommentDTO) -> Unit)?
    ) {
        // Only the article and the circle view model reach permissions; the context, owner, other
        // view model and callbacks go to actions alone.
        permissions.bind(circleArticle, circleCommonViewModel)
        actions.bind(
            context,
            circleArticle,
            owner,
            circleCommonViewModel,
            commonViewModel,
            showLoadingCallback,
            translateDataForCommentCallback,
            restoreOriginDataForCommentCallback
        )
    }

    /**
     * 绑定长按事件
     */
    fun bindLongClick(itemView: View, comment: CommentDTO?) {
        // A null comment leaves any existing long-click listener untouched.
        if (comment == null) return

        // SquareNineView gets its image long-click hook instead of the view-level one, so
        // long-pressing an image shows the menu anchored on the whole grid view.
        when (itemView) {
            is SquareNineView -> {
                itemView.setOnImageLongClickListener { _, _ ->
                    showContextMenu(itemView, comment)
                }
            }

            else -> {
                itemView.setOnLongClickListener {
                    // The Boolean from showContextMenu becomes the listener's result: true when
                    // the menu is skipped, false once it is shown.
                    showContextMenu(itemView, comment)
                }
            }
        }

    }






    // MenuAction 实现类
    class TranslateAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {

        /**
         * Each action reads helper.actions when tapped, not when built, so it uses whatever
         * actions was bound to at click time.
         */
        override fun clickMenu() {
            helper.actions.translateDataForComment(comment)
        }
    }


    class EditAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.editDataForComment(comment)
        }
    }

    class HideAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.hideForComment(comment)
        }
    }

    class UnStickAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.unsStickForComment(comment)
        }
    }

    class StickAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.stickForComment(comment)
        }
    }

    class VerifiedAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.verifiedForComment(comment)
        }

    }

    class RemoveVerifiedAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.removeVerifiedForComment(comment)
        }
    }

    class FeaturedAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.featuredForComment(comment)
        }
    }

    class RemoveFeaturedAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.removeFeaturedForComment(comment)
        }
    }

    class ReportAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.reportForComment(comment)
        }
    }

    class DeleteAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.deleteForComment(comment)
        }
    }

    class NoneInterestedAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.noneInterestedForComment(comment)
        }
    }

    class RestoreOriginalAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.restoreOriginDataForComment(comment)
        }
    }

    class CopyTextAction(
        private val helper: CommentMenuHelper,
        private val view: View,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            // Passes the view captured when the menu was built, which is the view that was
            // long-pressed.
            helper.actions.copyTextForComment(view, comment)
        }
    }

    class CopyLinkAction(
        private val helper: CommentMenuHelper,
        private val comment: CommentDTO
    ) : MenuAction {
        override fun clickMenu() {
            helper.actions.copyLinkForComment(comment)
        }
    }

}
