/*
 * Holds one attachment's local file info together with its upload results and upload state. It
 * exposes derived flags that callers read to decide whether to start an upload, retry it or show
 * its progress. The mark methods move a private state code through the values listed in the
 * comment above the class. imageResult, videoResult and link-type local info together decide
 * whether content exists. Identity follows the local info alone, and the model travels as a
 * Parcelable whose write order CREATOR mirrors field for field.
 */
package com.oplus.community.model.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.oplus.community.model.entity.ocs.ImageResult
import com.oplus.community.model.entity.ocs.VideoResult

// currentUploadState: 0 not uploaded, 1 uploading, 2 paused, 3 completed
class AttachmentUiModel(
    var localAttachmentInfo: LocalAttachmentInfo,
    val netAttachmentInfo: AttachmentInfoDTO? = null,
    var imageResult: ImageResult? = null,
    var videoResult: VideoResult? = null,
    var uploadProgressForAttachment: Double = 0.0,
    private var currentUploadState: Int = 0,
    private var hasNeedManualUploadAttachment: Boolean = false,
    private var hasHideDirectImageScale: Boolean = false,
    var specialFlag: Int = -1,
) : Parcelable {

    /**
     * Progress is a fraction, and zero shows as 5 so the bar is not empty before the first report.
     * Any other value is scaled and truncated: 0.456 gives 45 and 0.004 gives 0.
     */
    val uploadPercent: Int
        get() = if (uploadProgressForAttachment == 0.0) 5 else (uploadProgressForAttachment * 100).toInt()

    /**
     * Startable only when no manual upload is required, nothing is in flight, and no result or
     * link already exists.
     */
    val canStartUpload: Boolean
        get() = !hasNeedManualUploadAttachment && !isUploading && !hasContent

    /**
     * Retry is offered for a paused upload that already holds a result or link, unless the hide
     * flag was set.
     */
    val canRetryUpload: Boolean
        get() = !hasHideDirectImageScale && isUploadPaused && hasContent

    val isContentEmpty: Boolean
        get() = !hasContent

    val isUploadingWithoutContent: Boolean
        get() = isUploading && !hasContent

    val isPausedWithoutContent: Boolean
        get() = isUploadPaused && !hasContent

    /**
     * Link-type local info counts as content without any upload result, so a link never satisfies
     * canStartUpload.
     */
    val hasContent: Boolean
        get() = imageResult != null || videoResult != null || localAttachmentInfo.isLinkType()

    val isUploadCompleted: Boolean
        get() = currentUploadState == 3

    val isLocalAttachmentValid: Boolean
        get() = localAttachmentInfo.isGif()

    val isLocalAttachmentComplete: Boolean
        get() = localAttachmentInfo.isMotionPhotoType()

    private val isUploadPaused: Boolean
        get() = currentUploadState == 2

    val isUploading: Boolean
        get() = currentUploadState == 1

    /**
     * Compares only originUri, unlike equals, which compares the whole LocalAttachmentInfo.
     */
    fun isSameLocalAttachment(newAttachment: AttachmentUiModel): Boolean =
        localAttachmentInfo.originUri == newAttachment.localAttachmentInfo.originUri

    fun copyLocalInfoFrom(newAttachment: AttachmentUiModel) {
        // Assigns the other model's instance, so both models then refer to one LocalAttachmentInfo
        // object.
        localAttachmentInfo = newAttachment.localAttachmentInfo
    }

    fun matchesLocalAttachment(attachId: Long?, url: String?): Boolean =
        localAttachmentInfo.matchesAttachment(attachId, url)

    fun matchesAttachment(attachId: Long?, url: String?): Boolean =
        localAttachmentInfo.matchesRemoteAttachment(attachId, url)

    fun resetUploadProgress() {
        this.uploadProgressForAttachment = 0.0
    }

    fun markUploading() {
        this.currentUploadState = 1
    }

    fun markUploadCompleted() {
        this.currentUploadState = 3
    }

    fun markUploadPaused() {
        // A completed upload keeps state 3, so a later pause request cannot demote it.
        if (!isUploadCompleted) {
            this.currentUploadState = 2
        }
    }

    fun setNeedManualUpload() {
        this.hasNeedManualUploadAttachment = true
    }

    fun clearNeedManualUpload() {
        this.hasNeedManualUploadAttachment = false
    }

    fun setHideDirectImageScale() {
        this.hasHideDirectImageScale = true
    }

    fun clearHideDirectImageScale() {
        this.hasHideDirectImageScale = false
    }

    /**
     * Clears progress, state and both flags but keeps local info, results, netAttachmentInfo and
     * specialFlag.
     */
    fun reset() {
        uploadProgressForAttachment = 0.0
        currentUploadState = 0
        clearNeedManualUpload()
        clearHideDirectImageScale()
    }

    /**
     * Equality and hashCode both depend only on localAttachmentInfo, which keeps the two
     * consistent with each other.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AttachmentUiModel) {
            this.localAttachmentInfo == other.localAttachmentInfo
        } else false
    }

    override fun hashCode(): Int = localAttachmentInfo.hashCode() * 31

    override fun toString(): String =
        "AttachmentUiModel(localAttachmentInfo=$localAttachmentInfo, netAttachmentInfo=$netAttachmentInfo, " +
            "imageResult=$imageResult, videoResult=$videoResult, " +
            "uploadProgressForAttachment=$uploadProgressForAttachment, currentUploadState=$currentUploadState, " +
            "hasNeedManualUploadAttachment=$hasNeedManualUploadAttachment, " +
            "hasHideDirectImageScale=$hasHideDirectImageScale, specialFlag=$specialFlag)"

    override fun describeContents() = 0

    /**
     * Each nullable object is preceded by a 1 or 0 presence marker. CREATOR reads the same fields
     * in the same order, so any change here must be matched there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        localAttachmentInfo.writeToParcel(dest, flags)
        if (netAttachmentInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            netAttachmentInfo.writeToParcel(dest, flags)
        }
        if (imageResult == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageResult!!.writeToParcel(dest, flags)
        }
        if (videoResult == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            videoResult!!.writeToParcel(dest, flags)
        }
        dest.writeDouble(uploadProgressForAttachment)
        dest.writeInt(currentUploadState)
        dest.writeInt(if (hasNeedManualUploadAttachment) 1 else 0)
        dest.writeInt(if (hasHideDirectImageScale) 1 else 0)
        dest.writeInt(specialFlag)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttachmentUiModel> {
            // Kotlin evaluates named arguments in the order they are written, which keeps these
            // reads aligned with writeToParcel.
            override fun createFromParcel(source: Parcel) = AttachmentUiModel(
                localAttachmentInfo = LocalAttachmentInfo.CREATOR.createFromParcel(source),
                netAttachmentInfo = if (source.readInt() == 0) null else AttachmentInfoDTO.CREATOR.createFromParcel(source),
                imageResult = if (source.readInt() == 0) null else ImageResult.CREATOR.createFromParcel(source),
                videoResult = if (source.readInt() == 0) null else VideoResult.CREATOR.createFromParcel(source),
                uploadProgressForAttachment = source.readDouble(),
                currentUploadState = source.readInt(),
                hasNeedManualUploadAttachment = source.readInt() != 0,
                hasHideDirectImageScale = source.readInt() != 0,
                specialFlag = source.readInt()
            )

            override fun newArray(size: Int): Array<AttachmentUiModel?> = arrayOfNulls(size)
        }

        /**
         * Builds through createForMedia with zero width and height. fromUriWithSize uses
         * createStatic instead and maps null sizes to 0.
         */
        fun fromUri(uri: Uri? = null): AttachmentUiModel =
            LocalAttachmentInfo.createForMedia(null, null, uri, 0, 0).toUiModel()

        fun fromUriWithSize(
            uri: Uri? = null,
            width: Int? = 0,
            height: Int? = 0
        ): AttachmentUiModel = LocalAttachmentInfo.createStatic(null, null, uri, width ?: 0, height ?: 0).toUiModel()

        fun fromUris(uris: List<Uri>): List<AttachmentUiModel> = uris.map { fromUri(it) }

        fun fromLocalInfo(localAttachmentInfo: LocalAttachmentInfo): AttachmentUiModel =
            AttachmentUiModel(localAttachmentInfo)
    }
}
