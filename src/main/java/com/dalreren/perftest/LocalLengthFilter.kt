/*
 * Limits entered text to maxLength characters, not counting four invisible characters, and shows
 * the stringId toast whenever input is cut or refused. Following the InputFilter contract,
 * returning null keeps the source as typed, returning "" drops it, and returning a subsequence
 * truncates it.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import androidx.annotation.StringRes
import com.oplus.microfiche.util.showToastRes

// Invisible character sequence: \u200c, \u200b, \ufeff, \u200e
class LocalLengthFilter(
    private val context: Context,
    private val maxLength: Int,
    @StringRes private val stringId: Int,
) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        fun String.replaceInvisibleChars(): String {
            return replace("\u200C", "").replace("\u200B", "").replace("\uFEFF", "")
                .replace("\u200E", "")
        }

        val destStr = dest?.toString()?.replaceInvisibleChars()
        var len = destStr?.length ?: 0
        // Room left after replacing dest[dstart, dend). For example, maxLength 10 with 8 visible
        // dest chars, replacing 2 of them, gives keep 10 - (8 - 2) = 4.
        val keep: Int = maxLength - (len - (dend - dstart))
        var tmpEnd = end
        val destC: Char?
        if (source.isNullOrEmpty()) {
            destC = null
        } else {
            destC = source[start]
            // Source is longer than the room left: measure source without invisible characters
            // instead.
            if (tmpEnd - start > keep) {
                val visibleSource = source.subSequence(start, end).toString().replaceInvisibleChars()
                len = visibleSource.length
                tmpEnd = start + len
                Logger2.log(
                    TAG,
                    "keep=$keep,start=$start,end=$end, tmpEnd=$len"
                )
            }
        }

        // When SpanTextUtils.isZeroWidthChar accepts the first source character, the whole source
        // is kept unchanged, before any length check.
        if (destC != null && SpanTextUtils.isZeroWidthChar(destC)) {
            Logger2.log(TAG, "is invisible char, keep original")
            return null
        }
        if (source == null) {
            return null
        }

        // No room left, so after the toast the whole insert is dropped by returning an empty
        // string.
        if (keep <= 0) {
            Logger2.log(TAG, "LocalLengthFilter: ReachTextLimit 1.")
            context.showToastRes(stringId)
            return ""
        }
        // tmpEnd may have been shortened to the visible length, so a source that fits once
        // invisible characters are removed is kept as typed.
        if (keep >= tmpEnd - start) {
            return null
        }
        var keepEnd = keep + start
        // Avoids splitting a surrogate pair: with keep 3 and an emoji at source indices 2 and 3,
        // keepEnd drops to 2; if that leaves nothing at all, the insert is refused.
        if (Character.isHighSurrogate(source[keepEnd - 1])) {
            --keepEnd
            if (keepEnd == start) {
                Logger2.log(TAG, "LocalLengthFilter: ReachTextLimit 2.")
                context.showToastRes(stringId)
                return ""
            }
        }
        Logger2.log(TAG, "LocalLengthFilter: ReachTextLimit 3.")
        context.showToastRes(stringId)
        return source.subSequence(start, keepEnd)
    }

    companion object {
        private const val TAG = "LocalLengthFilter"
    }
}
