package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

import com.oplus.microfiche.internal.entity.MediaItem

/**
 * MediaItem比较回调
 */
object MediaItemDiff {
val diffCallback = object : DiffUtil.ItemCallback<MediaItem>() {
    // The full equals check decides whether the item must be redrawn, while the id check
    // decides its identity for moves.
    override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean =
        oldItem.id == newItem.id
}
}
