package com.dalreren.perftest

import android.content.Context
import android.text.Editable

/**
 * Takes emoji out of the comment box as it is typed: the comment text takes stickers, not emoji
 * characters (pictographs outside the basic plane, with their joiners and variation selectors).
 */
object EmojiFilter {

    fun isEmoji(codePoint: Int): Boolean =
        codePoint in 0x1F000..0x1FAFF ||
            codePoint in 0x2600..0x27BF ||
            codePoint == 0x200D ||
            codePoint in 0xFE00..0xFE0F

    fun filter(s: Editable, context: Context) {
        var i = s.length
        while (i > 0) {
            val cp = Character.codePointBefore(s, i)
            val start = i - Character.charCount(cp)
            if (isEmoji(cp)) s.delete(start, i)
            i = start
        }
    }
}
