package com.oplus.community.publisher.ui.utils

import android.text.Spanned
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.entity.AttachmentBody
import com.oplus.community.common.entity.DraftPollOptionBody
import com.dalreren.perftest.PollOptionBody
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.ui.SpanUtils
import com.oplus.community.common.ui.utils.PrismBridge
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.ExtendBody
import com.oplus.community.model.entity.toBodys
import com.oplus.community.publisher.ui.entry.ThreadsCoverInfo
import article.ArticleBean
import article.ItemIterator
import article.PollOptionMapper
import draft.DraftBody
import post.PostParams
import post.toTopicBodies

object PublisherDataRemoteUtils {

    fun convertToDraftBody(
        draftId: Long?,
        threadType: Int,
        itemList: List<ArticleBean>,
        topicList: List<TopicItem>?,
        threadsCoverInfo: ThreadsCoverInfo?
    ): DraftBody {
        val draftBody = DraftBody()
        draftBody.threadType = threadType
        // -1 means no hidden marker; otherwise attachments at or after this index are routed to
        // the hidden lists below.
        val hiddenIndex: Int = ItemHelper.findHiddenIndex(itemList)
        val attachmentList: MutableList<AttachmentUiModel> = ArrayList()
        val hiddenAttachmentList: MutableList<AttachmentUiModel> = ArrayList()
        val extendList: MutableList<ExtendBody?> = ArrayList()
        val hiddenExtendList: MutableList<ExtendBody?> = ArrayList()
        var totalPollOptionCount = 0
        var draftPollOptionList: MutableList<DraftPollOptionBody>? = null
        // -1 stands for a draft that has no id yet; a null id passes this check and is assigned as
        // null.
        if (draftId != -1L) {
            draftBody.draftId = draftId
        }
        var pollDuration: Int = 0
        ItemIterator.forEachItem(
            itemList,
            onCircle = { circle ->
                draftBody.circleId = circle.id
                val flair = circle.flair
                if (flair != null) {
                    draftBody.flairId = flair.id
                }
            },
            onTitle = { title ->
                draftBody.title = title
            },
            onContent = { spanned ->
                SpanUtils.processSpanned(spanned, false)
            },
            onPollOption = { option ->
                if (draftPollOptionList == null) {
                    // The list is created on the first poll option only, so a thread without a
                    // poll leaves pollOptions unset instead of sending an empty list.
                    draftPollOptionList = ArrayList()
                }
                val voteOptionBody: DraftPollOptionBody? =
                    PollOptionMapper.toDraftPollOptionBody(option)
                if (voteOptionBody != null) {
                    // Pre-increment makes indexes start at 1 and stay consecutive, for example
                    // three kept options get 1, 2, 3; options the mapper rejects take no index.
                    voteOptionBody.index = ++totalPollOptionCount
                    draftPollOptionList?.add(voteOptionBody)
                }
            },
            onPollDuration = { days, _ ->
                pollDuration = days
            },
            onAttachment = { index, item ->
                // items at or after the hidden index go to the hidden lists
                val isHidden = (hiddenIndex != -1 && index >= hiddenIndex)
                PublisherDataUtils.collectLinkBodies(
                    threadType,
                    item,
                    if (isHidden) hiddenAttachmentList else attachmentList,
                    if (isHidden) hiddenExtendList else extendList
                )
            }
        )
        // The visible part uses DraftFormat only when the draft body is already marked formatted,
        // while the hidden part always uses DeliverFormat.
        draftBody.content = PrismBridge.formatItems(
            ItemHelper.getVisibleItems(itemList),
            PrismBridge.FormatType.WEB_DRAFT,
            if (draftBody.isFormatted) PrismBridge.FormatOption.DraftFormat else PrismBridge.FormatOption.DeliverFormat
        )
        val hiddenItems = ItemHelper.getHiddenItems(itemList)
        if (hiddenItems != null) {
            draftBody.hiddenContent = PrismBridge.formatItems(
                hiddenItems,
                PrismBridge.FormatType.WEB_DRAFT,
                PrismBridge.FormatOption.DeliverFormat
            )
        }
        // hiddenType is 2 whenever any hidden marker exists and 0 otherwise, so the hidden lists
        // and hiddenContent only carry data when this is 2.
        draftBody.hiddenType = if (hiddenIndex == -1) 0 else 2
        // An empty list is never assigned, so pollOptions keeps its default when no option
        // survived mapping.
        if (!draftPollOptionList.isNullOrEmpty()) {
            draftBody.pollOptions = draftPollOptionList
        }
        // A duration of zero or less is treated as unset and leaves the default in place.
        if (pollDuration > 0) {
            draftBody.pollDuration = pollDuration
        }
        // Attachments without an image or video result id are dropped, so the converted list can
        // be empty even when the source list is not.
        if (attachmentList.isNotEmpty()) {
            val bodys = attachmentList.toAttachmentBodys()
            if (bodys.isNotEmpty()) {
                draftBody.attachments = bodys
            }
        }
        if (extendList.isNotEmpty()) {
            draftBody.extendBodies = extendList
        }
        if (hiddenAttachmentList.isNotEmpty()) {
            val bodys = hiddenAttachmentList.toAttachmentBodys()
            if (bodys.isNotEmpty()) {
                draftBody.hiddenAttachments = bodys
            }
        }
        if (hiddenExtendList.isNotEmpty()) {
            draftBody.hiddenExtendBodies = hiddenExtendList
        }
        // Topics are converted to their body form for drafts, while posts send the TopicItem list
        // unchanged.
        draftBody.topics = topicList?.toTopicBodies()
        // The cover id is set only when a cover attachment with an uploaded image result exists.
        threadsCoverInfo?.attachment?.let { coverInfo ->
            coverInfo.imageResult?.let { imageInfo ->
                draftBody.coverId = imageInfo.id
            }
        }
        return draftBody
    }

    fun convertToPostParams(
        threadType: Int,
        itemList: List<ArticleBean>,
        topicList: List<TopicItem>?,
        threadsCoverInfo: ThreadsCoverInfo?
    ): PostParams {
        val postParams = PostParams()
        postParams.threadType = threadType
        // A missing login user yields a uid of -1 rather than failing.
        postParams.uid = AccountManager2.getInstance().loginUser?.id ?: -1L
        val hiddenIndex: Int = ItemHelper.findHiddenIndex(itemList)
        val attachmentList: MutableList<AttachmentUiModel> = ArrayList()
        val hiddenAttachmentList: MutableList<AttachmentUiModel> = ArrayList()
        val extendList: MutableList<ExtendBody?> = ArrayList()
        val hiddenExtendList: MutableList<ExtendBody?> = ArrayList()
        var pollOptionListForPost: MutableList<PollOptionBody>? = null
        var totalPollOptionCount = 0
        var contentSpanned: Spanned? = null
        var pollDuration: Int = 0
        ItemIterator.forEachItem(
            itemList,
            onCircle = { circle ->
                postParams.circle = circle
            },
            onTitle = { title ->
                postParams.title = title
            },
            onContent = { spanned ->
                contentSpanned = spanned
                SpanUtils.processSpanned(spanned, false)
            },
            onPollOption = { option ->
                if (option.isValid) {
                    if (pollOptionListForPost == null) {
                        pollOptionListForPost = ArrayList()
                    }
                    pollOptionListForPost?.let { list ->
                        val bean = PollOptionMapper.toPollOptionBody(option)
                        bean.index = ++totalPollOptionCount
                        list.add(bean)
                    }
                }
            },
            onPollDuration = { days, _ ->
                pollDuration = days
            },
            onAttachment = { index, item ->
                // items at or after the hidden index go to the hidden lists
                val isHidden = (hiddenIndex != -1 && index >= hiddenIndex)
                PublisherDataUtils.collectExtendBodies(
                    threadType,
                    item,
                    if (isHidden) hiddenAttachmentList else attachmentList,
                    if (isHidden) hiddenExtendList else extendList
                )
            }
        )
        // Plain content sends the full item list in one block with no hidden split, and sends
        // nothing when the text spanned is null or empty; hiddenType is left untouched on this
        // path.
        if (postParams.isPlainContent) {
            // contentSpanned holds the last content item seen, so only that item decides whether
            // content is sent.
            if (!contentSpanned.isNullOrEmpty()) {
                postParams.content = PrismBridge.formatItems(
                    itemList,
                    PrismBridge.FormatType.DELIVER,
                    PrismBridge.FormatOption.DraftFormat
                )
            }
        } else {
            // Rich content is split into a visible and a hidden part using the same marker that
            // routed the attachments.
            postParams.content = PrismBridge.formatItems(
                ItemHelper.getVisibleItems(itemList),
                PrismBridge.FormatType.DELIVER,
                PrismBridge.FormatOption.DeliverFormat
            )
            val hiddenItems = ItemHelper.getHiddenItems(itemList)
            if (hiddenItems != null) {
                postParams.hiddenContent = PrismBridge.formatItems(
                    hiddenItems,
                    PrismBridge.FormatType.DELIVER,
                    PrismBridge.FormatOption.DeliverFormat
                )
            }
            // This matches the draft rule: 2 when a hidden marker exists, 0 otherwise.
            postParams.hiddenType = if (hiddenIndex == -1) 0 else 2
        }
        if (!pollOptionListForPost.isNullOrEmpty()) {
            postParams.pollOptions = pollOptionListForPost
        }
        if (pollDuration > 0) {
            postParams.pollDuration = pollDuration
        }
        if (attachmentList.isNotEmpty()) {
            // Unlike drafts, posts convert attachments with toBodys, so which attachments are kept
            // depends on that mapping.
            val bodys = attachmentList.toBodys()
            if (bodys.isNotEmpty()) {
                postParams.attachments = bodys
            }
        }
        if (extendList.isNotEmpty()) {
            postParams.extendBodies = extendList
        }
        if (hiddenAttachmentList.isNotEmpty()) {
            val bodys = hiddenAttachmentList.toBodys()
            if (bodys.isNotEmpty()) {
                postParams.hiddenAttachments = bodys
            }
        }
        if (hiddenExtendList.isNotEmpty()) {
            postParams.hiddenExtendBodies = hiddenExtendList
        }
        postParams.topics = topicList
        threadsCoverInfo?.attachment?.let { coverInfo ->
            coverInfo.imageResult?.let { imageInfo ->
                postParams.coverId = imageInfo.id
            }
        }
        return postParams
    }

    /**
     * Anything that is not an image is treated as a video, and a null result id gives null so the
     * caller can skip the item.
     */
    private fun AttachmentUiModel.toAttachmentBody(): AttachmentBody? {
        return if (type.isImage) {
            val id = imageResult?.id
            if (id != null) AttachmentBody.image(id.toLong()) else null
        } else {
            val id = videoResult?.id
            if (id != null) AttachmentBody.video(id.toLong()) else null
        }
    }

    /**
     * Keeps input order and skips items with no uploaded id; an empty input gives an empty list.
     */
    private fun List<AttachmentUiModel>.toAttachmentBodys(): List<AttachmentBody> {
        val bodys: MutableList<AttachmentBody> = ArrayList()
        for (item in this) {
            val body = item.toAttachmentBody()
            if (body != null) {
                bodys.add(body)
            }
        }
        return bodys
    }
}
