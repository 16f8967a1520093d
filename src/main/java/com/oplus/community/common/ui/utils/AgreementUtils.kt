/*
 * Shows agreement and plain-text dialogs for an Activity. showAgreementDialog chooses the domestic
 * or overseas flow from AppConfig and wraps the caller's positive callback so that the store
 * service starts first. showTextDialog builds a padded text view with clickable links, adds only
 * the buttons that have non-null text, and shows the dialog only while the activity is alive.
 */
package com.oplus.community.common.ui.utils

import android.app.Activity
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.oplus.community.common.AppConfig
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.entity.UserAgreementInfo
import com.oplus.community.common.ui.R
import com.oplus.community.common.utils.isActivityAlive
import t4.b_2

object AgreementUtils {

    /**
     * initialize store service
     */
    private fun initStoreService() {
        // This check runs when the wrapped positive callback fires, before the caller's own
        // positive action. The service starts only if the user has not yet agreed, and nothing
        // happens when storeService is null.
        AccountManager2.getInstance().run {
            if(!hasAgreedUserAgreement()) {
                storeService?.initService()
            }
        }
    }

    /**
     * The three click helpers ignore dialog and which and only forward to their optional callback,
     * so a null callback gives that button no extra action here.
     */
    private fun onPositiveClick(
        positive: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int
    ) {
        positive?.invoke()
    }

    private fun onNegativeClick(
        negative: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int
    ) {
        negative?.invoke()
    }

    private fun onNeutralClick(
        neutral: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int
    ) {
        neutral?.invoke()
    }

    fun createContentView(activity: Activity): TextView {
        // The text is 14sp in the primary text colour, with left and right padding taken from the
        // community horizontal margin dimension and no top or bottom padding.
        return AppCompatTextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(activity.getColor(R.color.color_text_primary))
            val padding = activity.resources
                .getDimensionPixelOffset(R.dimen.nova_community_horizontal_margin)
            setPadding(padding, 0, padding, 0)
        }
    }

    /**
     * 授权协议 对话框
     */
    fun showAgreementDialog(
        activity: Activity,
        adult: Boolean = false,
        positive: () -> Unit,
        negative: (() -> Unit)? = null
    ) {
        // Both branches wrap positive in the same way. Only the domestic flow receives adult and
        // negative, so on the overseas path negative is never called from here.
        if (AppConfig.isDomestic()) {
            val positiveClick: () -> Unit = {
                initStoreService()
                positive.invoke()
            }
            DomesticAgreementUtils.showDomesticAgreement(activity, adult, positiveClick, negative)
        } else {
            val positiveClick: () -> Unit = {
                initStoreService()
                positive.invoke()
            }
            OverseasAgreementUtils.showAgreementDialog(activity, positiveClick)
        }
    }

    /**
     * 内容为文本的 对话框
     *
     * @param activity
     * @param title 标题
     * @param content 内容
     * @param positiveText 确认的文案
     * @param negativeText 取消的文案
     * @param neutralText 中立的文案
     * @param positive 点击确认回调
     * @param negative 点击取消回调
     * @param neutral  点击中立回调
     */
    fun showTextDialog(
        activity: Activity,
        title: String?,
        content: CharSequence,
        positiveText: String?,
        negativeText: String?,
        neutralText: String?,
        positive: (() -> Unit)?,
        negative: (() -> Unit)?,
        neutral: (() -> Unit)?
    ) {
        // LinkMovementMethod lets clickable spans in content respond to taps.
        val view = createContentView(activity).apply {
            movementMethod = LinkMovementMethod()
            text = content
        }
        val dialog = b_2(activity).also {
            it.setView(view)
            it.b(false)
            // Each button is added only when its text is non-null. For example, passing null for
            // neutralText leaves out the neutral button even if a neutral callback is supplied.
            positiveText?.let { positiveTextNotNull ->
                it.m(positiveTextNotNull) { dialog, which ->
                    onPositiveClick(positive, dialog, which)
                }
            }
            negativeText?.let { negativeTextNotNull ->
                it.h(negativeTextNotNull) { dialog, which ->
                    onNegativeClick(negative, dialog, which)
                }
            }
            neutralText?.let { neutralTextNotNull ->
                it.i(neutralTextNotNull) { dialog, which ->
                    onNeutralClick(neutral, dialog, which)
                }
            }
            title?.let { titleNotNull ->
                it.setTitle(titleNotNull)
            }
        }.create()
        // The dialog is always created, but it is shown only while the activity is alive, so a
        // finishing activity gets no dialog.
        if (activity.isActivityAlive()) {
            dialog.show()
        }
    }

    fun showUserAgreementDialog(
        activity: Activity,
        userAgreementInfo: UserAgreementInfo,
        positive: () -> Unit,
        negative: () -> Unit,
        neutral: () -> Unit
    ) {
        // Outside the domestic configuration this method does nothing, and none of the three
        // callbacks runs.
        if (AppConfig.isDomestic()) {
            DomesticAgreementUtils.showUserAgreementUpdateDialog(
                activity,
                userAgreementInfo,
                positive, negative, neutral
            )
        }
    }
}
