package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

/**
 * What the article lists' view models do to the rows they keep (a [HomeItemType] each): build a like
 * request for an article, show its result on the list, drop rows, and keep one row per article when a
 * page is added.
 */
object ArticleListUtils {

    /** A like request for [article] (like when it is not liked, else unlike); [block] hears its result. */
    fun createLikeDto(article: CircleArticle, block: ((Boolean, LikeDto) -> Unit)?): LikeDto =
        LikeDto(threads = article, block = block)

    /**
     * Shows the like state that [likeDto] asks for on [article] and on the row of [items] that holds
     * the same article: the flag alone; the count moves once, on the list's row, by the adapter's
     * updateLikeStatus that the screen calls with the same result.
     */
    fun applyLike(items: List<HomeItemType<*>>, article: CircleArticle, likeDto: LikeDto) {
        val liked = likeDto.isLike()
        article.setPraised(liked)
        items.firstNotNullOfOrNull { (it.data as? CircleArticle)?.takeIf { row -> row.id == article.id } }
            ?.setPraised(liked)
    }

    /** Takes every row out of [items] and hands them back, in order. */
    fun takeItems(items: MutableList<HomeItemType<*>>): List<HomeItemType<*>> {
        val taken = items.toList()
        items.clear()
        return taken
    }

    /** [items] with one row per article (the first one kept); rows that hold no article all stay. */
    fun dedupe(items: List<HomeItemType<*>>): List<HomeItemType<*>> {
        val seen = HashSet<Long>()
        return items.filter { item ->
            val article = item.data as? CircleArticle
            article == null || seen.add(article.id)
        }
    }

    /** Removes the rows of [items] that match [predicate]; [updateUi] runs when any was removed. */
    fun removeWhere(
        items: MutableList<HomeItemType<*>>,
        predicate: (HomeItemType<*>) -> Boolean,
        updateUi: (() -> Unit)?,
    ) {
        if (items.removeAll(predicate)) {
            updateUi?.invoke()
        }
    }
}
