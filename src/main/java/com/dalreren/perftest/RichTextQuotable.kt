/*
 * Adapts a plain string, optional attachments and optional translation state to the
 * QuotableContent interface. postBody and previewContent are both recomputed on each read by
 * selectDisplayText, which picks either the translated quote or the original content, so the two
 * always return the same text. equals and hashCode cover all four constructor values, including
 * translateInfo.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.AttachmentInfoDTO

class RichTextQuotable(
    override val author: UserInfo,
    private val content: String,
    override val attachments: List<AttachmentInfoDTO>?,
    private val translateInfo: TranslateInfo?
) : QuotableContent {

    override val postBody: String
        get() = selectDisplayText()

    override val previewContent: String
        get() = selectDisplayText()

    /**
     * Always empty; this class provides no rich draft items.
     */
    override val richList: List<BaseDraftItem>
        get() = emptyList()

    /**
     * True only when translateInfo exists and its state is Requesting; a null translateInfo gives
     * false.
     */
    override fun hasDisplayTranslatingFlag(): Boolean = translateInfo?.translateState == TranslateStatus.Requesting

    // Uses the translated text only when the translation is shown and not empty.
    private fun selectDisplayText(): String {
        // A null translateInfo counts as not shown, so the original content is returned.
        val showTranslation = translateInfo?.isTranslatedShown() ?: false
        val translatedText = translateInfo?.translateQuote
        // For example, a shown translation whose translateQuote is "" falls back to content.
        return if (showTranslation && !translatedText.isNullOrEmpty()) translatedText else content
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RichTextQuotable) return false
        if (author != other.author) return false
        if (content != other.content) return false
        if (attachments != other.attachments) return false
        if (translateInfo != other.translateInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = author.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (translateInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RichTextQuotable(author=$author, content=$content, _attachments=$attachments, translateInfo=$translateInfo)"
    }
}
