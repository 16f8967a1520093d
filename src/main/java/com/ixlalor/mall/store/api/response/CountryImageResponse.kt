/*
 * Holds an image URL with its height, width and x and y position, all kept as strings exactly as
 * Gson reads them from JSON. Every field is private, so other code sees them only through equals,
 * hashCode, toString and the Parcel form. writeToParcel writes the five strings in constructor
 * order, and createFromParcel hands them back positionally to the constructor in that same order.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 * @ClassName      CountryImageResponse
 */
class CountryImageResponse(
    @SerializedName("height") private val height: String,
    @SerializedName("imageUrl") private val imageUrl: String,
    @SerializedName("positionX") private val positionX: String,
    @SerializedName("positionY") private val positionY: String,
    @SerializedName("width") private val width: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryImageResponse) return false

        if (height != other.height) return false
        if (imageUrl != other.imageUrl) return false
        if (positionX != other.positionX) return false
        if (positionY != other.positionY) return false
        if (width != other.width) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, over the same five fields equals
     * compares, so any two objects equals accepts produce the same number.
     */
    override fun hashCode(): Int {
        var result = height.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + positionX.hashCode()
        result = 31 * result + positionY.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        return "CountryImageResponse(height=$height, imageUrl=$imageUrl, positionX=$positionX, positionY=$positionY, width=$width)"
    }

    /**
     * Swapping any two of these writes, for example positionX and positionY, would silently swap
     * those values on the reading side, since the strings carry no names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(height)
        out.writeString(imageUrl)
        out.writeString(positionX)
        out.writeString(positionY)
        out.writeString(width)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryImageResponse> =
            object : Parcelable.Creator<CountryImageResponse> {
                // Each of the five reads is forced non-null with !!, so this only succeeds for
                // parcels whose five string slots all hold text, such as those writeToParcel
                // produces from this class's non-null fields.
                override fun createFromParcel(parcel: Parcel): CountryImageResponse {
                    return CountryImageResponse(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<CountryImageResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
