/*
 * Holds one choice in a poll, filled from JSON through the Gson field names and passed between
 * Android components as a Parcelable. Its helpers take a PollState to find the option's attachment
 * and to decide whether the option can still be voted on. writeToParcel and createFromParcel must
 * handle the fields in the same order, and attachmentId is preceded by a 0/1 presence flag. equals
 * and hashCode compare all eight constructor fields.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PollOption(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val text: String?,
    @SerializedName("attachments")
    val attachmentId: Long?,
    @SerializedName("sort")
    var order: Int,
    @SerializedName("polled")
    var _voted: Int,
    @SerializedName("vote")
    var votesCount: Int,
    @SerializedName("rate")
    var ratio: Int,
    private var localAttachmentUrl: String?
) : Parcelable{

    /**
     * Only the value 1 means voted, so 0 or any other number counts as not voted.
     */
    private val isVoted: Boolean
        get() = _voted == 1

    /**
     * ratio is read as a whole percentage, so 25 gives 0.25F.
     */
    val rateFraction: Float
        get() = ratio / 100F

    /**
     * A non-empty local URL takes priority and is matched against attachment urls; otherwise
     * attachmentId is matched against attachId. Returns null when the state has no attachments or
     * nothing matches.
     */
    fun findAttachment(pollState: PollState): AttachmentInfoDTO? {
        return if (localAttachmentUrl.isNullOrEmpty()) {
            pollState.attachments?.find { it.attachId == attachmentId }
        } else {
            pollState.attachments?.find { it.url == localAttachmentUrl }
        }
    }

    fun hasAttachment(pollState: PollState): Boolean {
        return findAttachment(pollState) != null
    }

    fun hasTitle(): Boolean {
        return !text.isNullOrBlank()
    }

    /**
     * An open poll always allows voting; otherwise voting is allowed only on a multiple-choice
     * poll where this option has not been voted yet.
     */
    fun canVote(pollState: PollState): Boolean {
        return if (pollState.isOpen) true else (pollState.isMultiple && !isVoted)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollOption> = object : Parcelable.Creator<PollOption> {
            override fun createFromParcel(parcel: Parcel): PollOption {
                val id = parcel.readLong()
                val text = parcel.readString()
                // Reads the presence flag written by writeToParcel: 0 means null and no long
                // follows, so the next read is order.
                val attachmentId = if (parcel.readInt() == 0) null else parcel.readLong()
                val order = parcel.readInt()
                val voted = parcel.readInt()
                val votesCount = parcel.readInt()
                val ratio = parcel.readInt()
                val localAttachmentUrl = parcel.readString()
                return PollOption(
                    id,
                    text,
                    attachmentId,
                    order,
                    voted,
                    votesCount,
                    ratio,
                    localAttachmentUrl
                )
            }

            override fun newArray(size: Int): Array<PollOption?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollOption) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (attachmentId != other.attachmentId) return false
        if (order != other.order) return false
        if (_voted != other._voted) return false
        if (votesCount != other.votesCount) return false
        if (ratio != other.ratio) return false
        if (localAttachmentUrl != other.localAttachmentUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (attachmentId?.hashCode() ?: 0)
        result = 31 * result + order.hashCode()
        result = 31 * result + _voted.hashCode()
        result = 31 * result + votesCount.hashCode()
        result = 31 * result + ratio.hashCode()
        result = 31 * result + (localAttachmentUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PollOption(id=$id, text=$text, attachmentId=$attachmentId, order=$order, " +
                "_voted=$_voted, votesCount=$votesCount, ratio=$ratio, " +
                "localAttachmentUrl=$localAttachmentUrl)"
    }

    /**
     * The write order must match createFromParcel exactly, or every later field is read from the
     * wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(text)
        // The flag comes before the long so the reader knows whether there is a long to consume.
        if (attachmentId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(attachmentId)
        }

        writeInt(order)
        writeInt(_voted)
        writeInt(votesCount)
        writeInt(ratio)
        writeString(localAttachmentUrl)
    }
}
