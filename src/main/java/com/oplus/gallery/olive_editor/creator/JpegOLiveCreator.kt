/*
 * Turns an existing JPEG file into a motion photo in place by rewriting its metadata and appending
 * a video. setVideoData runs the steps in order: it validates the file, moves the Xmp section
 * ahead of the MPF section when needed, writes new Xmp through the lazily built writer, and
 * measures how much the file grew. It then rebuilds the MPF offsets and sizes from that growth,
 * appends the raw video bytes, and optionally sets an Exif UserComment. getXmpMetaData and
 * getMpfMetaData only build metadata objects, while the writer performs the section parsing and
 * the writes. Each exit returns an integer status, with 0 meaning success.
 */
package com.oplus.gallery.olive_editor.creator

import android.content.Context
import android.media.ExifInterface
import android.util.Log
import com.adobe.internal.xmp.XMPException
import com.oplus.gallery.olive_decoder.jpeg.JpegSection
import com.oplus.gallery.olive_decoder.jpeg.JpegXmpParser
import com.oplus.gallery.olive_decoder.mpf.MpfConstants
import com.oplus.gallery.olive_decoder.mpf.MpfFacade
import com.oplus.gallery.olive_decoder.mpf.MpfInfo
import com.oplus.gallery.olive_decoder.mpf.MpfItem
import com.oplus.gallery.olive_decoder.xmp.OLiveXmpInfo
import com.oplus.gallery.olive_editor.OLiveCreator
import com.oplus.gallery.olive_editor.writer.JpegOLiveWriter
import com.oplus.gallery.utils.JpegXmpFinder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteOrder

class JpegOLiveCreator(
    private val context: Context,
    private val path: String
) : OLiveCreator {
    companion object {
        private const val LOG_TAG = "JpegOLiveCreatorImpl"
        /**
         * Upper bound on the video in bytes: 150 * 1024 * 1024 = 157,286,400.
         */
        private const val MaxVideoSize = 150 * 1024 * 1024
    }

    private val writer by lazy {
        JpegOLiveWriter(context, path)
    }

    /**
     * 制作动态照片
     * @param videoStream 视频数据
     * @param videoMimeType 视频的 Mimetype
     * @param owner 制作方
     * @param removeFromRecycle 是否写入 UserComment 标记
     */
    @Throws(XMPException::class, IOException::class)
    override fun setVideoData(
        videoStream: InputStream,
        videoMimeType: String,
        playAtTimestamp: Long,
        owner: String,
        removeFromRecycle: Boolean
    ): Int {
        // The whole video is read into memory before any check, so its size is known up front. The
        // same bytes are appended in step 6.
        val videoBytes = videoStream.readBytes()
        val videoSize = videoBytes.size
        Log.w(LOG_TAG, "setVideoData start, video size:${videoSize}, fileLength:${File(path).length()}")

        // 1. check if already an olive file or not
        if (!File(path).exists()) {
            Log.w(LOG_TAG, "source file not exist")
            // Status codes: 7 missing file, 6 already a motion photo, 8 video over the limit, 1
            // sections not parsed, 3 Xmp write failed, 4 MPF write failed, 0 success.
            return 7
        }

        if (writer.reader.isLivePhoto) {
            Log.w(LOG_TAG, "already olive, don't need to create")
            return 6
        }

        if (videoSize > MaxVideoSize) {
            Log.w(LOG_TAG, "video too large, can not exceed 50M")
            return 8
        }

        // 2. check the order of MPF section and Xmp section
        /**
         * 如果 Xmp section 在 MPF section 之后，则交换两者，使 Xmp 位于 MPF 之前，
         * 并修正 MPF 中各图片的 offset
         */
        val sections = writer.sections
        if (sections == null) {
            Log.w(LOG_TAG, "checkSectionOrder: pic sections is null")
        } else {
            // Both indexes start at -1, and the loop keeps the last matching section, so with
            // duplicates the later one wins.
            var xmpPosition = -1
            var mpfPosition = -1
            sections.forEachIndexed { index, section ->
                // APP2 section starting with the MPF header
                if (section.marker == 0xE2 && section.data.size >= 4 && section.data.copyOf(4).contentEquals(MpfConstants.mpfHeader)) {
                    mpfPosition = index
                }
                // APP1 section holding Xmp
                if (section.marker == 0xE1 && JpegXmpParser.instance.isXmpSection(section.data)) {
                    xmpPosition = index
                }
            }
            // Xmp 在 MPF 之前
            if (xmpPosition < mpfPosition) {
                Log.d(LOG_TAG, "checkSectionOrder: no need to adjust order")
            } else {
                if (xmpPosition == -1 || mpfPosition == -1) {
                    // do nothing
                } else {
                    // Xmp 在 MPF 之后
                    Log.d(LOG_TAG, "checkSectionOrder:  need to adjust order, mpfPosition=$mpfPosition xmpPosition=$xmpPosition")
                    val mpfInfo = MpfFacade.parse(sections[mpfPosition].data)
                    if (mpfInfo != null) {
                        // 4: section marker and length
                        val mpfSize = sections[mpfPosition].data.size + 4
                        val xmpSize = sections[xmpPosition].data.size + 4
                        mpfInfo.items.forEach { item ->
                            if (item.offset != 0) {
                                // Shifts by the distance the MPF section moves later: Xmp start
                                // minus MPF start, minus MPF length, plus Xmp length. For example,
                                // MPF at 100 and 50 bytes long with Xmp at 300 and 80 bytes long
                                // gives 300-100-50+80 = 230. Items at offset 0 are left as they
                                // are.
                                item.offset -= (sections[xmpPosition].offset - sections[mpfPosition].offset - mpfSize + xmpSize)
                                Log.d(LOG_TAG, "checkSectionOrder imageDataOffset=${item.offset}")
                            }
                        }
                        // The re-encoded MPF is stored before the swap, so the moved section
                        // carries the corrected offsets.
                        sections[mpfPosition].data = mpfInfo.toBytes()

                        // swap mpf and xmp
                        (sections[mpfPosition] to sections[xmpPosition]).apply {
                            sections[xmpPosition] = first
                            sections[mpfPosition] = second
                        }

                        // Opening without append truncates the file, which writeSections then
                        // fills from the reordered list.
                        FileOutputStream(path).use {
                            writer.writeSections(it, sections)
                        }
                    }
                }
            }
        }

        // 3. get the parsed jpeg file sections
        val currentSections = writer.sections
        if (currentSections == null) {
            Log.e(LOG_TAG, "setVideoData, parse jpeg section error")
            return 1
        }
        // File length before the Xmp write, used as the baseline for measuring growth.
        val originImageSize = File(path).length()

        // 4. create xmp meta data
        val xmp = getXmpMetaData(currentSections, videoMimeType, videoSize, playAtTimestamp, owner)
        if (!writer.writeXmpMeta(xmp)) {
            Log.e(LOG_TAG, "setVideoData, write xmp data error")
            return 3
        }
        // For example, 10,000 bytes before and 10,600 after gives 600. getMpfMetaData adds this to
        // the primary image size.
        val xmpMetaDataIncreaseSize = File(path).length() - originImageSize

        // 5. create mpf meta data
        val mpf = getMpfMetaData(currentSections, videoSize, xmpMetaDataIncreaseSize)
        if (mpf != null) {
            if (!writer.writeMpfInfo(mpf)) {
                Log.e(LOG_TAG, "setVideoData, write mpf data error")
                return 4
            }
        }

        // 6. write video data
        FileOutputStream(writer.filePath, true).use { oos ->
            videoStream.use {
                oos.write(videoBytes)
            }
        }

        // 7. set UserComment
        if (removeFromRecycle) {
            val exifWriter = ExifInterface(path)
            exifWriter.setAttribute(
                ExifInterface.TAG_USER_COMMENT,
                "oplus_8388608"
            )
            exifWriter.saveAttributes()
        }

        Log.w(LOG_TAG, "setVideoData, succeed.")
        return 0
    }

    /**
     * Builds the Xmp record that marks the file as a motion photo. An existing first Xmp block is
     * updated and gains a video container item; otherwise a fresh record lists a primary JPEG item
     * plus the video item. Both paths take playAtTimestamp for the timestamps, then get the video
     * length, type 2 and the owner.
     */
    private fun getXmpMetaData(
        sections: MutableList<JpegSection>,
        videoMimeType: String,
        videoSize: Int,
        playAtTimestamp: Long,
        owner: String
    ): OLiveXmpInfo {
        // mask 8: padding left to its default
        val newItem = OLiveXmpInfo.ContainerItem(videoMimeType, OLiveXmpInfo.SEMANTIC_MOTION_PHOTO, videoSize, 0, 8)
        // files without an XmpSection get a new Info
        val originMeta = JpegXmpFinder.findFirstXmpPair(sections)
        val primaryXmpInfo = originMeta?.second?.apply {
            this.motionPhoto = 1
            this.motionPhotoVersion = "1"
            this.presentationTimestampUs = playAtTimestamp
            this.primaryPresentationTimestampUs = playAtTimestamp
            // Existing items are copied into a mutable list so the video item goes after them, for
            // example two items become three.
            val items = containerItems?.toMutableList() ?: mutableListOf()
            items.add(newItem)
            this.containerItems = items
        } ?: OLiveXmpInfo().apply {
            this.motionPhoto = 1
            this.motionPhotoVersion = "1"
            this.presentationTimestampUs = playAtTimestamp
            // mask 12: length and padding left to their defaults
            this.containerItems = mutableListOf(OLiveXmpInfo.ContainerItem("image/jpeg", "Primary", 0, 0, 12), newItem)
            this.primaryPresentationTimestampUs = playAtTimestamp
        }
        primaryXmpInfo.videoLength = videoSize.toLong()
        primaryXmpInfo.type = 2
        primaryXmpInfo.motionPhotoOwner = owner

        Log.w(LOG_TAG, "getXmpMetaData, build primaryXmpInfo=$primaryXmpInfo")

        return primaryXmpInfo
    }

    /**
     * Takes the items of the first section that parses as MPF, or, when none does, a single item
     * covering the current file. The first item is given the primary type code, and sizes and
     * offsets are then corrected for how much the MPF block and the Xmp grew.
     */
    private fun getMpfMetaData(
        sections: MutableList<JpegSection>,
        videoSize: Int,
        xmpMetaDataIncreaseSize: Long
    ): MpfInfo? {
        var originMpf: MpfInfo? = null
        for (jpegSection in sections) {
            originMpf = MpfFacade.parse(jpegSection.data)
            if (originMpf != null) {
                break
            }
        }

        val newItems = mutableListOf<MpfItem>()

        originMpf?.items?.forEach { mpfEntry ->
            newItems.add(
                MpfItem(
                    typeCode = mpfEntry.typeCode,
                    offset = mpfEntry.offset,
                    size = mpfEntry.size
                )
            )
        }

        if (newItems.isEmpty()) {
            // Runs after the Xmp write, so this length already includes the new Xmp. A missing
            // path gives size 0.
            val file = File(path)
            val imgLength = if (file.exists() && file.isFile) file.length() else 0L
            newItems.add(0, MpfItem(offset = 0, size = imgLength.toInt()))
        }

        val newMpf = if (newItems.isEmpty()) {
            Log.w(LOG_TAG, "MpfInfo, imageInfos list must not empty")
            null
        } else {
            // MP Header big-endian, MP Index IFD of three tags, version 0100, one entry an image
            MpfInfo(
                "0100",
                ByteOrder.BIG_ENDIAN,
                newItems.mapIndexed { index, mpfItem ->
                    MpfItem(
                        typeCode = if (index == 0) MpfConstants.TYPE_CODE_PRIMARY.copyOf() else mpfItem.typeCode,
                        offset = mpfItem.offset,
                        size = mpfItem.size
                    )
                }
            )
        }

        // size change of the MPF section
        val mepExifSectionChangeSize = (newMpf?.toBytes()?.size ?: 0) - (originMpf?.toBytes()?.size ?: 0)
        if (newItems.size > 1) {
            // With several images, the item at offset 0 grows by both changes, while every other
            // item shifts by the MPF change alone. For example, +16 moves an offset of 5000 to
            // 5016.
            newMpf?.items?.forEach { mpfEntry ->
                if (mpfEntry.offset == 0) {
                    // primary image grows by the MPF and Xmp size changes
                    mpfEntry.size += (mepExifSectionChangeSize + xmpMetaDataIncreaseSize).toInt()
                } else {
                    // following images move by the MPF size change
                    mpfEntry.offset += mepExifSectionChangeSize
                }
            }
        } else {
            // only the primary image
            newMpf?.items?.getOrNull(0)?.let {
                // For example, a new 88-byte block with no old one adds 92 to a size taken after
                // the Xmp write.
                it.size += mepExifSectionChangeSize + 4 // section marker and length
            }
        }
        Log.d(LOG_TAG, "olive mpf items size=${newItems.size}, exclude video")
        Log.w(LOG_TAG, "getMpfMetaData, build newMpfInfo=$newMpf")
        return newMpf
    }
}
