package com.oplus.community.circle.ui.fragment.mentionuser

import android.view.View
import androidx.fragment.app.viewModels
import com.dalreren.perftest.SlimUserInfoItem as MentionUserItem
import com.dalreren.perftest.ThreadItemFormatter
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.ui.viewmodel.MentionMembersViewModel

/**
 * A fragment to show a list of users that can be mentioned.
 * Clicking a user selects it and posts it to the publisher.
 */
class MentionUserListFragment : Hilt_MentionUserListFragment<MentionMembersViewModel, MentionUserItem>() {

    private val viewModel by viewModels<MentionMembersViewModel>()

    override fun createItemBinder(): (View, MentionUserItem, MentionMembersViewModel) -> Unit =
        { view, user, _ ->
            view.setOnClickListener {
                // The plain nickname goes into a copy of the user; the row keeps its own item.
                val plainUser = user.data.copy(name = ThreadItemFormatter.toPlainNickname(user.data.name))
                viewModel.selectUser(MentionUserItem(plainUser))
                // Posted only after selectUser, so the view model records the user before
                // publisher listeners receive it.
                LiveDataBus.getLiveEvent("event_publisher_add_user_call_back")
                    .post(plainUser)
            }
        }

    override fun createViewModel(): MentionMembersViewModel = viewModel
}
