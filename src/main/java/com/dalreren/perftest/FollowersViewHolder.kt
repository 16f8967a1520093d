package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the followers list; the adapter binds the user and the follow button through [binding].
 */
class FollowersViewHolder(val binding: FollowersItemBinding) : RecyclerView.ViewHolder(binding.root)
