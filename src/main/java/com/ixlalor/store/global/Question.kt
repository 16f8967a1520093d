/*
 * Holds one question with its title, body, an optional list of Responses and two flags. Gson fills
 * it from JSON through the SerializedName keys, and it travels between Android components as a
 * Parcelable. Parcel data carries no field names, so writeToParcel and the Parcel constructor must
 * handle the fields in the same order. Each nullable list or Boolean is preceded by a 0/1 presence
 * marker.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("question")
    val question: String?,
    @SerializedName("body")
    val body: String?,
    @SerializedName("responses")
    val responses: ArrayList<Responses>?,
    @SerializedName("state")
    val state: Boolean?,
    @SerializedName("isClearCheck")
    val isClearCheck: Boolean
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so each readInt here takes exactly the marker, count
     * or flag that writeToParcel wrote at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Responses>().apply { for (i in 0 until parcel.readInt()) add(Responses.CREATOR.createFromParcel(parcel))},
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(title)
        parcel.writeString(question)
        parcel.writeString(body)
        // A list of two responses writes 1, then 2, then each Responses' own fields; a null list
        // writes only 0.
        if (responses == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(responses.size)
            responses.forEach { it.writeToParcel(parcel, flags) }
        }
        // Null writes a single 0, false writes 1 then 0, and true writes 1 then 1, so the reader
        // can tell all three apart.
        if (state == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (state) 1 else 0)
        }
        parcel.writeInt(if (isClearCheck) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel) = Question(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Question>(size)
    }
}
