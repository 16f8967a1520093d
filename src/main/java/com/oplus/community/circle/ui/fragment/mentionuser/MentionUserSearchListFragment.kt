package com.oplus.community.circle.ui.fragment.mentionuser

import android.view.View
import androidx.fragment.app.viewModels
import com.dalreren.perftest.MentionUserItem
import com.dalreren.perftest.MentionUserSearchFragmentBase
import com.dalreren.perftest.ThreadItemFormatter
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.ui.viewmodel.MentionMembersViewModel

/**
 * The view to search for members to mention.
 *
 * Allows to click and select a member.
 */
class MentionUserSearchListFragment : MentionUserSearchFragmentBase<MentionMembersViewModel, MentionUserItem>() {

    private val viewModel by viewModels<MentionMembersViewModel>()

    override val itemBinder: (View, MentionUserItem, MentionMembersViewModel) -> Unit
        get() = { view, user, _ ->
            view.setOnClickListener {
                // Mutates the shared userInfo, so the plain nickname replaces the formatted one on
                // the search result too.
                val plainUser = user.userInfo.apply {
                    this.nickname = ThreadItemFormatter.toPlainNickname(nickname)
                }
                viewModel.selectUser(plainUser)
                // Uses the same event key as the list fragment, so the publisher handles picks
                // from either page alike.
                LiveDataBus.getLiveEvent("event_publisher_add_user_call_back")
                    .post(plainUser)
            }
        }

    override fun createViewModel() = viewModel

}
