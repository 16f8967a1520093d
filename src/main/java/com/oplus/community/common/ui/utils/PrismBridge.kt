package com.oplus.community.common.ui.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import com.oplus.community.common.BaseApp
import com.oplus.community.common.entity.RichTextClickAction
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.util.LinkNavigator
import com.oplus.richtext.core.spans.AdUrlSpan
import com.oplus.richtext.core.spans.NormalURLSpan
import com.oplus.richtext.core.spans.UserTextUrlSpan
import displayitem.DisplayItem
import displayitem.DividerDisplayItem
import displayitem.ImageDisplayItem
import displayitem.ParagraphDisplayItem
import displayitem.TextBlockDisplayItem
import displayitem.VideoDisplayItem
import displayitem.VideoLinkDisplayItem
import richtext.RichTextDocument
import richtextitem.RichTextItem
import richtextstyle.EmojiInfo
import richtextstyle.FilterStyleState

/**
 * Provides an interface for clients (like Prism) to invoke Community's rich-text functionalities.
 */
object PrismBridge {

    /**
     * Shared by all conversions so that toHtml, toSpanList and toDisplayItems parse the content
     * with the same format and filter settings.
     */
    private fun buildRichText(
        content: String,
        isClick: Boolean,
        clickActionMethod: RichTextClickAction?,
        filterStyleState: FilterStyleState?
    ): RichTextDocument {
        val builder = RichTextDocument
            .from(content)
            .setFormatEnabled(true)
        // The click listener is attached only when isClick is true; otherwise spans still render
        // but clicking does nothing.
        if (isClick) {
            builder.setOnSpanClickListener { context, span -> handleSpanClick(clickActionMethod, context, span) }
        }

        // Built with the application context, so the document holds no reference to a short-lived
        // Activity.
        return builder.build(BaseApp.getAppContext(), filterStyleState)
    }

    /**
     * User spans need the caller's action and do nothing when it is null; ad spans and unlisted
     * span types are ignored on purpose.
     */
    private fun handleSpanClick(clickActionMethod: RichTextClickAction?, context: Context, span: ClickableSpan) {
        when (span) {
            is UserTextUrlSpan -> clickActionMethod?.viewUserProfile(span.getUserId())
            is NormalURLSpan -> LinkNavigator.openLink(context, span.getUrl())
            is AdUrlSpan -> {
                // Skip handling ad URL span click.
            }
        }
    }

    sealed class VideoFormatType {
        object PlainVideo : VideoFormatType()
        object FlaggedVideo : VideoFormatType()
    }

    /**
     * Maps the sealed type to the boolean flag set on video items; the exhaustive when forces an
     * update here if a new variant is added.
     */
    private fun isFlaggedVideo(videoFormatType: VideoFormatType): Boolean {
        return when (videoFormatType) {
            is VideoFormatType.FlaggedVideo -> true
            is VideoFormatType.PlainVideo -> false
        }
    }

    /**
     * Converts HTML-formatted rich text content.
     *
     * @param content HTML representation of the content.
     * @param isClick Indicates whether clickable spans should be included in the output.
     *        If false, spans like NormalURLSpan, UserTextUrlSpan, and AdUrlSpan will be rendered
     *        as text only (without click behavior).
     * @param clickActionMethod Handles user profile clicks.
     * @param filterStyleState Optional configuration to control rich text rendering.
     * @return The HTML representation of rich text content.
     */
    fun toHtml(
        content: String,
        isClick: Boolean,
        clickActionMethod: RichTextClickAction?,
        filterStyleState: FilterStyleState?
    ): String {
        return buildRichText(content, isClick, clickActionMethod, filterStyleState)
            .toHtml(BaseApp.getAppContext())
    }

    /**
     * Converts HTML-formatted rich text content.
     *
     * @param content HTML representation of the content.
     * @param isClick Indicates whether clickable spans should be included in the output.
     *        If false, spans like NormalURLSpan, UserTextUrlSpan, and AdUrlSpan will be rendered
     *        as text only (without click behavior).
     * @param clickActionMethod Handles user profile clicks.
     * @param filterStyleState Optional configuration to control rich text rendering.
     * @return The rich text content as a list of [RichTextItem].
     */
    fun toSpanList(
        content: String,
        isClick: Boolean,
        clickActionMethod: RichTextClickAction?,
        filterStyleState: FilterStyleState?
    ) : List<RichTextItem> {
        return buildRichText(
            content,
            isClick,
            clickActionMethod,
            filterStyleState
        ).toItemList()
    }

    /**
     * Converts HTML-formatted rich text content.
     *
     * @param threadType The thread type of content.
     * @param isCompareById Forwarded to the conversion of items and attachments.
     * @param content HTML representation of the content.
     * @param attachmentList Optional list of [AttachmentUiModel] attachments.
     * @param isClick Indicates whether clickable spans should be included in the output.
     *        If false, spans like NormalURLSpan, UserTextUrlSpan, and AdUrlSpan will be rendered
     *        as text only (without click behavior).
     * @param clickActionMethod Handles user profile clicks.
     * @param filterStyleState Optional configuration to control rich text rendering.
     * @return The list of rich text items and images if available.
     */
    fun toDisplayItems(
        threadType: Int,
        isCompareById: Boolean,
        content: String,
        attachmentList: List<AttachmentUiModel>?,
        isClick: Boolean,
        clickActionMethod: RichTextClickAction?,
        filterStyleState: FilterStyleState? = null
    ) : List<DisplayItem> {
        // Items are built first and then matched against attachments, with isCompareById deciding
        // how that matching is done.
        return buildRichText(content,isClick,clickActionMethod,filterStyleState).toItemList().toDisplayItemList(threadType, isCompareById, attachmentList)
    }

    /**
     * Converts input text into HTML format.
     * @param text The input text, typically acquired from a TextView. This can be either plain text
     *             (String) or Spanned text containing rich content.
     * @return The HTML representation of the input text.
     */
    fun textToHtml(text: CharSequence?) : String {
        // Spanned input is used as is; plain text is wrapped so it can be read as spans; null or
        // empty input becomes null.
        val spanned = if (text is Spanned) {
            text
        } else if (text.isNullOrEmpty()) {
            null
        } else {
            SpannableStringBuilder(text)
        }

        // Null or empty text skips conversion, so the function returns an empty string rather than
        // empty HTML markup.
        val threadList = if (spanned.isNullOrEmpty()) {
            null
        } else {
            // The emoji map is local to this call and starts empty, so no emoji state carries over
            // between calls.
            val emojiMap = mutableMapOf<Int, EmojiInfo>()
            val spanList = spanned.toRichTextItems(emojiMap)
            spanList
        }

        return if (threadList == null) {
            ""
        } else {
            RichTextDocument.itemsToHtml(threadList)
        }
    }

    /**
     * Passed to image and video conversion, so one display list can give different HTML for
     * preview, drafts and delivery.
     */
    enum class FormatType {
        PREVIEW, // Used for displayed format
        LOCAL_DRAFT, // Used for internal app draft saving functionality
        WEB_DRAFT, // Used for saving/retrieving drafts via web interface
        DELIVER // Used for final formatting when deliver or editing post
    }

    /**
     * Converts the given list of [DisplayItem]s into HTML format.
     *
     * @param originalList The original list of [DisplayItem]s to be converted.
     * @param formatType The type of formatting to apply when converting the list to HTML.
     * @param videoFormatType The type of formatting to apply specifically to [VideoLinkDisplayItem] or [VideoDisplayItem].
     * @return The HTML representation of the input list.
     */
    fun listToHtml(
        originalList: List<DisplayItem>,
        formatType: FormatType,
        videoFormatType: VideoFormatType
    ): String {
        val threadList = mutableListOf<RichTextItem>()
        // One emoji map is shared by every item in the list, so all conversions add to the same
        // map.
        val emojiMap = mutableMapOf<Int, EmojiInfo>()
        for (item in originalList) {
            when (item) {
                is TextBlockDisplayItem -> item.toTextItems(emojiMap)?.let { threadList.addAll(it) }
                is ImageDisplayItem -> {
                    // The converter may return null for an image in the chosen format; such items
                    // are dropped rather than written as empty nodes.
                    item.toImageItem(
                        emojiMap,
                        formatType
                    )?.let { threadList.add(it) }
                }
                is ParagraphDisplayItem -> threadList.add(item.toParagraphItem(emojiMap))
                is DividerDisplayItem -> threadList.add(RichTextItem.Divider)
                is VideoDisplayItem -> {
                    // Every video and video-link item gets the same flag, taken from
                    // videoFormatType; items are never flagged one by one.
                    item.toVideoItem(
                        emojiMap,
                        formatType
                    )?.let { img ->
                        img.setVideoFlag(isFlaggedVideo(videoFormatType))
                        threadList.add(img)
                    }
                }
                is VideoLinkDisplayItem -> {
                    item.toVideoLinkItem(emojiMap)?.let { img ->
                        img.setVideoFlag(isFlaggedVideo(videoFormatType))
                        threadList.add(img)
                    }
                }

                else -> {
                    // Skip other types of items.
                }
            }
        }

        // Output follows the input order; unknown item types and items whose conversion returns
        // null are left out.
        return RichTextDocument.itemsToHtml(threadList)
    }
}
