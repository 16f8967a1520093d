package com.dalreren.perftest

import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.ui.gallery.GalleryItemViewHolder

/**
 * 图片点击事件
 */
data class MediaClickEvent(
    val media: MediaItem,
    val mediaType: Microfiche.MediaType?,
    val viewHolder: GalleryItemViewHolder
)
