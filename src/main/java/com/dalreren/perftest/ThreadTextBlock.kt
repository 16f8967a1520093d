package com.dalreren.perftest

import android.text.SpannableStringBuilder
import android.text.Spanned

class ThreadTextBlock private constructor(
    var text: Spanned?,
    private val textType: Int,
    var hints: String?
) : BaseDraftItem() {

    var expectedContent: String? = null

    companion object {
        fun create(
            text: Spanned? = SpannableStringBuilder(""),
            textType: Int,
            hints: String? = null,
        ) = ThreadTextBlock(text, textType, hints)

        /**
         * Convert the input thread type to the corresponding thread text type.
         *
         * @param threadType The thread type to be converted.
         * @return The corresponding thread text type.
         */
        fun mapThreadType(threadType: Int): Int {
            // Thread types 1 and 2 swap and 4 maps to 3. Any other value falls back to 1.
            return when (threadType) {
                1 -> 2
                2 -> 1
                4 -> 3
                else -> 1
            }
        }
    }

    /**
     * Null or empty text can be neither edited nor quoted.
     */
    override fun canEdit() = !text.isNullOrEmpty()

    override fun canQuote(): Boolean {
        return canEdit()
    }

    /** The draft check asks a text block the same question: it holds text. */
    override fun hasContent(): Boolean = canEdit()

    override fun canSubmit(): Boolean = canEdit()

    fun consumeContent(content: String?): Boolean {
        // expectedContent is used only once: it is compared and then cleared, so a second call
        // returns false.
        if (expectedContent.isNullOrEmpty()) {
            return false
        }
        val result = expectedContent == content
        expectedContent = null
        return result
    }

    fun isTypeTwo() = textType == 2

    fun isTypeOne() = textType == 1

    fun isTypeThree() = textType == 3
}
