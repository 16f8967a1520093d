/*
 * Holds one page of comments together with its Page metadata. In a parcel it is stored as the
 * comment count, then each comment in list order, then the page.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommentPage(
    @SerializedName("list") val comments: List<CommentDTO>,
    @SerializedName("page") val page: Page
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CommentPage(list=$comments, page=$page)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The count is written first so the reader knows how many comments to read before the
            // Page.
            writeInt(comments.size)
            comments.forEach {
                it.writeToParcel(this, flags)
            }
            page.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentPage> = object : Parcelable.Creator<CommentPage> {
            override fun createFromParcel(parcel: Parcel): CommentPage {
                with(parcel) {
                    return CommentPage(
                        (0 until readInt())
                            .map {
                                CommentDTO.CREATOR.createFromParcel(this)
                            }, Page.CREATOR.createFromParcel(this)
                    )
                }
            }

            override fun newArray(size: Int): Array<CommentPage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
