/*
 * Turns article entities into feed items. Each list converter first writes display flags onto the
 * article objects themselves, so the caller's articles are changed in place. Each converter then
 * calls toArticleItem, which picks the item's UI type from the article's type code.
 */
package com.dalreren.perftest

import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.model.entity.CircleArticle

/**
 * [CircleArticle] 扩展函数<br>
 *
 * 将主帖实体转成对应的feed的item
 */
fun CircleArticle.toArticleItem(): HomeItemType<*> {
    // Types 1 and 4, and any type not listed, map to the Article UI type; only type 2 depends on
    // media. For example, type 2 with special media gives MomentWithYoutube.
    return when (type) {
        1, 4 -> ArticleListItem(HomeItemUiType.Article, this)
        2 -> {
            if (hasSpecialMedia()) {
                ArticleListItem(HomeItemUiType.MomentWithYoutube, this)
            } else {
                // Type 2 without special media leaves the UI type to the ArticleListItem default.
                ArticleListItem(data = this)
            }
        }
        else -> ArticleListItem(HomeItemUiType.Article, this)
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
    for (article in this.list) {
        // Flags are set before toArticleItem runs, so the new item sees them. processed becomes
        // true when the caller hides circles or when the article has no circle.
        article.processed = (isHideCircle || article.getCircle() == null)
        article.settled = isHideTopicLabels
        article.identityCheckEnabled = isDisplayUserTag
        article.editable = isHideThreadState
        article.setFromCirclePlaza(isFromCirclePlaza)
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
    for (article in this.list) {
        // Unlike toArticleItems, this only ever sets processed to true, so an article with a
        // circle keeps its earlier value; the other flags are left as they were.
        if (article.getCircle() == null) {
            article.processed = true
        }
        // Hidden (taken down) articles become delete items instead of using the type mapping.
        val result = if (article.isHidden()) DeleteArticleItem(article) else article.toArticleItem()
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
    // Uses the same flag rules as toArticleItems, but map yields exactly one item per input
    // article, in the same order.
    return map { article ->
        article.apply {
            processed = isHideCircle || getCircle() == null
            settled = isHideTopicLabels
            identityCheckEnabled = isDisplayUserTag
            editable = isHideThreadState
            setFromCirclePlaza(isFromCirclePlaza)
        }.toArticleItem()
    }
}
