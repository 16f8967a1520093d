/*
 * Represents one filter or sort option, carrying its display range, price ranges, category or tag
 * codes and a mutable isChecked selection flag, and copies it through a Parcel by hand. The nested
 * DisplayRange, StorePriceRange and PriceRanges objects are written and read through their own
 * writeToParcel and CREATOR. Each of these sits behind a 0/1 presence flag, and each list also has
 * a size count. Reading must follow the write order exactly, since a Parcel carries no field
 * names.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryFilterOptionResponse(
    @SerializedName("displayLabel") val displayLabel: String,
    @SerializedName("optCode") val optCode: String?,
    @SerializedName("optName") val optName: String?,
    @SerializedName("customOpt") val customOpt: String,
    @SerializedName("displayRange") val displayRange: DisplayRange?,
    @SerializedName("defaultName") val defaultName: String,
    @SerializedName("optSort") val optSort: String,
    @SerializedName("storePriceRanges") var storePriceRanges: ArrayList<StorePriceRange>?,
    @SerializedName("priceRanges") val priceRanges: ArrayList<PriceRanges>?,
    @SerializedName("optCatOrTagCodes") var optCatOrTagCodes: ArrayList<String>?,
    @SerializedName("isChecked") var isChecked: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFilterOptionResponse> =
            CategoryFilterOptionResponseCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(displayLabel)
            writeString(optCode)
            writeString(optName)
            writeString(customOpt)
            // displayRange is written inline after flag 1 rather than with writeParcelable, so the
            // reader calls DisplayRange.CREATOR directly and needs no class loader.
            if (displayRange == null) writeInt(0) else {
                writeInt(1)
                displayRange.writeToParcel(out, flags)
            }
            writeString(defaultName)
            writeString(optSort)
            // storePriceRanges is a var, so Kotlin cannot smart-cast it after the null check and
            // !! is used; the check just above decides which branch runs.
            if (storePriceRanges == null) writeInt(0) else {
                writeInt(1)
                writeInt(storePriceRanges!!.size)
                storePriceRanges!!.forEach {
                    it.writeToParcel(out, flags)
                }
            }

            if (priceRanges == null) writeInt(0) else {
                writeInt(1)
                writeInt(priceRanges.size)
                priceRanges.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            // writeStringList handles null itself by recording a length of -1, so no separate flag
            // is written; createStringArrayList reads that back as null, keeping null apart from
            // an empty list.
            writeStringList(optCatOrTagCodes)
            // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            writeInt(if (isChecked) 1 else 0)
        }
    }

    class CategoryFilterOptionResponseCreator :
        Parcelable.Creator<CategoryFilterOptionResponse> {
        override fun createFromParcel(parcel: Parcel): CategoryFilterOptionResponse {
            val displayLabel = parcel.readString()
            val optCode = parcel.readString()
            val optName = parcel.readString()
            val customOpt = parcel.readString()
            val displayRange = if (parcel.readInt() == 0) null else {
                DisplayRange.CREATOR.createFromParcel(parcel)
            }
            val defaultName = parcel.readString()
            val optSort = parcel.readString()
            // The size int is read only after a non-zero flag, so a list of three ranges arrives
            // as 1, 3, then three StorePriceRange records.
            val storePriceRanges = if (parcel.readInt() == 0) null else {
                val storePriceRangesSize = parcel.readInt()
                val arrayList = arrayListOf<StorePriceRange>()
                for (i in 0 until storePriceRangesSize) {
                    arrayList.add(StorePriceRange.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            val priceRanges = if (parcel.readInt() == 0) null else {
                val priceRangesSize = parcel.readInt()
                val arrayList = arrayListOf<PriceRanges>()
                for (i in 0 until priceRangesSize) {
                    arrayList.add(PriceRanges.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            val optCatOrTagCodes = parcel.createStringArrayList()
            val isChecked = parcel.readInt() != 0
            return CategoryFilterOptionResponse(
                displayLabel = displayLabel,
                optCode = optCode,
                optName = optName,
                customOpt = customOpt,
                displayRange = displayRange,
                defaultName = defaultName,
                optSort = optSort,
                storePriceRanges = storePriceRanges,
                priceRanges = priceRanges,
                optCatOrTagCodes = optCatOrTagCodes,
                isChecked = isChecked
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CategoryFilterOptionResponse>(size)
    }
}
