/*
 * Holds an optional topic id and name as a Parcelable value, with Gson field names "id" and "name"
 * and equality based on both fields. writeToParcel and ParcelCreator share one layout (an int
 * presence flag, the long id only when the flag is 1, then the name), so they must change
 * together.
 */
package com.oplus.community.publisher.ui.entry

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TopicalBody() :Parcelable{
    @SerializedName("id")
    var id: Long? = null
        private set
    @SerializedName("name")
    var name: String? = null
        private set

    constructor(id: Long?, name: String?) : this() {
        this.id = id
        this.name = name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicalBody) return false

        if (id != other.id) return false
        if (name != other.name) return false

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

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag with no long marks a null id, so id 7 writes 1, 7, then the name.
        if(id==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<TopicalBody>{
        override fun createFromParcel(parcel: Parcel): TopicalBody {
            // Arguments are evaluated left to right, so the values are read in the order they were
            // written.
            return TopicalBody(if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TopicalBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<TopicalBody> = ParcelCreator()
    }


}
