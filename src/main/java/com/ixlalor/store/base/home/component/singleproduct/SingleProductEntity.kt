/*
 * Holds the text and image fields shown for one product, plus an optional action, and can be
 * written to and read from a Parcel. writeToParcel and the creator depend on the same field order:
 * eight non-null strings, then the action, then the nullable pad image URL.
 */
package com.ixlalor.store.base.home.component.singleproduct

import android.os.Parcel
import android.os.Parcelable

data class SingleProductEntity(
    var productPicUrl: String = "",
    var discountDes: String = "",
    var productTitle: String = "",
    var productDes: String = "",
    var price: String = "",
    var pointsDeduction: String = "",
    var originalPrice: String = "",
    var buttonText: String = "",
    var action : SingleProductAction? = null,
    var padProductPicUrl: String? = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, so a new field has to be added
     * at the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productPicUrl)
        out.writeString(discountDes)
        out.writeString(productTitle)
        out.writeString(productDes)
        out.writeString(price)
        out.writeString(pointsDeduction)
        out.writeString(originalPrice)
        out.writeString(buttonText)
        // A null action is written as null and is read back as null.
        out.writeParcelable(action, flags)
        out.writeString(padProductPicUrl)
    }

    class SingleProductEntityCreator : Parcelable.Creator<SingleProductEntity> {
        override fun createFromParcel(parcel: Parcel): SingleProductEntity {
            return SingleProductEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(SingleProductEntity::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SingleProductEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleProductEntity> = SingleProductEntityCreator()
    }
}
