package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.TopicalBody

/**
 * Maps post params to the create request of an article or a moment; a circle id of 0 counts as no
 * circle.
 */
fun PostParams.toDetailBody(): ThreadCreateBody = ThreadCreateBody(
    type = threadType,
    subject = title,
    permission = hiddenType,
    content = content,
    hiddenContent = hiddenContent,
    circleId = circle?.id?.takeIf { it != 0L } ?: -1L,
    attachments = attachments,
    hiddenAttachments = hiddenAttachments,
    extends = extendBodies?.filterNotNull(),
    hiddenExtends = hiddenExtendBodies?.filterNotNull(),
    topicInfo = topics?.joinTopicNames(),
    coverAttachmentId = coverId,
    draftId = draftId,
    aigcType = aigcType,
)

/**
 * The update request of an article or a moment; a missing circle is sent as -1.
 */
fun PostParams.toSummaryBody(): ArticleUpdateBody = ArticleUpdateBody(
    id = updateId(),
    type = threadType,
    subject = title,
    permission = hiddenType,
    content = content,
    hiddenContent = hiddenContent,
    circleId = circle?.id ?: -1L,
    attachments = attachments,
    hiddenAttachments = hiddenAttachments,
    extends = extendBodies?.filterNotNull(),
    hiddenExtends = hiddenExtendBodies?.filterNotNull(),
    topicInfo = topics?.joinTopicNames(),
    coverAttachmentId = coverId,
    aigcType = aigcType,
)

/**
 * The create request of a poll: its options and duration in days.
 */
fun PostParams.toDraftBody(): PollCreateBody = PollCreateBody(
    subject = title,
    content = content,
    circleId = circle?.id?.takeIf { it != 0L } ?: -1L,
    options = pollOptions.orEmpty(),
    duration = pollDuration,
    attachments = attachments,
    topicInfo = topics?.joinTopicNames(),
    draftId = draftId,
)

/**
 * The update request of a poll; a missing circle is sent as -1, as in the summary body.
 */
fun PostParams.toPreviewBody(): PollUpdateBody = PollUpdateBody(
    id = updateId(),
    subject = title,
    content = content,
    circleId = circle?.id ?: -1L,
    attachments = attachments,
    topicInfo = topics?.joinTopicNames(),
)

fun List<TopicItem>.toTopicalBodies(): List<TopicalBody> = map { it.toTopicalBody() }

/**
 * Returns null rather than an empty JSON array when the list is empty, so an empty topic list and
 * no topics serialize alike.
 */
fun List<TopicItem>.joinTopicNames(): String? =
    map { it.toTopicalBody() }.takeIf { it.isNotEmpty() }?.let { JsonUtils.toJson(it) }

fun TopicItem.toTopicalBody(): TopicalBody = TopicalBody(
    id = id.toLong(),
    name = title
)
