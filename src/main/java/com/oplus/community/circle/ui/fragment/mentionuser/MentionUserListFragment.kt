package com.oplus.community.circle.ui.fragment.mentionuser

import android.view.View
import androidx.fragment.app.viewModels
import com.oplus.community.circle.ui.fragment.BaseSearchMembersFragment
import com.dalreren.perftest.MentionUserItem
import com.dalreren.perftest.ThreadItemFormatter
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.ui.viewmodel.MentionMembersViewModel

/**
 * A fragment to show a list of users that can be mentioned.
 * Clicking a user selects it and posts it to the publisher.
 */
class MentionUserListFragment : BaseSearchMembersFragment<MentionMembersViewModel, MentionUserItem>() {

    private val viewModel by viewModels<MentionMembersViewModel>()

    override val itemBinder: (View, MentionUserItem, MentionMembersViewModel) -> Unit
        get() = { view, user, _ ->
            view.setOnClickListener {
                // The nickname is overwritten in place on the item's own userInfo, so the list
                // item keeps the plain nickname after the click as well.
                val plainUser = user.userInfo.apply {
                    this.nickname = ThreadItemFormatter.toPlainNickname(nickname)
                }
                viewModel.selectUser(plainUser)
                // Posted only after selectUser, so the view model records the user before
                // publisher listeners receive it.
                LiveDataBus.getLiveEvent("event_publisher_add_user_call_back")
                    .post(plainUser)
            }
        }

    override fun getViewModel(): MentionMembersViewModel  = viewModel
}
