package com.oplus.gallery.olive_decoder

import com.oplus.gallery.olive_decoder.xmp.OLiveXmpInfo

/**
 * Where the parts of a decoded OLive (live photo) JPEG lie in the file: the cover (the primary
 * image shown), the original image when the cover was edited (the second MPF image), and the video
 * appended at the end, with the XMP fields they were found from. Offsets and lengths are in bytes;
 * a length of 0 means the part is absent.
 */
data class OLivePhoto(
    val xmpInfo: OLiveXmpInfo,
    val fileSize: Long,
    val coverOffset: Long,
    val coverLength: Long,
    val originalOffset: Long,
    val originalLength: Long,
    val videoOffset: Long,
    val videoLength: Long,
) {
    val presentationTimestampUs: Long get() = xmpInfo.presentationTimestampUs

    val hasVideo: Boolean get() = videoLength > 0

    val hasOriginal: Boolean get() = originalLength > 0
}
