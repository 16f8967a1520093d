/*
 * Pairs a store view code with its list of price ranges and moves them through a Parcel using a
 * hand-written list encoding. writeToParcel writes the string, then an int flag (1 for present, 0
 * for null), then the size and each PriceRanges entry. createFromParcel reverses that sequence, so
 * a null list comes back as null rather than empty.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StorePriceRange(
        @SerializedName("storeViewCode")
        private val storeViewCode: String? = "",
        @SerializedName("priceRanges")
        private val priceRanges: ArrayList<PriceRanges>? = arrayListOf()
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<StorePriceRange> {

        override fun createFromParcel(parcel: Parcel): StorePriceRange {
            // The first readInt consumes the presence flag and the second the element count. For
            // example, a two-element list is read as flag 1, size 2, then two PriceRanges records.
            return StorePriceRange(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<PriceRanges>(size).apply {
                    repeat(size) {
                        add(PriceRanges.CREATOR.createFromParcel(parcel))
                    }
                }
            })
        }

        override fun newArray(size: Int): Array<out StorePriceRange?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StorePriceRange> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeViewCode)
        priceRanges?.also {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                // Entries are written inline through their own writeToParcel, without class names,
                // so the reader must use PriceRanges.CREATOR directly.
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorePriceRange) return false

        if (storeViewCode != other.storeViewCode) return false
        if (priceRanges != other.priceRanges) return false

        return true
    }

    override fun hashCode(): Int {
        var result = storeViewCode?.hashCode() ?: 0
        result = 31 * result + (priceRanges?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StorePriceRange(storeViewCode=$storeViewCode, priceRanges=$priceRanges)"
    }

}
