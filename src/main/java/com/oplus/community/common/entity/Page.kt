/*
 * Carries paging data from a JSON response as six ints: current page, record range, page size,
 * total pages and total records. The properties are private, so in this code an instance is only
 * built by Gson or the parcel creator, then compared, hashed, printed or written to a parcel. The
 * six ints are written and read in one fixed order, and equals, hashCode and toString each cover
 * all six.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Page(
    @SerializedName("currentPage")
    private val currentPage: Int,
    @SerializedName("endRec")
    private val endRec: Int,
    @SerializedName("pageSize")
    private val pageSize: Int,
    @SerializedName("startRec")
    private val startRec: Int,
    @SerializedName("totalPage")
    private val totalPage: Int,
    @SerializedName("totalRecord")
    private val totalRecord: Int
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Page> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<Page> {
            // Reads the six ints by position in constructor order: currentPage, endRec, pageSize,
            // startRec, totalPage, totalRecord. writeToParcel must keep the same order.
            override fun createFromParcel(parcel: Parcel) = Page(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<out Page?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(currentPage)
        parcel.writeInt(endRec)
        parcel.writeInt(pageSize)
        parcel.writeInt(startRec)
        parcel.writeInt(totalPage)
        parcel.writeInt(totalRecord)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Page) return false

        if (currentPage != other.currentPage) return false
        if (endRec != other.endRec) return false
        if (pageSize != other.pageSize) return false
        if (startRec != other.startRec) return false
        // Checks the last two fields together; a mismatch in any one of the six returns false.
        return totalPage == other.totalPage && totalRecord == other.totalRecord
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field, so field order changes the
        // result; for example, values 1,0,0,0,0,0 hash to 31^5 = 28629151, while 0,1,0,0,0,0 hash
        // to 31^4 = 923521.
        var result = currentPage.hashCode()
        result = 31 * result + endRec.hashCode()
        result = 31 * result + pageSize.hashCode()
        result = 31 * result + startRec.hashCode()
        result = 31 * result + totalPage.hashCode()
        result = 31 * result + totalRecord.hashCode()
        return result
    }

    override fun toString(): String {
        return "Page(currentPage=$currentPage, endRec=$endRec, pageSize=$pageSize, startRec=$startRec, " +
            "totalPage=$totalPage, totalRecord=$totalRecord)"
    }

}
