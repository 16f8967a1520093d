package com.oplus.community.publisher.ui.entry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.ExternalMedia
import com.oplus.community.model.entity.PollOption
import com.oplus.community.model.entity.TopicalBody

/**
 * Data transfer object for draft details.
 *
 * This class represents a draft's content, metadata, and configurations. It is parcelable
 * and all fields are marked with [SerializedName] annotations for JSON serialization/deserialization.
 *
 * @property id Draft ID
 * @property articleType The type of the article
 * @property title The title of the draft
 * @property content The content of the draft
 * @property hiddenContent Hidden content of the draft.
 * @property readPermission The read permission level for the draft
 * @property attachments List of attachments associated with the draft
 * @property ctime Creation time of the draft
 * @property mtime Last modification time of the draft
 * @property circleId The associated circle ID for the draft
 * @property circleTabId The associated circle tab ID for the draft
 * @property externalMedias List of external media associated with the draft
 * @property pollOptions List of poll options for this draft (if any)
 * @property duration Duration of the draft
 * @property topics Topics attached to the draft
 * @property threadsCoverInfo Cover of the draft
 * @property aigcType AIGC type of the draft
 */
data class DraftDetailDTO(
    @SerializedName("id")
    var id: Long = -1L,
    @SerializedName("type")
    var articleType: Int = -1,
    @SerializedName("subject")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("hideContent")
    val hiddenContent: String? = null,
    @SerializedName("permission")
    var readPermission: Int = 0,
    @SerializedName("attachments")
    var attachments: List<AttachmentInfoDTO>? = null,
    @SerializedName("ctime")
    var ctime: Long = 0L,
    @SerializedName("mtime")
    var mtime: Long = 0L,
    @SerializedName("circleId")
    var circleId: Long = -1L,
    @SerializedName("circleTabId")
    var circleTabId: Long = -1L,
    @SerializedName("ext")
    var externalMedias: List<ExternalMedia>? = null,
    @SerializedName("options")
    var pollOptions: List<PollOption>? = null,
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("topics")
    var topics: List<TopicalBody>? = null,
    @SerializedName("coverInfo")
    var threadsCoverInfo: AttachmentInfoDTO? = null,
    @SerializedName("aigcType")
    var aigcType: Int = 0

) : Parcelable {

        companion object {
            /** Required field for all Parcelable objects */
            @JvmField
            val CREATOR: Parcelable.Creator<DraftDetailDTO> = DraftDetailCreator()
        }

        /** Required for Parcelable implementation */
        override fun describeContents(): Int = 0

        /**
         * Serialize DraftDetailDTO object to a Parcel.
         *
         * @param dest The Parcel to write data to
         * @param flags Additional flags for parceling
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order here is the wire format; createFromParcel must read the same fields
            // in exactly this order.
            dest.writeLong(id)
            dest.writeInt(articleType)
            dest.writeString(title)
            dest.writeString(content)
            dest.writeString(hiddenContent)
            dest.writeInt(readPermission)

            // Each list is written as a presence flag (1 or 0), then its size and items; a null
            // list writes only 0, while an empty list writes 1 and 0.
            attachments?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (attachmentDTO in it) {
                    dest.writeParcelable(attachmentDTO, flags)
                }
            } ?: dest.writeInt(0)

            dest.writeLong(ctime)
            dest.writeLong(mtime)
            dest.writeLong(circleId)
            dest.writeLong(circleTabId)

            externalMedias?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (media in it) {
                    dest.writeParcelable(media, flags)
                }
            } ?: dest.writeInt(0)

            pollOptions?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (option in it) {
                    dest.writeParcelable(option, flags)
                }
            } ?: dest.writeInt(0)

            dest.writeInt(duration)

            topics?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (topic in it) {
                    dest.writeParcelable(topic, flags)
                }
            } ?: dest.writeInt(0)

            // writeParcelable handles null itself, so the cover needs no separate presence flag,
            // unlike the lists.
            dest.writeParcelable(threadsCoverInfo, flags)
            dest.writeInt(aigcType)

        }

        /**
         * Factory class for creating DraftDetailDTO objects from Parcels.
         */
        class DraftDetailCreator : Parcelable.Creator<DraftDetailDTO> {
            /**
             * Create a DraftDetailDTO object from a Parcel.
             *
             * @param parcel The Parcel containing serialized data
             * @return A new DraftDetailDTO object
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DraftDetailDTO {
                val id = parcel.readLong()
                val type = parcel.readInt()
                val subject = parcel.readString()
                val content = parcel.readString()
                val hiddenContent = parcel.readString()
                val permission = parcel.readInt()

                // A flag of 0 restores null instead of an empty list, so the difference between
                // null and empty survives the round trip.
                val attachments = if (parcel.readInt() == 0) null else {
                    val attachmentsSize = parcel.readInt()
                    ArrayList<AttachmentInfoDTO?>(attachmentsSize).apply {
                        repeat(attachmentsSize) {
                            // Each item is read with this class's loader; the item may come back
                            // null, so the list is typed as nullable and cast when the object is
                            // built.
                            add(parcel.readParcelable(DraftDetailDTO::class.java.classLoader))
                        }
                    }
                }

                val ctime = parcel.readLong()
                val mtime = parcel.readLong()
                val circleId = parcel.readLong()
                val circleTabId = parcel.readLong()

                val externalMedias = if (parcel.readInt() == 0) null else {
                    val mediaSize = parcel.readInt()
                    ArrayList<ExternalMedia?>(mediaSize).apply {
                        repeat(mediaSize) {
                            add(parcel.readParcelable(DraftDetailDTO::class.java.classLoader))
                        }
                    }
                }

                val pollOptions = if (parcel.readInt() == 0) null else {
                    val optionsSize = parcel.readInt()
                    ArrayList<PollOption?>(optionsSize).apply {
                        repeat(optionsSize) {
                            add(parcel.readParcelable(DraftDetailDTO::class.java.classLoader))
                        }
                    }
                }

                // Duration sits between the poll options and topics on the wire, matching its
                // position in writeToParcel.
                val duration = parcel.readInt()

                val topics = if (parcel.readInt() == 0) null else {
                    val topicSize = parcel.readInt()
                    ArrayList<TopicalBody?>(topicSize).apply {
                        repeat(topicSize) {
                            add(parcel.readParcelable(DraftDetailDTO::class.java.classLoader))
                        }
                    }
                }

                val threadsCoverInfo = parcel.readParcelable<AttachmentInfoDTO>(DraftDetailDTO::class.java.classLoader)
                val aigcType = parcel.readInt()

                return DraftDetailDTO(
                    id = id,
                    articleType = type,
                    title = subject,
                    content = content,
                    hiddenContent = hiddenContent,
                    readPermission = permission,
                    attachments = attachments as List<AttachmentInfoDTO>?,
                    ctime = ctime,
                    mtime = mtime,
                    circleId = circleId,
                    circleTabId = circleTabId,
                    externalMedias = externalMedias as List<ExternalMedia>?,
                    pollOptions = pollOptions as List<PollOption>?,
                    duration = duration,
                    topics = topics as List<TopicalBody>?,
                    threadsCoverInfo = threadsCoverInfo,
                    aigcType = aigcType,
                )
            }

            /**
             * Create an array of DraftDetailDTO objects.
             *
             * @param size The size of the array to create
             * @return An array of DraftDetailDTO objects
             */
            override fun newArray(size: Int): Array<DraftDetailDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
