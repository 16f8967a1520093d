/*
 * Shows the user agreement and plain alert dialogs, routing to UserAgreementFlow or
 * AgreementDialogs by FeatureSwitch. After acceptance in showUserAgreement, initStoreService runs
 * before the caller's positive callback, starting the store service only while agreement is still
 * unrecorded. showAlertDialog wraps the text view from createContentView in a non-cancellable
 * dialog with only the buttons whose labels are given.
 */
package com.dalreren.perftest

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.common.entity.UserAgreementInfo
import com.oplus.community.common.utils.isActivityAlive
import com.oplus.community.resources.R

object UserAgreementDialogHelper {

    private fun initStoreService() {
        // A null storeService skips the start without error.
        if (AppEnvironment.getInstance().hasAgreedUserAgreement().not()) {
            AppEnvironment.getInstance().storeService?.initService()
        }
    }

    fun createContentView(activity: Activity): TextView {
        return AppCompatTextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(activity.getColor(R.color.color_text_primary))
            val horizontalMargin =
                activity.resources.getDimensionPixelOffset(R.dimen.nova_community_horizontal_margin)
            setPadding(horizontalMargin, 0, horizontalMargin, 0)
        }
    }

    fun showUserAgreement(
        activity: Activity,
        onLaunch: Boolean = false,
        positive: () -> Unit,
        negative: (() -> Unit)? = null
    ) {
        // The onLaunch flag and negative callback reach only the UserAgreementFlow path; the other
        // path ignores them.
        if (FeatureSwitch.isEnabled()) {
            UserAgreementFlow.checkAgreement(activity, onLaunch, {
                initStoreService()
                positive()
            }, negative)
        } else {
            AgreementDialogs.checkUserAgreement(activity) {
                initStoreService()
                positive()
            }
        }
    }

    fun showAlertDialog(
        activity: Activity,
        title: String?,
        content: CharSequence,
        positiveString: String?,
        negativeString: String?,
        neutralString: String?,
        positive: (() -> Unit)?,
        negative: (() -> Unit)?,
        neutral: (() -> Unit)?
    ) {
        val contentView = createContentView(activity).apply {
            // LinkMovementMethod lets clickable spans in content, such as links, respond to taps.
            movementMethod = LinkMovementMethod()
            text = content
        }

        // Back presses and outside taps do not dismiss it.
        COUIAlertDialogBuilder(activity)
            .setView(contentView)
            .setCancelable(false)
            .apply {
                if (positiveString != null)
                    // A label with a null callback still yields a button whose tap runs no
                    // callback.
                    setPositiveButton(positiveString) { _, _ -> positive?.invoke() }
                if (negativeString != null)
                    setNegativeButton(negativeString) { _, _ -> negative?.invoke() }
                if (neutralString != null)
                    setNeutralButton(neutralString) { _, _ -> neutral?.invoke() }
                if (title != null)
                    setTitle(title)

            }
            .create()
            .takeIf { activity.isActivityAlive() }
            ?.apply {
                // Reached only when the activity is still alive, so a finished activity never gets
                // the dialog.
                setWindowBottomMargin(activity, window)
                show()
            }
    }

    fun showUserAgreementInfo(
        activity: Activity,
        userAgreementInfo: UserAgreementInfo,
        positive: () -> Unit, negative: () -> Unit, neutral: () -> Unit
    ) {
        // When the switch is off, nothing is shown and none of the callbacks run.
        if (FeatureSwitch.isEnabled()) {
            UserAgreementFlow.showAgreementInfoDialog(
                activity, userAgreementInfo, positive, negative, neutral
            )
        }
    }
}
