package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.TopicalBody

/**
 * Maps post params to the detail request; a circle id of 0 counts as no category and is sent as
 * null.
 */
fun PostParams.toDetailBody(): DetailBody = DetailBody(
    name = title,
    content = content,
    extendContent = extendContent,
    cover = cover,
    categoryId = if (circle?.id == 0L) null else circle?.id,
    images = images,
    videos = videos,
    existExtendList = existExtendList,
    newExtendList = newExtendList,
    selectedFlairId = circle?.selectFlair?.id,
    contentFlairId = contentFlairId,
    topicNameList = topics?.joinTopicNames(),
    recommendPlanId = recommendPlanId,
    gameId = gameId,
)

/**
 * Unlike the detail and draft bodies, a missing circle is sent as category -1 here, and an id of 0
 * passes through unchanged.
 */
fun PostParams.toSummaryBody(): ArticleUpdateBody = ArticleUpdateBody(
    id = id,
    description = description,
    name = title,
    cover = cover,
    content = content,
    extendContent = extendContent,
    gameId = gameId,
    images = images,
    videos = videos,
    existExtendList = existExtendList,
    newExtendList = newExtendList,
    topicNameList = topics?.joinTopicNames(),
    recommendPlanId = recommendPlanId,
    categoryId = circle?.id ?: -1L,
)

/**
 * Same rule as the detail body: an id of 0 or a missing circle gives a null category.
 */
fun PostParams.toDraftBody(): DraftBody = DraftBody(
    name = title,
    content = content,
    categoryId = circle?.id.takeIf { it != 0L }?.let { circle?.id },
    images = images,
    displayType = displayType,
    options = options,
    selectedFlairId = circle?.selectFlair?.id,
    contentFlairId = contentFlairId,
    topicNameList = topics?.joinTopicNames(),
    recommendPlanId = recommendPlanId,
    gameId = gameId,
)

/**
 * A missing circle becomes category -1, as in the summary body.
 */
fun PostParams.toPreviewBody(): PreviewBody = PreviewBody(
    id = id,
    description = description,
    name = title,
    content = content,
    categoryId = circle?.id ?: -1L,
    images = images,
    displayType = displayType,
    topicNameList = topics?.joinTopicNames(),
    recommendPlanId = recommendPlanId,
    gameId = gameId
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
