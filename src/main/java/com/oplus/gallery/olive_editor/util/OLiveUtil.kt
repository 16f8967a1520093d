package com.oplus.gallery.olive_editor.util

/**
 * What the OLive editor can write into: JPEG files, told by the ending of their path.
 */
object OLiveUtil {
    private val SUPPORTED = listOf(".jpg", ".jpeg", ".JPG", ".JPEG")

    @JvmStatic
    fun getSupportedMimeTypes(): List<String> = SUPPORTED
}
