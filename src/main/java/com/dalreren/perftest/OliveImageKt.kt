package com.dalreren.perftest

import com.adobe.internal.xmp.XMPException
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode

/**
 * Whether the decoder's file is an OLive (live) photo the device can show as one; a file whose XMP
 * metadata does not parse is taken as a plain image.
 */
fun AndroidOliveDecode.isOliveImage(): Boolean = try {
    isLivePhoto()
} catch (e: XMPException) {
    false
}
