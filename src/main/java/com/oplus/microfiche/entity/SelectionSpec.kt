/*
 * Bundles the options for a media selection into one immutable Parcelable value: allowed types,
 * total and per-type count caps, capture and original-image switches, and two optional filter
 * keys. The init block checks the caps and the type list on every construction, including when
 * CREATOR rebuilds an instance from a parcel, so an inconsistent parcel throws rather than
 * producing a spec. writeToParcel and createFromParcel must keep the same field order. getDefault
 * hands out one shared instance built entirely from the defaults.
 */
package com.oplus.microfiche.entity

import android.os.Parcel
import android.os.Parcelable
import com.oplus.microfiche.Microfiche.MediaType

/**
 *
 * 数据选择参数
 */
class SelectionSpec (
                     /** 设置选择媒体类型 */
                     val mediaTypes: List<MediaType> = listOf(MediaType.IMAGE),
    /** 用于标记 mediaTypes 中只包含一种类型的媒体 */
    val mediaTypeExclusive: Boolean = true,
                     /** 设置最多选择的媒体数量 */
                     val maxMediaCount: Int = 1,
                     /** 设置最多选择的图片数量 */
                     val maxImageCount: Int = 1,
                     /** 设置最多选择的视频数量 */
                     val maxVideoCount: Int = 1,
                     /** 是否可以在选择图片或者视频的时候，直接进去照相或录像界面 */
                     val showCapture: Boolean = false,
                     /** 设置是否开启原图功能 */
                     val enableOriginal: Boolean = false,
                     /** 设置选择过滤器的key */
                     val selectFiltersKey: String? = null,
                     /** 设置筛选时mime type的key */
                     val mimeTypeFilterKey: String? = null,
                     ) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Only these relations are enforced, each via require, which throws IllegalArgumentException:
     * the total cap must be at least each per-type cap, so maxMediaCount = 3 with maxImageCount =
     * 5 fails. Per-type caps may still add up to more than the total, so 2 images and 2 videos
     * under a total of 3 passes.
     */
    init {
        require(maxMediaCount >= maxImageCount)
        require(maxMediaCount >= maxVideoCount)
        require(mediaTypes.isNotEmpty())
    }

    /**
     * All nine constructor values take part, and list equality is order-sensitive, so [IMAGE,
     * VIDEO] and [VIDEO, IMAGE] are unequal specs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionSpec) return false

        if (mediaTypes != other.mediaTypes) return false
        if (mediaTypeExclusive != other.mediaTypeExclusive) return false
        if (maxMediaCount != other.maxMediaCount) return false
        if (maxImageCount != other.maxImageCount) return false
        if (maxVideoCount != other.maxVideoCount) return false
        if (showCapture != other.showCapture) return false
        if (enableOriginal != other.enableOriginal) return false
        if (selectFiltersKey != other.selectFiltersKey) return false
        if (mimeTypeFilterKey != other.mimeTypeFilterKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mediaTypes.hashCode()
        result = 31 * result + mediaTypeExclusive.hashCode()
        result = 31 * result + maxMediaCount.hashCode()
        result = 31 * result + maxImageCount.hashCode()
        result = 31 * result + maxVideoCount.hashCode()
        result = 31 * result + showCapture.hashCode()
        result = 31 * result + enableOriginal.hashCode()
        // A null key contributes 0, keeping the hash consistent with equals, where two null keys
        // count as equal.
        result = 31 * result + (selectFiltersKey?.hashCode() ?: 0)
        result = 31 * result + (mimeTypeFilterKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SelectionSpec(mediaTypes=$mediaTypes, mediaTypeExclusive=$mediaTypeExclusive, " +
                "maxMediaCount=$maxMediaCount, maxImageCount=$maxImageCount, " +
                "maxVideoCount=$maxVideoCount, showCapture=$showCapture, " +
                "enableOriginal=$enableOriginal, selectFiltersKey=$selectFiltersKey, " +
                "mimeTypeFilterKey=$mimeTypeFilterKey)"
    }

    /**
     * Layout is the type count, then each type name, then the exclusive flag as 1 or 0, the three
     * caps, the two switches as 1 or 0, and finally the two nullable keys. createFromParcel reads
     * in exactly this order, so any change here must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mediaTypes.size)
        mediaTypes.forEach {
            dest.writeString(it.name)
        }
        dest.writeInt(if (mediaTypeExclusive) 1 else 0)
        dest.writeInt(maxMediaCount)
        dest.writeInt(maxImageCount)
        dest.writeInt(maxVideoCount)
        dest.writeInt(if (showCapture) 1 else 0)
        dest.writeInt(if (enableOriginal) 1 else 0)
        // Parcel.writeString accepts null and readString returns it as null, so absent keys
        // survive the round trip.
        dest.writeString(selectFiltersKey)
        dest.writeString(mimeTypeFilterKey)
    }

    companion object {
        /**
         * Built once, when the companion initialises: IMAGE only, exclusive, every cap 1, no
         * capture, no original, no keys.
         */
        private val DEFAULT = SelectionSpec()

        @JvmField val CREATOR =
            object : Parcelable.Creator<SelectionSpec> {
                override fun createFromParcel(parcel: Parcel): SelectionSpec {
                    val mediaTypeSize = parcel.readInt()
                    // The list is presized to the written count. A count of 0 leaves it empty,
                    // which then fails the non-empty check in init.
                    val mediaTypes = ArrayList<MediaType>(mediaTypeSize).apply {
                        repeat(mediaTypeSize) {
                            add(MediaType.valueOf(parcel.readString()!!))
                        }
                    }

                    return SelectionSpec(
                        mediaTypes = mediaTypes,
                        mediaTypeExclusive = parcel.readInt() != 0,
                        maxMediaCount = parcel.readInt(),
                        maxImageCount = parcel.readInt(),
                        maxVideoCount = parcel.readInt(),
                        showCapture = parcel.readInt() != 0,
                        enableOriginal = parcel.readInt() != 0,
                        selectFiltersKey = parcel.readString(),
                        mimeTypeFilterKey = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<SelectionSpec?> = arrayOfNulls(size)
            }

        /**
         * Every call returns the same instance, not a fresh copy.
         */
        fun getDefault(): SelectionSpec = DEFAULT
    }
}
