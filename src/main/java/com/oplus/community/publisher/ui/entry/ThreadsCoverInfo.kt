/*
 * Tracks a thread's cover image across edits: the current cover, the cover it was derived from,
 * and an attachment staged for the next camera use. setNextAttachment stages a value. updateCover
 * makes that staged value the origin and builds a new current cover from a URI. savePreOriginUri
 * and restorePreOriginUri stash the current cover's origin URI before an edit and put it back
 * afterwards. All of this state is mutable and is also written to a Parcel.
 */
package com.oplus.community.publisher.ui.entry

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.toUiModel

data class ThreadsCoverInfo(
    var currentAttachment: AttachmentUiModel? = null, // 当前封面的状态
    private var originAttachment: AttachmentUiModel? = null, // 原封面的状态
    private var nextAttachment: AttachmentUiModel? = null, // 下一次使用相机的状态
    private var preOriginUri: Uri? = null, // 编辑前的原图
    private var isFromCustomSelectCover: Boolean = false // 是否来源自自定义选择封面
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThreadsCoverInfo> = ThreadsCoverInfoCreator()

        /**
         * Returns null for null input. Otherwise the current and origin fields each get the result
         * of a separate toUiModel() call on the same DTO.
         */
        fun fromAttachmentInfo(threadsCoverInfo: AttachmentInfoDTO?): ThreadsCoverInfo? {
            threadsCoverInfo ?: return null
            return ThreadsCoverInfo(threadsCoverInfo.toUiModel(), threadsCoverInfo.toUiModel())
        }
    }

    class ThreadsCoverInfoCreator : Parcelable.Creator<ThreadsCoverInfo> {
        /**
         * Reads four parcelables and then an int flag, in the order writeToParcel emits them. Any
         * nonzero flag means true.
         */
        override fun createFromParcel(parcel: Parcel) = ThreadsCoverInfo(
            parcel.readParcelable(ThreadsCoverInfo::class.java.classLoader),
            parcel.readParcelable(ThreadsCoverInfo::class.java.classLoader),
            parcel.readParcelable(ThreadsCoverInfo::class.java.classLoader),
            parcel.readParcelable(ThreadsCoverInfo::class.java.classLoader),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ThreadsCoverInfo>(size)
    }

    fun setNextAttachment(attachmentInfo: AttachmentUiModel?) {
        nextAttachment = attachmentInfo
    }


    /**
     * Order matters here. The origin is taken from nextAttachment before nextAttachment is
     * cleared. The new current cover then copies that origin's originUri, so it keeps pointing at
     * the unedited source.
     */
    fun updateCover(coverUri: Uri, isFromCustomSelectCover: Boolean) {
        this.isFromCustomSelectCover = isFromCustomSelectCover
        this.originAttachment = nextAttachment
        currentAttachment = AttachmentUiModel.fromUri().apply {
            localAttachmentInfo.displayUri = coverUri
        }
        originAttachment?.localAttachmentInfo?.let { origin ->
            currentAttachment?.localAttachmentInfo?.originUri = origin.originUri
        }
        nextAttachment = null
    }

    fun hasCurrentOrigin(originUri: Uri?): Boolean {
        return currentAttachment != null && matchesOriginUri(originUri)
    }

    /**
     * Returns false when either URI is null, and true only when both are non-null and equal.
     */
    fun matchesOriginUri(originUri: Uri?): Boolean {
        return originAttachment?.localAttachmentInfo?.originUri != null
                && originUri != null
                && originAttachment?.localAttachmentInfo?.originUri == originUri
    }

    /**
     * Runs only when a current cover with local info exists. In that case preOriginUri is set back
     * to null even if it held nothing.
     */
    fun restorePreOriginUri() {
        currentAttachment?.localAttachmentInfo?.let { currAttachment ->
            preOriginUri?.let { currAttachment.originUri = it }
            preOriginUri = null
        }
    }

    fun clearNextAttachment() {
        nextAttachment = null
    }

    fun clearAttachments() {
        currentAttachment = null
        originAttachment = null
        nextAttachment = null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(currentAttachment, flags)
        parcel.writeParcelable(originAttachment, flags)
        parcel.writeParcelable(nextAttachment, flags)
        parcel.writeParcelable(preOriginUri, flags)
        parcel.writeInt(if (isFromCustomSelectCover) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Stores the current origin URI and then makes the display URI the new origin, so
     * restorePreOriginUri can undo the change.
     */
    fun savePreOriginUri() {
        currentAttachment?.localAttachmentInfo?.let {
            preOriginUri = it.originUri
            it.originUri = it.displayUri
        }
    }

    fun hasCurrentImage() = currentAttachment?.imageResult != null
}
