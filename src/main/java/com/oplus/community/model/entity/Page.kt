/*
 * Carries pagination data mapped by Gson: current page, start and end record, page size, total
 * pages and total records. It is all six fields value-compared and copied through a Parcel as six
 * consecutive ints.
 */
package com.oplus.community.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 分页信息
 */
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
        val CREATOR: Parcelable.Creator<Page> = PageCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Page) return false

        if (currentPage != other.currentPage) return false
        if (endRec != other.endRec) return false
        if (pageSize != other.pageSize) return false
        if (startRec != other.startRec) return false
        if (totalPage != other.totalPage) return false
        if (totalRecord != other.totalRecord) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field. With currentPage = 1 and all other
        // fields 0, the result is 31^5 = 28629151.
        var result = currentPage.hashCode()
        result = 31 * result + endRec.hashCode()
        result = 31 * result + pageSize.hashCode()
        result = 31 * result + startRec.hashCode()
        result = 31 * result + totalPage.hashCode()
        result = 31 * result + totalRecord.hashCode()
        return result
    }

    override fun toString(): String {
        return "Page(currentPage=$currentPage, endRec=$endRec, pageSize=$pageSize, startRec=$startRec, totalPage=$totalPage, totalRecord=$totalRecord)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentPage)
        dest.writeInt(endRec)
        dest.writeInt(pageSize)
        dest.writeInt(startRec)
        dest.writeInt(totalPage)
        dest.writeInt(totalRecord)
    }

    class PageCreator : Parcelable.Creator<Page> {
        /**
         * The arguments are positional, so the constructor's parameter order must stay identical
         * to the write order in `writeToParcel`. Reordering either side silently swaps values.
         */
        override fun createFromParcel(parcel: Parcel): Page = Page(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)
    }
}
