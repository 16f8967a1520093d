/*
 * Represents one image sticker whose files are located through StickerManager and which is
 * inserted into an editor as an image span over shortcut text. commitToInputConnection builds the
 * span from the preview URI, wraps the text of shortcut() in a SpannableString and commits it. The
 * sticker can travel in a Parcel, using a hand-written Creator that matches the write order, or in
 * a Bundle through saveIntoBundle.
 */
package com.oplus.community.sticker.ui.entity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.dalreren.perftest.StickerImageSpan
import com.dalreren.perftest.shortcut
import com.oplus.community.sticker.R
import com.oplus.community.sticker.core.StickerManager

data class ImageSticker(
    override val id: Long,
    override val name: String,
    val folderName: String?,
    val previewFileName: String,
    val coverFileName: String,
    val stickerUrl: String,
    val previewUrl: String,
    override var stickerPackName: String = ""
) : Previewable, Parcelable {

    override val layoutId: Int = R.layout.sticker_item

    override fun commitToInputConnection(
        context: Context,
        inputConnection: InputConnection,
        editorInfo: EditorInfo,
    ) {
        // When createPreviewSpan returns null, nothing is committed.
        createPreviewSpan(context)?.let {
            val spannableString = SpannableString(shortcut())
            // The span covers the whole shortcut text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // typed at either edge outside the span.
            spannableString.setSpan(it, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            inputConnection.commitText(spannableString, 1)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order ImageStickerCreator reads them. stickerPackName is not
     * written, so it comes back as the empty default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(folderName)
        dest.writeString(previewFileName)
        dest.writeString(coverFileName)
        dest.writeString(stickerUrl)
        dest.writeString(previewUrl)
    }

    /**
     * Creates Preview Span instance from this Sticker object
     *
     * @param context Context for creating the span
     *
     * @return [StickerImageSpan] instance, or null if there is no preview uri
     */
    private fun createPreviewSpan(context: Context): StickerImageSpan? {
        val uri = getPreviewUri(context)
        if (uri != null) {
            return StickerImageSpan(context, id, uri.toString())
        } else {
            return null
        }
    }

    fun getStickerUri(context: Context): Uri {
        return StickerManager.getStickerUri(context, this)
    }

    override fun getPreviewUri(context: Context): Uri {
        return StickerManager.getPreviewUri(context, this)
    }

    override fun saveIntoBundle(bundle: Bundle) {
        bundle.putString("key_sticker_url", stickerUrl)
        bundle.putString("key_preview_url", previewUrl)
        // TYPE_IMAGE has ordinal 1, not the value 2 held in its type field, so this key must be
        // decoded by ordinal.
        bundle.putInt("key_sticker_type", StickerPack.Type.TYPE_IMAGE.ordinal)
        bundle.putLong("key_sticker_id", id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSticker> = ImageStickerCreator()
    }

    class ImageStickerCreator : Parcelable.Creator<ImageSticker> {

        override fun createFromParcel(parcel: Parcel) = ImageSticker(
            id = parcel.readLong(),
            name = parcel.readString()!!,
            folderName = parcel.readString(),
            previewFileName = parcel.readString()!!,
            coverFileName = parcel.readString()!!,
            stickerUrl = parcel.readString()!!,
            previewUrl = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ImageSticker>(size)
    }
}
