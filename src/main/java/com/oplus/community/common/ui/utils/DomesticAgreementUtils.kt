/*
 * Shows consent dialogs for the user agreement and, when the user declines, a follow-up dialog
 * offering to agree after all, quit, or continue with basic functions only. Full agreement stores
 * key_agreed_user_agreement_v2 in DataStore, starts analytics and then runs the caller's positive
 * callback. Choosing basic functions stores key_agreed_basic_function_v2 instead, and also starts
 * analytics. showDomesticAgreement picks the launch or in-use flow, while
 * showUserAgreementUpdateDialog builds its texts from a UserAgreementInfo. A dialog is shown only
 * when activity.isAlive() returns true.
 */
package com.oplus.community.common.ui.utils

import android.app.Activity
import android.content.DialogInterface
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.oplus.community.analytics.AnalyticsHelper
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.entity.UserAgreementInfo
import com.oplus.community.common.ui.R
import com.oplus.community.common.utils.isAlive
import com.oplus.community.datastore.DataStore
import textutil.ItemHelper

object DomesticAgreementUtils {

    /**
     * Initialize analytics
     */
    private fun initAnalytics() {
        // Each consent path calls this after storing its DataStore flag, so analytics is only
        // started once the user has agreed to the full terms or to basic functions.
        AnalyticsHelper.init(AccountManager2.getInstance().realApplication)
    }

    /**
     * Entry point for basic function agreement
     */
    fun showDomesticAgreement(
        activity: Activity,
        isOnLaunch: Boolean,
        onPositive: () -> Unit,
        onNegative: (() -> Unit)?
    ) {
        // Only the launch flow opens the follow-up dialog on refusal; the in-use flow hands a
        // refusal straight to onNegative.
        if (isOnLaunch) {
            showAgreementDialogOnLaunch(activity, onPositive)
        } else {
            showAgreementDialogOnBasic(activity, onPositive, onNegative)
        }
    }

    /**
     * Show agreement dialog during basic function usage
     */
    private fun showAgreementDialogOnBasic(
        activity: Activity,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?
    ) {
        // When the account manager reports agreement, the callback runs at once and no dialog
        // appears.
        val hasAgreedOnlyToBasicFunction = AccountManager2.getInstance().hasAgreedUserAgreement()
        if (hasAgreedOnlyToBasicFunction) {
            onPositive?.invoke()
        } else {
            // The refusal button runs onNegative directly, with no follow-up dialog.
            showAgreementDialog(activity, onPositive = {
                DataStore.putBoolean("key_agreed_user_agreement_v2", true)
                initAnalytics()
                onPositive?.invoke()
            }, onNegative)
        }
    }

    /**
     * Show agreement dialog on launch
     */
    private fun showAgreementDialogOnLaunch(activity: Activity, onPositive: () -> Unit) {
        // Launch also accepts the basic-function flag, so a user who chose basic functions earlier
        // is not asked again at launch.
        val hasAgreedBasicFunction = DataStore.getBoolean("key_agreed_basic_function_v2", false)

        // Either kind of consent is enough here, so onPositive runs in both cases.
        if (hasAgreedBasicFunction || AccountManager2.getInstance().hasAgreedUserAgreement()) {
            // User has already agreed to basic function or full terms
            onPositive()
        } else {
            // Declining opens showAskAgain. Agreeing there repeats the full-agreement steps.
            // Quitting calls finishAffinity, which finishes this activity and the ones below it in
            // its task. Choosing basic functions ends in onPositive, like full agreement.
            showAgreementDialog(
                activity = activity,
                onPositive = {
                    DataStore.putBoolean("key_agreed_user_agreement_v2", true)
                    initAnalytics()
                    onPositive()
                },
                onNegative = {
                    // Show "Use Basic Function" dialog
                    showAskAgain(activity, title = null, message = null, onPositiveCallback = {
                        DataStore.putBoolean("key_agreed_user_agreement_v2", true)
                        initAnalytics()
                        onPositive()
                    }, onNegativeCallback = {
                        activity.finishAffinity()
                    }, onNeutralCallback = {
                        // Callback when user chooses to use basic function
                        onPositive()
                    })
                }
            )
        }
    }

    /**
     * Show "Use Basic Function" confirmation dialog
     */
    private fun showAskAgain(
        activity: Activity,
        title: String?,
        message: Spanned?,
        onPositiveCallback: (() -> Unit)?,
        onNegativeCallback: (() -> Unit)?,
        onNeutralCallback: (() -> Unit)?
    ) {
        // A null title or message falls back to the default resources. The update dialog passes
        // server texts, which may be null.
        val msg = message ?: ItemHelper.toSpanned(activity.getString(R.string.policy_disagree_tips))
        val dialogTitle = title ?: activity.getString(R.string.policy_use_basic_function_title)
        // Only the neutral action is wrapped, so the basic-function flag is stored and analytics
        // started before any caller callback. The positive and negative callbacks are passed
        // unchanged.
        AgreementUtils.showTextDialog(
            activity = activity,
            title = dialogTitle,
            message = msg,
            positive = activity.getString(R.string.policy_agree_continue),
            negative = activity.getString(R.string.policy_disagree_quit),
            neutral = activity.getString(R.string.policy_use_basic_function),
            onPositive = onPositiveCallback,
            onNegative = onNegativeCallback,
            onNeutral = {
                DataStore.putBoolean("key_agreed_basic_function_v2", true)
                initAnalytics()
                onNeutralCallback?.invoke()
            }
        )
    }

    /**
     * Show main user agreement dialog
     */
    private fun showAgreementDialog(
        activity: Activity,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?
    ) {
        val text: String = activity.getString(R.string.policy_content_tips)
        val message: Spanned = ItemHelper.toSpanned(text)

        val view: TextView = AgreementUtils.createContentView(activity)
        // Without LinkMovementMethod, the links in the spanned policy text would not respond to
        // taps.
        view.movementMethod = LinkMovementMethod()
        view.text = message

        val dialogBuilder: AlertDialog.Builder = t4
            .b_2(activity)
            .W(R.string.user_agreement_dialog)
            .setView(view)
            .setPositiveButton(R.string.policy_agree_continue) { _: DialogInterface, _: Int ->
                onPositive?.invoke()
            }
            .setNegativeButton(R.string.policy_disagree) { _: DialogInterface, _: Int ->
                onNegative?.invoke()
            }
            .b(false)

        // The dialog is built even when the activity is no longer alive, but it is then never
        // shown, so no callback fires.
        val dialog = dialogBuilder.create()
        if (activity.isAlive()) {
            dialog.show()
        }
    }

    /**
     * Show user agreement update dialog when terms are updated
     */
    fun showUserAgreementUpdateDialog(
        activity: Activity,
        userAgreementInfo: UserAgreementInfo,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
        onNeutral: () -> Unit
    ) {
        val view: TextView = AgreementUtils.createContentView(activity)
        view.movementMethod = LinkMovementMethod()
        // Missing agreement content becomes an empty string, which gives an empty message body
        // instead of a failure.
        val text = userAgreementInfo.agreementContent?.content ?: ""
        val message = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        view.text = SpanFormatter.format(message)

        val dialogBuilder: AlertDialog.Builder = t4
            .b_2(activity)
            .setView(view)
            .setPositiveButton(R.string.policy_agree_continue) { _: DialogInterface, _: Int ->
                DataStore.putBoolean("key_agreed_user_agreement_v2", true)
                // Same full-agreement steps as the other flows: store the flag, start analytics,
                // then run the callback.
                initAnalytics()
                onPositive()
            }.setNegativeButton(R.string.policy_disagree) { _: DialogInterface, _: Int ->
                // Show "Use Basic Function" dialog for update
                showAskAgain(
                    activity,
                    title = userAgreementInfo.disagreeContent?.title,
                    message = userAgreementInfo.disagreeContent?.content?.let {
                        // The message is built only when the disagree content is non-null;
                        // otherwise showAskAgain uses policy_disagree_tips.
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    }?.let { SpanFormatter.format(it) },
                    onPositiveCallback = {
                        DataStore.putBoolean("key_agreed_user_agreement_v2", true)
                        initAnalytics()
                        onPositive.invoke()
                    },
                    onNegativeCallback = {
                        onNegative()
                    },
                    onNeutralCallback = onNeutral
                )
            }.b(false)

        // takeIf turns an empty title into null, so an empty title means no title is set at all.
        // For example, "" becomes null and setTitle is skipped.
        val title = userAgreementInfo.agreementContent?.title.takeIf { !it.isNullOrEmpty() }
        if (title != null) {
            dialogBuilder.setTitle(title)
        }

        val dialog = dialogBuilder.create()
        if (activity.isAlive()) {
            dialog.show()
        }
    }
}
