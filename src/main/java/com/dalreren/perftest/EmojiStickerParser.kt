package com.dalreren.perftest

import com.oplus.community.sticker.ui.entity.EmojiSticker
import com.oplus.community.sticker.ui.entity.Sticker
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the emoji panel's configuration (the asset chat_panel_emoji_list_config.json): a JSON array
 * of emojis, each {"id": number, "name": text, "codePoint": text}, or an object holding that array
 * under "emojis". An entry without a code point is skipped; a missing id takes the entry's position.
 */
fun String.parseEmojiStickers(): List<Sticker> {
    val trimmed = trim()
    val array = if (trimmed.startsWith("{")) JSONObject(trimmed).optJSONArray("emojis") ?: JSONArray() else JSONArray(trimmed)
    val stickers = ArrayList<Sticker>(array.length())
    for (i in 0 until array.length()) {
        val item = array.optJSONObject(i) ?: continue
        val codePoint = item.optString("codePoint").takeIf { it.isNotEmpty() } ?: continue
        stickers += EmojiSticker(
            id = item.optLong("id", i.toLong()),
            name = item.optString("name", codePoint),
            codePoint = codePoint,
        )
    }
    return stickers
}
