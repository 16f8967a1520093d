/*
 * Turns a circle article, a quoted post or a comment into an ordered list of draft items, and maps
 * article items to display rows. createArticleItems runs fixed steps that each append to one
 * shared list: header, optional status, title, footer, body, then trailing rows. The thread type,
 * routed through dispatchByThreadType, picks the title, body and trailing branch, so a type other
 * than 1, 2 or 4 gets only header, status and footer. buildQuotableItems and buildCommentItems
 * parse text with ThreadItemFormatter and frame the parsed parts with quote or comment rows.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.SpannableStringBuilder
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.toUiModel
import com.oplus.community.circle.entity.uimodel.ThreadDetailsItemUiType

/**
 * 将 CircleArticle 转换为 BaseArticleItem 列表
 */
object ArticleItemFactory {

    /**
     * The article's rows as the detail page shows them: each draft item of [createArticleItems]
     * with the layout of its kind.
     */
    fun createItems(ctx: Context, articleDetails: CircleArticle, articleUIActions: ClickActionMethod?): List<ArticleItemBase> =
        createArticleItems(ctx, articleDetails, articleUIActions).map { toDisplayItem(it, articleDetails) }

    /**
     * The call order is the row order. For example, a type 1 article with a circle and no badge or
     * topics gives header, status if flagged, title, footer, parsed body, circle summary.
     */
    fun createArticleItems(ctx: Context, articleDetails: CircleArticle, articleUIActions: ClickActionMethod?): List<BaseDraftItem> {
        val itemList = mutableListOf<BaseDraftItem>()
        addHeaderItem(articleDetails, itemList)
        addStatusItem(articleDetails, itemList)
        addRichTextItems(ctx, articleDetails, itemList)
        addFooterItem(articleDetails, itemList)
        addArticleBody(articleDetails, articleUIActions, itemList)
        addMainItems(articleDetails, itemList)
        return itemList
    }

    /**
     * The row of one draft item of an article, by its kind: pictures as a grid, an attachment
     * that is a video as a video row, the poll's parts as the poll rows. A kind with no row of its
     * own is shown as text.
     */
    private fun toDisplayItem(item: BaseDraftItem, article: CircleArticle): ArticleItemBase = when (item) {
        is ArticleInteractionItem -> ArticleDetailItem.create(item, ThreadDetailsItemUiType.HeaderItem, article)
        is CircleThreadItem -> FeatureLabelItem.create(item)
        is FooterItem -> ArticleExtendInfoItem.create(item)
        is TitleItem -> ArticleDetailItem.create(item, ThreadDetailsItemUiType.TitleItem, article)
        is TextItemContent -> SquareNineArticleItem.create(item, article)
        is ImageItemContent -> if (item.getAttachment()?.netAttachmentInfo?.isVideo() == true) {
            // addArticleMedia makes this kind from a moment's first attachment when that
            // attachment is not an image. A video gets the video row and anything else gets the
            // image row; a missing attachment or missing network info counts as not a video.
            VideoArticleItem.create(item)
        } else {
            ArticleDetailItem.create(item, ThreadDetailsItemUiType.ImageItem, article)
        }
        // A picture or video of the article's body, as the rich-text parser gives it.
        is AttachmentItem -> if (item.getAttachmentUiModel()?.netAttachmentInfo?.isVideo() == true) {
            VideoArticleItem.create(item)
        } else {
            ArticleDetailItem.create(item, ThreadDetailsItemUiType.ImageItem, article)
        }
        is ThreadCodeItem -> ArticleDetailItem.create(item, ThreadDetailsItemUiType.VideoLinkItem, article)
        is TagItem -> ArticleDetailItem.create(item, ThreadDetailsItemUiType.TopicItem, article)
        is BadgeItem -> HiddenContentArticleItem.create(item)
        is CircleArticleItem -> CircleEntranceItem.create(item)
        is PollHeaderItem -> PollHeaderSpaceItem.create(item)
        is ToggleableItem -> ArticleDetailItem.create(item, com.oplus.community.circle.R.layout.poll_option_header, article)
        is PollEndItem -> ArticleDetailItem.create(item, com.oplus.community.circle.R.layout.poll_option_footer, article)
        is PollItem2 -> ArticleDetailItem.create(item, ThreadDetailsItemUiType.PollOptionItem, article)
        is PollItem -> ArticleDetailItem.create(item, ThreadDetailsItemUiType.PollFooterItem, article)
        else -> ArticleDetailItem.create(item, ThreadDetailsItemUiType.ContentItem, article)
    }

    /**
     * Returns the quoted post's parsed preview followed by one QuoteItem, paired with the network
     * attachments found on those items. For a preview parsed into two pictures that both carry
     * network info, the pair is three items and two attachments.
     */
    fun buildQuotableItems(quotable: PostDetail): Pair<List<BaseDraftItem>, List<AttachmentInfoDTO>> {
        val itemList = mutableListOf<BaseDraftItem>()
        val previewHtml = getPreviewHtml(quotable)
        val attachments = getQuotableAttachments(quotable)
        // Attachments are null unless the post is QuotableContent, and the preview is always
        // parsed as thread type 1 here.
        val mediaItems = ThreadItemFormatter.parseQuoteThreadItems(1, previewHtml, attachments?.map { it.toUiModel() })
        if (mediaItems != null) {
            itemList.addAll(mediaItems)
        }
        itemList.add(QuoteItem.create(quotable))
        val netAttachments = mutableListOf<AttachmentInfoDTO>()
        // Every item, the QuoteItem included, is flagged as quotable; an item whose UI model or
        // network info is null adds no attachment.
        itemList.forEach { item: BaseDraftItem ->
            val attachmentInfo = item.getAttachmentUiModel()?.netAttachmentInfo
            if (attachmentInfo != null) {
                netAttachments.add(attachmentInfo)
            }
            item.isQuotableType = true
        }
        return itemList to netAttachments
    }

    /**
     * Drafts lose the placeholder and footer rows but keep the end row. A published comment parsed
     * into two parts gives placeholder, part, part, footer, end; the same comment as a draft gives
     * part, part, end.
     */
    fun buildCommentItems(comment: CommentDTO, articleUIActions: ClickActionMethod?): List<BaseDraftItem> {
        val itemsList = mutableListOf<BaseDraftItem>()
        val isDraft = comment.isDraft()
        if (!isDraft) {
            itemsList.add(CommentPlaceholderItem.create(comment))
        }
        // A null display text is parsed as empty content.
        val parsedItems = ThreadItemFormatter.parseClickableContent(
            threadType = 1,
            content = comment.getDisplayText() ?: "",
            mediasList = comment.attachmentList?.map { it.toUiModel() }?.toMutableList(),
            clickActionMethod = articleUIActions
        )
        // A null parse result adds no parts, but the framing rows below are still added.
        if (parsedItems != null) {
            val quotable = comment.getQuotable()
            // When the comment quotes a post, every parsed part carries that quote; the
            // placeholder, footer and end rows do not.
            if (quotable != null) {
                parsedItems.let {
                    it.forEach { item -> item.quote = quotable }
                }
            }
            itemsList.addAll(parsedItems)
        }
        if (!isDraft) {
            itemsList.add(CommentFooterItem.create(comment))
        }
        itemsList.add(CommentEndItem.create())
        return itemsList
    }

    /**
     * Unescapes encoded line breaks and wraps in a div when needed; for example "a&lt;br&gt;b"
     * becomes "<div>a<br>b</div>".
     */
    private fun getPreviewHtml(quotable: PostDetail): String {
        val preview = quotable.previewContent
        val html = if (preview.contains("&lt;br&gt;")) {
            preview.replace("&lt;br&gt;", "<br>")
        } else {
            preview
        }
        // The prefix check is exact and case-sensitive, so a preview that opens with a div
        // carrying attributes, or with "<DIV>", is wrapped in a second div.
        return if (!html.startsWith("<div>")) {
            "<div>$html</div>"
        } else {
            html
        }
    }

    /**
     * Any PostDetail that is not QuotableContent yields null rather than an empty list.
     */
    private fun getQuotableAttachments(quotable: PostDetail): List<AttachmentInfoDTO>? =
        (quotable as? QuotableContent)?.attachments

    private fun addHeaderItem(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        itemList.add(ArticleInteractionItem.create(item))
    }

    private fun addStatusItem(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        // A single status row is added if any of the four flags holds.
        if (item.isVerified() || item.isCampaignActive() || item.isTypeFour() || item.isStampOne()) {
            itemList.add(CircleThreadItem.create(item))
        }
    }

    private fun addFooterItem(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        itemList.add(FooterItem.create(item))
    }

    // 帖子类型：1 文章，2 动态，4 投票
    private fun dispatchByThreadType(
        type: Int,
        onMoment: (() -> Unit)? = null,
        onArticle: (() -> Unit)? = null,
        onPoll: (() -> Unit)? = null,
    ) {
        // Unknown types and null callbacks do nothing. addRichTextItems passes no moment callback,
        // so type 2 gets no title row.
        when (type) {
            1 -> onArticle?.invoke()
            2 -> onMoment?.invoke()
            4 -> onPoll?.invoke()
        }
    }

    private fun addTagItems(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        val topicItems = item.getTopicItems()
        // A null or empty topic list adds nothing; otherwise one TagItem stands for all the
        // topics.
        if (!topicItems.isNullOrEmpty()) {
            itemList.add(TagItem.create(item))
        }
    }

    private fun addArticleBody(item: CircleArticle, articleUIActions: ClickActionMethod?, itemList: MutableList<BaseDraftItem>) {
        // Articles and polls get only the parsed body; moments get the parsed text plus their
        // media rows.
        dispatchByThreadType(
            type = item.type,
            onArticle = { addBodyItems(item, articleUIActions, itemList) },
            onMoment = { addArticleMedia(item, articleUIActions, itemList) },
            onPoll = { addDefaultItems(item, articleUIActions, itemList) }
        )
    }

    private fun addArticleMedia(item: CircleArticle, articleUIActions: ClickActionMethod?, itemList: MutableList<BaseDraftItem>) {
        // The text parse is skipped when content is null or empty, but the media steps below still
        // run.
        if (!item.content.isNullOrEmpty()) {
            val parsedItems = buildArticleItems(item, articleUIActions)
            if (parsedItems != null) {
                itemList.addAll(parsedItems)
            }
        }
        val attachments = item.attachments
        if (!attachments.isNullOrEmpty()) {
            // Only the first attachment decides the layout. If it is an image, all attachments go
            // into one TextItemContent; otherwise only that first attachment becomes an
            // ImageItemContent. So [image, video] gives one item holding both, while [video,
            // image] gives one item holding just the video.
            val firstAttachment = attachments[0]
            if (firstAttachment.isImage()) {
                itemList.add(
                    TextItemContent.create(
                        attachments.map { it.toUiModel() }
                    )
                )
            } else {
                itemList.add(ImageItemContent.create(firstAttachment.toUiModel()))
            }
        }
        val mediaList = item.mediaList
        if (!mediaList.isNullOrEmpty()) {
            // Only the first media entry is checked, and it adds a ThreadCodeItem with its source
            // only when it is a YouTube video.
            val youtubeMedia = mediaList[0]
            if (youtubeMedia.isYoutubeVideo) {
                itemList.add(
                    ThreadCodeItem.create(
                        youtubeMedia.toUiModel(),
                        youtubeMedia.source
                    )
                )
            }
        }
    }

    private fun addBodyItems(item: CircleArticle, articleUIActions: ClickActionMethod?, itemList: MutableList<BaseDraftItem>) {
        val parsedItems = buildArticleItems(item, articleUIActions)
        if (parsedItems != null) {
            itemList.addAll(parsedItems)
        }
    }

    private fun addDefaultItems(item: CircleArticle, articleUIActions: ClickActionMethod?, itemList: MutableList<BaseDraftItem>) {
        val parsedItems = buildArticleItems(item, articleUIActions)
        if (parsedItems != null) {
            itemList.addAll(parsedItems)
        }
    }

    /**
     * A preview article is parsed with both id comparison and click handling turned off; the div
     * line-break flag follows isNotFromApp.
     */
    private fun buildArticleItems(item: CircleArticle, articleUIActions: ClickActionMethod?): List<BaseDraftItem>? =
        ThreadItemFormatter.parseItemsWithOptions(
            threadType = item.type,
            isCompareById = !item.isPreviewArticle,
            content = item.displayContent,
            mediasList = item.attachments?.map { it.toUiModel() },
            isClick = !item.isPreviewArticle,
            clickActionMethod = articleUIActions,
            isAddLineBreakForDivFlag = item.isNotFromApp()
        )

    private fun addBasicItemsWithPoll(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        addPollItems(item, itemList)
        addTagItems(item, itemList)
        addArticleSummary(item, itemList)
    }

    private fun addBasicItemsWithBadge(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        addTagItems(item, itemList)
        addBadgeItem(item, itemList)
        addArticleSummary(item, itemList)
    }

    private fun addBasicItems(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        addTagItems(item, itemList)
        addArticleSummary(item, itemList)
    }

    /**
     * Trailing rows by type: an article gets tags, badge and circle summary; a moment gets tags
     * and summary; a poll gets the poll block, tags and summary. Each part may still be skipped by
     * its own check.
     */
    private fun addMainItems(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        dispatchByThreadType(
            type = item.type,
            onArticle = { addBasicItemsWithBadge(item, itemList) },
            onMoment = { addBasicItems(item, itemList) },
            onPoll = { addBasicItemsWithPoll(item, itemList) }
        )
    }

    private fun addBadgeItem(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        if (BadgeUtils.shouldShowBadge(item)) {
            itemList.add(BadgeItem())
        }
    }

    private fun addArticleSummary(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        // The summary row needs the article to have a circle.
        if (item.getCircle() != null) {
            itemList.add(CircleArticleItem.create(item))
        }
    }

    private fun addPollItems(item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        // Without a poll model no poll row is added, not even the header or the footer.
        val pollInfo = item.toArticleModel() ?: return
        itemList.add(PollHeaderItem.create(item))
        // Options are sorted by ascending order; sortedWith is stable, so equal orders keep their
        // given order. Orders 3, 1, 2 become 1, 2, 3. The option header and end rows wrap the
        // options whenever the option list is non-null, even when it is empty.
        item.getDisplayPollOptions()
            ?.sortedWith { firstOption, secondOption ->
                compareValues(firstOption.order, secondOption.order)
            }?.let { pollOptions ->
                itemList.add(ToggleableItem.create())
                for (option in pollOptions) {
                    itemList.add(PollItem2.create(pollInfo, option))
                }
                itemList.add(PollEndItem.create())
            }
        // The PollItem footer is added whenever the poll model exists, even if there are no
        // options to show.
        itemList.add(PollItem.create(pollInfo))
    }

    private fun addRichTextItems(ctx: Context, item: CircleArticle, itemList: MutableList<BaseDraftItem>) {
        val spannable = item.buildSpannable(ctx, isVerify = true, bigStyle = true)
        dispatchByThreadType(
            type = item.type,
            onArticle = { addRichTextOne(spannable, itemList) },
            onPoll = { addRichTextTwo(spannable, itemList) }
        )
    }

    /**
     * Articles and polls share one spannable title and differ only in the second argument to
     * TitleItem.create: 1 here and 2 in addRichTextTwo.
     */
    private fun addRichTextOne(spannable: SpannableStringBuilder, itemList: MutableList<BaseDraftItem>) {
        itemList.add(TitleItem.create(spannable, 1))
    }

    private fun addRichTextTwo(spannable: SpannableStringBuilder, itemList: MutableList<BaseDraftItem>) {
        itemList.add(TitleItem.create(spannable, 2))
    }
}
