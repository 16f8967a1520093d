/*
 * Converts between stored rich-text content and display or draft forms. In one direction,
 * buildSpannable parses content with RichText, turns on linkify, optionally attaches a click
 * handler and builds with the application context; toHtml, buildSpanList and buildContentModels
 * all start from its result. In the other direction, toHtmlFromText and convertListToHtml turn
 * Spanned text or draft items into ContentBlocks through ContentConverter, then render them with
 * RichText.render. Each conversion pass creates its own list-type map, and the object keeps no
 * state between calls.
 */
package com.oplus.community.data.parse

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import com.dalreren.perftest.AttachmentItem
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.BaseDraftItem
import com.dalreren.perftest.ClickActionMethod
import com.dalreren.perftest.ContentBlock
import com.dalreren.perftest.FilterStyle
import com.dalreren.perftest.ImageItemContent
import com.dalreren.perftest.ListType
import com.dalreren.perftest.RichText
import com.dalreren.perftest.ThreadCodeItem
import com.dalreren.perftest.ThreadHiddenItem
import com.dalreren.perftest.ThreadLeadingItem
import com.dalreren.perftest.ThreadTextBlock
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.UserClickSpan
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.richtext.core.spans.NormalURLSpan

object PrismBridge {

    /**
     * Passed on to the attachment and image converters in convertListToHtml; this object does not
     * read it otherwise.
     */
    enum class FormatType {
        PREVIEW,
        LOCAL_DRAFT,
        WEB_DRAFT,
        DELIVER,
    }

    /**
     * Controls the flag set on video blocks when converting draft items to html.
     */
    sealed class VideoFormatType {

        /**
         * Enabled sets visible to true on converted image and code blocks; Disabled sets it to
         * false.
         */
        object Enabled : VideoFormatType()

        object Disabled : VideoFormatType()
    }

    private fun buildSpannable(
        content: String,
        isClick: Boolean,
        clickActionMethod: ClickActionMethod?,
        filterStyleState: FilterStyle?,
    ): RichText {
        // Linkify is switched on before the click handler is attached, so the builder carries both
        // settings when build runs.
        val builder = RichText.parse(content).linkify(true)
        // When isClick is false, no click callback is registered and clickActionMethod is never
        // used.
        if (isClick) {
            builder.onSpanClick { context, span ->
                handleSpanClick(clickActionMethod, context, span)
            }
        }
        // The application context from AccountManager2 is used, not a caller's context.
        return builder.build(AccountManager2.getInstance().realApplication, filterStyleState)
    }

    private fun handleSpanClick(clickActionMethod: ClickActionMethod?, context: Context, span: ClickableSpan) {
        // Only user spans and URL spans react. Any other ClickableSpan is ignored, and a null
        // clickActionMethod turns user clicks into no-ops.
        when (span) {
            is UserClickSpan -> {
                clickActionMethod?.viewUserProfile(span.getUserId())
            }

            is NormalURLSpan -> {
                UriParamParser.openUrl(context, span.url)
            }
        }
    }

    /**
     * The when is exhaustive over the sealed class with no else branch, so a new subtype must be
     * handled here before the code compiles.
     */
    private fun shouldKeepVideoFormat(type: VideoFormatType): Boolean = when (type) {
        VideoFormatType.Disabled -> false
        VideoFormatType.Enabled -> true
    }

    /**
     * Parses the content and renders it back to html.
     */
    fun toHtml(content: String, isClick: Boolean, clickActionMethod: ClickActionMethod?, filterStyleState: FilterStyle?): String {
        // Parses the content and renders it again, so the output is the normalized html, not the
        // input string.
        return buildSpannable(content, isClick, clickActionMethod, filterStyleState)
            .renderV2(AccountManager2.getInstance().realApplication)
    }

    /**
     * Parses the content into a list of content blocks.
     */
    fun buildSpanList(
        content: String,
        isClick: Boolean,
        clickActionMethod: ClickActionMethod?,
        filterStyleState: FilterStyle?,
    ): List<ContentBlock> =
        buildSpannable(content, isClick, clickActionMethod, filterStyleState).spans()

    /**
     * Parses the content and combines its blocks with the attachment list into draft items.
     */
    fun buildContentModels(
        threadType: Int,
        isCompareById: Boolean,
        content: String,
        attachmentList: List<AttachmentUiModel>,
        isClick: Boolean,
        clickActionMethod: ClickActionMethod?,
        filterStyleState: FilterStyle? = null,
    ): List<BaseDraftItem> {
        // The same parse as buildSpanList; ContentConverter then matches the blocks against
        // attachmentList using threadType and isCompareById.
        val contentBlocks = buildSpannable(content, isClick, clickActionMethod, filterStyleState).spans()
        return ContentConverter.toContentModels(contentBlocks, threadType, isCompareById, attachmentList)
    }

    /**
     * Converts Spanned text into html; null or empty text gives an empty string.
     */
    fun toHtmlFromText(text: CharSequence?): String {
        // A Spanned is used as is, and other non-empty text is wrapped. For example, null or ""
        // becomes null and returns "" below.
        val spanned = when {
            text is Spanned -> text
            text.isNullOrEmpty() -> null
            else -> SpannableStringBuilder(text)
        }
        // This also catches a Spanned that has length zero.
        if (spanned == null || spanned.isEmpty()) return ""
        val blocks = ContentConverter.convertSpanned(spanned, LinkedHashMap())
        return RichText.render(blocks)
    }

    /**
     * Converts the draft item list into html.
     */
    fun convertListToHtml(
        originalList: List<BaseDraftItem>,
        formatType: FormatType,
        videoFormatType: VideoFormatType,
    ): String {
        val contentBlocks = mutableListOf<ContentBlock>()
        // One insertion-ordered map is shared by every converter call in this pass, so list state
        // carries over from item to item.
        val listTypeMap = LinkedHashMap<Int, ListType>()
        // Items of types not listed below add no block.
        originalList.forEach { item ->
            when (item) {
                is ThreadTextBlock -> {
                    ContentConverter.convertTextBlock(item, listTypeMap)?.let { contentBlocks.addAll(it) }
                }

                is AttachmentItem -> {
                    val content = ContentConverter.convertAttachment(item, listTypeMap, formatType)
                    content?.let { contentBlocks.add(it) }
                }

                is ThreadLeadingItem -> {
                    contentBlocks.add(ContentConverter.convertLeading(item, listTypeMap))
                }

                is ThreadHiddenItem -> {
                    // Hidden items always become the fixed prompt block, and their content is not
                    // converted.
                    contentBlocks.add(ContentBlock.HiddenContentPrompt)
                }

                is ImageItemContent -> {
                    ContentConverter.convertImageItem(item, listTypeMap, formatType)?.let {
                        // The same flag is applied to code blocks below. For example, Disabled
                        // gives visible = false on both kinds.
                        it.visible = shouldKeepVideoFormat(videoFormatType)
                        contentBlocks.add(it)
                    }
                }

                is ThreadCodeItem -> {
                    ContentConverter.convertCodeItem(item, listTypeMap)?.let {
                        it.visible = shouldKeepVideoFormat(videoFormatType)
                        contentBlocks.add(it)
                    }
                }
            }
        }
        return RichText.render(contentBlocks)
    }
}
