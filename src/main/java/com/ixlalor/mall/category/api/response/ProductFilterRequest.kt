/*
 * Carries a group code and its list of selected filter option strings, under the JSON keys shown,
 * and can be passed between Android components as a Parcelable. writeToParcel and
 * ParcelCreator.createFromParcel must agree on field order: the string first, then the string
 * list.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductFilterRequest(
        @SerializedName("groupCode")
        private var groupCode: String?,
        @SerializedName("filterOptionList")
        private var filterOptionList: ArrayList<String>
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ProductFilterRequest> {

        override fun createFromParcel(parcel: Parcel): ProductFilterRequest {
            return ProductFilterRequest(parcel.readString(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<out ProductFilterRequest?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by
         * reflection when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductFilterRequest> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupCode)
        dest.writeStringList(filterOptionList)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductFilterRequest) return false

        if (groupCode != other.groupCode) return false
        if (filterOptionList != other.filterOptionList) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the fields with a 31 multiplier. A null groupCode contributes 0, so
        // two requests with null codes and equal lists hash alike, which matches equals.
        var result = groupCode?.hashCode() ?: 0
        result = 31 * result + filterOptionList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductFilterRequest(groupCode=$groupCode, filterOptionList=$filterOptionList)"
    }

}
