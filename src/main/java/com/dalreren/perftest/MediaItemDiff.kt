package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

import com.oplus.microfiche.internal.entity.MediaItem

/**
 * MediaItem比较回调
 */
internal val diffCallback = object : DiffUtil.ItemCallback<MediaItem>() {
    // The full equals check decides whether the item must be redrawn, while the mediaId check
    // decides its identity for moves.
    override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean =
        oldItem.mediaId == newItem.mediaId
}
