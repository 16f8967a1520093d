/*
 * Builds and shows the publishing screen's dialogs for one Activity: an exit confirmation, a
 * loading indicator, a restore-draft prompt, an image delete popup and a save-or-discard draft
 * dialog. The draft dialog's wording and analytics depend on the current draft count compared with
 * the DialogUtils limits. The exit, loading and restore dialogs are created on first use, cached
 * in fields and reused by later calls. The save-draft dialog and the popup are built fresh on each
 * call. Caller callbacks run from button, dismiss or click listeners, and the draft dialogs can
 * log impression and click events through Analytics.
 */
package com.dalreren.perftest

import com.dalreren.perftest.ArticleEventParams as DialogUtils
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.common.ui.R.style
import com.oplus.community.publisher.R.layout
import com.oplus.community.resources.R.plurals
import com.oplus.community.resources.R.string

/**
 * 发帖相关弹窗管理者
 */
class PublishDialogManager constructor(private val activity: Activity) {


    /**
     * Created lazily by showExitDialog and never cleared in this class, so one instance is reused
     * for every later call.
     */
    private var exitDialog: AlertDialog? = null

    /**
     * Set by showLoading; dismissLoading does nothing while it is still null.
     */
    private var loadingDialog: AlertDialog? = null


    /**
     * Holds the first restore dialog built; its listeners keep the callbacks from that first call.
     */
    private var restoreDraftDialog: AlertDialog? = null


    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * 退出编辑提示弹窗
     */
    fun showExitDialog() {
        // The positive button finishes the Activity; the negative button has no listener and only
        // closes the dialog.
        val dialog = exitDialog ?: COUIAlertDialogBuilder(activity)
            .setTitle(string.nova_community_edit_exit_tips)
            .setPositiveButton(string.nova_community_edit_exit_yes) { dialog, _ ->
                activity.finish()
            }.setNegativeButton(string.nova_community_edit_exit_cancel, null)
            .create().apply {
                exitDialog = this
                // Window adjustments from DialogUtils are applied once, at creation, not on each
                // show.
                DialogUtils.applyDialogWindow(activity, window)
            }
        dialog.show()
    }

    /**
     * 显示加载动画
     */
    fun showLoading() {
        // Unlike the other cached dialogs, the loading dialog uses the LoadingDialog theme and
        // skips applyDialogWindow.
        val dialog = loadingDialog ?: COUIAlertDialogBuilder(
            activity, style.LoadingDialog
        ).setTitle(string.publisher_publish_loading_text).create().apply {
            loadingDialog = this
        }
        dialog.show()
    }

    /**
     * Builds a new PopupWindow on every call, so nothing is cached; animationStyle 0 turns off the
     * show and dismiss animation.
     */
    fun showDeleteImagePopup(viewAnchor: View, deleteImageCallback: ZeroArgFunction<Unit>?) {
        val popupWindow = PopupWindow(activity).apply {
            isTouchable = true
            isFocusable = true
            isOutsideTouchable = true
            animationStyle = 0
            setBackgroundDrawable(null)
        }
        val bind: DialogDeleteImageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            layout.dialog_delete_image,
            null,
            false
        )
        // Any tap on the inflated content counts as a delete: the callback runs first, then the
        // popup closes.
        bind.root.setOnClickListener {
            deleteImageCallback?.invoke()
            popupWindow.dismiss()
        }
        popupWindow.contentView = bind.root
        // Shows the popup below the anchor view.
        popupWindow.showAsDropDown(viewAnchor)
    }

    /**
     * The callbacks are captured only when the dialog is first created; later calls show the
     * cached dialog again with the original callbacks.
     */
    fun showRestoreDraftDialog(
        recoverCallback: ZeroArgFunction<Unit>?,
        cancelCallback: ZeroArgFunction<Unit>?,
        dismissCallback: ZeroArgFunction<Unit>?
    ) {
        val dialog = restoreDraftDialog ?: COUIAlertDialogBuilder(activity)
            .setTitle(string.nova_community_publisher_restore_draft_tips)
            .setPositiveButton(string.nova_community_publisher_restore_draft_recover) { dialog, which ->
                recoverCallback?.invoke()
            }
            .setNegativeButton(string.nova_community_publisher_restore_draft_cancel) { dialog, which ->
                cancelCallback?.invoke()
            }
            .setOnDismissListener {
                // Runs on every dismissal, including after either button closes the dialog, so
                // dismissCallback follows recover or cancel.
                dismissCallback?.invoke()
            }
            .create()
            .apply {
                restoreDraftDialog = this
                DialogUtils.applyDialogWindow(activity, window)
            }
        dialog.show()
    }

    /**
     * Exceed and special tips both pluralize on getDraftsLimit, while normal tips use
     * getNormalDraftsLimit.
     */
    private fun getExceedDraftsTips(): String {
        return DialogUtils.getPluralString(
            plurals.nova_community_publisher_saved_drafts_exceed_tips,
            DialogUtils.getDraftsLimit()
        )
    }

    private fun getNormalDraftsTips(): String {
        return DialogUtils.getPluralString(
            plurals.nova_community_publisher_saved_drafts_normal_tips,
            DialogUtils.getNormalDraftsLimit()
        )
    }

    private fun getSpecialDraftsTips(): String {
        return DialogUtils.getPluralString(
            plurals.nova_community_publisher_saved_drafts_special_tips,
            DialogUtils.getDraftsLimit()
        )
    }

    /**
     * isNormal false selects the exceeded-drafts title; the resource is resolved through
     * AccountManager2 rather than the Activity.
     */
    private fun getExitTips(isNormal: Boolean = true): String {
        val title = if (isNormal)
            string.publisher_publish_exit_tips
        else
            string.nova_community_publisher_saved_drafts_exceed_title
        return AccountManager2.getInstance().getNormalString(title)
    }

    private fun logPopupEvent(
        methodName: String,
        screenName: String?,
        popupName: String?,
        btnName: String? = null
    ) {
        // button_name is sent only for a non-empty btnName, so impression events carry just the
        // screen and popup names.
        if (!btnName.isNullOrEmpty()) {
            Analytics.logEvent(
                methodName, Pair("screen_name", screenName),
                Pair("popup_name", popupName),
                Pair("button_name", btnName)
            )
        } else {
            Analytics.logEvent(
                methodName, Pair("screen_name", screenName),
                Pair("popup_name", popupName)
            )
        }
    }

    /**
     * Builds a new dialog on each call, and the default title is computed from getExitTips at call
     * time. With hasLogEvent false, no analytics are sent.
     */
    private fun showSaveDraftDialog(
        title: String = getExitTips(),
        content: String = "",
        @StringRes positiveId: Int = string.publisher_publish_exit_ok,
        hasLogEvent: Boolean = false,
        screenName: String? = null,
        popupName: String? = null,
        btnName: String? = null,
        saveDraftCallback: ZeroArgFunction<Unit>? = null,
        discardCallback: ZeroArgFunction<Unit>? = null
    ) {
        val dialog = COUIAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(positiveId) { _, _ ->
                saveDraftCallback?.invoke()
                // The save callback runs before the click is logged with the btnName given by the
                // caller.
                if (hasLogEvent) {
                    logPopupEvent(
                        "logEventPublisherDraftPopupClick",
                        screenName,
                        popupName,
                        btnName
                    )
                }
            }
            .setNegativeButton(string.publisher_publish_exit_cancel) { dialog, which ->
                discardCallback?.invoke()
                // The discard click is always labeled Discard, whatever btnName was passed.
                if (hasLogEvent) {
                    logPopupEvent(
                        "logEventPublisherDraftPopupClick",
                        screenName,
                        popupName,
                        "Discard"
                    )
                }
            }
            .create()
        DialogUtils.applyDialogWindow(activity, dialog.window)
        dialog.show()
        // The impression is logged only after show() returns.
        if (hasLogEvent) {
            logPopupEvent(
                "logEventPublisherDraftPopupImpression",
                screenName,
                popupName
            )
        }
    }

    /**
     * Picks one of three dialog variants from the draft count and DialogUtils.getDraftsLimit.
     */
    fun showSaveDraftOrDiscardDialog(
        isEditDrafts: Boolean,
        currentDraftsCount: Int,
        screenName: String,
        saveDraftCallback: ZeroArgFunction<Unit>?,
        discardCallback: ZeroArgFunction<Unit>?
    ) {
        val maxDraftsCount = DialogUtils.getDraftsLimit()
        // The two branches cover every count, so exactly one dialog is shown. With a limit of 10,
        // count 5 gives normal tips with no logging, and count 9 gives the logged special-tips
        // prompt. Count 10 while editing a draft gives the same prompt, while count 10 for a new
        // post, or any count of 11 or more, gives the exceed dialog.
        when {
            currentDraftsCount < maxDraftsCount -> {
                if (currentDraftsCount + 1 == maxDraftsCount) {
                    showSaveDraftDialog(
                        content = getSpecialDraftsTips(),
                        hasLogEvent = true,
                        screenName = screenName,
                        popupName = "Save as draft？",
                        btnName = "Save",
                        saveDraftCallback = saveDraftCallback,
                        discardCallback = discardCallback
                    )
                } else {
                    showSaveDraftDialog(
                        content = getNormalDraftsTips(),
                        saveDraftCallback = saveDraftCallback,
                        discardCallback = discardCallback
                    )
                }
            }

            currentDraftsCount >= maxDraftsCount -> {
                if (currentDraftsCount == maxDraftsCount && isEditDrafts) {
                    showSaveDraftDialog(
                        content = getSpecialDraftsTips(),
                        hasLogEvent = true,
                        screenName = screenName,
                        popupName = "Save as draft？",
                        btnName = "Save",
                        saveDraftCallback = saveDraftCallback,
                        discardCallback = discardCallback
                    )
                } else {
                    // No save callback is passed, so Continue editing only logs the click and
                    // closes the dialog; only discard reaches the caller.
                    showSaveDraftDialog(
                        title = getExitTips(false),
                        content = getExceedDraftsTips(),
                        positiveId = string.nova_community_publisher_continue_editing,
                        hasLogEvent = true,
                        screenName = screenName,
                        popupName = "Sorry, you can't save as draft",
                        btnName = "Continue editing",
                        discardCallback = discardCallback
                    )
                }
            }
        }
    }
}
