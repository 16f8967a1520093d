/*
 * Holds an activity module's action, image, titles and optional pad media parsed by Gson, and
 * passes them through a Parcel. The Parcel constructor mirrors the order used by writeToParcel, so
 * adding or reordering a field requires changing both. Although action and subTitle are declared
 * non-null, Gson can leave them null when the JSON omits them.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse

data class ModuleActivityResponse constructor(
    @SerializedName("action")
    val action: ActionResponse,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("mainTitle")
    val mainTitle: String?,
    @SerializedName("subTitle")
    private val subTitle: String,
    @SerializedName("padMedia")
    val padMedia: MediaEntity?,
) : Parcelable {
    /**
     * Reading uses !! for action and subTitle, so a parcel that holds null in either slot throws a
     * NullPointerException. The last field is read only when its int flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ModuleActivityResponse::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else MediaEntity.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The action is written with its class name so that readParcelable can rebuild it.
        parcel.writeParcelable(action, flags)
        parcel.writeString(imageUrl)
        parcel.writeString(mainTitle)
        parcel.writeString(subTitle)
        // Writing 0 for a missing padMedia and 1 followed by its fields keeps the reader aligned
        // with the stream.
        if (padMedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            padMedia.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ModuleActivityResponse::class.java) return false

        other as ModuleActivityResponse

        if (action != other.action) return false
        if (imageUrl != other.imageUrl) return false
        if (mainTitle != other.mainTitle) return false
        if (subTitle != other.subTitle) return false
        if (padMedia != other.padMedia) return false

        return true
    }

    override fun hashCode(): Int {
        // The action and subTitle hashes are taken directly, so a null left by Gson in either
        // field throws here.
        var result = action.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (mainTitle?.hashCode() ?: 0)
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + (padMedia?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ModuleActivityResponse> {
        override fun createFromParcel(parcel: Parcel): ModuleActivityResponse {
            return ModuleActivityResponse(parcel)
        }

        override fun newArray(size: Int): Array<ModuleActivityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
