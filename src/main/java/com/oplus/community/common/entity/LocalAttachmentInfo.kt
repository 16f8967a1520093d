/*
 * Represents an attachment chosen for a post: a local static or animated image, a remote
 * attachment, or a link. It exposes its origin URI and size through MediaSource. Instances come
 * from the companion factories, which pick a private type code and go through build, where null
 * URIs become Uri.EMPTY, or from the parcel creator. matchesLocal and matchesRemote let callers
 * find an attachment by URI string or, when no string is given, by attachment id, each limited to
 * its own group of types.
 */
package com.oplus.community.common.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * The constructor is private, so instances are created only by build and by the parcel creator;
 * type holds one of the TYPE_ codes declared after the class.
 */
class LocalAttachmentInfo private constructor(
    private val type: Int,
    val attachId: Long?,
    val displayUri: Uri,
    val originUri: Uri,
    val sourceWidth: Int,
    val sourceHeight: Int,
    private val videoFlag: String?
) : Parcelable, MediaSource {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<LocalAttachmentInfo> = ParcelCreator()

        fun createImage(
            attachId: Long?,
            displayUri: Uri?,
            originUri: Uri?,
            sourceWidth: Int,
            sourceHeight: Int,
            isAnimated: Boolean = false,
            dataType: String
        ): LocalAttachmentInfo {
            val type = if (isAnimated || originUri?.toString()?.endsWith(".gif", ignoreCase = true) == true) {
                TYPE_ANIMATED
            } else {
                TYPE_IMAGE
            }
            return build(type, attachId, displayUri, originUri, sourceWidth, sourceHeight, null)
        }

        fun createRemote(
            attachId: Long?,
            displayUri: Uri?,
            originUri: Uri?,
            sourceWidth: Int,
            sourceHeight: Int
        ): LocalAttachmentInfo {
            return build(TYPE_REMOTE, attachId, displayUri, originUri, sourceWidth, sourceHeight, null)
        }

        fun createLink(url: String?, videoFlag: String?): LocalAttachmentInfo {
            // A link uses the same parsed URL for display and origin, an attach id of 0 and a size
            // of 0 by 0; a null url leaves both URIs as Uri.EMPTY after build.
            return build(TYPE_LINK, 0, url?.let { Uri.parse(it) }, url?.let { Uri.parse(it) }, 0, 0, videoFlag)
        }

        private fun build(
            type: Int,
            attachId: Long?,
            displayUri: Uri?,
            originUri: Uri?,
            sourceWidth: Int,
            sourceHeight: Int,
            videoFlag: String?
        ): LocalAttachmentInfo {
            return LocalAttachmentInfo(
                type,
                attachId,
                displayUri ?: Uri.EMPTY,
                originUri ?: Uri.EMPTY,
                sourceWidth,
                sourceHeight,
                videoFlag
            )
        }

        private class ParcelCreator : Parcelable.Creator<LocalAttachmentInfo> {
            override fun createFromParcel(parcel: Parcel) = LocalAttachmentInfo(
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readParcelable(LocalAttachmentInfo::class.java.classLoader) ?: Uri.EMPTY,
                parcel.readParcelable(LocalAttachmentInfo::class.java.classLoader) ?: Uri.EMPTY,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<out LocalAttachmentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun isAnimated(): Boolean {
        return type == TYPE_ANIMATED
    }

    fun isStaticImage(): Boolean {
        return type == TYPE_IMAGE
    }

    fun isLocal(): Boolean {
        return isStaticImage() || isAnimated()
    }

    fun isRemote(): Boolean {
        return type == TYPE_REMOTE
    }

    fun isLinkType(): Boolean {
        return type == TYPE_LINK
    }

    private fun matchesLocalAttachId(localAttachId: Long?): Boolean {
        // Only local image types match; a null localAttachId matches a local item whose attachId
        // is also null.
        if (!isLocal()) return false
        return attachId == localAttachId
    }

    private fun matchesLocalUri(uriString: String): Boolean {
        if (!isLocal()) return false
        return uriString == displayUri.toString()
    }

    private fun matchesRemoteAttachId(remoteAttachId: Long): Boolean {
        // Remote and link items share this id check, so a link built with attachId 0 matches a
        // remote id of 0.
        if (!isRemote() && !isLinkType()) return false
        return remoteAttachId == attachId
    }

    private fun matchesRemoteUri(uriString: String): Boolean {
        if (!isRemote() && !isLinkType()) return false
        return uriString == displayUri.toString()
    }

    fun matchesLocal(localAttachId: Long?, uriString: String?): Boolean {
        // A non-empty URI string takes priority over the id; a null or empty string falls back to
        // comparing ids.
        if (uriString.isNullOrEmpty()) {
            return matchesLocalAttachId(localAttachId)
        } else {
            return matchesLocalUri(uriString)
        }
    }

    fun matchesRemote(remoteAttachId: Long?, uriString: String?): Boolean {
        if (uriString.isNullOrEmpty()) {
            // With no URI, a null remote id matches nothing, unlike matchesLocal, which compares
            // null ids directly.
            return remoteAttachId?.let { matchesRemoteAttachId(it) } ?: false
        } else {
            return matchesRemoteUri(uriString)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        if (attachId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(attachId)
        }
        // Both URIs are written as Parcelables, and the creator reads them back with this class's
        // loader, substituting Uri.EMPTY if null comes back.
        parcel.writeParcelable(displayUri, flags)
        parcel.writeParcelable(originUri, flags)
        parcel.writeInt(sourceWidth)
        parcel.writeInt(sourceHeight)
        parcel.writeString(videoFlag)
    }

    override fun equals(other: Any?): Boolean {
        // Equality looks only at displayUri, and hashCode uses that same field, so equal items
        // hash alike.
        return if (other is LocalAttachmentInfo) {
            displayUri == other.displayUri
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return displayUri.hashCode()
    }

    /**
     * MediaSource sees the origin URI, not the display URI that equality uses.
     */
    override val iUri: String
        get() = originUri.toString()

    override val iWidth: Int
        get() = sourceWidth

    override val iHeight: Int
        get() = sourceHeight
}

/**
 * Codes for the private type field, written to parcels as raw ints, so each must stay distinct for
 * the is* checks to tell the types apart.
 */
private const val TYPE_IMAGE = 1
private const val TYPE_ANIMATED = 2
private const val TYPE_REMOTE = 5
private const val TYPE_LINK = 6
