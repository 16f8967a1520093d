/*
 * Shows a list of users in a RecyclerView, inflating an avatar item binding for each new holder
 * and binding each row to the user at its position.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.UserInfo

class UserInfoAdapter : RecyclerView.Adapter<UserInfoViewHolder>() {

    private val users: MutableList<UserInfo> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInfoViewHolder {
        return UserInfoViewHolder(
            LayoutAiAssistAvatarItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUsers(avatarList: List<UserInfo>?) {
        // A null or empty list is ignored and the current rows stay. Otherwise its items replace
        // the held ones and the whole list is redrawn, since no per-item change is computed.
        if (avatarList != null && avatarList.isNotEmpty()) {
            users.clear();
            users.addAll(avatarList)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: UserInfoViewHolder, position: Int) {
        holder.bindUserInfo(users[position])
    }

    override fun getItemCount(): Int {
        return users.size
    }
}
