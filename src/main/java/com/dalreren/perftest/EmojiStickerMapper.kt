/*
 * Builds a StickerEntity from an EmojiSticker by copying its id and name, storing its codePoint as
 * categoryAssetUrl, and taking the current time in milliseconds as the new id.
 */
package com.dalreren.perftest

import com.oplus.community.sticker.ui.entity.EmojiSticker

fun EmojiSticker.toStickerEntity(): StickerEntity {
    return StickerEntity(
        id = System.currentTimeMillis(),
        emojiStickerId = this.id,
        name = this.name,
        categoryAssetUrl = this.codePoint
    )
}
