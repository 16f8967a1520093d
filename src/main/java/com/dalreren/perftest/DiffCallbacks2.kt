/*
 * DiffUtil item callback for MessageBlockedUser lists: rows match on userId, and a matched row
 * counts as changed only when data-class equality fails.
 */
@file:JvmName("DiffCallbacks2")

package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

val callback = object : DiffUtil.ItemCallback<MessageBlockedUser>() {
    override fun areItemsTheSame(oldItem: MessageBlockedUser, newItem: MessageBlockedUser): Boolean {
        return oldItem.userId == newItem.userId
    }

    override fun areContentsTheSame(oldItem: MessageBlockedUser, newItem: MessageBlockedUser): Boolean {
        return oldItem == newItem
    }
}
