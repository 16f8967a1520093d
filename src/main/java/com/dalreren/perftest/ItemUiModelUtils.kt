package com.dalreren.perftest

/**
 * Look-ups over the publisher editor's rows. Positions are fixed by thread type: the circle row
 * first, then the title (articles and polls) or the body (moments).
 */
object ItemUiModelUtils {

    /** The row at [index], or null when the list is shorter. */
    fun itemAt(itemList: List<BaseArticleItem>, index: Int): BaseArticleItem? = itemList.getOrNull(index)

    /** The first row, the circle row of every thread type. */
    fun firstItem(itemList: List<BaseArticleItem>): BaseArticleItem? = itemList.firstOrNull()

    /** The title row, or null for a thread type without a title. */
    fun titleItem(itemList: List<BaseArticleItem>): BaseArticleItem? =
        itemList.firstOrNull { it.draftItem is TitleItem }

    /** The uploaded-video row (an [ImageItemContent]). */
    fun findVideoArticleItem(itemList: List<BaseArticleItem>): BaseArticleItem? =
        itemList.firstOrNull { it.draftItem is ImageItemContent }

    /** The linked-video row (a [ThreadCodeItem]). */
    fun findVideoItem(itemList: List<BaseArticleItem>): BaseArticleItem? =
        itemList.firstOrNull { it.draftItem is ThreadCodeItem }

    /** The picture row (a [TextItemContent]). */
    fun findLinkItem(itemList: List<BaseArticleItem>): BaseArticleItem? =
        itemList.firstOrNull { it.draftItem is TextItemContent }
}
