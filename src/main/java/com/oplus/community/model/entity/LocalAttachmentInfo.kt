/*
 * Models one attachment being composed locally (an image, GIF, motion photo, file or link) and
 * lets it travel between Android components through a Parcel. The companion factories choose the
 * kind from their arguments, and the private `create` turns null URIs into `Uri.EMPTY`, so both
 * URIs are never null after construction. The kind lives in the private `type` and is exposed only
 * through the `is*` predicates. The match methods use those predicates to find an entry by display
 * URL or by id among local media or among files and links. Equality and hashing depend only on
 * `originUri`.
 */
package com.oplus.community.model.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.net.toUri
import com.dalreren.perftest.DimensionedMedia

/**
 * The constructor is private, so instances come only from the companion factories or from
 * `LocalAttachmentCreator`, which reads back the non-null URIs that `writeToParcel` wrote.
 */
class LocalAttachmentInfo private constructor(
    private val type: Int,
    val attachId: Long?,
    var displayUri: Uri, // 用于UI显示
    var originUri: Uri,
    var sourceWidth: Int,
    var sourceHeight: Int
) : Parcelable, DimensionedMedia {

    /**
     * @param attachId 附件id
     * @param displayUri 图片、视频、文件显示到UI上的uri
     * @param originUri 图片、视频、文件的原始uri
     */
    companion object FACTORY {
        // 附件类型
        private const val TYPE_IMAGE = 1
        private const val TYPE_GIF = 2
        private const val TYPE_FILE = 5
        private const val TYPE_LINK = 6
        private const val TYPE_MOTION_PHOTO = 7

        fun createForMedia(
            attachId: Long?,
            displayUri: Uri?,
            originUri: Uri?,
            sourceWidth: Int,
            sourceHeight: Int,
            isGif: Boolean = false,
            isMotionPhoto: Boolean = false
        ): LocalAttachmentInfo {
            // A missing originUri yields false here. Any URI ending in ".gif", in any letter case,
            // is treated as a GIF even when `isGif` is false.
            val isGifUrl = originUri?.toString()?.endsWith(".gif", ignoreCase = true) == true
            // GIF wins over motion photo: an origin of "a.GIF" with isMotionPhoto = true still
            // gets TYPE_GIF. Anything else falls back to a plain image.
            val type = when {
                isGifUrl || isGif -> TYPE_GIF
                isMotionPhoto -> TYPE_MOTION_PHOTO
                else -> TYPE_IMAGE
            }
            return create(
                type,
                attachId, displayUri, originUri, sourceWidth, sourceHeight
            )
        }

        fun createStatic(
            attachId: Long?,
            displayUri: Uri?,
            originUri: Uri?,
            sourceWidth: Int,
            sourceHeight: Int
        ): LocalAttachmentInfo = create(
            TYPE_FILE,
            attachId, displayUri, originUri, sourceWidth, sourceHeight
        )

        /**
         * Link entries use the same URI for display and origin, and get attachId 0 rather than
         * null and a 0x0 size. A null url becomes `Uri.EMPTY` in `create`.
         */
        fun createFromUrl(url: String?) = create(
            TYPE_LINK, 0, url?.toUri(), url?.toUri(), 0, 0
        )

        private fun create(
            type: Int,
            attachId: Long?,
            displayUri: Uri?,
            originUri: Uri?,
            sourceWidth: Int,
            sourceHeight: Int
        ): LocalAttachmentInfo {
            // Nulls become `Uri.EMPTY` so the non-null properties and the `!!` reads in the
            // creator always hold. As a result, all entries built with a null originUri are equal
            // to one another.
            return LocalAttachmentInfo(
                type,
                attachId,
                displayUri ?: Uri.EMPTY,
                originUri ?: Uri.EMPTY,
                sourceWidth,
                sourceHeight
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LocalAttachmentInfo> = LocalAttachmentCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Two entries with the same origin are equal even if their type, id, display URI or size
     * differ. `hashCode` below is kept consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other is LocalAttachmentInfo) {
            // 只比较原始uri
            return originUri == other.originUri
        }
        // `other` is not a LocalAttachmentInfo here, and the base comparison is identity, so this
        // returns false.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Uses only the original uri, matching equals.
        return originUri.hashCode()
    }

    override fun getIHeight(): Int = sourceHeight

    override fun getIUri(): String = originUri.toString()

    override fun getIWidth(): Int = sourceWidth

    override fun isMotionPhoto(): Boolean = isMotionPhotoType()

    fun isGif(): Boolean = type == TYPE_GIF

    fun isImageType(): Boolean = type == TYPE_IMAGE

    fun isMotionPhotoType(): Boolean = type == TYPE_MOTION_PHOTO

    fun isLinkType(): Boolean = type == TYPE_LINK

    fun isFileType(): Boolean = type == TYPE_FILE

    /**
     * Local media means GIF, image or motion photo. File and link entries are matched only through
     * the remote methods below.
     */
    fun isLocalMedia(): Boolean = isGif() || isImageType() || isMotionPhotoType()

    private fun matchesAttachId(targetAttachId: Long?): Boolean {
        if (!isLocalMedia()) {
            return false
        }
        return attachId == targetAttachId
    }

    private fun matchesDisplayUrl(targetUrl: String): Boolean {
        if (!isLocalMedia()) {
            return false
        }
        return targetUrl == displayUri.toString()
    }

    /**
     * A non-empty URL takes priority and is compared with the display URI's string form. Otherwise
     * the ids are compared, so a null target id matches a media entry whose attachId is null.
     */
    fun matchesAttachment(targetAttachId: Long?, targetUrl: String?): Boolean {
        return if (!targetUrl.isNullOrEmpty()) {
            matchesDisplayUrl(targetUrl)
        } else {
            matchesAttachId(targetAttachId)
        }
    }

    private fun matchesRemoteAttachId(targetAttachId: Long): Boolean {
        if (!isFileType() && !isLinkType()) {
            return false
        }
        return attachId == targetAttachId
    }

    private fun matchesRemoteDisplayUrl(targetUrl: String): Boolean {
        if (!isFileType() && !isLinkType()) {
            return false
        }
        return targetUrl == displayUri.toString()
    }

    /**
     * Unlike `matchesAttachment`, a null id with no URL matches nothing. Only file and link
     * entries can match.
     */
    fun matchesRemoteAttachment(targetAttachId: Long?, targetUrl: String?): Boolean {
        return when {
            !targetUrl.isNullOrEmpty() -> matchesRemoteDisplayUrl(targetUrl)
            targetAttachId != null -> matchesRemoteAttachId(targetAttachId)
            else -> false
        }
    }

    fun setSourceSize(width: Int?, height: Int?) {
        // A null dimension is stored as 0.
        sourceWidth = width ?: 0
        sourceHeight = height ?: 0
    }

    /**
     * The write order must match the read order in `LocalAttachmentCreator`. A 0 or 1 flag comes
     * before the optional attachId so the reader knows whether a long follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        if (attachId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(attachId)
        }
        dest.writeParcelable(displayUri, flags)
        dest.writeParcelable(originUri, flags)
        dest.writeInt(sourceWidth)
        dest.writeInt(sourceHeight)
    }

    class LocalAttachmentCreator : Parcelable.Creator<LocalAttachmentInfo> {
        override fun createFromParcel(parcel: Parcel): LocalAttachmentInfo {
            // Named arguments are evaluated in written order, which matches the write sequence.
            // The long is read only when the flag is non-zero.
            return LocalAttachmentInfo(
                type = parcel.readInt(),
                attachId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                displayUri = parcel.readParcelable<Uri>(LocalAttachmentInfo::class.java.classLoader)!!,
                originUri = parcel.readParcelable<Uri>(LocalAttachmentInfo::class.java.classLoader)!!,
                sourceWidth = parcel.readInt(),
                sourceHeight = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LocalAttachmentInfo?> {
            return arrayOfNulls(size)
        }
    }

}
