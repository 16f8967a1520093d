package com.oplus.gallery.olive_decoder

import com.oplus.gallery.olive_decoder.jpeg.OLiveDecodeLogHolder
import com.oplus.gallery.olive_decoder.mpf.MpfFacade
import com.oplus.gallery.olive_decoder.reader.JpegOLiveReader
import com.oplus.gallery.olive_decoder.source.DataSource2
import com.oplus.gallery.olive_decoder.utils.LimitedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * The OLive decoder over one source: the JPEG's XMP tells whether it is a live photo and how long
 * the appended video is, its MPF index where the primary (cover) and original images lie.
 */
class OLiveDecodeImpl(private val source: DataSource2) : OLiveDecode {
    private val reader = JpegOLiveReader(source, true)

    private val photo: OLivePhoto? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { locateParts() }

    override fun isLivePhoto(): Boolean = reader.isLivePhoto()

    override fun decode(): OLivePhoto? = photo

    override fun isCoverChanged(): Boolean = photo?.hasOriginal == true

    override fun getCoverStream(): InputStream? = photo?.let { openPart(it.coverOffset, it.coverLength) }

    /** The original image when the cover was edited, else the cover itself. */
    override fun getOriginalStream(): InputStream? = photo?.let {
        if (it.hasOriginal) openPart(it.originalOffset, it.originalLength) else openPart(it.coverOffset, it.coverLength)
    }

    override fun getVideoStream(): InputStream? = photo?.takeIf { it.hasVideo }?.let { openPart(it.videoOffset, it.videoLength) }

    @Throws(IOException::class)
    override fun exportVideo(output: OutputStream): Boolean = copy(getVideoStream(), output)

    override fun extractCoverImage(file: File): Boolean = copy(getCoverStream(), FileOutputStream(file))

    override fun extractOriginalImage(file: File): Boolean = copy(getOriginalStream(), FileOutputStream(file))

    private fun copy(input: InputStream?, output: OutputStream): Boolean {
        if (input == null) {
            if (output is FileOutputStream) output.close()
            return false
        }
        return try {
            input.use { it.copyTo(output) > 0 }
        } catch (e: IOException) {
            OLiveDecodeLogHolder.logger.warning("OLiveDecodeImpl, [copy] failed: ${e.message}")
            false
        } finally {
            if (output is FileOutputStream) output.close()
        }
    }

    private fun openPart(offset: Long, length: Long): InputStream? {
        if (length <= 0) return null
        val stream = source.openStream() ?: return null
        var left = offset
        while (left > 0) {
            val skipped = stream.skip(left)
            if (skipped <= 0) {
                if (stream.read() < 0) {
                    stream.close()
                    return null
                }
                left--
            } else {
                left -= skipped
            }
        }
        return LimitedInputStream(stream, length)
    }

    private fun locateParts(): OLivePhoto? {
        val xmp = try {
            reader.getXmpData()
        } catch (e: Exception) {
            OLiveDecodeLogHolder.logger.warning("OLiveDecodeImpl, [decode] xmp failed: ${e.message}")
            null
        } ?: return null
        if (xmp.livePhotoFlag != 1) return null
        val size = source.size
        val videoLength = xmp.appendedVideoLength.takeIf { it in 1..size } ?: 0L
        val videoOffset = if (videoLength > 0) size - videoLength else size
        var coverLength = videoOffset
        var originalOffset = 0L
        var originalLength = 0L
        val mpfSection = reader.sections?.firstOrNull { it.marker == 0xE2 && MpfFacade.isMpfSection(it.data) }
        val mpf = mpfSection?.let { MpfFacade.parse(it.data) }
        if (mpf != null && mpfSection != null) {
            // payload starts after the marker and length bytes; the TIFF header after "MPF\0"
            mpf.headerOffset = mpfSection.offset + 4L + 4L
            mpf.items.firstOrNull()?.size?.takeIf { it > 0 }?.let { coverLength = it.toLong() }
            if (mpf.items.size > 1) {
                originalOffset = mpf.fileOffsetOf(1)
                originalLength = mpf.items[1].size.toLong()
                if (originalOffset <= 0 || originalOffset + originalLength > videoOffset) {
                    originalOffset = 0
                    originalLength = 0
                }
            }
        }
        return OLivePhoto(xmp, size, 0, coverLength, originalOffset, originalLength, videoOffset, videoLength)
    }
}
