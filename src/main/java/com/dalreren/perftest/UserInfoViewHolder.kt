package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

import com.oplus.community.common.entity.UserInfo

/**
 * Binding work is limited to passing the UserInfo to the generated binding.
 */
class UserInfoViewHolder(private val binding: UserInfoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindUserInfo(userInfo: UserInfo) {
        binding.setUserInfo(userInfo)
    }

}
