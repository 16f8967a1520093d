package com.oplus.microfiche.internal.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.format.DateUtils
import com.dalreren.perftest.SelectionTracker
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.R
import com.oplus.microfiche.entity.SelectionSpec
import com.oplus.microfiche.internal.entity.MediaItem

/**
 * The most medias of [mediaType] the spec lets the user pick; with no type yet (nothing selected),
 * the spec's overall limit.
 */
fun maxCountFor(spec: SelectionSpec, mediaType: Microfiche.MediaType?): Int = when (mediaType) {
    Microfiche.MediaType.IMAGE -> spec.maxImageCount
    Microfiche.MediaType.VIDEO -> spec.maxVideoCount
    else -> spec.maxMediaCount
}

/**
 * Whether [item] may be added to the current selection: an exclusive spec refuses a second media
 * type, and neither the item's type limit nor the overall limit may be reached.
 */
fun SelectionTracker<MediaItem>.canSelect(spec: SelectionSpec, item: MediaItem?): Boolean {
    if (item == null) return false
    val first = selection.firstOrNull()
    if (spec.mediaTypeExclusive && first != null && first.mediaType != item.mediaType) return false
    if (countMatching { it.mediaType == item.mediaType } >= maxCountFor(spec, item.mediaType)) return false
    return selectionSize() < spec.maxMediaCount
}

/** Whether the grid shows the take-picture tile: the spec asks for capture and allows images. */
fun SelectionSpec.isCaptureEnabled(): Boolean =
    showCapture && mediaTypes.contains(Microfiche.MediaType.IMAGE)

/** The grid row layout of a media: video, gif or still image. */
fun listItemLayout(item: MediaItem): Int = when {
    MediaItem.isVideoMimeType(item.mimeType) -> R.layout.list_item_video
    MediaItem.isGifMimeType(item.mimeType) -> R.layout.list_item_gif
    else -> R.layout.list_item_image
}

/** The known duration of a video as the grid shows it ("01:05"). */
fun MediaItem.getHumanReadableSize(): String = DateUtils.formatElapsedTime(duration / 1000)

/** Reads a video's duration from the file itself (for rows whose media store duration is 0). */
fun MediaItem.loadHumanReadableDuration(context: Context): String {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, uri)
        val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        DateUtils.formatElapsedTime(millis / 1000)
    } catch (e: RuntimeException) {
        DateUtils.formatElapsedTime(0)
    } finally {
        retriever.release()
    }
}
