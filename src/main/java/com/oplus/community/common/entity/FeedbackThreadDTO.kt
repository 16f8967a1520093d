/*
 * Carries one feedback submission, including type, category, reproduction probability, phone OS,
 * contact details and whether the user agrees to be contacted. Gson maps it by the listed keys,
 * and it can be sent through a Parcel. Every property is private, so other code gets at the values
 * mainly through Gson, the parcel, and the generated equals, hashCode and toString. The parcel
 * layout is the fixed sequence of ten writes, and the CREATOR reads them back by position.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 反馈类型数据模型
 *
 * @property feedbackType 反馈类型
 * @property feedbackCategory 反馈的issue标记
 * @property recurrenceProbability 反馈的复现概率
 * @property feedbackPhoneOs 反馈的手机的OS
 * @property countryCallingCode 所选国家码
 * @property phoneNumber 电话
 * @property email 用户的联系方式
 * @property agreeContact 用户是否允许被联系
 */
data class FeedbackThreadDTO(
    @SerializedName("feedbackType")
    private val feedbackType: Long,
    @SerializedName("feedbackCategory")
    private val feedbackCategory: String?,
    @SerializedName("feedbackPhoneRow")
    private val feedbackPhoneRow: String?,
    @SerializedName("recurrenceProbability")
    private val recurrenceProbability: Int,
    @SerializedName("feedbackPhoneOs")
    private val feedbackPhoneOs: String?,
    @SerializedName("countryCallingCode")
    private val countryCallingCode: String?,
    @SerializedName("phoneNumber")
    private val phoneNumber: String?,
    @SerializedName("email")
    private val email: String?,
    @SerializedName("contactTime")
    private val contactTime: Long,
    @SerializedName("agreeContact")
    private val agreeContact: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order defines the parcel layout. Adding or moving a field here requires the same
     * change in createFromParcel, because reads are matched only by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Long and Int fields are non-null primitives and are written directly. The String
        // fields may be null, which writeString stores and readString returns as null.
        dest.writeLong(feedbackType)
        dest.writeString(feedbackCategory)
        dest.writeString(feedbackPhoneRow)
        dest.writeInt(recurrenceProbability)
        dest.writeString(feedbackPhoneOs)
        dest.writeString(countryCallingCode)
        dest.writeString(phoneNumber)
        dest.writeString(email)
        dest.writeLong(contactTime)
        dest.writeInt(agreeContact)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackThreadDTO> = object : Parcelable.Creator<FeedbackThreadDTO> {
            override fun createFromParcel(parcel: Parcel): FeedbackThreadDTO {
                // These arguments follow the constructor order, which matches the write order: a
                // long, two strings, an int, four strings, a long and an int.
                return FeedbackThreadDTO(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<FeedbackThreadDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
