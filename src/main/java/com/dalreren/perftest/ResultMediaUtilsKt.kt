package com.dalreren.perftest

import android.net.Uri
import java.io.File
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.entity.ResultMedia
import com.oplus.microfiche.internal.entity.MediaItem

fun Uri.toImageMedia(): ResultMedia {
    return ResultMedia(this, Microfiche.MediaType.IMAGE)
}

/**
 * Keeps the order and size of the input. An empty list gives an empty list.
 */
fun List<ResultMedia>.toUriList(): List<Uri> {
    val uriList = mutableListOf<Uri>()
    forEach {
        uriList.add(it.uri)
    }
    return uriList
}

fun Uri.toVideoMedia(): ResultMedia {
    return ResultMedia(this, Microfiche.MediaType.VIDEO)
}

fun ResultMedia.isImage(): Boolean {
    return this.mediaType == Microfiche.MediaType.IMAGE
}

fun MediaItem.toResultMedia(): ResultMedia {
    // A file Uri built from path takes precedence. The item's own uri is used only when path
    // yields none.
    val uri = path.toFileUri() ?: this.uri
    return ResultMedia(uri, mediaType)
}

/**
 * The file Uri of a media's path, or null when the path is empty or names no readable file (as for
 * a media that only its content Uri reaches).
 */
private fun String.toFileUri(): Uri? =
    takeIf { it.isNotEmpty() }?.let { File(it) }?.takeIf { it.canRead() }?.let { Uri.fromFile(it) }
