/*
 * Holds thread details: thread type, thread id, circle id and circle tab id as nullable numbers,
 * plus a type string and a topics string mapped from the JSON key "topicInfo". Each nullable
 * number goes to the Parcel as a presence int, followed by the value only when it is present. The
 * Parcel constructor consumes that layout in the same order.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JsThreadInfo(
    @SerializedName("threadType")
    val threadType: Int?,
    @SerializedName("threadId")
    val threadId: Long?,
    @SerializedName("circleId")
    val circleId: Long?,
    @SerializedName("circleTabId")
    val circleTabId: Long?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("topicInfo")
    val topics: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<JsThreadInfo> {
        override fun createFromParcel(parcel: Parcel): JsThreadInfo {
            return JsThreadInfo(parcel)
        }

        override fun newArray(size: Int): Array<JsThreadInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each argument reads its flag first and reads the value only when the flag is nonzero. Kotlin
     * evaluates arguments left to right, which keeps these reads in write order.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0)null else parcel.readInt(),
        if(parcel.readInt() == 0)null else parcel.readLong(),
        if(parcel.readInt() == 0)null else parcel.readLong(),
        if(parcel.readInt() == 0)null else parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Does an exact, case-sensitive match against "pocIdeas". A null type gives false.
     */
    fun isPocIdeas() = type == "pocIdeas"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null threadType with a threadId of 42 writes 0, then 1 and the long 42. A
        // null field writes no value after its flag, so the reader must skip that read.
        if(threadType == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(threadType)
        }
        if(threadId == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(threadId)
        }
        if(circleId == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(circleId)
        }
        if(circleTabId == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(circleTabId)
        }
        parcel.writeString(type)
        parcel.writeString(topics)
    }

    override fun describeContents(): Int {
        return 0
    }
}
