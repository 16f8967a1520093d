/*
 * Pairs a config key with an on/off switch and a nested ConfigMap, filled by Gson and parcelable.
 * The boolean is written as an int, 1 for true and 0 for false, and the creator turns any non-zero
 * value back into true. The ConfigMap is written inline after the key, so ConfigMap's creator
 * reads it from the same position.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**AppConfigVO
 */
data class AppConfigVO(
    /**switchOn*/
    @SerializedName("switchOn")
    var switchOn: Boolean,
    /**configKey*/
    @SerializedName("configKey")
    var configKey: String,
    /**configMap*/
    @SerializedName("configMap") var configMap: ConfigMap
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (switchOn) 1 else 0)
        parcel.writeString(configKey)
        configMap.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<AppConfigVO> = AppConfigVOCreator()
    }

    class AppConfigVOCreator : Parcelable.Creator<AppConfigVO> {
        override fun createFromParcel(parcel: Parcel): AppConfigVO {
            return AppConfigVO(
                parcel.readInt() != 0,
                parcel.readString()!!,
                ConfigMap.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AppConfigVO?> = arrayOfNulls(size)
    }

}
