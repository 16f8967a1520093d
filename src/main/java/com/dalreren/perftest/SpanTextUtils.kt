/*
 * Helpers for Spanned text. They find the bounds of the line around an index and resolve a range's
 * pixel font size from its TextSizeSpan markup. Zero-width characters are skipped when choosing
 * which position's spans to read.
 */
package com.dalreren.perftest

import android.text.Spanned
import com.oplus.community.common.utils.dpToPx
import com.oplus.richtext.core.spans.TextSizeSpan

object SpanTextUtils {

    /**
     * 从 [index] 向前找到当前行的起始位置，即前一个 '\n' 之后（-1 → 0）。
     */
    fun findLineStart(text: String, index: Int): Int {
        if (index == 0) return 0
        // For "ab\ncd" at index 4, the search starts at 3, finds '\n' at 2 and returns 3. With no
        // earlier newline, -1+1 gives 0, and a newline at index itself counts as part of the
        // previous line.
        return 1 + text.lastIndexOf('\n', index - 1)
    }

    /**
     * 从 [index] 向后找到当前行的末尾位置，即下一个 '\n' 下标（不含换行符），找不到时返回文本长度。
     */
    fun findLineEnd(text: String, index: Int): Int {
        val len = text.length
        // For "ab\ncd", index 0 gives 2, index 2 gives 2 because the newline itself is found, and
        // index 3 gives 5.
        if (index >= len) return len
        val pos = text.indexOf('\n', index)
        return if (pos < 0) len else pos
    }

    /**
     * 返回 [start, end) 范围内第一个非零宽字符的下标，找不到返回 -1。
     * 零宽字符：U+200B / U+FEFF（BOM）/ U+200C / U+200E
     */
    private fun indexOfNextVisibleChar(spanned: Spanned, start: Int, end: Int): Int {
        for (i in start until end) {
            if (!isZeroWidthChar(spanned[i])) return i
        }
        return -1
    }

    /**
     * 判断一个字符是否为零宽字符。
     */
    fun isZeroWidthChar(ch: Char): Boolean {
        return ch == '\u200B' || ch == '\uFEFF' || ch == '\u200C' || ch == '\u200E'
    }

    /**
     * 解析 [start, end) 范围的字号（px）。
     *
     * 优先取第一个非零宽字符处最后一个 [TextSizeSpan] 的字号；范围内全为零宽字符且长度为 1 时，
     * 取 [start] 处最后一个 [TextSizeSpan] 的字号；都没有时把 [defaultSizeChange] 换算为像素返回。
     */
    fun resolveFontSize(spanned: Spanned, start: Int, end: Int, defaultSizeChange: Float = 14f): Float {
        // 在 [start, end) 内找第一个非零宽字符（跳过零宽字符）
        val firstVisibleIdx = indexOfNextVisibleChar(spanned, start, end)
        if (firstVisibleIdx >= 0) {
            // A zero-length query returns the spans touching that position, and the last one in
            // the array decides the size.
            val spans = spanned.getSpans(firstVisibleIdx, firstVisibleIdx, TextSizeSpan::class.java)
            if (!spans.isNullOrEmpty()) return spans[spans.size - 1].getDisplaySize()
        } else {
            // 全为零宽字符
            if (end - start == 1) {
                val spans = spanned.getSpans(start, start, TextSizeSpan::class.java)
                if (!spans.isNullOrEmpty()) return spans[spans.size - 1].getDisplaySize()
            }
        }

        // The fallback converts defaultSizeChange to pixels through the application instance from
        // AppEnvironment.
        return AppEnvironment.getInstance().realApplication.dpToPx(defaultSizeChange).toFloat()
    }
}
