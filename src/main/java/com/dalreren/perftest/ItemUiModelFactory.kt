package com.dalreren.perftest

/**
 * Keeps the list's order and size, mapping each element once.
 */
internal fun List<BaseDraftItem>.mapNodes(): List<BaseArticleItem> {
    return map { it.mapNode() }
}

/**
 * Branches are tested top to bottom, so the first matching type wins; any item no branch matches
 * becomes a TitleItemType.
 */
internal fun BaseDraftItem.mapNode(): BaseArticleItem {
    return when(this) {
        is CircleItem -> CircleViewType.create(this)
        is EditableTextState -> TitleItemType.create(this)
        is ThreadTextBlock -> ArticleContentItem.create(this)
        is AttachmentItem -> ArticleImageItem.create(this)
        is TextItemContent -> LinkItemUiModel.create(this)
        is ImageItemContent -> VideoArticleItem2.create(this)
        is ThreadCodeItem -> VideoItemUiModel.create(this)
        is ReplyDraftItem -> PollOptionItem.create(this)
        is PollAddItem -> PollAddViewType.create(this)
        is PollEditConfig -> PollTimerItem.create(this)
        is ThreadLeadingItem -> ArticleDividerItem.create(this)
        is ArticleViewType -> AttachmentViewType.create(this)
        else -> TitleItemType.create(this)
    }
}
