/*
 * Converts stored article drafts to and from the publisher editor's item list, checks that list
 * before publishing, and builds a preview CircleArticle from it. Loading goes through
 * toThreadListModel, which picks a builder for thread types 1, 2 and 4 and falls back to
 * ArticleItemBuilder defaults when there is no draft. Saving goes through createDraftBean, which
 * walks the items once and packs circle, title, body HTML, poll options, attachments, external
 * media, topics and cover into the bean's string fields. The public validators run a circle check
 * and then checkAllByType, and each check stops at its first failure and reports it through a tip
 * callback. DraftContentUtils.isChecked is shared: the draft builders set it from aigcType, and
 * createDraftBean and buildArticle read it.
 */
package com.oplus.community.publisher.ui.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.ArticleImageItem
import com.dalreren.perftest.ArticleItemBuilder
import com.dalreren.perftest.AttachmentMediaCollector
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.BaseDraftItem
import com.dalreren.perftest.CircleItem
import com.dalreren.perftest.DeviceRomInfo
import com.dalreren.perftest.DraftContentUtils
import com.dalreren.perftest.TitleItem
import com.dalreren.perftest.ImageItemContent
import com.dalreren.perftest.ItemUiModelFactory
import com.dalreren.perftest.ItemUiModelUtils
import com.dalreren.perftest.JsonMapper
import com.dalreren.perftest.JsonUtils3
import com.dalreren.perftest.PollAddItem
import com.dalreren.perftest.PollOptionFactory
import com.dalreren.perftest.LinkItemUiModel
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.PollContentMapper
import com.dalreren.perftest.PollEditConfig
import com.dalreren.perftest.PollItemMapper
import com.dalreren.perftest.PollOptionInfoFactory
import com.dalreren.perftest.PollOptionItem
import com.dalreren.perftest.PollTimerItem
import com.dalreren.perftest.QueryDraftParams
import com.dalreren.perftest.ReplyDraftItem
import com.dalreren.perftest.TextItemContent
import com.dalreren.perftest.ThreadCodeItem
import com.dalreren.perftest.ThreadItemFormatter
import com.dalreren.perftest.ThreadInfoSet
import com.dalreren.perftest.ThreadTextBlock
import com.dalreren.perftest.parseTopicList
import com.dalreren.perftest.UriGsonHelper
import com.dalreren.perftest.VideoArticleItem2
import com.dalreren.perftest.forEachDraftItem
import com.dalreren.perftest.joinTopicNames
import com.dalreren.perftest.releaseSpans
import com.dalreren.perftest.stripInvisibleChars
import com.oplus.community.common.db.bean.ArticleDraftsBean
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.data.parse.PrismBridge
import com.dalreren.perftest.getSpanInfos
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.ExternalMedia
import com.oplus.community.model.entity.LocalPollOptionInfo
import com.oplus.community.model.entity.PollOption
import com.oplus.community.model.entity.toInfoDto
import com.oplus.community.publisher.ui.entry.ThreadsCoverInfo
import com.oplus.community.resources.R

object PublisherDataLocalUtils {
    /**
     * Parses pollOptionList JSON into LocalPollOptionInfo and maps it to draft items. Each
     * option's attachment is reset; if it held content before the reset it is marked as paused, so
     * the upload state stored in the JSON is not used as it stands. A null string, or any
     * exception while parsing or mapping, yields an empty list, and the exception is logged.
     */
    private fun buildPollItems(articleDraftsBean: ArticleDraftsBean): List<BaseDraftItem> {
        val itemList: MutableList<BaseDraftItem> = ArrayList()
        val pollOptionString = articleDraftsBean.pollOptionList
        if (pollOptionString != null) {
            try {
                val pollList = UriGsonHelper.fromJsonList(pollOptionString, LocalPollOptionInfo::class.java)
                pollList.forEach {
                    val attachmentUiModel = it.attachmentUiModel
                    if (attachmentUiModel != null) {
                        // hasContent is captured before reset(), so the pause decision uses the
                        // value the option had in the stored draft.
                        val hasContent = attachmentUiModel.hasContent
                        attachmentUiModel.reset()
                        if (hasContent) {
                            attachmentUiModel.markUploadPaused()
                        }
                    }
                }
                val items = PollContentMapper.toDraftItems(pollList)
                itemList.addAll(items)
            } catch (e: java.lang.Exception) {
                Logger5.exception(
                    "PublisherDataLocalUtils",
                    "generatePollContentItems error",
                    e
                )
            }
        }
        return itemList
    }

    /**
     * A type 4 list is the type 1 layout (circle, title, body) followed by the poll items as UI
     * models. With no stored poll options it is the same as a type 1 list.
     */
    private fun buildType4Items(articleDraftsBean: ArticleDraftsBean): List<BaseArticleItem> {
        val itemList: MutableList<BaseArticleItem> = ArrayList()
        itemList.addAll(buildType1Items(articleDraftsBean))

        val pollDraftItems = buildPollItems(articleDraftsBean)
        if (pollDraftItems.isNotEmpty()) {
            itemList.addAll(ItemUiModelFactory.fromDraftItems(pollDraftItems))
        }
        return itemList
    }


    /**
     * The inner return exits parseCircleInfo directly with the parsed value. A null string gives
     * null, and malformed JSON is logged and also gives null.
     */
    private fun parseCircleInfo(circle: String?): CircleInfoDTO? {
        return circle?.let {
            try {
                return JsonUtils3.fromJson(it, CircleInfoDTO::class.java)
            } catch (ex: java.lang.Exception) {
                Logger5.exception("", "error", ex)
            }
            null
        }
    }

    /**
     * Null and empty strings return null without touching the parser. A parse failure is logged
     * without the exception and also returns null.
     */
    private fun parseThreadsCover(json: String?): ThreadsCoverInfo? {
        if (json.isNullOrEmpty()) return null
        return try {
            UriGsonHelper.fromJson(json, ThreadsCoverInfo::class.java)
        } catch (e: Exception) {
            Logger5.error("PublisherDataLocalUtils", "converterJsonToThreadsCover error")
            null
        }
    }

    /**
     * Reverse of parseThreadsCover; a null cover or a serialisation failure leaves the field null.
     */
    private fun toThreadsCoverJson(threadsCoverInfo: ThreadsCoverInfo?): String? {
        if (threadsCoverInfo == null) {
            return null
        }

        return try {
            UriGsonHelper.toJson(threadsCoverInfo)
        } catch (e: java.lang.Exception) {
            Logger5.error("PublisherDataLocalUtils", "converterThreadsCoverToJson error")
            null
        }
    }


    /**
     * A null string passes through as null. Otherwise the result is whatever parseExternalMedias
     * returns, and no exception is caught here.
     */
    private fun parseExternalMedia(extendList: String?): List<ExternalMedia>? {
        return extendList?.let {
            return JsonMapper.parseExternalMedias(it)
        }
    }

    /**
     * Items are added in the fixed order circle, title, body. The index checks elsewhere (title
     * lookup, positions 1 and 2) read this layout.
     */
    private fun buildType1Items(articleDraftsBean: ArticleDraftsBean): List<BaseArticleItem> {
        val itemList: MutableList<BaseArticleItem> = ArrayList()
        ArticleItemBuilder.addCircle(parseCircleInfo(articleDraftsBean.circleInfo), itemList)
        ArticleItemBuilder.addTitleItem(articleDraftsBean.articleType, articleDraftsBean.title, itemList)
        addDraftItems(articleDraftsBean,itemList)
        // Sets the shared flag that createDraftBean and buildArticle read later. A draft with
        // aigcType 1 turns it on, and any other value turns it off.
        DraftContentUtils.isChecked = articleDraftsBean.aigcType == 1
        return itemList
    }

    /**
     * The body is rebuilt from the stored HTML content together with the parsed attachment list.
     * When nothing is parsed, a single empty text block (textType 2) is added, so the list still
     * holds a body item after the title.
     */
    private fun addDraftItems(
        articleDraftsBean: ArticleDraftsBean,
        itemList:MutableList<BaseArticleItem>
    ) {
        val content = articleDraftsBean.content
        val attachments = articleDraftsBean.attachmentList?.let { JsonMapper.parseAttachments(it) }
        val formatItems =
            ThreadItemFormatter.parseThreadItems(articleDraftsBean.articleType,content, attachments)

        if (formatItems.isNullOrEmpty()) {
            val emptyTextItem = ThreadTextBlock.create(textType = 2)
            val model = ItemUiModelFactory.fromDraftItem(emptyTextItem)
            itemList.add(model)
        } else {
            val models = ItemUiModelFactory.fromDraftItems(formatItems)
            itemList.addAll(models)
        }
    }

    /**
     * Checks the media item at position 2.
     */
    private fun checkSecondItemMedia(
        isAvailableContent: Boolean,
        itemList: MutableList<BaseArticleItem>,
        emptyContentTips: ((Int) -> Unit)? = null,
        imageNotUploadedTips: ((Int) -> Unit)? = null,
        videoNotUploadTips: ((Int) -> Unit)? = null
    ): Boolean {
        // With no item at index 2 there is nothing to check, so the result is true. A link model
        // goes to checkMediaItem, and a video that cannot submit yet fires the video tip with
        // index 2.
        val secondItem = ItemUiModelUtils.itemAt(itemList, 2) ?: return true
        return when (secondItem) {
            is LinkItemUiModel -> checkMediaItem(
                secondItem,
                isAvailableContent,
                emptyContentTips,
                imageNotUploadedTips
            )

            is VideoArticleItem2 -> {
                if (!secondItem.draftItem.canSubmit()) {
                    videoNotUploadTips?.invoke(2)
                    return false
                }
                return true
            }

            else -> true
        }
    }

    /**
     * The result is decided in this order. If the media has content it must be submittable, or the
     * image tip fires with 2. If the media is empty, the text found elsewhere (isAvailableContent)
     * is enough. If both are empty, the empty tip fires with 1.
     */
    private fun checkMediaItem(
        mediaItem: LinkItemUiModel,
        isAvailableContent: Boolean,
        emptyContentTips: ((Int) -> Unit)?,
        imageNotUploadedTips: ((Int) -> Unit)?
    ): Boolean {
        val content = mediaItem.draftItem
        if (content.hasContent()) {
            if (!content.canSubmit()) {
                imageNotUploadedTips?.invoke(2)
                return false
            }
            return true
        } else if (isAvailableContent) {
            return true
        } else {
            emptyContentTips?.invoke(1)
            return false
        }
    }

    /**
     * Serves as the "body has real text" test for checkContentNotEmpty and checkNormalContent. A
     * block only counts when canSubmit() is also true.
     */
    private fun hasLinkContent(itemList: MutableList<BaseArticleItem>): Boolean {
        // Returns true on the first ready text block that holds text besides its rich spans.
        itemList.forEach { item ->
            val content = item.draftItem
            if (content is ThreadTextBlock && content.canSubmit() && hasExtraWhitespace(content)) {
                return true
            }
        }
        return false
    }

    // True when the text of its rich spans (links, mentions, stickers...) differs in trimmed length
    // from the raw text, that is when the block holds text of its own.
    private fun hasExtraWhitespace(textItem: ThreadTextBlock): Boolean {
        // Worked example: raw text "Hi @bob", where only "@bob" is a span, gives a span text
        // length of 4 and a raw length of 7, so the result is true. A block made only of one link
        // span gives equal lengths, so the result is false. Null or empty text returns false
        // straight away.
        val rawText = textItem.text
        if (rawText.isNullOrEmpty()) return false

        val textBuilder = SpannableStringBuilder()
        rawText.getSpanInfos().forEach {
            textBuilder.append(it.text())
        }
        // Both sides are stripped of invisible characters and trimmed, so spaces or zero-width
        // characters around spans do not count as the block's own text.
        val parsedText = textBuilder.toString().stripInvisibleChars().trim()
        return parsedText.length != rawText.toString().stripInvisibleChars().trim().length
    }

    /**
     * Runs the checks in a fixed order: title, then body text (skipped when isPoll is true), then
     * the content-length limit, then image and video uploads. Each failing step fires its own tip
     * and returns false, so at most one tip is shown per call.
     */
    private fun validateArticleItems(
        isPoll: Boolean,
        itemList: MutableList<BaseArticleItem>,
        emptyTitleTips: (() -> Unit)?,
        emptyContentTips: ((Int) -> Unit)?,
        imageNotUploadedTips: ((Int) -> Unit)?,
        videoNotUploadTips: ((Int) -> Unit)?,
        hasOutLimitForContent: (() -> Boolean)?,
        overContentLimitTips: (() -> Unit)?
    ): Boolean {
        val firstItem = ItemUiModelUtils.titleItem(itemList)
        // The title fails when the list has no title item, when its draftItem is null, or when
        // canSubmit() is false.
        if (firstItem == null || firstItem.draftItem?.canSubmit() != true) {
            emptyTitleTips?.invoke()
            return false
        }
        if (!checkContentNotEmpty(isPoll, itemList, emptyContentTips)) {
            return false
        }
        if (hasOutLimitForContent?.invoke() == true) {
            overContentLimitTips?.invoke()
            return false
        }
        return checkMediaUploaded(itemList, imageNotUploadedTips, videoNotUploadTips)
    }

    /**
     * When isPoll is true the result is true without scanning. Otherwise at least one text block
     * must hold text beyond its spans, or emptyContentTips fires with 2.
     */
    private fun checkContentNotEmpty(
        isPoll: Boolean, itemList: MutableList<BaseArticleItem>,
        emptyContentTips: ((Int) -> Unit)?
    ): Boolean {
        if (isPoll) return true
        val hasLink = hasLinkContent(itemList)
        if (hasLink) return true
        emptyContentTips?.invoke(2)
        return false
    }

    /**
     * Path for type 2: the length limit is checked before any content rule, so an over-long post
     * gets the limit tip even if its media is not ready.
     */
    private fun checkContentLimit(
        itemList: MutableList<BaseArticleItem>,
        hasOutLimitForContent: (() -> Boolean)?,
        overContentLimitTips: (() -> Unit)?,
        emptyContentTips: ((Int) -> Unit)?,
        imageNotUploadedTips: ((Int) -> Unit)?,
        videoNotUploadTips: ((Int) -> Unit)?
    ): Boolean {
        if (hasOutLimitForContent?.invoke() == true) {
            overContentLimitTips?.invoke()
            return false
        }
        return checkNormalContent(
            itemList,
            emptyContentTips,
            imageNotUploadedTips,
            videoNotUploadTips
        )
    }

    /**
     * When no block has its own text but the item at index 1 has content, the item at index 2 must
     * also have content, or the empty tip fires with 1. The media check at index 2 then runs, with
     * hasLink saying whether text can stand in for empty media.
     */
    private fun checkNormalContent(
        itemList: MutableList<BaseArticleItem>,
        emptyContentTips: ((Int) -> Unit)?,
        imageNotUploadedTips: ((Int) -> Unit)?,
        videoNotUploadTips: ((Int) -> Unit)?
    ): Boolean {
        val hasLink = hasLinkContent(itemList)
        val secondItem = ItemUiModelUtils.itemAt(itemList, 1)
        if (hasLink.not() && secondItem?.draftItem?.hasContent() == true) {
            if (!hasActiveSecondItem(itemList)) {
                emptyContentTips?.invoke(1)
                return false
            }
        }
        return checkSecondItemMedia(
            hasLink,
            itemList,
            emptyContentTips,
            imageNotUploadedTips,
            videoNotUploadTips
        )
    }

    /**
     * True only when an item exists at index 2 and its draft item reports content.
     */
    private fun hasActiveSecondItem(itemList: MutableList<BaseArticleItem>): Boolean {
        return ItemUiModelUtils.itemAt(itemList, 2)?.draftItem?.hasContent() == true
    }

    /**
     * The helpers return a Pair of (ok, index). Images are scanned before videos, so when both are
     * pending only the image tip fires, with the first pending image's list index.
     */
    private fun checkMediaUploaded(
        itemList: MutableList<BaseArticleItem>,
        imageNotUploadedTips: ((Int) -> Unit)?,
        videoNotUploadTips: ((Int) -> Unit)?
    ): Boolean {
        val imageIndex :Pair<Boolean,Int> = findFirstUnuploadedImage(itemList)
        if(imageIndex.first.not()){
            imageNotUploadedTips?.invoke(imageIndex.second)
            return false
        }
        val videoIndex = findFirstInvalidVideo(itemList)
        if(videoIndex.first.not()){
            videoNotUploadTips?.invoke(videoIndex.second)
            return false
        }
        return true
    }

    /**
     * Returns (false, index) for the first ArticleImageItem that cannot submit. When there is none
     * it returns (true, -1), and the -1 is never passed to a tip.
     */
    private fun findFirstUnuploadedImage(itemList: MutableList<BaseArticleItem>): Pair<Boolean, Int>{
        itemList.forEachIndexed { index, item ->
            if (item is ArticleImageItem && item.draftItem.canSubmit().not()) {
                return Pair(false,index)
            }
        }
        return Pair(true,-1)
    }

    /**
     * Same scan for VideoArticleItem2. The index is the position in the full item list, not a
     * count of videos.
     */
    private fun findFirstInvalidVideo(itemList: MutableList<BaseArticleItem>): Pair<Boolean, Int>{
        itemList.forEachIndexed { index, item ->
            if (item is VideoArticleItem2 && item.draftItem.canSubmit().not()) {
                return Pair(false,index)
            }
        }
        return Pair(true,-1)
    }

    /**
     * Only applies when the first item wraps a CircleItem; any other first item, or none, passes.
     * An empty circle fails with a select-circle toast. For a new thread, a circle with no flair
     * permission that is also not restricted fails with the no-post toast. Re-edited threads skip
     * that second rule.
     */
    private fun checkCircleSelected(context: Context,isReeditThread : Boolean, circleItem: BaseArticleItem?): Boolean {
        val draftItem = circleItem?.draftItem
        if (draftItem is CircleItem) {
            if (draftItem.hasContent().not()) {
                context.showToastRes(R.string.nova_community_publisher_select_circle)
                return false
            }
            if (!isReeditThread &&
                draftItem.hasFlairPermission().not() &&
                draftItem.isRestricted.not()
            ) {
                context.showToastRes(R.string.nova_community_publisher_publish_no_post_hints)
                return false
            }
        }
        return true
    }

    /**
     * Walks the items once with one callback per kind: circle as JSON, title, span release, poll
     * parts and media collection. Then it serialises the gathered lists. The fields for poll
     * options, attachments, external media and cover are set only when there is data, so they
     * otherwise keep the bean's defaults.
     */
    fun createDraftBean(
        userId: Long,
        threadType: Int,
        itemList: List<BaseDraftItem>,
        topicList: List<TopicItem>?,
        threadsCoverInfo: ThreadsCoverInfo?
    ): ArticleDraftsBean {
        val bean = ArticleDraftsBean()
        bean.articleType = threadType
        bean.userId = userId
        var pollContentItems: MutableList<Any>? = null
        val attachmentModelList: MutableList<AttachmentUiModel> = ArrayList()
        val externalMediaList: MutableList<ExternalMedia> = ArrayList()
        itemList.forEachDraftItem(
            { item: CircleInfoDTO ->
                try {
                    bean.circleInfo = JsonUtils3.toJson(item)
                } catch (ex: java.lang.Exception) {
                    Logger5.exception("PublisherDataLocalUtils", "error", ex)
                }
            },
            { item: String ->
                bean.title = item
            },
            { item: Spanned ->
                item.releaseSpans()
            },
            { item: ReplyDraftItem ->
                if (pollContentItems == null) {
                    // The poll list is created only when a ReplyDraftItem arrives. PollAddItem and
                    // PollEditConfig entries are added through ?. and are dropped if no
                    // ReplyDraftItem came before them.
                    pollContentItems = ArrayList()
                }
                val pollContentItem = PollItemMapper.toLocalPollOption(item, 1)
                pollContentItems?.add(pollContentItem)
            },
            { item: PollAddItem ->
                pollContentItems?.add(with(PollOptionFactory) { item.createPollOption(2) })
            },
            { option: Int, item: PollEditConfig ->
                pollContentItems?.add(with(PollOptionInfoFactory) { item.toLocalPollOptionInfo(3) })
            },
            { _: Int, item: BaseDraftItem ->
                AttachmentMediaCollector.collectForSaveDraft(
                    threadType,
                    item,
                    attachmentModelList,
                    externalMediaList
                )
            }
        )
        // The HTML is built from the whole item list in LOCAL_DRAFT format. Video formatting is
        // disabled for thread type 2 and enabled for every other type.
        bean.content = PrismBridge.convertListToHtml(
            itemList, PrismBridge.FormatType.LOCAL_DRAFT,
            if (threadType == 2) {
                PrismBridge.VideoFormatType.Disabled
            } else {
                PrismBridge.VideoFormatType.Enabled
            }
        )

        // pollOptionList is written only when at least one option was collected. A JSON failure is
        // logged and leaves the field unset, and the bean is still returned.
        if (pollContentItems.isNullOrEmpty().not()) {
            try {
                bean.pollOptionList =
                    UriGsonHelper.toJson(pollContentItems)
            } catch (e: java.lang.Exception) {
                Logger5.exception("PublisherDataLocalUtils", "UriJsonUtils error", e)
            }
        }

        if (attachmentModelList.isNotEmpty()) {
            // Attachments are serialised only when the collector added some.
            bean.attachmentList = JsonMapper.toAttachmentJson(true, attachmentModelList)
        }

        if (externalMediaList.isNotEmpty()) {
            bean.extendList = JsonMapper.toExternalMediaJson(externalMediaList)
        }
        // Topics are stored as the joined names string, which parseTopicList reads back in
        // toThreadListModel.
        bean.topicList = topicList?.joinTopicNames()
        if (threadsCoverInfo != null) {
            bean.threadsCoverInfo = toThreadsCoverJson(threadsCoverInfo)
        }
        // Only ever sets aigcType to 1. A false flag leaves the bean's default in place rather
        // than writing 0.
        if (DraftContentUtils.isChecked) {
            bean.aigcType = 1
        }
        return bean
    }

    /**
     * Type 4 check: validateArticleItems runs with isPoll true, so the body-text rule is skipped,
     * and then poll options and the timer are checked.
     */
    private fun checkThreadItems(
        isReeditThread: Boolean,
        itemList: MutableList<BaseArticleItem>,
        emptyTitleTips: (() -> Unit)?,
        emptyContentTips: ((Int) -> Unit)?,
        imageNotUploadedTips: ((Int) -> Unit)?,
        videoNotUploadTips: ((Int) -> Unit)?,
        timerNotSelectTips: ((Int) -> Unit)?,
        hasOutLimitForContent: (() -> Boolean)?,
        overContentLimitTips: (() -> Unit)?
    ): Boolean {
        if (!validateArticleItems(
                true, itemList,
                emptyTitleTips, emptyContentTips,
                imageNotUploadedTips, videoNotUploadTips,
                hasOutLimitForContent, overContentLimitTips
            )
        ) {
            return false
        }

        return checkImagesAndTimer(
            isReeditThread,
            itemList, emptyContentTips,
            imageNotUploadedTips, timerNotSelectTips
        )
    }

    /**
     * Walks the poll options and remembers the index of the first one. For a ReplyDraftItem
     * option, an attachment without a cover fires the image tip at that option's index. Missing
     * text otherwise fires the empty tip at the first option's index. Example: options at 3, 4 and
     * 5 where option 4 has no text and no attachment gives emptyContentTips(3). An option with a
     * covered attachment but no text also fails as empty.
     */
    private fun checkImagesAndTimer(
        isReeditThread: Boolean,
        itemList: MutableList<BaseArticleItem>,
        emptyContentTips: ((Int) -> Unit)?,
        imageNotUploadedTips: ((Int) -> Unit)?,
        timerNotSelectTips: ((Int) -> Unit)?
    ): Boolean {
        var count = 0
        var first = 0
        var isFirst = false
        var timerItem: PollTimerItem? = null
        itemList.forEachIndexed { index: Int, item: BaseArticleItem ->
            if (item is PollOptionItem) {
                count++
                if (!isFirst) {
                    first = index
                    isFirst = true
                }
                val other = item.draftItem
                if (other is ReplyDraftItem) {
                    if (other.hasText.not()) {
                        if (other.hasAttachment && !other.hasAttachmentCover) {
                            imageNotUploadedTips?.invoke(index)
                            return false
                        } else {
                            emptyContentTips?.invoke(first)
                            return false
                        }
                    } else {
                        if (other.hasAttachment && !other.hasAttachmentCover) {
                            imageNotUploadedTips?.invoke(index)
                            return false
                        }
                    }
                }
            } else if (item is PollTimerItem) {
                // If several timer items exist, the last one wins.
                timerItem = item
            }
        }
        // Fewer than two options fails. With no options at all, first is still 0, so the tip gets
        // index 0.
        if (count < 2) {
            emptyContentTips?.invoke(first)
            return false
        }

        val timer = timerItem?.draftItem
        if (timer is PollEditConfig) {
            // The timer is required only for a new thread whose poll is not a re-edit. A
            // selectTime of 0 or less fires the tip at the last list index.
            if (!isReeditThread && !timer.isReeditPoll && timer.selectTime <= 0) {
                timerNotSelectTips?.invoke(itemList.size - 1)
                return false
            }
        }
        return true
    }


    /**
     * Checks every ReplyDraftItem in the list, wherever it sits, for an attachment without a
     * cover. The first one found fires the tip with its index.
     */
    private fun checkImageUploaded(
        itemList: MutableList<BaseArticleItem>,
        imageNotUploadedTips: ((Int) -> Unit)?
    ): Boolean {
        itemList.forEachIndexed { index: Int, item: BaseArticleItem ->
            when (val draft = item.draftItem) {
                is ReplyDraftItem -> {
                    if (draft.hasAttachment && !draft.hasAttachmentCover) {
                        imageNotUploadedTips?.invoke(index)
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * The image/sticker limit runs first for every thread type, and its Pair's second value is
     * passed to the tip. Then the checks for types 1, 2 and 4 run, and any other type passes. All
     * tips default to null, so a caller that gives none gets a silent yes/no.
     */
    private fun checkAllByType(
        isReeditThread: Boolean, threadType: Int,
        itemList: MutableList<BaseArticleItem>,
        emptyTitleTips: (() -> Unit)? = null,
        emptyContentTips: ((Int) -> Unit)? = null,
        imageNotUploadedTips: ((Int) -> Unit)? = null,
        videoNotUploadTips: ((Int) -> Unit)? = null,
        timerNotSelectTips: ((Int) -> Unit)? = null,
        hasOutLimitForContent: (() -> Boolean)? = null,
        overContentLimitTips: (() -> Unit)? = null,
        hasOutLimitImageSticker: (() -> Pair<Boolean, Int>)? = null,
        overImageStickerLimitTips: ((Int) -> Unit)? = null
    ): Boolean {
        val pair: Pair<Boolean, Int>? = hasOutLimitImageSticker?.invoke()
        if (pair != null) {
            if (pair.first) {
                // 检查动图或贴纸数量是否超限
                overImageStickerLimitTips?.invoke(pair.second)
                return false
            }
        }

        when (threadType) {
            1 -> {
                return checkType1Items(
                    itemList,
                    emptyTitleTips,
                    emptyContentTips,
                    imageNotUploadedTips,
                    videoNotUploadTips,
                    hasOutLimitForContent,
                    overContentLimitTips
                )
            }

            2 -> {
                return checkContentLimit(
                    itemList,
                    hasOutLimitForContent,
                    overContentLimitTips,
                    emptyContentTips,
                    imageNotUploadedTips,
                    videoNotUploadTips
                )
            }

            4 -> {
                return checkThreadItems(
                    isReeditThread,
                    itemList,
                    emptyTitleTips,
                    emptyContentTips,
                    imageNotUploadedTips,
                    videoNotUploadTips,
                    timerNotSelectTips,
                    hasOutLimitForContent,
                    overContentLimitTips
                )
            }

            else -> {
                return true
            }
        }
    }

    /**
     * Type 1 is the plain article check with the body-text rule on.
     */
    private fun checkType1Items(
        itemList: MutableList<BaseArticleItem>,
        emptyTitleTips: (() -> Unit)?,
        emptyContentTips: ((Int) -> Unit)?,
        imageNotUploadedTips: ((Int) -> Unit)?,
        videoNotUploadTips: ((Int) -> Unit)?,
        hasOutLimitForContent: (() -> Boolean)?,
        overContentLimitTips: (() -> Unit)?
    ): Boolean {
        return validateArticleItems(
            false,
            itemList,
            emptyTitleTips,
            emptyContentTips,
            imageNotUploadedTips,
            videoNotUploadTips,
            hasOutLimitForContent,
            overContentLimitTips
        )
    }


    /**
     * True only for a CircleItem with content. Used so that a chosen circle alone makes the editor
     * count as having input.
     */
    private fun isCircleSelected(item: BaseDraftItem?): Boolean {
        return item is CircleItem && item.hasContent()
    }

    /**
     * True only when the item is a TitleItem with content.
     */
    private fun isPollItemActive(item: BaseDraftItem?): Boolean {
        return item is TitleItem && item.hasContent()
    }

    private fun isTextItemActive(item: BaseDraftItem?): Boolean {
        return item is ThreadTextBlock && item.hasContent()
    }

    /**
     * True when there are more than three items (anything past circle, title and body), when the
     * item at 1 is a TitleItem with content, or when the item at 2 is a text block with content.
     */
    private fun isType1Special(itemList: MutableList<BaseArticleItem>): Boolean {
        if (itemList.size > 3) return true
        if (isPollItemActive(ItemUiModelUtils.itemAt(itemList, 1)?.draftItem)) return true
        if (isTextItemActive(ItemUiModelUtils.itemAt(itemList, 2)?.draftItem)) return true
        return false
    }

    /**
     * Type 2 lists have no title. The item at 1 is checked as text, and the item at 2 counts if it
     * is a text, image or code item with content.
     */
    private fun isType2Special(itemList: MutableList<BaseArticleItem>): Boolean {
        if (isTextItemActive(ItemUiModelUtils.itemAt(itemList, 1)?.draftItem)) return true
        val content = ItemUiModelUtils.itemAt(itemList, 2)?.draftItem
        if (content is TextItemContent) return content.hasContent()
        if (content is ImageItemContent) return content.hasContent()
        if (content is ThreadCodeItem) return content.hasContent()
        return false
    }

    /**
     * Besides the title and body checks, any list longer than 8 items counts. So does any poll
     * option or poll config with content, found anywhere in the list.
     */
    private fun isType4Special(itemList: MutableList<BaseArticleItem>): Boolean {
        if (isPollItemActive(ItemUiModelUtils.itemAt(itemList, 1)?.draftItem)) return true
        if (isTextItemActive(ItemUiModelUtils.itemAt(itemList, 2)?.draftItem)) return true
        if (itemList.size > 8) return true
        itemList.forEach {
            val content = it.draftItem
            if (content is ReplyDraftItem && content.hasContent()) return true
            if (content is PollEditConfig && content.hasContent()) return true
        }
        return false
    }

    /**
     * Turns the generic tip callbacks into toasts and, where a callback is given, scrolls to the
     * reported index. The circle check runs first and shows its own toasts.
     */
    private fun validatePublish(
        context: Context, isReeditThread: Boolean,
        threadType: Int,
        itemList: MutableList<BaseArticleItem>,
        scrollToPosition: ((Int) -> Unit)?,
        hasOutLimitForContent: (() -> Boolean)?,
        hasOutLimitImageSticker: (() -> Pair<Boolean, Int>)?,
        overImageStickerLimitTips: (() -> Unit)?
    ): Boolean {
        val circleItem = ItemUiModelUtils.firstItem(itemList)
        if (!checkCircleSelected(context,isReeditThread,circleItem)) return false

        // The empty-content tip ignores the index it receives, so the failing position is not
        // scrolled to for this case.
        return checkAllByType(
            isReeditThread, threadType, itemList,
            { showInputTitleTip(context) },
            { tipType -> showPollEmptyTip(threadType, context, tipType) },
            { showImageTipWithCallback(context, scrollToPosition, it) },
            { showVideoTipWithCallback(context, scrollToPosition, it) },
            { showPollTimerTip(context, scrollToPosition, it) },
            hasOutLimitForContent,
            { showContentExceededTip(context, scrollToPosition) },
            hasOutLimitImageSticker,
            { notifyImageStickerLimit(overImageStickerLimitTips, scrollToPosition, it) }
        )
    }

    // 私有辅助方法
    private fun showInputTitleTip(context: Context) {
        context.showToastRes(R.string.publisher_publish_input_title_tips)
    }

    /**
     * The message depends only on the thread type: type 2 gets the moment-style hint and every
     * other type gets the general empty-content text.
     */
    private fun showPollEmptyTip(threadType: Int, context: Context, tipType: Int) {
        context.showToastRes(
            if (2 == threadType) R.string.nova_community_publisher_send_moment_empty_hint else R.string.nova_community_publisher_content_empty
        )
    }

    private fun showImageTipWithCallback(
        context: Context,
        callback: ((Int) -> Unit)?,
        index: Int
    ) {
        showImageNotUploadedTip(context, index)
        callback?.invoke(index)
    }

    private fun showVideoTipWithCallback(
        context: Context,
        callback: ((Int) -> Unit)?,
        index: Int
    ) {
        showVideoNotUploadedTip(context, index)
        callback?.invoke(index)
    }

    private fun showPollTimerTip(
        context: Context,
        callback: ((Int) -> Unit)?,
        index: Int
    ) {
        context.showToastRes(R.string.publisher_poll_option_not_timer_tips)
        callback?.invoke(index)
    }

    /**
     * Always scrolls to index 1, whichever item pushed the content over the limit.
     */
    private fun showContentExceededTip(
        context: Context,
        callback: ((Int) -> Unit)?
    ) {
        context.showToastRes(R.string.nova_community_publisher_content_exceeded)
        callback?.invoke(1)
    }

    // 通知图片/贴纸超限
    private fun notifyImageStickerLimit(
        overTips: (() -> Unit)?,
        callback: ((Int) -> Unit)?,
        index: Int
    ) {
        // The caller's tip always runs. The scroll happens only for an index greater than 1, so
        // indices 0 and 1 never trigger it.
        overTips?.invoke()
        if (index > 1 && callback != null) {
            callback.invoke(index)
        }
    }

    /**
     * Answers whether the editor holds any input, not whether it is valid. A circle chosen at
     * index 0 is enough for every type. Types other than 1, 2 and 4 with no circle return false.
     */
    fun isPublishable(
        threadType: Int,
        itemList: MutableList<BaseArticleItem>
    ): Boolean {
        val circleItem = ItemUiModelUtils.itemAt(itemList, 0)
        if (isCircleSelected(circleItem?.draftItem)) {
            return true
        }
        // 检查特殊条件（根据帖子类型）
        when (threadType) {
            1 -> {
                return isType1Special(itemList)
            }

            2 -> {
                return isType2Special(itemList)
            }

            4 -> {
                return isType4Special(itemList)
            }
        }

        return false
    }

    /**
     * A silent pre-check: the first item must have content, and then checkAllByType runs with only
     * the sticker limit supplied. No tip is shown, and content length is not tested because no
     * limit callback is passed.
     */
    fun canPublishWithLimit(
        threadType: Int,
        isReeditThread: Boolean,
        itemList: MutableList<BaseArticleItem>,
        hasOutLimitImageSticker: (() -> Pair<Boolean, Int>)?
    ): Boolean {
        val firstItem = ItemUiModelUtils.firstItem(itemList)
        val content = firstItem?.draftItem
        if (content != null && content.hasContent()) {
            return checkAllByType(
                isReeditThread,
                threadType, itemList,
                hasOutLimitImageSticker = hasOutLimitImageSticker
            )
        }
        return false
    }

    /**
     * When isLoadLocalDraft is false the DAO is not queried, and the default items for the type
     * are returned.
     */
    suspend fun getItemListFromDrafts(
        dao: ArticleDraftDao,
        queryDraftParams: QueryDraftParams
    ): ThreadInfoSet {
        val drafts = if (queryDraftParams.isLoadLocalDraft) {
            dao.findDraft(queryDraftParams.userId, queryDraftParams.articleType)
        } else null

        return toThreadListModel(queryDraftParams.articleType, drafts)
    }

    /**
     * A null bean gives the default items and leaves topics and cover null. An unknown type gives
     * an empty list but still reads topics and cover from the bean.
     */
    fun toThreadListModel(threadType: Int, articleDraftsBean: ArticleDraftsBean?): ThreadInfoSet {
        val itemList: List<BaseArticleItem> = when (threadType) {
            1 -> {
                articleDraftsBean?.let {
                    buildType1Items(it)
                } ?: ArticleItemBuilder.defaultType1Items()
            }

            2 -> {
                articleDraftsBean?.let {
                    buildType2Items(it)
                } ?: ArticleItemBuilder.defaultType2Items()
            }

            4 -> {
                articleDraftsBean?.let {
                    buildType4Items(it)
                } ?: ArticleItemBuilder.defaultType4Items()
            }

            else -> ArrayList<BaseArticleItem>()
        }
        return ThreadInfoSet.create(
            itemList.toMutableList(),
            articleDraftsBean?.topicList?.let { it.parseTopicList()?.toMutableList() },
            parseThreadsCover(articleDraftsBean?.threadsCoverInfo)
        )
    }

    /**
     * Type 2 layout: the circle, then one content item made from the HTML body, then the media
     * items. There is no title item. Unlike addDraftItems, the nullable attachmentList is passed
     * straight to the parser.
     */
    private fun buildType2Items(bean: ArticleDraftsBean): List<BaseArticleItem> {
        val itemList = mutableListOf<BaseArticleItem>()
        ArticleItemBuilder.addCircle(parseCircleInfo(bean.circleInfo), itemList)
        ArticleItemBuilder.addContentItem(
            bean.articleType,
            ThreadItemFormatter.toSpannableText(bean.content),
            itemList
        )
        ArticleItemBuilder.addMediaItems(
            JsonMapper.parseAttachments(bean.attachmentList),
            parseExternalMedia(bean.extendList),
            itemList
        )
        DraftContentUtils.isChecked = bean.aigcType == 1

        return itemList
    }

    /**
     * Looks the draft up first and calls clearDrafts only when one exists, so an empty table costs
     * one query and no delete.
     */
    suspend fun deleteDraftsByUserId(
        dao: ArticleDraftDao,
        queryDraftParams: QueryDraftParams
    ) {
        val userId = queryDraftParams.userId
        val articleType = queryDraftParams.articleType
        val hasDraft = hasDrafts(dao, userId, articleType)
        if (!hasDraft) {
            return
        }
        dao.clearDrafts(userId, articleType)
    }

    /**
     * True when findDraft returns a row for this user and thread type.
     */
    suspend fun hasDrafts(dao: ArticleDraftDao, userId: Long, articleType: Int): Boolean =
        dao.findDraft(userId, articleType) != null

    /**
     * Any existing draft for the same user and thread type is cleared before the new bean is
     * saved, so the new draft takes its place.
     */
    suspend fun saveDrafts(
        dao: ArticleDraftDao,
        articleDraftsBean: ArticleDraftsBean
    ) {
        val userId = articleDraftsBean.userId
        val threadType = articleDraftsBean.articleType
        val hasDraft = hasDrafts(dao, userId, threadType)
        if (hasDraft) {
            dao.clearDrafts(userId, threadType)
        }
        dao.saveDraft(articleDraftsBean)
    }

    /**
     * Shows the no-network toast and stops before any content check runs.
     */
    fun validateWithNetwork(
        context: Context,
        isReeditThread: Boolean,
        threadType: Int,
        itemList: MutableList<BaseArticleItem>,
        scrollToPosition: ((Int) -> Unit)?,
        hasOutLimitForContent: (() -> Boolean)?,
        hasOutLimitImageSticker: (() -> Pair<Boolean, Int>)?,
        overImageStickerLimitTips: (() -> Unit)?
    ): Boolean {
        if (!NetworkStateManager.isAvailable()) {
            context.showToastRes(R.string.no_network)
            return false
        }
        return validatePublish(
            context,
            isReeditThread,
            threadType,
            itemList,
            scrollToPosition,
            hasOutLimitForContent,
            hasOutLimitImageSticker,
            overImageStickerLimitTips
        )
    }

    /**
     * Same checks and tips as validateWithNetwork, without the network test.
     */
    fun validatePublishItems(
        context: Context,
        isReeditThread: Boolean,
        threadType: Int,
        itemList: MutableList<BaseArticleItem>,
        scrollToPosition: ((Int) -> Unit)?,
        hasOutLimitForContent: (() -> Boolean)?,
        hasOutLimitImageSticker: (() -> Pair<Boolean, Int>)?,
        overImageStickerLimitTips: (() -> Unit)?
    ): Boolean {
        return validatePublish(
            context,
            isReeditThread,
            threadType,
            itemList,
            scrollToPosition,
            hasOutLimitForContent,
            hasOutLimitImageSticker,
            overImageStickerLimitTips
        )
    }

    /**
     * Checks only media upload state, with toasts and no scrolling. Type 2 passes
     * isAvailableContent as true and gives no empty tip, so empty media is not an error here. Type
     * 4 also checks poll-option attachments, but only after the image and video scan passes.
     */
    fun validatePublishTips(
        context: Context,
        threadType: Int,
        itemList: MutableList<BaseArticleItem>
    ): Boolean {
        when (threadType) {
            1 -> {
                return checkMediaUploaded(
                    itemList,
                    { showImageTipType1(context, it) },
                    { showVideoTipType1(context, it) }
                )
            }

            2 -> {
                return checkSecondItemMedia(
                    true,
                    itemList,
                    imageNotUploadedTips = { showImageNotUploadedTip(context, it) },
                    videoNotUploadTips = { showVideoNotUploadedTip(context, it) }
                )
            }

            4 -> {
                return checkMediaUploaded(
                    itemList,
                    { showImageTipType4(context, it) },
                    { showVideoTipType4(context, it) }
                )
                        &&
                        checkImageUploaded(
                            itemList,
                            { showImageTipType4Media(context, it) }
                        )
            }
        }
        return true
    }

    /**
     * The index is not used; only the toast is shown.
     */
    private fun showImageTipType1(
        context: Context,
        index: Int
    ) {
        context.showToastRes(R.string.publisher_publish_image_not_upload_tips)
    }

    private fun showVideoTipType1(
        context: Context,
        index: Int
    ) {
        context.showToastRes(R.string.publisher_publish_video_not_upload_tips)
    }

    private fun showImageTipType4(
        context: Context,
        index: Int
    ) {
        context.showToastRes(R.string.publisher_publish_image_not_upload_tips)
    }

    private fun showVideoTipType4(
        context: Context,
        index: Int
    ) {
        context.showToastRes(R.string.publisher_publish_video_not_upload_tips)
    }

    private fun showImageTipType4Media(
        context: Context,
        index: Int
    ) {
        context.showToastRes(R.string.publisher_publish_image_not_upload_tips)
    }

    private fun showVideoNotUploadedTip(
        context: Context,
        index: Int
    ) {
        context.showToastRes(R.string.publisher_publish_video_not_upload_tips)
    }

    private fun showImageNotUploadedTip(
        context: Context,
        index: Int
    ) {
        context.showToastRes(R.string.publisher_publish_image_not_upload_tips)
    }

    /**
     * Builds a preview article, marked with isPreviewArticle, from the current editor items. A
     * hidden index other than -1 from DraftContentUtils sets read permission 2; otherwise it is 0.
     */
    fun buildArticle(
        articleId: Long,
        threadType: Int,
        cTime: Long,
        mTime: Long,
        userInfo: UserInfo?,
        itemList: List<BaseDraftItem>,
        topicList: List<TopicItem>?
    ): CircleArticle {
        val hiddenIndex = DraftContentUtils.hiddenIndex(itemList)
        val isFromRestrictedCircle = hiddenIndex != -1
        val article = CircleArticle().apply {
            this.id = articleId
            this.type = threadType
            setPublishUser(userInfo)
            setDateline(cTime)
            setMTime(mTime)
            setModel(DeviceRomInfo.getMarketNameIfEnabled())
            setReadPermission(if (isFromRestrictedCircle) 2 else 0)
            this.isPreviewArticle = true
        }
        var pollOptionList: MutableList<PollOption>? = null
        val attachmentList: MutableList<AttachmentUiModel> = ArrayList()
        val externalMediaList: MutableList<ExternalMedia> = ArrayList()
        // Poll items add both an option and their attachment model. The timer value is multiplied
        // by 24*60*60*1000, so 3 becomes 259,200,000 ms, which is three days. Other items go to
        // the preview media collector.
        itemList.forEachDraftItem(
            { circleInfo ->
                article.setCircleInfo(circleInfo.copy())
                // The circle info is copied before being attached, and setPreview is then applied
                // to the article's own circle.
                article.getCircle()?.setPreview()
            },
            { title -> article.setSubject(title) },
            { spanned ->
                spanned.releaseSpans()
            },
            { pollItem ->
                if (pollOptionList == null) {
                    // The list is created on the first poll item. Options that map to null are
                    // skipped, so the list can exist while still empty.
                    pollOptionList = ArrayList()
                }
                PollItemMapper.toPollOption(pollItem)?.let { pollOptionList?.add(it) }
                pollItem.getAttachmentModel()?.let { attachmentList.add(it) }
            },
            onPollTimer = { remainSeconds, _ ->
                article.remainingTime = remainSeconds * 24 * 60 * 60 * 1000L
            },
            onItem = { _, mediaItem ->
                AttachmentMediaCollector.collectForPreview(
                    threadType,
                    mediaItem,
                    attachmentList,
                    externalMediaList
                )
            }
        )
        // Only the visible part of the items is rendered, in PREVIEW format, unlike the saved
        // draft, which renders the full list. Video formatting is disabled when the article
        // reports isTypeTwo.
        article.content =
            PrismBridge.convertListToHtml(
                DraftContentUtils.visiblePart(itemList),
                PrismBridge.FormatType.PREVIEW,
                if (article.isTypeTwo()) {
                    PrismBridge.VideoFormatType.Disabled
                } else {
                    PrismBridge.VideoFormatType.Enabled
                }
            )

        // Orders are numbered from 1 in list order: three options get 1, 2 and 3. An empty list
        // leaves pollOptions unset.
        if (pollOptionList.isNullOrEmpty().not()) {
            pollOptionList.forEachIndexed { index, info ->
                info.order = index + 1
            }
            article.pollOptions = pollOptionList
        }
        if (attachmentList.isNotEmpty()) {
            // Each collected attachment model is converted to its info DTO for the article.
            article.setAttachments(attachmentList.map {
                it.toInfoDto()
            })
        }

        if (externalMediaList.isNotEmpty()) {
            article.mediaList = externalMediaList
        }

        // Topic info is set only when joinTopicNames returns a non-null string.
        topicList?.let {
            it.joinTopicNames()?.let { topicInfo -> article.setTopicInfo(topicInfo) }
        }
        // Reads the flag set when the draft was loaded. As in createDraftBean, a false flag leaves
        // the article's default value in place.
        if (DraftContentUtils.isChecked) {
            article.setAigcType(1)
        }
        return article
    }
}
