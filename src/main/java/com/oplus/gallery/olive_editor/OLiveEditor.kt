/*
 * Declares editing of a file's live-photo metadata and cover, reached through the static create
 * factory, which returns null for unsupported files. Setters change flags, sound, trim range or
 * cover; writeXmpData and writeMpfData persist an a_2 or b_2 object and report success as a
 * Boolean.
 */
package com.oplus.gallery.olive_editor

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.adobe.xmp.XMPException
import com.oplus.gallery.olive_decoder.mpf.b_2
import com.oplus.gallery.olive_decoder.xmp.a_2
import java.io.IOException

interface OLiveEditor {

    companion object {
        private const val TAG = "OLIVE.OLiveEditor"

        @JvmStatic
        fun create(context: Context, filePath: String): OLiveEditor? {
            // Only a filePath accepted by util a_2.a gets an editor, so callers must handle the
            // null returned for any other path.
            return if (com.oplus.gallery.olive_editor.util.a_2.a(filePath)) {
                com.oplus.gallery.olive_editor.editor.a_2(context, filePath)
            } else {
                Log.w(TAG, "do not support this mime type")
                null
            }
        }
    }

    fun getXmpData(): a_2?

    @Throws(XMPException::class)
    fun setOLiveEnable(isEnable: Boolean): Boolean

    @Throws(XMPException::class)
    fun setOLiveEditorFlag(flag: Int): Boolean

    @Throws(XMPException::class)
    fun setOLiveSoundEnable(isEnable: Boolean): Boolean

    @Throws(XMPException::class)
    fun setVideoTrimRange(startMs: Long, endMs: Long): Boolean

    @Throws(XMPException::class, IOException::class)
    fun setCover(coverPath: String, timestamp: Long): Int

    /**
     * Gives the same Int result as the path overload, but takes the cover as an in-memory Bitmap.
     */
    @Throws(XMPException::class, IOException::class)
    fun setCover(coverBitmap: Bitmap, timestamp: Long): Int

    @Throws(IOException::class)
    fun restoreOriginalCover(): Int

    @Throws(XMPException::class)
    fun writeXmpData(xmp: a_2?): Boolean

    fun writeMpfData(mpf: b_2?): Boolean
}
