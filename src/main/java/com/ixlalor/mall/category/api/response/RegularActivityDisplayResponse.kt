/*
 * Holds display text, a background image and an optional action for a regular activity, read by
 * Gson from the listed keys and passed through a Parcel. Every string field defaults to empty and
 * the action defaults to null when left out of the constructor. writeToParcel writes four strings
 * and then the action, and ParcelCreator.createFromParcel reads them back in exactly that order,
 * so adding or reordering a field means changing both.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse

data class RegularActivityDisplayResponse(
        @SerializedName("backgroundImg")
        private val backgroundImg: String? = "",
        @SerializedName("productDesc")
        private val productDesc: String? = "",
        @SerializedName("title")
        private val title: String? = "",
        @SerializedName("subTitle")
        private val subTitle: String? = "",
        @SerializedName("action")
        private val action: ActionResponse? = null
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<RegularActivityDisplayResponse> {

        override fun createFromParcel(parcel: Parcel): RegularActivityDisplayResponse {
            // The action is read with this class's class loader so that the nested ActionResponse
            // parcelable can be resolved. Values are passed by position, so the constructor order
            // must match the write order.
            return RegularActivityDisplayResponse(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readParcelable(RegularActivityDisplayResponse::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<out RegularActivityDisplayResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RegularActivityDisplayResponse> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(backgroundImg)
        dest.writeString(productDesc)
        dest.writeString(title)
        dest.writeString(subTitle)
        // writeParcelable records the action's class name before its contents, and writes a null
        // marker when action is null.
        dest.writeParcelable(action, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegularActivityDisplayResponse) return false

        if (backgroundImg != other.backgroundImg) return false
        if (productDesc != other.productDesc) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        // Each nullable field contributes 0 when null, so an instance with every field null hashes
        // to 0.
        var result = backgroundImg?.hashCode() ?: 0
        result = 31 * result + (productDesc?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RegularActivityDisplayResponse(backgroundImg=$backgroundImg, productDesc=$productDesc, title=$title, subTitle=$subTitle, action=$action)"
    }

}
