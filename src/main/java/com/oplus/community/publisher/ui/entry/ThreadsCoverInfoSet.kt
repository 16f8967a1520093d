/*
 * Bundles an optional cover state with an optional list of image attachments for parceling. Each
 * nullable part is preceded by a 0/1 presence flag, so createFromParcel can tell null from present
 * values, including an empty list.
 */
package com.oplus.community.publisher.ui.entry

import android.os.Parcel
import android.os.Parcelable
import com.oplus.community.model.entity.AttachmentUiModel

data class ThreadsCoverInfoSet(
    val threadsCoverInfo: ThreadsCoverInfo?,
    val imageAttachmentList: List<AttachmentUiModel>?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ThreadsCoverInfoSet> {
        override fun createFromParcel(parcel: Parcel): ThreadsCoverInfoSet {
            // The cover's fields follow inline rather than as a nested parcelable, so
            // ThreadsCoverInfo.CREATOR reads them directly from this same parcel.
            val threadsCoverInfo = if (parcel.readInt() == 0) {
                null
            } else {
                ThreadsCoverInfo.CREATOR.createFromParcel(parcel)
            }
            // The list is laid out as flag, count, then that many parcelables. For example, two
            // attachments are written as 1, 2, item, item.
            val list = if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                ArrayList<AttachmentUiModel>(count).apply {
                    repeat(count) {
                        add(parcel.readParcelable(ThreadsCoverInfoSet::class.java.classLoader))
                    }
                }
            } else {
                null
            }

            return ThreadsCoverInfoSet(threadsCoverInfo, list)
        }

        override fun newArray(size: Int): Array<ThreadsCoverInfoSet?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns true only when there is no cover and the list is null or empty.
     */
    fun isEmpty(): Boolean {
        return threadsCoverInfo == null && imageAttachmentList.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (threadsCoverInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            threadsCoverInfo.writeToParcel(parcel, flags)
        }

        if (imageAttachmentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageAttachmentList.size)
            imageAttachmentList.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }
}
