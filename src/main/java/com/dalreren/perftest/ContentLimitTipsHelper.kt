package com.dalreren.perftest

import android.widget.TextView
import com.oplus.community.resources.R
import com.oplus.microfiche.util.showToastText

/**
 * Helper class for handling content editing text length limits (e.g. UGC comment/input box).
 *
 * This helper manages:
 * - Sticker span counting for input text
 * - Text change tracking (insert / delete event)
 * - Length limit checking
 * - Toast tip display when exceeding limit
 * - Real-time tips text update (count / max length)
 */
class ContentLimitTipsHelper {

    /** The maximum allowed content length */
    private var limitCount = 0

    // ====================== Text edit state tracking fields ======================

    /** Flag of text insertion event */
    private var isInsertion = false

    /** Flag of text deletion event */
    private var isDeletion = false

    /** Start position of inserted text span */
    private var spanStart = 0

    /** Length of inserted text span */
    private var spanLength = 0

    /**
     * Build the length-limit exceeded tip text for display to user.
     *
     * @param limitCount max content length limit
     * @return the displayable tip string
     */
    private fun buildLimitTips(limitCount: Int): String {
        // The limit is used both to pick the plural form and as the number shown.
        return AccountManager2.current().getQuantityString(
            R.plurals.nova_community_image_sticker_span_exceed_count_tips,
            limitCount,
            limitCount
        )
    }

    /**
     * Format content count and limit into display text.
     *
     * @param currentCount current text count
     * @return format: "current/max" (e.g. "123/500")
     */
    private fun formatCountText(currentCount: Int, limitCount: Int): String =
        "$currentCount/$limitCount"

    /**
     * Show a toast tip when content exceeds length limit.
     *
     * @param limitCount max allowed length
     */
    private fun showLimitToast(limitCount: Int) {
        val tips = buildLimitTips(limitCount)
        AccountManager2.current().realContext.showToastText(
            text = tips
        )
    }

    /**
     * Count sticker spans in current editable text.
     *
     * @param text editable content
     * @return number of sticker spans
     */
    fun countStickerSpans(text: CharSequence?): Int {
        // Null text counts as zero stickers.
        return text?.let {
            it.getSpansInRange()
        }?.size ?: 0
    }
    // =======================================================
    // Text watcher API
    // =======================================================

    /**
     * Update text change state, determines insert/delete type.
     *
     * Use for text change listener (TextWatcher) to pass original span info.
     *
     * @param start changed text start index
     * @param before length of removed text
     * @param count length of added text
     */
    fun onTextChanged(start: Int, before: Int, count: Int) {
        // Pure insertion: no old content removed, but new content added
        isInsertion = before == 0 && count > 0

        // Pure deletion: old content removed, no new content
        isDeletion = before > 0 && count == 0

        // Record inserted span info
        if (isInsertion) {
            // The span is stored only for a pure insertion. A replacement leaves the earlier span
            // values in place.
            spanStart = start
            spanLength = count
        }
    }

    /**
     * Check if current total length exceeds maximum allowed limit,
     * showing a tip toast when it does.
     *
     * @param currentCount current content length
     * @param limitCount max allowed length
     * @return true = exceeded limit, false = valid
     */
    fun checkLimitExceeded(
        currentCount: Int,
        limitCount: Int,
    ): Boolean {
        // 0 means no length limit
        if (currentCount > limitCount && limitCount != 0) {
            // The toast appears only when the count is above a nonzero limit. For example, 501
            // with limit 500 shows it, while any count with limit 0 does not.
            showLimitToast(limitCount = limitCount)
            return true
        }
        return false
    }

    /** Set max length limit */
    fun setMaxLength(limit: Int) {
        limitCount = limit
    }
    /**
     * Update tips view with the counter text and its color.
     *
     * @param textCount Current content length
     * @param tipsView Tips view to show progress in real time
     */
    fun updateTipsView(textCount: Int, tipsView: TextView) {
        // Uses the limit set by setMaxLength, not the maxCount passed to checks. For example, 123
        // with limit 500 shows "123/500".
        tipsView.text = formatCountText(textCount, limitCount)

        // A count equal to the limit keeps the normal color. With the default limit of 0, any
        // positive count shows the warning color.
        val secondaryTextColor = if (textCount > limitCount) {
            com.oplus.community.resources.R.color.coui_common_warning_color
        } else {
            com.oplus.community.common.ui.R.color.comment_limit_text_color
        }
        tipsView.setTextColor(
            ContextCompatBase.getColor(
                AccountManager2.current().realApplication,
                secondaryTextColor
            )
        )
    }

    /**
     * Check text length after text changed.
     *
     * Logic:
     * Insertion: skip non-sticker text, only check sticker span
     * Deletion: always check the limit
     *
     * @param text Full editable content
     * @param textCount Current content length
     * @param maxCount Max allowed length
     * @return true if inserted stickers exceed the limit, false otherwise
     */
    fun checkTextAfterChange(
        text: CharSequence?,
        textCount: Int,
        maxCount: Int
    ): Boolean {
        // 判断是插入还是删除文本
        return when {
            // 插入部分文本
            isInsertion -> {
                // 在检查时，仅在输入了表情才检查，输入普通文本不检查
                val isExceeded = text
                    ?.subSequence(spanStart, spanStart + spanLength)
                    ?.let { it.getSpansInRange() }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        // Runs only when the inserted range holds at least one sticker span.
                        // Typing plain text past the limit returns false with no toast.
                        checkLimitExceeded(
                            currentCount = textCount,
                            limitCount = maxCount,
                        )
                    }
                    ?: false

                // 重置插入文本起始位置
                spanStart = 0
                // Reset so the next change does not reuse this span.
                spanLength = 0

                // 重置插入文本标志
                isInsertion = false
                isExceeded
            }

            // A deletion can still show the toast when the text is over the limit.
            isDeletion -> {
                // 删除部分文本，检查是否超出限制
                checkLimitExceeded(
                    currentCount = textCount,
                    limitCount = maxCount,
                )
                // 重置删除文本标志
                isDeletion = false
                // A deletion never reports exceeded, even when the toast was shown.
                false
            }

            // 既非插入也非删除，不做处理
            else -> false
        }
    }
}
