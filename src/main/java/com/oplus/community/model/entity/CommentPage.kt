/*
 * Pairs a page of CommentDTO entries with its Page metadata for Gson parsing and Parcelable
 * transfer. Both fields are private, so the class is used only as a unit through equality, hashing
 * and parceling.
 */
package com.oplus.community.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CommentPage(
    @SerializedName("list")
    private val list: List<CommentDTO>,
    @SerializedName("page")
    private val page: Page,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentPage) return false

        if (list != other.list) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentPage(list=$list, page=$page)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so CREATOR knows how many CommentDTO records to read before the
        // Page record.
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
        page.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentPage> {
            override fun createFromParcel(source: Parcel): CommentPage {
                // Rebuilds the list by repeating over the stored count. A count of 0 yields an
                // empty list, and the Page is read next.
                val list = mutableListOf<CommentDTO>().apply {
                    repeat(
                        source.readInt(),
                    ) {
                        add(CommentDTO.CREATOR.createFromParcel(source))
                    }
                }
                val page = Page.CREATOR.createFromParcel(source)
                return CommentPage(list, page)
            }

            override fun newArray(size: Int): Array<CommentPage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
