/*
 * Diff rules for circle category lists: two entries count as the same row when their ids match,
 * and that row is rebound only when the objects differ.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil
import com.oplus.community.circle.entity.CircleCategory

val categoryDiffCallback: DiffUtil.ItemCallback<CircleCategory> = object :
    DiffUtil.ItemCallback<CircleCategory>() {
    override fun areItemsTheSame(oldItem: CircleCategory, newItem: CircleCategory): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CircleCategory, newItem: CircleCategory): Boolean {
        return oldItem == newItem
    }
}
