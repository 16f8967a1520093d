package com.dalreren.perftest

import android.net.Uri
import com.oplus.microfiche.entity.ResultMedia

/**
 * The checks and conversions of picked media (ResultMediaUtilsKt's functions) under the name the
 * publisher and the chat call them by.
 */
object MediaUtils {
    fun isImage(media: ResultMedia): Boolean = media.isImage()

    /** Whether [media] is a picture that can be opened: an image with a uri. */
    fun isValidMedia(media: ResultMedia): Boolean = media.isImage() && media.uri != Uri.EMPTY

    fun toUris(medias: List<ResultMedia>): List<Uri> = medias.toUriList()
}
