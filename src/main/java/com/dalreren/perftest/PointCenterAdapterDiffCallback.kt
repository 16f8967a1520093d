package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

/** Two service pages are the same page when they hold the same item ids in the same order. */
object PointCenterAdapterDiffCallback : DiffUtil.ItemCallback<List<ProfileServiceItem>>() {
    override fun areItemsTheSame(oldItem: List<ProfileServiceItem>, newItem: List<ProfileServiceItem>): Boolean =
        oldItem.map { it.id } == newItem.map { it.id }

    override fun areContentsTheSame(oldItem: List<ProfileServiceItem>, newItem: List<ProfileServiceItem>): Boolean =
        oldItem == newItem
}
