/*
 * Models an attachment read from JSON: a still or animated image, a motion photo or a video. It is
 * passed between components as a Parcelable and exposed through DimensionedMedia. getImageUrl
 * lazily runs prepareImageUrls, which sizes a small and a medium variant against the screen and
 * caches their urls. getScaledUrl instead snaps a requested width to the gear list set by
 * applyGears or useDefaultGears, and fitSize caps the pixel count on both paths. getTranscodeUrl
 * picks a transcoded variant by network type, and getScaledUrl returns local file or content urls
 * unchanged.
 */
package com.oplus.community.model.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.AppEnvironment as AccountManager2
import com.dalreren.perftest.DimensionedMedia
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.selectTranscodeInfo
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.getScreenHeight
import com.oplus.community.common.utils.getScreenWidth
import com.oplus.community.common.utils.resizeImageUrl
import com.oplus.community.common.utils.webpImageUrl
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.jvm.Transient
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt

data class AttachmentInfoDTO(
    @SerializedName("id")
    private var attachId: Long? = -1L,
    @SerializedName("filename")
    private var filename: String? = null,
    @SerializedName("type")
    private var type: Int,
    @SerializedName("url")
    private var url: String? = null,
    @SerializedName("width")
    private var sourceWidth: Int,
    @SerializedName("height")
    private var sourceHeight: Int,
    @SerializedName("snapshot")
    private var snapshot: String? = null,
    @SerializedName("filesize")
    private var fileSize: Long? = 0L,
    @SerializedName("transcodeInfo")
    private val transcodeInfos: List<TranscodeInfo>? = null,
    @SerializedName("oliveInfo")
    private val motionPhotoInfo: MotionPhotoInfo? = null
) : Parcelable, DimensionedMedia {

    /**
     * Filled lazily by prepareImageUrls. Null means not yet computed, while an empty string means
     * the resize helper returned null.
     */
    private var smallImageUrl: String? = null

    private var mediumImageUrl: String? = null

    /**
     * Ascending widths that getScaledUrl snaps to. It is null when unset, when given an empty
     * array, or when the url is local. It is not written to the parcel, so a recreated instance
     * has none until applyGears runs again.
     */
    private var gears: IntArray? = null

    /**
     * Set together with smallImageUrl; getImageUrl compares requested sides against it to choose
     * between the small and medium urls.
     */
    @Transient
    private var smallSize: Size? = null

    /**
     * Stays null when the source fits the screen or is close to its size, which prepareImageUrls
     * treats as using the source size and raw url.
     */
    @Transient
    private var mediumSize: Size? = null

    fun setSourceHeight(height: Int) {
        sourceHeight = height
    }

    fun setSourceWidth(width: Int) {
        sourceWidth = width
    }

    /**
     * Apply default gears.
     * @return AttachmentInfoDTO self, its gears changed.
     */
    fun useDefaultGears(): AttachmentInfoDTO {
        return this.applyGears(DEFAULT_GEARS)
    }

    /**
     * Apply customized gears.
     * @param gears customized gears.
     * @return AttachmentInfoDTO self, its gears changed.
     */
    fun applyGears(gears: IntArray?): AttachmentInfoDTO {
        // getScaledUrl returns local urls as they are, so no gear list is kept for them.
        if (isLocalUri()) {
            setGears(null)
            return this
        }
        setGears(gears)
        return this
    }

    private fun setGears(value: IntArray?) {
        // An empty array is treated like null. The array passed in is sorted in place, and
        // findClosestGear relies on that ascending order.
        val handledGears = value?.takeIf { it.isNotEmpty() }
        handledGears?.sort()
        gears = handledGears
    }

    private fun findClosestGear(target: Int, gears: IntArray?): Int {
        // Returns the smallest gear at least as large as target, else the largest gear, else
        // target itself. With the default gears, 600 gives 720 and 2500 gives 1920; with null
        // gears, 600 stays 600.
        return gears?.firstOrNull { it >= target } ?: gears?.lastOrNull() ?: target
    }

    /**
     * For example, 5000x4000 is 20,000,000 pixels, pixel ratio about 1.356, scale about 1.165,
     * giving 4293x3434. Each side is divided by the square root of the pixel ratio, so the area
     * ends up at about the limit.
     */
    private fun fitSize(desWidth: Int, desHeight: Int): Size {
        val imageSize = (desWidth * desHeight).toFloat()
        // Shrink sizes whose pixel count is above the limit.
        return if (imageSize > 14745600f) {
            val scale = sqrt(imageSize / 14745600f)
            Size((desWidth / scale).toInt(), (desHeight / scale).toInt())
        } else {
            Size(desWidth, desHeight)
        }
    }

    /**
     * Derives sizes from the screen and turns them into resized urls. On a 1080x2400 screen, a
     * 4000x3000 source has ratios 1.25 and about 3.70, so it is divided by 3.70 into a 1080x810
     * medium size and a 360x270 small size. An 800x600 source fits the screen, so only the small
     * size 267x200 is set.
     */
    private fun prepareImageUrls() {
        val screenWidth = AccountManager2.getInstance().realApplication.getScreenWidth()
        val screenHeight = AccountManager2.getInstance().realApplication.getScreenHeight()
        when {
            // A source within 200 pixels of the screen on both sides keeps its own size as the
            // medium one; only a one-third small size is made.
            abs(screenHeight - sourceHeight) < 200 &&
                abs(screenWidth - sourceWidth) < 200 -> {
                smallSize = Size(
                    (sourceWidth / 3.0f).roundToInt(),
                    (sourceHeight / 3.0f).roundToInt()
                )
            }
            sourceHeight / screenHeight.toFloat() < 1 && sourceWidth / screenWidth.toFloat() < 1 -> {
                smallSize = Size(
                    (sourceWidth / 3.0f).roundToInt(),
                    (sourceHeight / 3.0f).roundToInt()
                )
            }
            else -> {
                // Dividing both sides by the larger ratio fits the whole image inside the screen
                // while keeping its aspect ratio.
                val sourceRatio = sourceHeight.toFloat() / screenHeight.toFloat()
                val widthRatio = sourceWidth.toFloat() / screenWidth.toFloat()
                val ratio = max(sourceRatio, widthRatio)
                val desWidth = sourceWidth / ratio
                val desHeight = sourceHeight / ratio
                mediumSize = fitSize(
                    desWidth.roundToInt(),
                    desHeight.roundToInt()
                )
                val size = mediumSize!!
                smallSize = Size(
                    (size.width / 3.0f).toInt(),
                    (size.height / 3.0f).toInt()
                )
            }
        }
        // When no medium size was computed, the source size and raw url stand in for it, which
        // makes hasDistinctMediumImage return false.
        val safeMediumSize = mediumSize
        if (safeMediumSize == null) {
            mediumSize = Size(sourceWidth, sourceHeight)
            mediumImageUrl = url ?: ""
        } else {
            mediumImageUrl = url.resizeImageUrl(
                safeMediumSize.width,
                safeMediumSize.height
            ) ?: ""
        }
        // All three branches above set smallSize, so the assertion holds here.
        val safeSmallSize = smallSize!!
        smallImageUrl = url.resizeImageUrl(
            safeSmallSize.width,
            safeSmallSize.height
        ) ?: ""
    }

    override fun describeContents() = 0

    /**
     * Each nullable field is preceded by an int flag: 0 for null, 1 for present. The transcode
     * list also writes its size before its items. AttachmentInfoCreator must read in exactly this
     * order. Gears and the cached urls and sizes are not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val id = attachId
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(filename)
        out.writeInt(type)
        out.writeString(url)
        out.writeInt(sourceWidth)
        out.writeInt(sourceHeight)
        out.writeString(snapshot)
        val size = fileSize
        if (size == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(size)
        }
        if (transcodeInfos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(transcodeInfos.size)
            transcodeInfos.forEach { it.writeToParcel(out, flags) }
        }
        if (motionPhotoInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            motionPhotoInfo.writeToParcel(out, flags)
        }
    }

    /** Id of attachment. **/
    fun getAttachId(): Long? {
        return attachId
    }

    /** Image attachment urls. **/
    fun getImageUrls(w: Int, h: Int): List<String> {
        return listOf(url.toString())
    }

    override fun getIHeight() = sourceHeight

    override fun getIUri() = url

    override fun getIWidth() = sourceWidth

    /** File length. Default 0. **/
    fun getFileSize(): Long? {
        return fileSize
    }

    /** Original filename. **/
    fun getFilename(): String? {
        return filename
    }

    override fun isMotionPhoto(): Boolean {
        return hasMotionPhoto()
    }

    /** Uri of a local file, else null. **/
    fun getUri(): Uri? {
        return if (isLocalUri()) {
            url?.let {
                Uri.parse(it)
            }
        } else {
            null
        }
    }

    /** Snapshot of the attachment. **/
    fun getSnapshot(): String? {
        return snapshot
    }

    /** Image height in pixel. **/
    fun getSourceHeight(): Int {
        return sourceHeight
    }

    /** Image width in pixel. **/
    fun getSourceWidth(): Int {
        return sourceWidth
    }

    /**
     * Get the attachment cached url.
     * @return its url.
     */
    fun getImageUrl(width: Int = 0, height: Int = 0): String? {
        // The first call computes both urls and both sizes, which later calls reuse.
        if (smallImageUrl == null || mediumImageUrl == null) {
            prepareImageUrls()
        }
        // With no requested size, the medium url is used, falling back to the raw url when it is
        // empty.
        if (width == 0 && height == 0) {
            return mediumImageUrl?.takeIf { it.isNotEmpty() } ?: url
        }
        // A requested side smaller than the matching small side picks the small url, and a zero
        // side is ignored. With a 360x270 small size, a width of 300 picks the small url and a
        // width of 500 the medium one.
        val requestingSmallSize = (0 != width && width < smallSize!!.width) ||
            (0 != height && height < smallSize!!.height)
        return if (requestingSmallSize) {
            smallImageUrl?.takeIf { it.isNotEmpty() } ?: url
        } else {
            mediumImageUrl?.takeIf { it.isNotEmpty() } ?: url
        }
    }

    /** Type of attachment. **/
    fun getType(): Int {
        return type
    }

    /** Full address. **/
    fun getUrl(): String? {
        return url
    }

    /**
     * Scale the original url to an appropriate one.
     * @param width desire width.
     * @param height desire height.
     * @return display url.
     */
    fun getScaledUrl(width: Int, height: Int): String {
        if (isLocalUri()) {
            return url ?: ""
        }
        // A zero source side would make the ratios below meaningless, so such attachments skip to
        // the raw url. createFromUrl with a motion photo flag builds such 0x0 instances.
        val validUrl = if (sourceWidth != 0 && sourceHeight != 0) url else null
        // Scales the source so it covers the requested box, snaps the width to a gear capped at
        // the source width, and derives the height from the aspect ratio. A 1080x1920 source asked
        // for 540x540 has a box ratio of 1, above 0.5625, so the scale is 0.5 and the width 540.
        // The default gears turn that into 583, the height becomes 1036, and a 583x1036 resized
        // url results.
        validUrl?.let { cachedUrl ->
            val scale: Float = if (
                width.toFloat() / height.toFloat() > sourceWidth.toFloat() / sourceHeight.toFloat()
            ) {
                width.toFloat() / sourceWidth.toFloat()
            } else {
                height.toFloat() / sourceHeight.toFloat()
            }
            val calculatedWidth = (1.0f * scale * sourceWidth).toInt()
            val restrictWidth = findClosestGear(calculatedWidth, gears).coerceAtMost(sourceWidth)
            fitSize(restrictWidth, ((sourceHeight * restrictWidth).toFloat() / sourceWidth).toInt())
                .let { size ->
                    val scaledUrl = if (size.width == sourceWidth) {
                        // When the snapped width equals the source width, no resize is asked for
                        // and only the webp form of the url is requested.
                        cachedUrl.webpImageUrl(null)
                    } else {
                        cachedUrl.resizeImageUrl(
                            size.width,
                            size.height
                        )
                    }
                    // If the helper returns null, execution leaves the block and the raw url text
                    // is returned.
                    if (scaledUrl != null) {
                        return scaledUrl
                    }
                }
        }
        return this.url.toString()
    }

    /** Transcode url picked for the current network, else the raw url. **/
    fun getTranscodeUrl(): String? {
        transcodeInfos?.let { infos ->
            // Filter trans type number only.
            val transcodeUrls: List<TranscodeInfo> = infos.filter { info ->
                info.transType.toIntOrNull() != null
            }
            // On Wi-Fi the shared selector goes first, with the highest numeric trans type as
            // fallback. On cellular the lowest is taken. On other networks the selector result is
            // used, else the raw url. Any null result, including one from an empty filtered list,
            // ends at the raw url.
            val targetUrl = when {
                NetworkStateManager.isWifi() -> {
                    transcodeUrls.selectTranscodeInfo()?.url ?: transcodeUrls.maxByOrNull { it.transType.toInt() }?.url
                }
                NetworkStateManager.isCellular() -> {
                    // Smallest trans type on cellular.
                    transcodeUrls.minByOrNull { it.transType.toInt() }?.url
                }
                else -> transcodeUrls.selectTranscodeInfo()?.url ?: url
            }
            return targetUrl ?: url
        } ?: return url
    }

    /**
     * @return true if there is a medium image url distinct from the raw url.
     */
    fun hasDistinctMediumImage(): Boolean {
        if (mediumImageUrl == null) {
            prepareImageUrls()
        }
        // An empty medium url means resizing gave nothing. A medium url equal to the raw url, as
        // set when no medium size was computed, also counts as not distinct.
        return mediumImageUrl!!.isNotEmpty() && mediumImageUrl != url
    }

    /** Whether this attachment is a media file. **/
    fun isMediaFile() = 1 == type || 5 == type || isVideo()

    /**
     * @return true if the url is a file or content uri.
     */
    fun isLocalUri(): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        // A parse failure falls back to a plain prefix check for file urls.
        return try {
            val uri = Uri.parse(url)
            "file" == uri.scheme || "content" == uri.scheme
        } catch (e: Exception) {
            Logger5.error("", "error")
            url?.startsWith("file://") == true
        }
    }

    /**
     * Check if the attachment has motion photo.
     *
     * @return true if motion photo is available
     */
    fun hasMotionPhoto(): Boolean = isMediaFile() && (5 == type || motionPhotoInfo != null)

    /** Video attachment? boolean. **/
    fun isVideo() = 3 == type || 4 == type

    /** Image attachment (a still image, an animated one or a motion photo)? boolean. **/
    fun isImage() = 1 == type || 2 == type || 5 == type

    /** Animated image file? boolean. **/
    fun isAnimatedImage() = 2 == type

    /**
     * Reads the fields in the order writeToParcel writes them, relying on Kotlin evaluating
     * constructor arguments left to right. A flag of 0 restores null, and the transcode list is
     * rebuilt item by item from its written size.
     */
    class AttachmentInfoCreator : Parcelable.Creator<AttachmentInfoDTO> {

        override fun createFromParcel(parcel: Parcel): AttachmentInfoDTO {
            val attachId = if (parcel.readInt() == 0) null else parcel.readLong()
            return AttachmentInfoDTO(
                attachId,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    List<TranscodeInfo>(parcel.readInt()) {
                        TranscodeInfo.CREATOR.createFromParcel(parcel)
                    }
                },
                if (parcel.readInt() == 0) null else MotionPhotoInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AttachmentInfoDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AttachmentInfoCreator()

        /**
         * Already ascending, so sorting it in place in setGears leaves its order unchanged.
         */
        private val DEFAULT_GEARS = intArrayOf(388, 447, 583, 720, 1080, 1440, 1920)

        /**
         * Create a new AttachmentInfoDTO instance from an url.
         * @param url http url of an image.
         * @return AttachmentInfoDTO instance
         */
        @JvmStatic
        fun createFromUrl(url: String?): AttachmentInfoDTO? {
            // A null url gives no instance. Otherwise it creates an image of type 1 with fixed
            // 1536x922 source dimensions, which drive the size calculations until setSourceWidth
            // and setSourceHeight replace them.
            return if (url != null) {
                AttachmentInfoDTO(
                    -1L,
                    null,
                    1,
                    url,
                    1536,
                    922,
                    null,
                    0L,
                    null,
                    null
                )
            } else {
                null
            }
        }

        /**
         * Create a new AttachmentInfoDTO instance from an url.
         * @param url http url of an image.
         * @return AttachmentInfoDTO instance
         */
        fun createFromUrl(url: String, isMotionPhoto: Boolean): AttachmentInfoDTO {
            // The source size is 0x0, so getScaledUrl returns the raw url until real dimensions
            // are set. Type 5 makes hasMotionPhoto true even without motion photo info.
            return AttachmentInfoDTO(
                -1L,
                null,
                if (isMotionPhoto) 5 else 1,
                url,
                0,
                0,
                null,
                0L,
                null,
                null
            )
        }
    }
}
