/*
 * Supplies one shared DiffUtil callback for MediaItem lists, where items match by mediaId and
 * contents match by equals.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

import com.oplus.microfiche.internal.entity.MediaItem

object MediaItemDiffUtil {
    /**
     * A single instance is handed to every getDiffCallback caller, which works because the
     * callback keeps no state.
     */
    private val diffCallback = MediaItemDiffCallback()

    @JvmStatic
    fun getDiffCallback(): DiffUtil.ItemCallback<MediaItem> {
        return diffCallback
    }

    class MediaItemDiffCallback : DiffUtil.ItemCallback<MediaItem>() {
        override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            val result = oldItem.mediaId == newItem.mediaId
            return result
        }

        override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            // DiffUtil calls this only for pairs whose mediaId already matched.
            val result = oldItem == newItem
            return result
        }
    }
}
