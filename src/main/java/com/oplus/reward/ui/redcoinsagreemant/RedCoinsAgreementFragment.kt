/*
 * Builds an alert dialog whose message is the red coins agreement text, with the configured award
 * value filled in by d_2.a. Agreeing records acceptance through the shared presenter and then runs
 * the positive Action; disagreeing runs only the negative Action, and either Action is skipped
 * while it is null.
 */
package com.oplus.reward.ui.redcoinsagreemant

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import bp.b_2
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.common.f_2
import com.oplus.community.common.listener.Action
import com.oplus.community.resources.R
import com.oplus.reward.R as RewardR
import cq.d_2

/**
 * The Dialog of RedCoins press agreement text
 */
class RedCoinsAgreementFragment : a_2() {

    /**
     * Fetched once from f_2.b() when the fragment is created, then used both to read the award and
     * to record acceptance.
     */
    private val globalPresenter: b_2 = f_2.b()

    private var positive: Action? = null
    private var negative: Action? = null

    companion object {
        const val positiveAction = "positive"
        const val negativeAction = "negative"
        const val TAG = "RedCoinsAgreementFragment"

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(RewardR.layout.dialog_red_coins_content, null) as TextView
        // Without this movement method, links inside the message text would not respond to taps.
        view.movementMethod = LinkMovementMethod.getInstance()
        val content =
            requireContext().getString(R.string.nova_community_dialog_content_red_coins)
        // With no config value the safe call gives null, which becomes an empty string
        // in the message.
        val redCoinAward = globalPresenter.getCreditConfig().value?.c()?.toString().orEmpty()
        view.text = d_2.a(content, redCoinAward)
        return COUIAlertDialogBuilder(requireActivity())
            .setTitle(R.string.nova_community_dialog_title_red_coins_agreement)
            .setView(view)
            .setPositiveButton(R.string.nova_community_dialog_red_coins_button_agree) { _, _ ->
                globalPresenter.setAcceptedRedCoinsTerms()
                // Runs only after setAcceptedRedCoinsTerms has returned.
                positive?.c()
            }
            .setNegativeButton(R.string.nova_community_dialog_red_coins_button_disagree) { _, _ ->
                negative?.c()
            }
            .create()
    }
}
