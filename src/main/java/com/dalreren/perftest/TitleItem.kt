package com.dalreren.perftest

import android.text.Editable
import android.text.SpannableStringBuilder

/**
 * Title item in draft.
 *
 * @property text           Current title content
 * @property textType       Title text type; 2 means multi-line
 * @property hints          Hint text (optional)
 */
class TitleItem private constructor(
    var text: Editable?,
    /** Title text type: 1 single-line, 2 multi-line. */
    private val textType: Int,
    var hints: String? = null,
) : BaseDraftItem() {

    /**
     * A null title and an empty title both count as no content.
     */
    override fun hasContent(): Boolean {
        return !text.isNullOrEmpty()
    }

    /**
     * A title may be submitted exactly when it has content.
     */
    override fun canSubmit(): Boolean {
        return hasContent()
    }

    /** Whether the title uses multi-line input. */
    fun isMultiLine(): Boolean = textType == 2

    /**
     * Title text type 1 is single-line and 2 is multi-line; isMultiLine checks for 2.
     */
    companion object Factory {
        /**
         * Create an initial TitleItem.
         *
         * @param text Pre-loaded content
         * @param textType Title line style: 1=single-line, 2=multi-line
         */
        fun create(
            text: Editable? = SpannableStringBuilder(""),
            textType: Int,
        ): TitleItem = TitleItem(
            text = text,
            textType = textType,
        )

        /**
         * Resolve the title text type from threadType.
         * - 1 → single-line
         * - 4 → multi-line
         * - anything else → single-line
         */
        fun resolveInputType(threadType: Int): Int = when (threadType) {
            1 -> 1
            // threadType 4 maps to text type 2, the multi-line title; every other thread type gets
            // a single-line title.
            4 -> 2
            else -> 1
        }
    }
}
