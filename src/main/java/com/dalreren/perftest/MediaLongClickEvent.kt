package com.dalreren.perftest

import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.ui.gallery.GalleryItemViewHolder

/**
 * 图片长按事件
 */
data class MediaLongClickEvent(
    val media: MediaItem,
    val viewHolder: GalleryItemViewHolder
)
