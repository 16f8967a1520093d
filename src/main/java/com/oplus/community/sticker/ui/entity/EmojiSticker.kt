/*
 * Represents one emoji sticker that inserts its code point text into an editor, and builds the
 * preset emoji StickerPack from a bundled JSON asset. The sticker is parceled by hand, so
 * writeToParcel and EmojiStickerCreator must handle the same fields in the same order.
 * loadFromAssetConfig reads the asset on the DispatcherProvider.io dispatcher and passes the
 * parsed list to StickerPack, which stamps each sticker with the pack name.
 */
package com.oplus.community.sticker.ui.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.parseEmojiStickers
import com.oplus.community.sticker.R
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.withContext

data class EmojiSticker(
    override val id:Long,
    override val name: String,
    val codePoint: String,
    override var stickerPackName: String = ""
) : Sticker, Parcelable {

    override val layoutId: Int = R.layout.emoji_item

    override fun commitToInputConnection(
        context: Context,
        inputConnection: InputConnection,
        editorInfo: EditorInfo,
    ) {
        // A new cursor position of 1 places the cursor just after the inserted text.
        inputConnection.commitText(codePoint, 1)
    }

    override fun describeContents(): Int = 0

    /**
     * stickerPackName is not written, so a sticker read back has the empty default name until a
     * StickerPack assigns one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(codePoint)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmojiSticker> = EmojiStickerCreator()

        suspend fun loadFromAssetConfig(context: Context): StickerPack {
            return withContext(DispatcherProvider.io) {
                // AssetManager.open throws IOException if the asset is missing, and that exception
                // propagates out of this suspend function.
                val inputStream = context.assets.open("chat_panel_emoji_list_config.json")
                val json = BufferedReader(
                    InputStreamReader(inputStream, Charsets.UTF_8)
                ).use {
                    it.readText()
                }
                return@withContext StickerPack(
                    id = 0,
                    name = "Emoji",
                    type = StickerPack.Type.TYPE_EMOJI,
                    iconResId = com.oplus.community.resources.R.drawable.ic_menu_sticker,
                    _stickers = json.parseEmojiStickers()
                )
            }
        }
    }

    class EmojiStickerCreator : Parcelable.Creator<EmojiSticker> {
        override fun createFromParcel(parcel: Parcel) =
            EmojiSticker(
                id = parcel.readLong(),
                name = parcel.readString().orEmpty(),
                codePoint = parcel.readString().orEmpty()
            )

        override fun newArray(size: Int) = arrayOfNulls<EmojiSticker>(size)
    }
}
