/*
 * Turns a circle article, a comment or a quotable into a flat, ordered list of ArticleBean display
 * items. buildArticleItems calls the private add helpers in a fixed sequence, and each helper
 * appends to the same mutable list, so the call order is the display order. The article's content
 * type (1, 2 or 4) picks the branches through dispatchByType, and any other value adds nothing for
 * the type-specific steps. Parsing of the body text is handed to ContentItems, and attachments are
 * first converted with AttachmentMapper. buildQuoteItems returns its beans together with the
 * attachment infos gathered from them.
 */
package com.oplus.community.common.ui.utils

import android.content.Context
import com.oplus.community.common.entity.ActionMethod
import com.oplus.community.common.ui.SpanUtils
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.ExternalMediaMapper
import com.oplus.community.model.entity.PollOption
import com.oplus.community.model.entity.item.ThreadMultiImageItem
import domain.AttachmentQuotable
import domain.PollHelper
import domain.Quotable
import bean.ArticleBean
import bean.BadgeItem
import bean.CommentEndItem
import bean.CommentFooterItem
import bean.CommentHeaderItem
import bean.LabelItem
import bean.PollEndItem
import bean.PollFooterItem
import bean.PollHeaderItem
import com.dalreren.perftest.PollOptionItem
import bean.PollStartItem
import com.dalreren.perftest.QuoteItem
import bean.SpecialItem
import bean.StatusItem
import bean.SummaryItem
import com.dalreren.perftest.TitleItem
import bean.TopicsItem
import bean.VideoLinkMediaItem
import bean.VideoMediaItem
import kotlin.Pair

/**
 * Parses threads, comments and quotes into display item lists.
 */
object ThreadDetailsParseUtils {

    /**
     * Orders poll options ascending by their order value; sortedWith is stable, so options with
     * equal order keep their incoming relative order.
     */
    private class PollOptionOrderComparator : Comparator<PollOption> {
        override fun compare(left: PollOption, right: PollOption): Int {
            return compareValues(left.order, right.order)
        }
    }

    private fun addSummaryItem(circleArticle: CircleArticle, list: MutableList<ArticleBean>) {
        list.add(SummaryItem.create(circleArticle))
    }

    private fun addStatusItem(circleArticle: CircleArticle, list: MutableList<ArticleBean>) {
        // Only pending-review, rejected or hidden articles get a status item; any other article
        // gets none.
        if (circleArticle.isPendingReview() || circleArticle.isRejected() || circleArticle.isHidden()) {
            list.add(StatusItem.create(circleArticle))
        }
    }

    private fun addSpecialItem(circleArticle: CircleArticle, list: MutableList<ArticleBean>) {
        if (SpanUtils.shouldShowSpecial(circleArticle)) {
            list.add(SpecialItem())
        }
    }

    private fun addLabelItem(circleArticle: CircleArticle, list: MutableList<ArticleBean>) {
        list.add(LabelItem.create(circleArticle))
    }

    private fun addTitleItem(context: Context, circleArticle: CircleArticle, list: MutableList<ArticleBean>) {
        // The title is built before the type check, but only types 1 and 4 add a TitleItem, with
        // variant 1 or 2 respectively; type 2 and any other type add no title item.
        val title = circleArticle.buildTitle(context, true, true)
        circleArticle.getContentType().dispatchByType(
            onType1 = { list.add(TitleItem.create(title, 1)) },
            onType4 = { list.add(TitleItem.create(title, 2)) }
        )
    }

    private fun addTopicItem(circleArticle: CircleArticle, list: MutableList<ArticleBean>) {
        val topicList = circleArticle.getTopics()
        // A null topic list and an empty one both skip the topics item.
        if (!topicList.isNullOrEmpty()) list.add(TopicsItem.create(circleArticle))
    }

    private fun addBadgeItem(circleArticle: CircleArticle, list: MutableList<ArticleBean>) {
        // The badge value is not used; it only gates the item, which is then built from the whole
        // article.
        circleArticle.getBadge()?.let { _ ->
            list.add(BadgeItem.create(circleArticle))
        }
    }

    private fun addContentAndMediaItems(
        circleArticle: CircleArticle,
        actionMethod: ActionMethod?,
        list: MutableList<ArticleBean>
    ) {
        circleArticle.getContentType().dispatchByType(
            onType2 = {
                if (!circleArticle.getContentText().isNullOrEmpty()) {
                    // Text parsing runs only when the content text is non-empty; the media steps
                    // below still run when it is empty.
                    parseContentItems(circleArticle, actionMethod)?.let(list::addAll)
                }
                circleArticle.getAttachments()?.takeIf { it.isNotEmpty() }?.let { data ->
                    val uiModel = data.first()
                    // The first attachment decides the layout: if it is an image, all attachments
                    // go into one multi-image item. Otherwise only that first attachment becomes a
                    // VideoMediaItem. For example, [video, image] yields one VideoMediaItem and
                    // the image is not shown.
                    if (uiModel.isImage()) {
                        list.add(ThreadMultiImageItem.create(AttachmentMapper.toUiModels(data)))
                    } else {
                        list.add(
                            VideoMediaItem.create(
                                AttachmentMapper.toUiModel(uiModel)
                            )
                        )
                    }
                }
                circleArticle.getExternalMedia()?.takeIf { it.isNotEmpty() }?.let { data ->
                    val uiModel = data.first()
                    // Only the first external media entry is checked, and it produces a link item
                    // only when it is a video; otherwise nothing is added.
                    if (uiModel.isVideo()) {
                        list.add(
                            VideoLinkMediaItem.create(
                                ExternalMediaMapper.toUiModel(uiModel),
                                uiModel.getUrl()
                            )
                        )
                    }
                }
            },
            onType1 = {
                parseContentItems(circleArticle, actionMethod)?.let(list::addAll)
            },
            onType4 = {
                parseContentItems(circleArticle, actionMethod)?.let(list::addAll)
            }
        )
    }

    private fun addPollItems(circleArticle: CircleArticle, list: MutableList<ArticleBean>) {
        // Without poll info the whole poll block is skipped, including the header.
        val pollInfo = PollHelper.getPollInfo(circleArticle) ?: return
        list.add(PollHeaderItem.create(circleArticle))
        // A null option list still gives a header and a footer, with no start/end pair between
        // them; an empty list gives a start and an end with no options between them.
        circleArticle.getPollOptions()?.sortedWith(PollOptionOrderComparator())?.let { pollOptions ->
            list.add(PollStartItem.create())
            pollOptions.forEach { pollOption -> list.add(PollOptionItem.create(pollInfo, pollOption)) }
            list.add(PollEndItem.create())
        }
        list.add(PollFooterItem.create(pollInfo))
    }

    private fun addOtherItems(circleArticle: CircleArticle, list: MutableList<ArticleBean>) {
        // Each type appends its trailing items in its own order: type 4 puts the poll before
        // topics, and only type 1 can add the special item.
        circleArticle.getContentType().dispatchByType(
            onType2 = {
                addTopicItem(circleArticle, list)
                addBadgeItem(circleArticle, list)
            },
            onType1 = {
                addTopicItem(circleArticle, list)
                addSpecialItem(circleArticle, list)
                addBadgeItem(circleArticle, list)
            },
            onType4 = {
                addPollItems(circleArticle, list)
                addTopicItem(circleArticle, list)
                addBadgeItem(circleArticle, list)
            }
        )
    }

    /**
     * Runs the callback matching this content type; any other type runs nothing.
     */
    private fun Int.dispatchByType(
        onType2: (() -> Unit)? = null,
        onType1: (() -> Unit)? = null,
        onType4: (() -> Unit)? = null
    ) {
        when (this) {
            1 -> onType1?.invoke()
            2 -> onType2?.invoke()
            4 -> onType4?.invoke()
        }
    }

    /**
     * Item order is label, status, title, summary, body/media, then the type-specific trailing
     * items; changing the call order changes the display order.
     */
    fun buildArticleItems(
        context: Context,
        circleArticle: CircleArticle,
        actionMethod: ActionMethod?
    ) = mutableListOf<ArticleBean>().apply {
        addLabelItem(circleArticle, this)
        addStatusItem(circleArticle, this)
        addTitleItem(context, circleArticle, this)
        addSummaryItem(circleArticle, this)
        addContentAndMediaItems(circleArticle, actionMethod, this)
        addOtherItems(circleArticle, this)
    }

    fun buildCommentItems(
        commentDetail: CommentDTO,
        actionMethod: ActionMethod?
    ) = mutableListOf<ArticleBean>().apply {
        // Comments that are not top level are wrapped in a header and a footer; top-level comments
        // get only their content and the end marker.
        val isSecondary = !commentDetail.isTopLevel()
        if (isSecondary) add(CommentHeaderItem.create(commentDetail))
        // Null content is parsed as an empty string. If parsing returns null, no content items are
        // added, but the header, footer and end marker still are.
        ContentItems.parseCommentContent(
            1,
            commentDetail.getContent().orEmpty(),
            commentDetail.getAttachments()?.let { AttachmentMapper.toUiModels(it) },
            actionMethod
        )?.let { items ->
            commentDetail.getQuote()?.let { quote -> items.forEach { it.setQuotable(quote) } }
            // The quote, when present, is attached to every parsed item before they join the list.
            addAll(items)
        }
        if (isSecondary) add(CommentFooterItem.create(commentDetail))
        add(CommentEndItem.create())
    }

    /**
     * Builds quote preview beans and collects quoted attachments (duplicates allowed).
     */
    fun buildQuoteItems(
        quotable: Quotable
    ): Pair<List<ArticleBean>, List<AttachmentInfoDTO>> {
        val items = mutableListOf<ArticleBean>()
        ContentItems.parseQuoteContent(
            1,
            getQuotePreview(quotable),
            getQuotableAttachments(quotable)?.let { AttachmentMapper.toUiModels(it) }
        )?.let { items.addAll(it) }
        // The QuoteItem is appended after the parsed preview items, so it is always the last bean.
        items.add(QuoteItem.create(quotable))
        val attachments = mutableListOf<AttachmentInfoDTO>()
        // Every bean, the QuoteItem included, is flagged as in-quote. Each bean that has an
        // attachment UI model contributes its attachment info, and repeated infos are kept.
        items.forEach { bean ->
            bean.getAttachmentUiModel()?.getAttachmentInfo()?.let(attachments::add)
            bean.setInQuote(true)
        }
        return items to attachments
    }

    /**
     * Attachments are converted here on their own, so a type 2 article maps them both here and in
     * its media step; null attachments stay null.
     */
    private fun parseContentItems(
        circleArticle: CircleArticle,
        actionMethod: ActionMethod?
    ) = ContentItems.parseThreadContent(
        circleArticle.getContentType(),
        !circleArticle.isRestricted(),
        circleArticle.getContent(),
        circleArticle.getAttachments()?.let(AttachmentMapper::toUiModels),
        !circleArticle.isRestricted(),
        actionMethod,
        circleArticle.isOwnerViewImage()
    )

    /**
     * Only an AttachmentQuotable supplies attachments; any other quotable yields null, and the
     * quote parser then gets no attachment models.
     */
    private fun getQuotableAttachments(quotable: Quotable): List<AttachmentInfoDTO>? {
        return when (quotable) {
            is AttachmentQuotable -> {
                quotable.getAttachments()
            }
            else -> {
                null
            }
        }
    }

    private fun getQuotePreview(quotable: Quotable): String {
        // The preview arrives with line breaks HTML-escaped as "&lt;br&gt;"; turning them back
        // into "<br>" lets the quote parser see real breaks instead of literal text.
        val raw = quotable.getPreviewContent().replace("&lt;br&gt;", "<br>")
        // The preview is wrapped in a single div unless it already begins with "<div>"; for
        // example, "a<br>b" becomes "<div>a<br>b</div>".
        return if (!raw.startsWith("<div>")) "<div>$raw</div>" else raw
    }
}
