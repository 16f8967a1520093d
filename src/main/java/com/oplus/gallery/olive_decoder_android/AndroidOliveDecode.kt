package com.oplus.gallery.olive_decoder_android

import android.content.Context
import android.net.Uri
import com.adobe.internal.xmp.XMPException
import com.oplus.gallery.olive_decoder.OLiveDecode
import com.oplus.gallery.olive_decoder.OLiveDecodeImpl
import com.oplus.gallery.olive_decoder.source.ByteArrayDataSource
import com.oplus.gallery.olive_decoder.source.FileOliveSource
import com.oplus.gallery.olive_decoder_android.source.UriStreamSource
import java.io.InputStream

/**
 * AndroidOliveDecode.
 *
 * OLive decoder API on android.
 */
interface AndroidOliveDecode : OLiveDecode {

    /**
     * Clean Olive Cache Files.
     */
    fun cleanCacheFiles()

    /**
     * get Olive Output Video Stream
     *
     * @param keepHdr whether to keep hdr video
     * @return InputStream if is Live Photo, null otherwise.
     */
    fun getTranscodeVideoStream(keepHdr: Boolean = false): InputStream?

    /**
     * whether is OPLuS Live
     *
     * @return Boolean if is OPLuS Live Photo, false otherwise.
     */
    @Throws(XMPException::class)
    fun isOplusLive(): Boolean

    companion object {
        // Features
        private const val FEATURE_OLIVE_NAME = "oplus.software.gallery.olive"

        /**
         * A convenient api to check current device is support olive.
         */
        @JvmStatic
        fun isDeviceSupportOlive(context: Context): Boolean {
            // A missing package manager counts as no support rather than an error.
            return context.packageManager?.hasSystemFeature(FEATURE_OLIVE_NAME) ?: false
        }

        /**
         * Create AndroidOliveDecoder.
         *
         * @param filePath OPluS Live Photo file path.
         */
        @JvmStatic
        fun create(context: Context, filePath: String): AndroidOliveDecode {
            // All three factories wrap the shared decoder in the Android layer, which gates every
            // call on the device feature.
            return AndroidOliveDecodeImpl(context, OLiveDecodeImpl(FileOliveSource(filePath)))
        }

        /**
         * Create AndroidOliveDecoder.
         *
         * @param uri OPluS Live Photo file uri.
         */
        @JvmStatic
        fun create(context: Context, uri: Uri): AndroidOliveDecode {
            return AndroidOliveDecodeImpl(context, OLiveDecodeImpl(UriStreamSource(context, uri)))
        }

        /**
         * Create AndroidOliveDecoder.
         *
         * @param bytes OPluS Live Photo data bytes.
         */
        @JvmStatic
        fun create(context: Context, bytes: ByteArray): AndroidOliveDecode {
            return AndroidOliveDecodeImpl(context, OLiveDecodeImpl(ByteArrayDataSource(bytes)))
        }
    }
}
