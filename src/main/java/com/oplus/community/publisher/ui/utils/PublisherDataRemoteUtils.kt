/*
 * Turns the editor's list of draft items into the two request bodies the publisher sends: a
 * DraftBody for saving a draft and a PostParams for publishing. Both builders walk the items once
 * through forEachDraftItem, whose callbacks fill local lists and variables, and then convert the
 * visible and hidden parts of the list to html with PrismBridge after the walk. Items at or after
 * the hidden marker feed separate hidden attachment and media lists. Empty collections are left
 * out so the request keeps its defaults. Poll options are numbered from 1 in the order they are
 * kept.
 */
package com.oplus.community.publisher.ui.utils

import android.text.Spanned
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AttachmentMediaCollector
import com.dalreren.perftest.BaseDraftItem
import com.oplus.community.common.entity.AttachmentBody
import com.oplus.community.common.entity.DraftPollOptionBody
import com.dalreren.perftest.DraftContentUtils
import com.dalreren.perftest.PollItemMapper
import com.dalreren.perftest.PollOptionBody
import com.oplus.community.common.entity.TopicItem
import com.dalreren.perftest.setLocalSpans
import com.oplus.community.data.parse.PrismBridge
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.ExtendBody
import com.oplus.community.model.entity.toAttachmentBodies
import com.oplus.community.publisher.ui.entry.ThreadsCoverInfo
import com.dalreren.perftest.DraftBody
import com.dalreren.perftest.PostParams
import com.dalreren.perftest.forEachDraftItem
import com.dalreren.perftest.toTopicalBodies

object PublisherDataRemoteUtils {

    /**
     * Builds the body for saving a draft. The locals below are written only by the walk's
     * callbacks and read after it returns, so the last circle, title and poll timer seen are the
     * ones that count.
     */
    fun convertToDraftBody(
        draftId: Long?,
        threadType: Int,
        itemList: List<BaseDraftItem>,
        topicList: List<TopicItem>?,
        threadsCoverInfo: ThreadsCoverInfo?
    ): DraftBody {
        // A value of -1 means the list has no hidden marker, and every later check on this value
        // relies on that.
        val hiddenIndex: Int = DraftContentUtils.hiddenIndex(itemList)
        val attachmentList: MutableList<AttachmentUiModel> = ArrayList()
        val hiddenAttachmentList: MutableList<AttachmentUiModel> = ArrayList()
        val extendList: MutableList<ExtendBody> = ArrayList()
        val hiddenExtendList: MutableList<ExtendBody> = ArrayList()
        var totalPollOptionCount = 0
        // Stays null until the first poll item arrives, so a draft without a poll sends no option
        // list at all.
        var draftPollOptionList: MutableList<DraftPollOptionBody>? = null
        var circleId: Long? = null
        var circleTabId: Long? = null
        var title: String? = null
        var pollDuration: Int = 0
        itemList.forEachDraftItem(
            onCircle = { circle ->
                circleId = circle.id
                val flair = circle.selectFlair
                if (flair != null) {
                    // circleTabId is only overwritten when a flair is selected, so a circle
                    // without one keeps any earlier value or null.
                    circleTabId = flair.id
                }
            },
            onTitle = { text ->
                title = text
            },
            onSpanned = { spanned ->
                spanned.setLocalSpans(false)
            },
            onPollItem = { option ->
                if (draftPollOptionList == null) {
                    draftPollOptionList = ArrayList()
                }
                val voteOptionBody: DraftPollOptionBody? =
                    PollItemMapper.toDraftPollOptionBody(option)
                if (voteOptionBody != null) {
                    // The pre-increment makes sort start at 1 and count only options that mapped
                    // to a body. With three options where the second maps to null, the kept ones
                    // get 1 and 2. Unlike the post path, no isSendable check is made here.
                    voteOptionBody.sort = ++totalPollOptionCount
                    draftPollOptionList?.add(voteOptionBody)
                }
            },
            onPollTimer = { days, _ ->
                pollDuration = days
            },
            onItem = { index, item ->
                // items at or after the hidden index go to the hidden lists
                val isHidden = (hiddenIndex != -1 && index >= hiddenIndex)
                AttachmentMediaCollector.collectForPostDraft(
                    threadType,
                    item,
                    if (isHidden) hiddenAttachmentList else attachmentList,
                    if (isHidden) hiddenExtendList else extendList
                )
            }
        )
        // Is null when there is no hidden part, which leaves hiddenContent null as well.
        val hiddenItems = DraftContentUtils.hiddenPart(itemList)
        // The html conversions in this call run after the walk, so setLocalSpans(false) has
        // already been applied to every spanned item. Attachments go through the private
        // toAttachmentBodys below, while the post path uses the imported toAttachmentBodies.
        return DraftBody(
            // -1 stands for a draft that has no id yet.
            id = draftId?.takeIf { it != -1L },
            articleType = threadType,
            title = title,
            // 2 whenever any hidden marker exists and 0 otherwise, so the hidden lists and
            // hiddenContent only carry data when this is 2.
            readPermission = if (hiddenIndex == -1) 0 else 2,
            content = PrismBridge.convertListToHtml(
                DraftContentUtils.visiblePart(itemList),
                PrismBridge.FormatType.WEB_DRAFT,
                videoFormatOf(threadType)
            ),
            hiddenContent = hiddenItems?.let {
                PrismBridge.convertListToHtml(it, PrismBridge.FormatType.WEB_DRAFT, videoFormatOf(threadType))
            },
            circleId = circleId,
            circleTabId = circleTabId,
            attachments = attachmentList.toAttachmentBodys().takeIf { it.isNotEmpty() },
            hiddenAttachments = hiddenAttachmentList.toAttachmentBodys().takeIf { it.isNotEmpty() },
            externalMedias = extendList.takeIf { it.isNotEmpty() },
            hiddenExternalMedias = hiddenExtendList.takeIf { it.isNotEmpty() },
            // An empty list is never sent, so pollOptions keeps its default when no option
            // survived mapping.
            pollOptions = draftPollOptionList?.takeIf { it.isNotEmpty() },
            // A duration of zero or less is treated as unset.
            duration = pollDuration.takeIf { it > 0 },
            customTopics = topicList?.toTopicalBodies(),
            posterId = threadsCoverInfo?.currentAttachment?.imageResult?.attachId,
            aigcType = if (DraftContentUtils.isChecked) 1 else 0,
        )
    }

    /**
     * Moments carry their video outside the text, so their html leaves video blocks out; the
     * other thread types keep them (the rule the local draft and the preview follow too).
     */
    private fun videoFormatOf(threadType: Int): PrismBridge.VideoFormatType =
        if (threadType == 2) PrismBridge.VideoFormatType.Disabled else PrismBridge.VideoFormatType.Enabled

    /**
     * Builds the publish request. Unlike the draft body, it fills a mutable PostParams field by
     * field and assigns optional fields only when they hold data, leaving the rest at their
     * PostParams defaults.
     */
    fun convertToPostParams(
        threadType: Int,
        itemList: List<BaseDraftItem>,
        topicList: List<TopicItem>?,
        threadsCoverInfo: ThreadsCoverInfo?
    ): PostParams {
        val postParams = PostParams()
        postParams.threadType = threadType
        // Falls back to -1 when no user is logged in.
        postParams.uid = AccountManager2.getInstance().loginUser?.id ?: -1L
        val hiddenIndex: Int = DraftContentUtils.hiddenIndex(itemList)
        val attachmentList: MutableList<AttachmentUiModel> = ArrayList()
        val hiddenAttachmentList: MutableList<AttachmentUiModel> = ArrayList()
        val extendList: MutableList<ExtendBody> = ArrayList()
        val hiddenExtendList: MutableList<ExtendBody> = ArrayList()
        var pollOptionListForPost: MutableList<PollOptionBody>? = null
        var totalPollOptionCount = 0
        // Holds the last spanned item seen and is used only to decide whether plain content has
        // any text.
        var contentSpanned: Spanned? = null
        var pollDuration: Int = 0
        itemList.forEachDraftItem(
            onCircle = { circle ->
                postParams.circle = circle
            },
            onTitle = { title ->
                postParams.title = title
            },
            onSpanned = { spanned ->
                contentSpanned = spanned
                spanned.setLocalSpans(false)
            },
            onPollItem = { option ->
                if (option.isSendable) {
                    // Only sendable options reach this point, so unsendable ones neither appear in
                    // the list nor use up a sort number.
                    if (pollOptionListForPost == null) {
                        pollOptionListForPost = ArrayList()
                    }
                    pollOptionListForPost?.let { list ->
                        val bean = PollItemMapper.toPollOptionBody(option)
                        // Sort numbers start at 1, so the sequence sendable, unsendable, sendable
                        // gives 1 and 2.
                        bean.setSort(++totalPollOptionCount)
                        list.add(bean)
                    }
                }
            },
            onPollTimer = { days, _ ->
                pollDuration = days
            },
            onItem = { index, item ->
                // items at or after the hidden index go to the hidden lists
                val isHidden = (hiddenIndex != -1 && index >= hiddenIndex)
                AttachmentMediaCollector.collectForPostArticle(
                    threadType,
                    item,
                    if (isHidden) hiddenAttachmentList else attachmentList,
                    if (isHidden) hiddenExtendList else extendList
                )
            }
        )
        // Plain content converts the whole list with no visible or hidden split, so hiddenContent
        // and hiddenType stay unset. Content itself is set only when the last spanned text is
        // non-empty.
        if (postParams.isPlainContent) {
            if (!contentSpanned.isNullOrEmpty()) {
                postParams.content = PrismBridge.convertListToHtml(
                    itemList,
                    PrismBridge.FormatType.DELIVER,
                    videoFormatOf(threadType)
                )
            }
        } else {
            // Rich content splits at the hidden marker. With the marker at index 3, items 0 to 2
            // form content and the hidden part forms hiddenContent.
            postParams.content = PrismBridge.convertListToHtml(
                DraftContentUtils.visiblePart(itemList),
                PrismBridge.FormatType.DELIVER,
                videoFormatOf(threadType)
            )
            val hiddenItems = DraftContentUtils.hiddenPart(itemList)
            if (hiddenItems != null) {
                postParams.hiddenContent = PrismBridge.convertListToHtml(
                    hiddenItems,
                    PrismBridge.FormatType.DELIVER,
                    videoFormatOf(threadType)
                )
            }
            // Follows the same rule as readPermission in the draft body.
            postParams.hiddenType = if (hiddenIndex == -1) 0 else 2
        }
        // A null list and an empty list both leave pollOptions unset.
        if (!pollOptionListForPost.isNullOrEmpty()) {
            postParams.pollOptions = pollOptionListForPost
        }
        // Keeps the last timer value seen. Zero means either no timer item was found or it held
        // zero days.
        if (pollDuration > 0) {
            postParams.pollDuration = pollDuration
        }
        if (attachmentList.isNotEmpty()) {
            // Conversion can drop entries, so the result is checked again before it is assigned.
            val bodys = attachmentList.toAttachmentBodies()
            if (bodys.isNotEmpty()) {
                postParams.attachments = bodys
            }
        }
        if (extendList.isNotEmpty()) {
            postParams.extendBodies = extendList
        }
        if (hiddenAttachmentList.isNotEmpty()) {
            val bodys = hiddenAttachmentList.toAttachmentBodies()
            if (bodys.isNotEmpty()) {
                postParams.hiddenAttachments = bodys
            }
        }
        if (hiddenExtendList.isNotEmpty()) {
            postParams.hiddenExtendBodies = hiddenExtendList
        }
        // Passed as is, including null, whereas the draft body converts topics with
        // toTopicalBodies.
        postParams.topics = topicList
        // the settings panel's AI-content switch
        postParams.aigcType = if (DraftContentUtils.isChecked) 1 else 0
        // coverId is set only when both the current attachment and its image result exist;
        // otherwise it keeps its default.
        threadsCoverInfo?.currentAttachment?.let { coverInfo ->
            coverInfo.imageResult?.let { imageInfo ->
                postParams.coverId = imageInfo.attachId
            }
        }
        return postParams
    }

    /**
     * Local media map to createType1 with the image result's attach id, and anything else maps to
     * createType2 with the video result's attach id. A missing result or id gives null.
     */
    private fun AttachmentUiModel.toAttachmentBody(): AttachmentBody? {
        return if (localAttachmentInfo.isLocalMedia()) {
            imageResult?.attachId?.let { AttachmentBody.createType1(it) }
        } else {
            videoResult?.attachId?.let { AttachmentBody.createType2(it) }
        }
    }

    /**
     * Keeps the order and drops items whose body is null. A list in which no item has an attach id
     * yields an empty list, which convertToDraftBody then turns into null.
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
