/*
 * Wraps a product's id, name and price text with its list of Question items; Gson fills it from
 * JSON and it moves between components as a Parcelable. The Parcel layout is three strings, then a
 * presence marker, then, for a non-null list, a count followed by each Question written in full.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestionDataResponse(
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("questions")
    val questions: ArrayList<Question>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            ArrayList<Question>().apply {
                // The count is read once, when the range is built; each Question then reads its
                // own fields in turn, so this layout must match Question.writeToParcel exactly.
                for (i in 0 until parcel.readInt()) add(Question.CREATOR.createFromParcel(parcel))
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(price)
        if (questions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(questions.size)
            questions.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuestionDataResponse> {
        override fun createFromParcel(parcel: Parcel) = QuestionDataResponse(parcel)

        override fun newArray(size: Int) = arrayOfNulls<QuestionDataResponse>(size)
    }
}
