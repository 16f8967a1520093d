/*
 * Holds one poll option as entered locally: its type, text, an optional `AttachmentUiModel`, hints
 * and a day count. It provides value equality over all five fields and Parcel round-tripping
 * through `LocalPollOptionCreator`.
 */
package com.oplus.community.model.entity

import android.os.Parcel
import android.os.Parcelable

class LocalPollOptionInfo(
    val type: Int = 0,
    val text: String? = null,
    val attachmentUiModel: AttachmentUiModel? = null,
    val hints: String? = null,
    val selectDays: Int = 0
) : Parcelable {
    companion object FACTORY {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalPollOptionInfo> = LocalPollOptionCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Two instances are equal when every field is equal, including structural equality of the
     * attachment model.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalPollOptionInfo) return false

        if (type != other.type) return false
        if (text != other.text) return false
        if (attachmentUiModel != other.attachmentUiModel) return false
        if (hints != other.hints) return false
        if (selectDays != other.selectDays) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination over the same fields that `equals` compares. Null
        // fields contribute 0, and an Int's hash is its own value.
        var result = type.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (attachmentUiModel?.hashCode() ?: 0)
        result = 31 * result + (hints?.hashCode() ?: 0)
        result = 31 * result + selectDays
        return result
    }

    override fun toString(): String {
        return "LocalPollOptionInfo(type=$type, text=$text, attachmentUiModel=$attachmentUiModel, hints=$hints, selectDays=$selectDays)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(text)
        // A 0 or 1 presence flag precedes the attachment so the reader can rebuild null. The
        // attachment writes its own fields inline instead of going through writeParcelable.
        if (attachmentUiModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attachmentUiModel.writeToParcel(dest, flags)
        }
        dest.writeString(hints)
        dest.writeInt(selectDays)
    }

    class LocalPollOptionCreator :
        Parcelable.Creator<LocalPollOptionInfo> {
        override fun createFromParcel(parcel: Parcel): LocalPollOptionInfo {
            return LocalPollOptionInfo(
                type = parcel.readInt(),
                text = parcel.readString(),
                attachmentUiModel = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Delegates to the attachment's own creator, which consumes exactly what its
                    // `writeToParcel` wrote. `hints` and `selectDays` are read only after that.
                    AttachmentUiModel.CREATOR.createFromParcel(parcel)
                },
                hints = parcel.readString(),
                selectDays = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LocalPollOptionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
