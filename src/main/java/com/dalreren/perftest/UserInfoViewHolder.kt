package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

import com.oplus.community.common.entity.UserInfo

/**
 * Binding work is limited to passing the UserInfo to the avatar item's binding (layout_ai_assist_avatar_item).
 */
class UserInfoViewHolder(private val binding: LayoutAiAssistAvatarItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindUserInfo(userInfo: UserInfo) {
        binding.setVariable(CircleBR.userInfo, userInfo)
        binding.executePendingBindings()
    }

}
