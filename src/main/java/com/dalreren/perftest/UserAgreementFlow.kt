/*
 * Decides whether agreement dialogs must be shown and records the user's choice. checkAgreement
 * picks one of two paths, and each runs the callback at once when an earlier agreement is
 * reported; otherwise a non-cancelable content dialog appears. On the launch path, disagreeing
 * leads to an alert offering agree, quit or basic-function use; on the other path, it runs the
 * caller's negative callback. Agreeing stores the user-agreement flag and choosing basic functions
 * stores the basic-function flag, both starting analytics before the callback. Dialogs are shown
 * only while the activity is alive.
 */
package com.dalreren.perftest

import android.app.Activity
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.common.entity.UserAgreementInfo
import com.oplus.community.common.utils.isActivityAlive
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R

/**
 * 用户协议流程
 *
 * 负责协议的触发、展示与用户同意状态的持久化。
 */
object UserAgreementFlow {
    /**
     * 校验用户协议同意状态（对外入口）
     *
     * @param activity 当前 Activity
     * @param onLaunch 是否为启动时校验（true=校验基础功能协议，false=校验用户协议）
     * @param positive 同意后的回调
     * @param negative 不同意时的回调
     */
    fun checkAgreement(
        activity: Activity,
        onLaunch: Boolean,
        positive: () -> Unit,
        negative: (() -> Unit)?,
    ) {
        // The launch path accepts either stored agreement, while the other path needs the full
        // user agreement and passes the caller's negative callback to its dialog.
        if (onLaunch) {
            requireBasicFunction(activity, positive)
        } else {
            requireUserAgreement(activity, positive, negative)
        }
    }

    /**
     * 显示用户协议信息弹窗。
     *
     * 用户选择"不同意"后展示第二层确认弹窗。
     *
     * @param activity 当前页面
     * @param userAgreementInfo 协议配置信息
     * @param positive 同意后的回调
     * @param negative 第二层弹窗中不同意时的回调
     * @param neutral 第二层弹窗中选择使用基础功能后的回调
     */
    fun showAgreementInfoDialog(
        activity: Activity,
        userAgreementInfo: UserAgreementInfo,
        positive: () -> Unit,
        negative: () -> Unit,
        neutral: () -> Unit,
    ) {
        // A missing first-dialog message gives an empty HTML string rather than falling back to a
        // resource.
        val contentView =
            UserAgreementDialogHelper.createContentView(activity).apply {
                movementMethod = LinkMovementMethod()
                text =
                    Html.fromHtml(
                        userAgreementInfo.firstDialog?.message ?: "",
                        Html.FROM_HTML_MODE_LEGACY,
                    ).cleanup()
            }

        // The negative button opens showSecondDialog with arguments in that method's order of
        // neutral, agreed, disagreed, not in this method's order.
        val builder =
            COUIAlertDialogBuilder(activity)
                .setView(contentView)
                .setPositiveButton(R.string.policy_agree_continue) { _, _ ->
                    agreeUserAgreement(positive)
                }
                .setNegativeButton(R.string.policy_disagree) { _, _ ->
                    showSecondDialog(activity, userAgreementInfo, neutral, positive, negative)
                }
                .setCancelable(false)

        // The title is set only when it is present and non-empty; otherwise the builder has no
        // title.
        userAgreementInfo.firstDialog?.title?.takeIf { it.isNotEmpty() }?.let {
            builder.setTitle(it)
        }

        val dialog = builder.create()
        // If the activity is gone, the dialog is built but never shown, and no callback runs.
        if (isActivityAlive(activity)) {
            setupDialogWindow(activity, dialog.window)
            dialog.show()
        }
    }

    /**
     * 用户选择"不同意"后展示的第二层确认弹窗
     */
    private fun showSecondDialog(
        activity: Activity,
        userAgreementInfo: UserAgreementInfo,
        onNeutral: () -> Unit,
        onAgreed: () -> Unit,
        onDisagreed: () -> Unit,
    ) {
        // A null title or message from the config falls back to resource strings inside
        // showAgreementAlert, where the neutral choice also stores the basic-function flag.
        showAgreementAlert(
            activity = activity,
            title = userAgreementInfo.secondDialog?.title,
            message =
                userAgreementInfo.secondDialog?.message?.let {
                    Html.fromHtml(
                        it,
                        Html.FROM_HTML_MODE_LEGACY,
                    ).cleanup()
                },
            onPositive = { agreeUserAgreement(onAgreed) },
            onNegative = { onDisagreed.invoke() },
            onNeutral = onNeutral,
        )
    }

    /**
     * 标记用户已同意用户协议，并触发后续初始化
     */
    private fun agreeUserAgreement(onAgreed: () -> Unit) {
        // The flag is written and analytics started before the callback, so the callback runs only
        // after both calls return.
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        initAnalytics()
        onAgreed.invoke()
    }

    /**
     * 校验用户协议
     */
    private fun requireUserAgreement(
        activity: Activity,
        onAgreed: (() -> Unit)?,
        onDisagreeCallback: (() -> Unit)?,
    ) {
        // An existing agreement skips the dialog entirely and runs the callback at once; with a
        // null callback, nothing further happens.
        if (AccountManager2.getInstance().hasAgreedUserAgreement()) {
            onAgreed?.invoke()
            return
        }

        showContentDialog(
            activity = activity,
            onAgreed = { acceptUserAgreement(onAgreed) },
            onDisagreed = onDisagreeCallback,
        )
    }

    /**
     * 标记用户已同意用户协议并触发回调
     */
    private fun acceptUserAgreement(onAgreed: (() -> Unit)?) {
        // Same steps as agreeUserAgreement, but the callback may be null.
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        initAnalytics()
        onAgreed?.invoke()
    }

    /**
     * 校验是否已同意基础功能协议
     */
    private fun requireBasicFunction(
        activity: Activity,
        onAgreed: () -> Unit,
    ) {
        val isAgreed =
            DataStore.getPreference("key_agreed_basic_function_v2", false)

        // Either flag lets launch continue. Agreeing in the dialog stores the user-agreement flag,
        // while disagreeing moves on to the basic-function alert.
        if (isAgreed || AccountManager2.getInstance().hasAgreedUserAgreement()) {
            onAgreed.invoke()
            return
        }

        showContentDialog(
            activity = activity,
            onAgreed = { agreeUserAgreement(onAgreed) },
            onDisagreed = { showBasicFunctionDialog(activity, onAgreed) },
        )
    }

    /**
     * 显示基础功能确认对话框
     */
    private fun showBasicFunctionDialog(
        activity: Activity,
        onAgreed: () -> Unit,
    ) {
        // A null title and message select the default basic-function texts. Declining here quits,
        // and the neutral button stores the basic-function flag through showAgreementAlert.
        showAgreementAlert(
            activity = activity,
            title = null,
            message = null,
            onPositive = { agreeUserAgreement(onAgreed) },
            onNegative = { quitApp(activity) },
            onNeutral = onAgreed,
        )
    }

    /**
     * 结束应用进程
     */
    private fun quitApp(activity: Activity) {
        // finishAffinity finishes this activity and the activities below it in the task that share
        // its affinity.
        activity.finishAffinity()
    }

    /**
     * 创建并展示协议确认对话框
     */
    private fun showAgreementAlert(
        activity: Activity,
        title: String?,
        message: Spanned?,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
        onNeutral: () -> Unit,
    ) {
        val displayMessage =
            message ?: parseHtml(activity.getString(R.string.policy_disagree_tips))
        val displayTitle = title ?: activity.getString(R.string.policy_use_basic_function_title)

        // The buttons map to onPositive, onNegative and a wrapped onNeutral; the wrapper always
        // stores the basic-function flag before onNeutral runs.
        UserAgreementDialogHelper.showAlertDialog(
            activity,
            displayTitle,
            displayMessage,
            activity.getString(R.string.policy_agree_continue),
            activity.getString(R.string.policy_disagree_quit),
            activity.getString(R.string.policy_use_basic_function),
            onPositive,
            onNegative,
            { onBasicFunctionAgreed(onNeutral) },
        )
    }

    /**
     * 标记用户已同意基础功能协议并触发回调
     */
    private fun onBasicFunctionAgreed(onAgreed: (() -> Unit)?) {
        // Starts analytics even though only the basic-function flag, not the user agreement, is
        // stored.
        DataStore.setValue("key_agreed_basic_function_v2", true)
        initAnalytics()
        onAgreed?.invoke()
    }

    /**
     * 创建并展示协议内容确认对话框
     */
    private fun showContentDialog(
        activity: Activity,
        onAgreed: (() -> Unit)?,
        onDisagreed: (() -> Unit)?,
    ) {
        val html = activity.getString(R.string.policy_content_tips)
        val displayMessage = parseHtml(html)

        val contentView =
            UserAgreementDialogHelper.createContentView(activity).apply {
                movementMethod = LinkMovementMethod()
                text = displayMessage
            }

        // setCancelable(false) leaves the two buttons as the only way out, and each of their
        // callbacks is optional.
        val dialog =
            COUIAlertDialogBuilder(activity)
                .setTitle(R.string.user_agreement_dialog)
                .setView(contentView)
                .setPositiveButton(R.string.policy_agree_continue) { _, _ ->
                    onAgreed?.invoke()
                }
                .setNegativeButton(R.string.policy_disagree) { _, _ ->
                    onDisagreed?.invoke()
                }
                .setCancelable(false)
                .create()

        if (isActivityAlive(activity)) {
            setupDialogWindow(activity, dialog.window)
            dialog.show()
        }
    }

    /**
     * 初始化分析统计模块
     */
    private fun initAnalytics() {
        AnalyticsHelper.init(AccountManager2.getInstance().realApplication)
    }
}
