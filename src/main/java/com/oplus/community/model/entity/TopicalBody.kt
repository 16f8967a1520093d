/*
 * Holds a topic id and name that Gson maps from JSON and that can pass through a Parcel. Equality
 * and the hash use both fields, and parseList turns a JSON array string into a list.
 */
package com.oplus.community.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.JsonUtils

class TopicalBody(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicalBody) return false
        if (this.id != other.id) return false
        if (this.name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TopicalBody(id=$id, name=$name)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable id is written behind a presence marker: id 42 writes 1, then 42, then the
        // name, while a null id writes only 0 before the name.
        if (id == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(name)
    }

    class TopicalBodyCreator : Parcelable.Creator<TopicalBody> {

        /**
         * Reads in the same order that writeToParcel writes; any nonzero marker means a Long
         * follows.
         */
        override fun createFromParcel(source: Parcel): TopicalBody = TopicalBody(
            source.readInt().takeIf { it != 0 }?.let { source.readLong() },
            source.readString()
        )

        override fun newArray(size: Int): Array<TopicalBody?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicalBody> = TopicalBodyCreator()

        /**
         * Any exception thrown while parsing yields null instead of propagating.
         */
        fun parseList(value: String): List<TopicalBody>? = try {
            JsonUtils.fromJsonList(value, TopicalBody::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
