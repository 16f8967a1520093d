package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of the official group list are the same row when they have the same layout and group;
 * their contents are the same when the group's details are equal.
 */
object OfficialGroupDiffCallback {
    fun create(): DiffUtil.ItemCallback<OfficialGroupItem> = object : DiffUtil.ItemCallback<OfficialGroupItem>() {
        override fun areItemsTheSame(oldItem: OfficialGroupItem, newItem: OfficialGroupItem): Boolean =
            oldItem.getLayoutResId() == newItem.getLayoutResId() &&
                oldItem.getOfficialGroupDetail()?.id == newItem.getOfficialGroupDetail()?.id

        override fun areContentsTheSame(oldItem: OfficialGroupItem, newItem: OfficialGroupItem): Boolean =
            oldItem.getOfficialGroupDetail() == newItem.getOfficialGroupDetail()
    }
}
