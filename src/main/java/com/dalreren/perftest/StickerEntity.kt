package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * One recently sent emoji as the sticker repository keeps it (as JSON in the data store): [id] is
 * when it was sent (newest first), [emojiStickerId], [name] and [categoryAssetUrl] (the emoji's
 * code point) rebuild the EmojiSticker.
 */
data class StickerEntity(
    @SerializedName("id") val id: Long,
    @SerializedName("emojiStickerId") val emojiStickerId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("categoryAssetUrl") val categoryAssetUrl: String?,
)
