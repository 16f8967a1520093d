/*
 * Describes one selectable language, filled by Gson from the keys name, trans, value, appValue and
 * checked. The UI can flip its checked flag through isChecked. It is passed between components as
 * a Parcelable with a fixed field order, and its booleans are stored as ints.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LanguageInfoDTO(
    @SerializedName("name") val name: String?,
    @SerializedName("trans") val hasTranslate: Boolean,
    @SerializedName("value") private val value: String?,
    @SerializedName("appValue") val languageCode: String?,
    @SerializedName("checked") private var checked: Boolean
) : Parcelable {

    /**
     * Writes go straight to checked, which both equals and hashCode read, so toggling an instance
     * already held in a HashSet or used as a map key leaves it under a stale hash.
     */
    var isChecked: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    /**
     * True for a null or empty code, as in every instance from createWithName.
     */
    fun isLanguageCodeEmpty(): Boolean = languageCode.isNullOrEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageInfoDTO) return false

        if (name != other.name) return false
        if (hasTranslate != other.hasTranslate) return false
        if (value != other.value) return false
        if (languageCode != other.languageCode) return false
        return checked == other.checked
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + hasTranslate.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + checked.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanguageInfoDTO(name=$name, hasTranslate=$hasTranslate, value=$value, languageCode=$languageCode, checked=$checked)"
    }

    companion object CREATOR : Parcelable.Creator<LanguageInfoDTO> {
        override fun createFromParcel(parcel: Parcel): LanguageInfoDTO {
            // Booleans come back as readInt() != 0, pairing with the 1 or 0 that writeToParcel
            // writes; the order name, trans flag, value, code, checked must match it.
            return LanguageInfoDTO(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LanguageInfoDTO?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds an entry that carries only a name: no translation, no value or code, and
         * unchecked.
         */
        fun createWithName(name: String?): LanguageInfoDTO {
            return LanguageInfoDTO(
                name = name,
                hasTranslate = false,
                value = null,
                languageCode = null,
                checked = false
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(if (hasTranslate) 1 else 0)
        dest.writeString(value)
        dest.writeString(languageCode)
        dest.writeInt(if (checked) 1 else 0)
    }
}
