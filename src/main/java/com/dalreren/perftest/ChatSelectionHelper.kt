/*
 * Attaches a custom text-selection action mode to one chat message TextView, offering delete and
 * report actions. bind stores the view, model and delete callback and moves the shared
 * actionModeCallback off the previously bound view; unbind clears the stored references. Choosing
 * delete shows a confirmation dialog whose positive button hands the current model to the
 * callback, while report posts the model's data to a LiveDataBus event. Both actions read the
 * helper's fields when they run, so a later bind changes which message they act on.
 */
package com.dalreren.perftest

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.bus.LiveDataBus
import com.dalreren.perftest.ChatItem as ChatUiModel
import com.oplus.community.social.R
import com.oplus.community.resources.R as ResourcesR

class ChatSelectionHelper {
    private var chatUiModel: ChatUiModel? = null
    private var callback: ((ChatUiModel) -> Unit)? = null
    private var textView: TextView? = null

    /**
     * One callback instance is moved between views, so its menu logic reads whatever model the
     * helper holds at that moment.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.menu_delete, menu)
            //如果这条信息属于自己则不需要显示举报菜单
            val userId = AppEnvironment.getInstance().loginUser?.id
            // If there is no logged-in user and the model has no user info, both ids are null and
            // compare equal, so the report item is hidden as well.
            if (userId == chatUiModel?.userInfo?.id) {
                menu?.findItem(R.id.action_report)?.isVisible = false
            }
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false tells the framework the menu was not changed here.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return when (item?.itemId) {
                R.id.action_delete -> {
                    showDeleteDialog()
                    // The mode is finished right after the dialog is shown, so the selection
                    // toolbar does not stay open behind it.
                    mode?.finish()
                    true
                }
                R.id.action_report -> {
                    showReportPanel()
                    mode?.finish()
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    /**
     * Binds the selection callbacks to a [TextView].
     *
     * @param textView The TextView to customize.
     * @param chatUiModel The model associated with this message.
     * @param callback A callback to be invoked when the delete action is confirmed.
     */
    fun bind(textView: TextView, chatUiModel: ChatUiModel?, callback: ((ChatUiModel) -> Unit)?) {
        // Binding the view that is already bound does nothing, so the model and callback stay as
        // they were.
        if (this.textView == textView) return
        this.chatUiModel = chatUiModel
        this.callback = callback
        // The previous view drops the shared callback, so only one view offers these actions at a
        // time.
        this.textView?.customSelectionActionModeCallback = null

        textView.customSelectionActionModeCallback = actionModeCallback
        this.textView = textView
    }

    /**
     * Only the helper's references are cleared; the view keeps actionModeCallback, whose delete
     * and report actions then find no view and do nothing.
     */
    fun unbind() {
        this.textView = null
        this.chatUiModel = null
        this.callback = null
    }

    private fun showDeleteDialog() {
        textView?.let { view ->

            val dialog = COUIAlertDialogBuilder(view.context)
                .setTitle(view.context.getString(ResourcesR.string.nova_community_delete_msg))
                .setPositiveButton(
                    view.context.getString(ResourcesR.string.nova_community_delete)
                ) { _, _ ->
                    val chatUiModel = chatUiModel ?: return@setPositiveButton
                    // The model is read when the button is pressed, so if it became null after the
                    // dialog opened, the callback is skipped.
                    callback?.invoke(chatUiModel)
                }
                .setNegativeButton(view.context.getString(android.R.string.cancel), null)
                .create()

            dialog.show()
        }
    }

    private fun showReportPanel() {
        // Reports are posted only while a view is bound; the chat reports the row's message.
        if (textView == null) return
        val message = chatUiModel?.data ?: return
        // Subscribers to this event key receive the message data.
        LiveDataBus.get("event_show_report_panel")
            .post(message)
    }
}
