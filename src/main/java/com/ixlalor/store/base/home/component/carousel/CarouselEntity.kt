/*
 * Describes one carousel: its display type, items, background image, callbacks, loop time and
 * padding flag, and derives margins and height from type and device. Type 1 gets the tall height
 * and zero top margin, and every other type gets the short height. writeToParcel and
 * CarouselEntityCreator must handle the same fields in the same order. equals and hashCode compare
 * those same six fields.
 */
package com.ixlalor.store.base.home.component.carousel

import android.os.Parcel
import android.os.Parcelable
import com.heytap.store.base.core.util.SplitUtils
import com.heytap.store.platform.tools.SizeUtils

class CarouselEntity(
    var type: Int = 1,
    var items: MutableList<CarouselItem?>? = null,
    var bgImgUrl: String = "",
    var action: CarouselAction? = null,
    var loopTime: Int = 1,
    var isRemovePadding: Boolean = false
) : Parcelable {

    /**
     * Returns 0 when type is 1 or padding is removed; otherwise 16dp in pixels. For example, type
     * 2 with padding kept gives dp2px(16f).
     */
    val topMargin: Int
        get() = if (this.type == 1 || this.isRemovePadding) {
            0
        } else {
            SizeUtils.dp2px(16f)
        }

    /**
     * Type 1 is 689dp on tablets and 560dp elsewhere; any other type is 197dp on tablets and 160dp
     * elsewhere, all converted to pixels.
     */
    val height: Int
        get() {
            if (this.type == 1) {
                return if (SplitUtils.isPad()) {
                    SizeUtils.dp2px(689f)
                } else {
                    SizeUtils.dp2px(560f)
                }
            }
            return if (SplitUtils.isPad()) {
                SizeUtils.dp2px(197f)
            } else {
                SizeUtils.dp2px(160f)
            }
        }

    /**
     * Returns 24dp in pixels below the carousel unless isRemovePadding is set.
     */
    fun getMarginBottom(): Int {
        return if (this.isRemovePadding) 0 else SizeUtils.dp2px(24f)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.type)
        // Presence flag for the item list, followed by its size and elements
        if (this.items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Items are written inline with no per-element header, so the reader must use the
            // stored count and rebuild each one with CarouselItem's creator.
            parcel.writeInt(this.items!!.size)
            val iterator: Iterator<CarouselItem?> = this.items!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                item!!.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(this.bgImgUrl)
        // writeParcelable stores the action's class name, and the reader loads it with this
        // class's class loader.
        parcel.writeParcelable(this.action, flags)
        parcel.writeInt(this.loopTime)
        parcel.writeInt(if (this.isRemovePadding) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (CarouselEntity::class.java != other?.javaClass) {
            return false
        } else {
            val entity = other as CarouselEntity
            if (this.type != entity.type) {
                return false
            } else if (this.items != entity.items) {
                return false
            } else if (this.bgImgUrl != entity.bgImgUrl) {
                return false
            } else if (this.action != entity.action) {
                return false
            } else if (this.loopTime != entity.loopTime) {
                return false
            } else {
                return this.isRemovePadding == entity.isRemovePadding
            }
        }
    }

    override fun hashCode(): Int {
        val typeHash = this.type.hashCode()
        // Combines fields in the same order as equals with the usual 31 multiplier, so entities
        // that are equal hash alike; a null items list or action contributes 0.
        val withItems = 31 * typeHash + (if (this.items != null) this.items.hashCode() else 0)
        val withAction = 31 * (31 * withItems + this.bgImgUrl.hashCode()) + (if (this.action != null) this.action.hashCode() else 0)
        val withLoopTime = 31 * withAction + this.loopTime.hashCode()
        val removePaddingHash: Byte = if (this.isRemovePadding) 1 else 0
        return 31 * withLoopTime + removePaddingHash
    }

    override fun toString(): String {
        return "CarouselEntity(type=" + this.type + ", items=" + this.items + ", bgImgUrl=" + this.bgImgUrl + ", action=" + this.action + ", loopTime=" + this.loopTime + ", isRemovePadding=" + this.isRemovePadding + ")"
    }

    class CarouselEntityCreator : Parcelable.Creator<CarouselEntity> {
        override fun createFromParcel(parcel: Parcel): CarouselEntity {
            val type = parcel.readInt()
            val flag = parcel.readInt()
            var items: MutableList<CarouselItem?>? = null
            // A flag of 0 means items was null when written, so the list stays null rather than
            // empty.
            if (flag != 0) {
                val size = parcel.readInt()
                items = ArrayList<CarouselItem?>(size)
                var i = 0

                while (i < size) {
                    items.add(CarouselItem.Companion.CREATOR.createFromParcel(parcel))
                    ++i
                }
            }

            val bgImgUrl: String? = parcel.readString()
            val action = parcel.readParcelable<CarouselAction>(CarouselEntity::class.java.classLoader)
            val loopTime = parcel.readInt()
            // The padding flag was written as 1 or 0; any nonzero value reads as true.
            val removePadding = parcel.readInt() != 0
            return CarouselEntity(
                type = type,
                items = items,
                bgImgUrl = bgImgUrl!!,
                action = action,
                loopTime = loopTime,
                isRemovePadding = removePadding

            )
        }

        override fun newArray(size: Int): Array<CarouselEntity?> {
            return arrayOfNulls<CarouselEntity>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselEntity> = CarouselEntityCreator()
    }
}
