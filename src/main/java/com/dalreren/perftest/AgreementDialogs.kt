/*
 * Gates the app's start behind consent dialogs and shows site-related prompts. checkUserAgreement
 * runs launch at once when agreement is already recorded; otherwise the agreement dialog's agree
 * button calls agreeUserAgreement, which stores the flag and then either launches directly or
 * shows the analytics dialog, whose buttons store the choice and launch. Every dialog is shown
 * only while its activity is alive, and for lifecycle-owning activities it is then bound so that
 * destroying the activity dismisses it. The site sheet, the US notice and the message sheet report
 * the user's choice through optional callbacks.
 */
package com.dalreren.perftest

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.panel.COUIBottomSheetDialog
import com.oplus.community.common.utils.isActivityAlive
import com.oplus.community.common.utils.resolveAttrColor
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R
import com.therouter.TheRouter
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own; each dialog's state lives in locals captured by its listeners.
 */
object AgreementDialogs {
    /**
     * 检查用户协议是否已同意
     */
    fun checkUserAgreement(
        activity: Activity,
        launch: () -> Unit
    ) {
        // hasAgreedUserAgreement is called on the AppEnvironment instance, which run makes the
        // receiver.
        AppEnvironment.getInstance().run {
            if (hasAgreedUserAgreement()) {
                launch()
            } else {
                // 在显示弹窗前设置一个非透明的背景
                activity.window.setBackgroundDrawable(
                    ColorDrawable(
                        resolveAttrColor(activity, android.R.attr.windowBackground)
                    )
                )
                showUserAgreementDialog(activity, launch)
            }
        }
    }

    /**
     * 同意用户协议
     */
    fun agreeUserAgreement(
        activity: Activity,
        launch: () -> Unit
    ) {
        DataStore.setValueWithCallback("key_agreed_user_agreement_v2", true)
        // The agreement flag is written first; launch runs here only when showAnalyticsDialog
        // reports that an analytics choice is already stored, otherwise that dialog's buttons run
        // it.
        if (showAnalyticsDialog(activity, launch)) launch()
    }

    /**
     * 显示用户协议弹窗
     */
    private fun showUserAgreementDialog(activity: Activity, launch: () -> Unit) {
        // LinkMovementMethod, set below, makes any link spans in the converted text respond to
        // taps.
        val htmlFromText = activity.getString(R.string.nova_community_agreement_message).htmlFromText
        val textView: TextView = createMessageView(activity)
        textView.movementMethod = LinkMovementMethod()
        textView.text = htmlFromText

        // Not cancelable, so back presses and outside taps do not close it: the user must agree,
        // which leads to the analytics step, or disagree, which finishes the activity.
        val dialog =
            COUIAlertDialogBuilder(activity)
                .setTitle(R.string.user_agreement_dialog)
                .setView(textView)
                .setPositiveButton(R.string.nova_community_agree_continue) { di, _ ->
                    agreeUserAgreement(activity, launch)
                }.setNegativeButton(R.string.nova_community_disagree_quit) { _,_ ->
                    activity.finish()
                }
                .setCancelable(false)
                .create()

        // If the activity is no longer alive, the dialog is built but never shown, and launch does
        // not run from this path.
        if(isActivityAlive(activity)) {
            setWindowBottomMargin(activity, dialog.window)
            dialog.show()
            // Bound after show so that destroying the activity dismisses the dialog while it is
            // still open.
            bindAlertDialogLifecycle(activity, dialog)
        }
    }

    /**
     *  显示分析协议弹窗
     */
    private fun showAnalyticsDialog(activity: Activity, launch: () -> Unit): Boolean {
        // 0 means no answer yet; the positive button stores 1 and the negative stores 2. Example:
        // a stored 2 makes this return true, and the caller launches with no dialog.
        if(DataStore.getPreference("key_analytics_collection", 0) != 0){
            return true
        }

        // A ">" is prepended before spannedFromText converts the text, and a leading ">" is
        // removed from the result before it is shown.
        val messageMD5 = ">${activity.getString(R.string.analytics_collection_message)}"
        val mdStr = messageMD5.spannedFromText
        val textView: TextView = createMessageView(activity)
        textView.movementMethod = LinkMovementMethod()
        textView.text = mdStr.removePrefix(">")

        val dialog =
            COUIAlertDialogBuilder(activity)
                .setTitle(R.string.analytics_collection_dialog)
                .setView(textView)
                .setPositiveButton(R.string.experience_program_agree) { _, _ ->
                    DataStore.setValueWithCallback("key_analytics_collection", 1)
                    launch()
                }.setNegativeButton(R.string.experience_program_disagree) { _, _ ->
                    DataStore.setValueWithCallback("key_analytics_collection", 2)
                    // Both choices persist and then launch, so declining analytics does not block
                    // the start.
                    launch()
                }.setCancelable(false)
                .create()

        if(isActivityAlive(activity)){
            setWindowBottomMargin(activity, dialog.window)
            dialog.show()
            bindAlertDialogLifecycle(activity, dialog)
        }

        // False tells the caller not to launch, because the buttons do it; this is returned even
        // when the activity is not alive and nothing was shown.
        return false
    }

    /**
     * Returns false with no sheet when there is no current activity, site selection is disabled or
     * the activity is not alive; otherwise returns true.
     */
    fun showSiteSelectionSheet(): Boolean {
        val activity = AppEnvironment.getInstance().currentActivity ?: return false
        if (!AppConfigHolder2.isSiteSelectionEnabled()) return false
        if (!isActivityAlive(activity)) return false

        // Null until the apply block assigns it; the listeners read it only on click, by which
        // time the sheet exists.
        var dialogRef: COUIBottomSheetDialog? = null

        val binding = SiteSelectionSheetBinding.inflate(LayoutInflater.from(activity), null, false)
        binding.confirmButton.setOnClickListener {
            dialogRef?.dismiss()
            // Dismisses first, then navigates to the "profile/siteList" route with the activity as
            // context.
            TheRouter.build("profile/siteList").navigation(activity)
        }
        binding.cancelButton.setOnClickListener {
            dialogRef?.dismiss()
        }

        val dialog = COUIBottomSheetDialog(activity, R.style.BottomSheetDialog).apply {
            dialogRef = this
            setContentView(binding.root)
        }

        if (isActivityAlive(activity)) {
            dialog.show()
            bindBottomSheetLifecycle(activity, dialog)
        }
        return true
    }

    /**
     * On ON_DESTROY, dismisses the dialog if it is still showing; any exception thrown by dismiss
     * is ignored.
     */
    private class AlertDialogLifecycleObserver(
        private val dialog: AlertDialog
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (dialog.isShowing) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Same dismiss-on-destroy rule as the alert observer, for bottom sheets.
     */
    private class BottomSheetLifecycleObserver(
        private val dialog: COUIBottomSheetDialog
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (dialog.isShowing) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Activities that are not LifecycleOwner get no observer, so their dialogs are not dismissed
     * on destroy.
     */
    private fun bindAlertDialogLifecycle(activity: Activity, dialog: AlertDialog) {
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(AlertDialogLifecycleObserver(dialog))
        }
    }

    private fun bindBottomSheetLifecycle(activity: Activity, dialog: COUIBottomSheetDialog) {
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(BottomSheetLifecycleObserver(dialog))
        }
    }

    fun showUsNotifyDialog(activity: Activity, callback: ((isUserConfirm: Boolean) -> Unit)?) {
        // The holder lets the button lambdas reach the dialog, which is stored only after
        // create().
        val dialogRef = Ref.ObjectRef<AlertDialog>()
        val textView = createMessageView(activity)
        textView.text = activity.getString(R.string.nova_community_site_selection_us_notify_content)

        // The dialog stays cancelable, and a back press or outside tap closes it without invoking
        // callback.
        dialogRef.element = COUIAlertDialogBuilder(activity)
            .setTitle(R.string.nova_community_site_selection_us_notify_title)
            .setView(textView)
            .setPositiveButton(R.string.nova_community_site_selection_us_notify_confirm) { _, _ ->
                dialogRef.element?.dismiss()
                callback?.invoke(true)
            }
            .setNegativeButton(R.string.nova_community_site_selection_us_notify_cancel) { _, _ ->
                dialogRef.element?.dismiss()
                callback?.invoke(false)
            }
            .create()

        if(isActivityAlive(activity)) {
            setWindowBottomMargin(activity, dialogRef.element?.window)
            dialogRef.element?.show()
            // The elvis return exits only if the holder is empty; after create() it is set.
            bindAlertDialogLifecycle(activity, dialogRef.element ?: return)
        }
    }

    /**
     * Gives 14sp primary-colored text with horizontal padding from the margin dimension and no
     * vertical padding.
     */
    private fun createMessageView(activity: Activity): TextView =
        AppCompatTextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(activity.getColor(R.color.color_text_primary))
            val padding = activity.resources.getDimensionPixelOffset(R.dimen.nova_community_horizontal_margin)
            setPadding(padding, 0, padding, 0)
        }

    fun showBottomSheetMessage(
        context: Activity,
        content: String? = null,
        callback: ((isUserConfirm: Boolean) -> Unit)? = null,
        dismissCallback: (() -> Unit)? = null
    ) {
        val dialogRef = Ref.ObjectRef<COUIBottomSheetDialog>()
        // The dismiss callback is for a sheet closed without agreeing; its callers undo there what
        // they set before asking (the site list's cancel), so it must not follow the confirm.
        var confirmed = false
        val binding = BottomSheetMessageBinding.inflate(LayoutInflater.from(context), null, false)
        binding.contentText.movementMethod = LinkMovementMethod()
        // A null content falls back to the agreement message.
        binding.contentText.text = (content ?: context.getString(R.string.nova_community_agreement_message)).htmlFromText
        binding.confirmButton.setOnClickListener {
            confirmed = true
            dialogRef.element?.dismiss()
            callback?.invoke(true)
        }
        // Cancel leaves confirmed false, so the dismiss listener also calls dismissCallback, as it
        // does for any other way the sheet closes.
        binding.cancelButton.setOnClickListener {
            dialogRef.element?.dismiss()
            callback?.invoke(false)
        }

        val dialog = COUIBottomSheetDialog(context, R.style.BottomSheetDialog).apply {
            // Assigned inside apply so the button listeners can find the sheet.
            dialogRef.element = this
            setContentView(binding.root)
            setOnDismissListener {
                if (!confirmed) dismissCallback?.invoke()
            }
        }
        if(isActivityAlive(context)) {
            dialog.show()
            bindBottomSheetLifecycle(context, dialog)
        }
    }
}
