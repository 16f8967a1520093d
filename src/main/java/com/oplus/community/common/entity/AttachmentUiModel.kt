/*
 * Wraps one attachment's local info and optional image, video or DTO results for the UI, with
 * data-binding observables that track its upload state. The init block builds those observables
 * through initObservables, which also marks the upload as succeeded when a result is already
 * present. Equality and hashing use only localAttachmentInfo. writeToParcel and UiModelCreator
 * must keep the same field order: the local info, then the uploading flag as an int, then each
 * nullable object preceded by a 0/1 presence int.
 */
package com.oplus.community.common.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import com.oplus.community.common.net.entity.ImageResult
import com.oplus.community.common.net.entity.VideoResult

class AttachmentUiModel(
    var localAttachmentInfo: LocalAttachmentInfo,
    private val uploadingFlag: Boolean = false,
    var imageResult: ImageResult? = null,
    val attachmentInfoDTO: AttachmentInfoDTO? = null,
    var videoResult: VideoResult? = null
) : Parcelable {
    /**
     * The observables are not written to the parcel; a model read back gets fresh ones from its
     * constructor.
     */
    @Transient
    lateinit var isUploading: ObservableBoolean
    @Transient
    lateinit var uploadFailed: ObservableBoolean
    @Transient
    lateinit var uploadSuccess: ObservableBoolean
    @Transient
    lateinit var isShowUpLoad: ObservableBoolean
    @Transient
    lateinit var isShowRefresh: ObservableBoolean
    @Transient
    lateinit var uploadProcess: ObservableDouble

    var ready = false

    init {
        ready = true
        initObservables()
    }

    /**
     * Creates the observable states if they have not been created yet.
     */
    fun initObservables() {
        // Only isUploading is checked because all six are assigned together, so a repeat call
        // keeps the current state instead of resetting it.
        if (!this::isUploading.isInitialized) {
            isUploading = ObservableBoolean(uploadingFlag)
            uploadFailed = ObservableBoolean(false)
            uploadSuccess = ObservableBoolean(false)
            isShowUpLoad = ObservableBoolean(false)
            isShowRefresh = ObservableBoolean(false)
            uploadProcess = ObservableDouble()
            ready = true
            // A model created with an existing result, for example a non-null imageResult, starts
            // with uploadSuccess already true.
            uploadSuccess.set(imageResult != null || videoResult != null)
        }
    }

    fun isUploadable(): Boolean {
        // True only while ready is set and neither the upload nor the refresh indicator is shown.
        return ready && !isShowUpLoad.get() && !isShowRefresh.get()
    }

    fun isLocalAttachmentValid(): Boolean {
        return localAttachmentInfo.isAnimated()
    }

    fun matchesLocal(attachId: Long?, uri: String?): Boolean {
        return localAttachmentInfo.matchesLocalAttachment(attachId, uri)
    }

    fun matchesRemote(attachId: Long?, uri: String?): Boolean {
        return localAttachmentInfo.matchesRemoteAttachment(attachId, uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two models with equal local info are equal even if their results differ, so list lookups and
     * removals match on local info alone.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AttachmentUiModel) {
            localAttachmentInfo == other.localAttachmentInfo
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return localAttachmentInfo.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        localAttachmentInfo.writeToParcel(out, flags)
        // The creator reads any non-zero int back as true.
        out.writeInt(if (uploadingFlag) 1 else 0)
        imageResult.let {
            if (it == null) {
                // A 0 marks an absent object; the creator reads this flag first and parses the
                // object only when it is non-zero.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        attachmentInfoDTO.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        videoResult.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentUiModel> = UiModelCreator()

        /**
         * Creates a model for a local file uri.
         */
        fun createFromFileUri(uri: Uri): AttachmentUiModel {
            return AttachmentUiModelMapper.toUiModel(LocalAttachmentInfo.createImage(null, null, uri, 0, 0, source = "file"))
        }

        /**
         * Unlike createFromFileUri, this builds the info with createRemote and passes no source.
         */
        fun createFromUri(uri: Uri): AttachmentUiModel {
            return AttachmentUiModelMapper.toUiModel(LocalAttachmentInfo.createRemote(null, null, uri, 0, 0))
        }

        fun createFromUris(uris: List<Uri>): List<AttachmentUiModel> {
            // Every uri goes through createFromFileUri, so a batch is always treated as local
            // files.
            return uris.mapTo(ArrayList(), ::createFromFileUri)
        }
    }

    class UiModelCreator : Parcelable.Creator<AttachmentUiModel> {
        override fun createFromParcel(parcel: Parcel): AttachmentUiModel {
            // Kotlin evaluates the named arguments in the order written, so the parcel is read in
            // the same order writeToParcel wrote it.
            return AttachmentUiModel(
                localAttachmentInfo = LocalAttachmentInfo.CREATOR.createFromParcel(parcel),
                uploadingFlag = parcel.readInt() != 0,
                imageResult = if (parcel.readInt() == 0) null else ImageResult.CREATOR.createFromParcel(parcel),
                attachmentInfoDTO = if (parcel.readInt() == 0) null else AttachmentInfoDTO.CREATOR.createFromParcel(parcel),
                videoResult = if (parcel.readInt() == 0) null else VideoResult.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AttachmentUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
