/*
 * Holds one sort option that Gson reads from the sortName and sortType keys, together with UI
 * flags for selection, expansion and list position, and passes it between Android components as a
 * Parcelable. writeToParcel and the CREATOR's createFromParcel must use the same field order, and
 * each Boolean is stored as an Int of 1 or 0.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThreadsSortBean(
    @SerializedName("sortName")
    val sortName: String? = null,
    @SerializedName("sortType")
    val sortType: Int = SORT_TYPE_2,
    var isSelect: Boolean = false, // 是否被排序中
    var isExpandUp: Boolean = false, // 是否展开上拉
    val isFirst: Boolean = false,  // 是否是第一个元素
    val isLast: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all six properties, including the mutable isSelect and isExpandUp, so toggling
     * either flag makes a bean unequal to a copy taken earlier.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ThreadsSortBean) return false

        if (sortName != other.sortName) return false
        if (sortType != other.sortType) return false
        if (isSelect != other.isSelect) return false
        if (isExpandUp != other.isExpandUp) return false
        if (isFirst != other.isFirst) return false
        if (isLast != other.isLast) return false

        return true
    }

    /**
     * Combines the same six properties as equals, using the factor 31. A null sortName contributes
     * 0. The hash changes when isSelect or isExpandUp changes, so a bean should not be mutated
     * while it is a HashSet element or a HashMap key.
     */
    override fun hashCode(): Int {
        var result = sortName.hashCode()
        result = 31 * result + sortType.hashCode()
        result = 31 * result + isSelect.hashCode()
        result = 31 * result + isExpandUp.hashCode()
        result = 31 * result + isFirst.hashCode()
        result = 31 * result + isLast.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sortName)
        dest.writeInt(sortType)
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeInt(if (isExpandUp) 1 else 0)
        dest.writeInt(if (isFirst) 1 else 0)
        dest.writeInt(if (isLast) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ThreadsSortBean> {
        const val SORT_TYPE_1 = 1
        const val SORT_TYPE_2 = 2
        const val SORT_TYPE_3 = 3

        /**
         * These checks compare a raw Int against the constants. SORT_TYPE_2 is also the default
         * sortType.
         */
        fun isTypeThree(type: Int) = type == SORT_TYPE_3

        fun isTypeTwo(type: Int) = type == SORT_TYPE_2

        fun isTypeOne(type: Int) = type == SORT_TYPE_1

        /**
         * Reads in the order writeToParcel writes: the name, the type, then four flags, where any
         * nonzero Int counts as true.
         */
        override fun createFromParcel(source: Parcel): ThreadsSortBean {
            return ThreadsSortBean(
                source.readString(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ThreadsSortBean?> {
            return arrayOfNulls(size)
        }
    }
}
