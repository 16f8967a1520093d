package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CircleArticle

/**
 * [CircleArticle] 扩展函数<br>
 *
 * 将主帖实体转成对应的feed的item
 */
fun CircleArticle.toArticleItem(): HomeItemType<*> {
    // Types 1 and 4, and any unknown type, map to the common item. Only type 2 checks for the
    // special form.
    return when (type) {
        1, 4 -> CommonArticleItem(this)
        2 -> {
            if (isSpecialType(this)) {
                SpecialArticleItem(this)
            } else {
                ArticleListItem(article = this)
            }
        }
        else -> CommonArticleItem(this)
    }
}

/**
 * [CircleArticle] 扩展函数<br>
 *
 * 将主帖分页数据转成对应的 feed 的 item 列表
 */
fun PageData<CircleArticle>.toArticleItems(
    isHideCircle: Boolean = false,
    isHideTopicLabels: Boolean = false,
    isDisplayUserTag: Boolean = false,
    isHideThreadState: Boolean = false,
    isFromCirclePlaza: Boolean = false
): List<HomeItemType<*>> {
    val list = arrayListOf<HomeItemType<*>>()
    for (article in items) {
        // These fields are changed on the shared CircleArticle objects, so later readers of the
        // same page see the new flags.
        article.processed = (isHideCircle || article.circleInfo == null)
        article.settled = isHideTopicLabels
        article.identityCheckEnabled = isDisplayUserTag
        article.editable = isHideThreadState
        article.fromCirclePlaza = isFromCirclePlaza
        // The null check matches the nullable return of toArticleItem in this file. Each article
        // still gives exactly one item.
        article.toArticleItem().let { if (it != null) list.add(it) }
    }
    return list
}

/**
 * 列表页使用 [CircleArticle] 扩展函数<br>
 *
 * 将主帖分页数据转成对应的 feed 的 item 列表
 */
fun PageData<CircleArticle>.toArticleItemsForList(): List<HomeItemType<*>> {
    val list = arrayListOf<HomeItemType<*>>()
    for (article in items) {
        // The processed flag is only ever set here, never cleared, so a value from an earlier
        // mapping stays.
        if (article.circleInfo == null) {
            article.processed = true
        }
        // Drafts become delete items instead of using the type mapping.
        val result = if (article.isDraft) DeleteArticleItem(article) else article.toArticleItem()
        result?.let { list.add(it) }
    }
    return list
}

fun List<CircleArticle>.toArticleItemsFromList(
    isHideCircle: Boolean = false,
    isHideTopicLabels: Boolean = false,
    isDisplayUserTag: Boolean = false,
    isHideThreadState: Boolean = false,
    isFromCirclePlaza: Boolean = false
): List<HomeItemType<*>> {
    // This changes the articles in place, just as the PageData version does. The output has one
    // item per article, in the same order.
    return map { article ->
        article.apply {
            processed = isHideCircle || circleInfo == null
            settled = isHideTopicLabels
            identityCheckEnabled = isDisplayUserTag
            editable = isHideThreadState
            fromCirclePlaza = isFromCirclePlaza
        }.toArticleItem()
    }
}

fun PageData<CommentItem>.toFeedItems(
    userInfo: UserInfo?,
    currentTime: Long,
): List<HomeItemType<*>> {
    return items.map { item ->
        item.apply {
            // Every comment gets the same user and timestamp, and the items are changed in place.
            item.userInfo = userInfo
            item.currentTime = currentTime
        }
        CommentFeedItem(item)
    }
}
