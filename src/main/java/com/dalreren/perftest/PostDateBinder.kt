/*
 * Attaches a context menu to a conversation item. bindContextMenu installs a listener, or clears
 * it when the conversation is null. The listener builds a pin or unpin entry plus a remove entry
 * from string resources. When the callback given to o0 gets a position, that entry's title is
 * matched against the same strings. The match leads to pinning, unpinning, or a dialog whose
 * positive button removes the conversation through the SocialViewModel.
 */
package com.dalreren.perftest

import android.view.ContextMenu
import android.view.View
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.poplist.b
import com.garberex.appcompat.poplist.k
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.resources.R
import com.oplus.community.social.viewmodel.SocialViewModel

/**
 * 绑定会话项目的上下文菜单。
 *
 * @param itemView 会话项目的 UI 组件。
 * @param conversation 会话的数据。
 * @param viewModel 会话的视图模型。
 */
fun bindContextMenu(itemView: View, conversation: TimeInfo?, viewModel: SocialViewModel) {
    // Clearing the listener leaves the view with no listener from an earlier bind.
    conversation ?: return itemView.setOnCreateContextMenuListener(null)
    itemView.setOnCreateContextMenuListener(createMenuListener(conversation, viewModel))
}

/**
 * 创建上下文菜单的监听器。
 *
 * @param conversation 会话的数据。
 * @param viewModel 会话的视图模型。
 * @return 上下文菜单的监听器。
 */
private fun createMenuListener(
    conversation: TimeInfo,
    viewModel: SocialViewModel
): View.OnCreateContextMenuListener {
    // The conversation and view model are captured when the listener is made, so the menu acts on
    // the item bound at that time.
    return View.OnCreateContextMenuListener { menu, view, menuInfo ->
        showMenu(conversation, viewModel, menu, view, menuInfo)

    }
}

/**
 * 显示上下文菜单。
 *
 * @param conversation 会话的数据。
 * @param conversationViewModel 会话的视图模型。
 * @param menu 上下文菜单。
 * @param view 会话项目的 UI 组件。
 * @param menuInfo 上下文菜单信息。
 */
private fun showMenu(
    conversation: TimeInfo, conversationViewModel: SocialViewModel,
    menu: ContextMenu?,
    view: View?, menuInfo: ContextMenu.ContextMenuInfo?
) {
    val menuList = ArrayList<k>()
    // These titles also serve as the keys matched in the callback. With a null view, all three are
    // null.
    val strSticky = view?.context?.getString(R.string.nova_community_menu_sticky)
    val strTurnOffSticky =
        view?.context?.getString(R.string.nova_community_menu_turn_off_sticky)
    val strRemove = view?.context?.getString(R.string.nova_community_action_remove)
    // 如果会话已置顶，则添加取消置顶的菜单项；否则添加置顶的菜单项。
    if (ItemFactory.isPinned(conversation)) {
        // Only one pin title is added, chosen by ItemFactory.isPinned. For a pinned conversation
        // the list becomes [strTurnOffSticky, strRemove].
        menuList.add(k(null, strTurnOffSticky, false, false, true))
    } else {
        menuList.add(k(null, strSticky, false, false, true))
    }
    menuList.add(k(null, strRemove, false, false, true))
    val popupList = b(view?.context)
    popupList.j0(menuList)


    popupList.h(true)


    // 设置列表点击监听器。
    popupList.o0 { _, _, position, _ ->
        // 处理粘性/解除粘性，删除菜单项。
        val menuItem = popupList.S()[position] as k
        // Entries are told apart by title, not position. For example, position 0 of a pinned item
        // yields strTurnOffSticky and calls unsetSticky.
        val title = menuItem.s()
        when (title) {
            strSticky -> {
                // 处理粘性菜单项。
                setSticky(conversation, conversationViewModel)
            }

            strTurnOffSticky -> {
                // 处理解除粘性菜单项。
                unsetSticky(conversation, conversationViewModel)
            }

            strRemove -> {
                // 处理删除菜单项。
                view?.apply {
                    // The dialog needs the view's context, so with a null view this branch does
                    // nothing.
                    showDeleteDialog(this, conversation, conversationViewModel)
                }

            }
        }

        // dismiss is called after any branch, including a title that matches no string.
        popupList.dismiss()

    }

    // dpToPx converts 70 dp for the view's context. view!! throws if the listener received a null
    // view.
    popupList.n0(0, 0, dpToPx(view!!.context,70f), 0)
    popupList.t0(view)
}

/**
 * 删除会话。
 *
 * @param conversation 要删除的会话。
 * @param viewModel 会话视图模型。
 */
private fun deleteConversation(conversation: TimeInfo?, viewModel: SocialViewModel) {
    conversation?.apply {
        // Removal happens only here, after the dialog's positive button. A null conversation is
        // skipped.
        viewModel.removeConversation(this)
    }
}

/**
 * 粘性设置会话。
 *
 * @param conversation 要进行粘性设置的会话。
 * @param viewModel 会话视图模型。
 */
private fun setSticky(conversation: TimeInfo, viewModel: SocialViewModel) {
    viewModel.pinConversation(conversation)
}

/**
 * 显示删除对话框。
 *
 * @param view 对话框显示的位置。
 * @param conversation 要删除的会话。
 * @param viewModel 会话视图模型。
 */
private fun showDeleteDialog(
    view: View,
    conversation: TimeInfo,
    viewModel: SocialViewModel
) {
    // The cancel button is given a null listener, so it runs no code of its own.
    val dialog = COUIAlertDialogBuilder(view.context)
        .setTitle(view.context.getString(R.string.nova_community_delete_conversation))
        .setPositiveButton(view.context.getString(R.string.nova_community_delete)) { dialog, _ ->
            // 确认删除，执行删除操作。
            deleteConversation(conversation, viewModel)

        }
        .setNegativeButton(view.context.getString(android.R.string.cancel), null)
        .create()

    dialog.show()
}

/**

取消会话的粘性设置。
@param conversation 要取消粘性设置的会话。
@param viewModel 会话视图模型。
 */
private fun unsetSticky(conversation: TimeInfo, viewModel: SocialViewModel) {
    viewModel.unpinConversation(conversation)
}
