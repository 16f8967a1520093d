/*
 * Holds an article thread's counters (comments, praises, shares, views, favourites) as Gson fills
 * them from the JSON keys in the annotations, and carries them across Android parcels.
 * writeToParcel and CREATOR.createFromParcel must agree on field order: id and commentCount as
 * longs, then the four Int counts.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ArticleThreadStateDTO(
    @SerializedName("id") private val id: Long = -1L,
    @SerializedName("commentCount") var commentCount: Long = 0L,
    @SerializedName("praiseCount") var praiseCount: Int = 0,
    @SerializedName("shareCount") private val shareCount: Int = 0,
    @SerializedName("viewCount") val viewCount: Int = 0,
    @SerializedName("favouriteCount") var favouriteCount: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            writeLong(id)
            writeLong(commentCount)
            writeInt(praiseCount)
            writeInt(shareCount)
            writeInt(viewCount)
            writeInt(favouriteCount)
        }

    companion object CREATOR : Parcelable.Creator<ArticleThreadStateDTO> {
        /**
         * Reads values by position in the order writeToParcel wrote them, so reordering either
         * side would silently swap Int counts such as praiseCount and shareCount without any
         * error.
         */
        override fun createFromParcel(parcel: Parcel) = ArticleThreadStateDTO(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ArticleThreadStateDTO?> = arrayOfNulls(size)
    }

}
