/*
 * Converts draft items into article list rows by choosing a factory from each item's runtime type.
 * mapNode checks the types in order and the first match wins, so an item matching two listed types
 * goes to the earlier branch. Items that match no listed type fall back to TitleItemType.
 * ItemUiModelFactory exposes the same two conversions under several names.
 */
package com.dalreren.perftest

/**
 * Keeps list order and size, so an empty list gives an empty list.
 */
internal fun List<BaseDraftItem>.mapNodes(): List<BaseArticleItem> {
    return map { it.mapNode() }
}

internal fun BaseDraftItem.mapNode(): BaseArticleItem {
    return when(this) {
        is CircleItem -> CircleViewType.create(this)
        is TitleItem -> TitleItemType.create(this)
        is ThreadTextBlock -> ArticleContentItem.create(this)
        is AttachmentItem -> ArticleImageItem.create(this)
        is TextItemContent -> LinkItemUiModel.create(this)
        is ImageItemContent -> VideoArticleItem2.create(this)
        is ThreadCodeItem -> VideoItemUiModel.create(this)
        is ReplyDraftItem -> PollOptionItem.create(this)
        is PollAddItem -> PollAddViewType.create(this)
        is PollEditConfig -> PollTimerItem.create(this)
        is ThreadLeadingItem -> ArticleDividerItem.create(this)
        is ThreadHiddenItem -> AttachmentViewType.create(this)
        else -> TitleItemType.create(this)
    }
}

/**
 * Wraps draft items in the editor rows that show them, one row per item, in order.
 */
object ItemUiModelFactory {
    fun create(item: BaseDraftItem): BaseArticleItem = item.mapNode()

    fun wrap(item: BaseDraftItem): BaseArticleItem = item.mapNode()

    fun fromDraftItem(item: BaseDraftItem): BaseArticleItem = item.mapNode()

    fun fromDraftItems(items: List<BaseDraftItem>): List<BaseArticleItem> = items.mapNodes()

    fun toUiModels(items: List<BaseDraftItem>): List<BaseArticleItem> = items.mapNodes()

    fun createItems(items: List<BaseDraftItem>): List<BaseArticleItem> = items.mapNodes()
}
