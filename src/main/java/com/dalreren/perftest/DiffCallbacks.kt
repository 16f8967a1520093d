/*
 * Item callback that DiffUtil uses to compare ResolvedItem values when a list updates.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

// 用于 RecyclerView 的 Item 级别 DiffUtil
val itemDiffCallback: DiffUtil.ItemCallback<ResolvedItem> = ResolvedItemDiffCallback()

private class ResolvedItemDiffCallback : DiffUtil.ItemCallback<ResolvedItem>() {
    override fun areItemsTheSame(oldItem: ResolvedItem, newItem: ResolvedItem): Boolean {
        // 比较稳定的唯一标识符
        return when {
            // Entries count as the same item when their request ids match; any other pairing,
            // including mixed kinds, matches only by reference.
            oldItem is ResolvedItem.ResolvedItemEntry && newItem is ResolvedItem.ResolvedItemEntry -> {
                oldItem.request.id == newItem.request.id
            }

            else -> oldItem === newItem
        }
    }

    // Relies on ResolvedItem's equals; a false result reports a change for that item.
    override fun areContentsTheSame(oldItem: ResolvedItem, newItem: ResolvedItem): Boolean {
        // 只有当 ID 相同时，才比较具体内容
        return oldItem == newItem
    }
}
