package com.oplus.community.circle.ui.fragment.mentionuser

import android.view.View
import androidx.fragment.app.viewModels
import com.dalreren.perftest.SlimUserInfoItem as MentionUserItem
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

    override fun createItemBinder(): (View, MentionUserItem, MentionMembersViewModel) -> Unit =
        { view, user, _ ->
            view.setOnClickListener {
                // The plain nickname goes into a copy of the user; the row keeps its own item.
                val plainUser = user.data.copy(name = ThreadItemFormatter.toPlainNickname(user.data.name))
                viewModel.selectUser(MentionUserItem(plainUser))
                // Uses the same event key as the list fragment, so the publisher handles picks
                // from either page alike.
                LiveDataBus.getLiveEvent("event_publisher_add_user_call_back")
                    .post(plainUser)
            }
        }

    override fun createViewModel() = viewModel

}
