/*
 * Merges text blocks in an article editor's list when an item is deleted, and removes the emptied
 * or merged items. Each public entry point works out which adapter positions to drop. It merges
 * text into the preceding ThreadTextBlock and moves focus to the join through
 * publisherFocusInfoHelper. It then reports the doomed items to onItemsRemoved, removes them from
 * the PublisherItemsAdapter, and posts a scroll to the focused position. Removed items are always
 * read before removeItems, while their positions still point at them.
 */
package com.dalreren.perftest

import android.text.SpannableStringBuilder

import androidx.recyclerview.widget.RecyclerView

import com.oplus.community.data.parse.PrismBridge
import com.oplus.richtext.editor.view.ArticleRichRecyclerView

class ArticleThreadEditor(
    private val publisherFocusInfoHelper: PublisherFocusInfoHelper,
    private val onItemsRemoved: Invoker<List<BaseArticleItem>, Unit>,
) {

    companion object {

        private fun scrollToEndPosition(editor: ArticleThreadEditor, view: RecyclerView) {

            val focusInfo = editor.publisherFocusInfoHelper.getFocusInfo()

            // The position is clamped to at least 2. A focus position of 0 scrolls to 2, and a
            // focus position of 7 scrolls to 7.
            val min = focusInfo.getPosition().let { if (it < 2) 2 else it }

            view.scrollToPosition(min)

        }
    }

    /**
     * 合并相邻的文本项
     */
    private fun mergeAdjacentTexts(
        position: Int,
        threadAdapter: PublisherItemsAdapter,
        recyclerView: ArticleRichRecyclerView
    ) {

        // position is the separator. Its neighbours are read from position - 1 and position + 1,
        // and either may be absent or not text.
        val prevDraftItem = threadAdapter.getItemAt(position - 1)?.getDraftItem()
        val nextDraftItem = threadAdapter.getItemAt(position + 1)?.getDraftItem()

        // If the previous item is not a ThreadTextBlock, prevTextLength is 0, and the cursor is
        // still moved to offset 0 of position - 1.
        val prevText = (prevDraftItem as? ThreadTextBlock)?.text ?: ""
        val prevTextLength = prevText.length
        val indicesToRemove = mutableListOf<Int>()

        if (prevDraftItem is ThreadTextBlock && nextDraftItem is ThreadTextBlock) {
            val nextText = nextDraftItem.text

            if (!nextText.isNullOrEmpty()) {

                // The next text joins the previous one after a newline. For example, "ab" and "cd"
                // become "ab\ncd", and the cursor stays at offset 2, where the separator was.
                prevDraftItem.text = SpannableStringBuilder(prevText).append("\n").append(nextDraftItem.text)
            }

            // The next block is removed even when its text is empty, because there is nothing to
            // keep.
            indicesToRemove.add(position + 1)
        }

        indicesToRemove.add(position)

        moveCursor(position - 1, prevTextLength)

        // 移除项目并处理回调
        val removedItems = indicesToRemove.mapNotNull { threadAdapter.getItemAt(it) }
        if (removedItems.isNotEmpty()) {
            onItemsRemoved.invoke(removedItems)
        }

        threadAdapter.removeItems(indicesToRemove)

        // 滚动
        scheduleScrollToEnd(recyclerView)
    }

    /**
     * 合并当前文本与前一个文本
     * 处理文本类型的删除操作时，将当前文本内容合并到前一个文本块中
     */
    private fun mergeWithPreviousText(
        prePosition:Int,
        threadAdapter: PublisherItemsAdapter,
        item: BaseArticleItem,
        deleteItemList: MutableList<Int>,
        isEdit: Boolean,
        articleId: Long?
    ) {
        // prePosition is the block just before the deleted text, so this reads the item one
        // further back. For example, with text "hi" at 3, an image at 4 and deleted text "yo" at
        // 5, it reads position 3.
        val preTextInfo = threadAdapter.getItemAt(prePosition - 1)?.getDraftItem()
        if (preTextInfo is ThreadTextBlock) {
            val preText = preTextInfo.text ?: ""
            val preTextLength = preText.length
            val content = item.getDraftItem()
            if (content is ThreadTextBlock) {
                if (!content.text.isNullOrEmpty()) {
                    val preTextStr = PrismBridge.toHtmlFromText(preText)
                    val newTextStr = content.text?.let { PrismBridge.toHtmlFromText(it) }
                    // Both texts go through HTML and are rebuilt as one spannable, with no
                    // separator between them. In the example, "hi" and "yo" end up in position 3,
                    // the cursor lands at offset 2, and position 4 joins the delete list.
                    preTextInfo.text = ThreadItemFormatter.mergeToSpannable("$preTextStr$newTextStr")
                }
            }
            moveCursor(prePosition - 1, preTextLength)
            // The block between the two texts is deleted as well, so the list becomes [5, 4] in
            // the example.
            deleteItemList.add(prePosition)
        }
        // Tracking runs whether or not a merge happened.
        ArticlePublishTracker.trackPublish(
            isEdit,
            "Publish_ArticlePublish",
            "Article", articleId
        )
    }

    /**
     * 通过 post 滚动到焦点所在位置（最小为 2）
     */
    private fun scheduleScrollToEnd(recyclerView: RecyclerView) {
        // Posting defers the scroll until the current work, including the adapter removal, has
        // returned.
        recyclerView.post {
            scrollToEndPosition(this, recyclerView)
        }
    }

    /**
     * 移动光标到指定位置
     */
    private fun moveCursor(prePosition:Int, cursorPosition: Int) {
        // The same offset is passed for both values.
        publisherFocusInfoHelper.updateFocus(prePosition, cursorPosition, cursorPosition)
    }

    /**
     * 当附件或图片项删除时，合并其前后的Text项
     */
    fun onSeparatorDeleteRequested(
        recyclerView: ArticleRichRecyclerView,
        currentItem: BaseArticleItem,
        position: Int,
        isEdit: Boolean,
        articleId: Long?
    ) {
        // The as cast throws if the adapter is missing or of another type.
        val threadAdapter = recyclerView.adapter as PublisherItemsAdapter

        // Only attachments and images trigger a merge, and only attachments are tracked. Other
        // draft item types are ignored.
        when (currentItem.getDraftItem()) {
            is AttachmentItem -> {
                mergeAdjacentTexts(position, threadAdapter, recyclerView)

                ArticlePublishTracker.trackPublish(
                    isEdit,
                    "Publish_ArticlePublish",
                    "Article", articleId
                )
            }

            is ImageItemContent -> {
                mergeAdjacentTexts(position, threadAdapter, recyclerView)
            }
        }

    }

    /**
     * 合并分隔项前后的Text项，索引为 -1 时不处理
     */
    fun mergeAroundSeparator(
        separatorIndex: Int,
        threadAdapter: PublisherItemsAdapter,
        recyclerView: ArticleRichRecyclerView
    ) {
        if (separatorIndex != -1) {
            mergeAdjacentTexts(separatorIndex, threadAdapter, recyclerView)
        }
    }

    /**
     * 当Text项删除时，将其内容合并到前一项
     */
    fun onItemDeleted(
        articleRichRecyclerView: ArticleRichRecyclerView,
        item: BaseArticleItem,
        position: Int,
        isEdit: Boolean,
        articleId: Long?
    ) {

        // Positions 0 to 2 are never handled, and nothing is removed for them.
        if (position > 2) {

            val threadAdapter = articleRichRecyclerView.adapter as PublisherItemsAdapter
            val preTextInfo = threadAdapter.getItemAt(position - 1)?.getDraftItem()

            // With no item before it, the deleted item stays in the adapter.
            if (preTextInfo != null) {
                val deleteItemList:MutableList<Int> = mutableListOf()
                deleteItemList.add(position)

                val content = item.getDraftItem()
                // A deleted item that is not text is removed without any merge.
                if (content is ThreadTextBlock) {
                    if (preTextInfo is ThreadTextBlock) {

                        val preText = preTextInfo.text ?: ""
                        val preTextLength = preText.length
                        val newText = content.text
                        if (!newText.isNullOrEmpty()) {
                            // Text after text is appended directly with no newline, unlike
                            // mergeAdjacentTexts. For example, "ab" plus "cd" gives "abcd" with
                            // the cursor at 2.
                            val newSpannable = SpannableStringBuilder(preText).append(content.text)
                            preTextInfo.text = newSpannable
                        }

                        moveCursor(position - 1, preTextLength)

                    } else if (preTextInfo is AttachmentItem ||
                        preTextInfo is ImageItemContent ||
                        preTextInfo is ThreadCodeItem ||
                        preTextInfo is ThreadLeadingItem ||
                        preTextInfo is ThreadTailItem
                    ) {
                        // When a block sits in front, the merge reaches past it to the text before
                        // it. Any other preceding type removes the item without a merge.
                        mergeWithPreviousText(
                            prePosition = position - 1,
                            threadAdapter = threadAdapter,
                            deleteItemList = deleteItemList,
                            item = item,
                            isEdit = isEdit,
                            articleId = articleId
                        )
                    }
                }

                val removedItems =
                    deleteItemList.mapNotNull { threadAdapter.getItemAt(it) }
                if (removedItems.isNotEmpty()) {
                    onItemsRemoved.invoke(removedItems)
                }

                threadAdapter.removeItems(deleteItemList)
                // 滚动
                scheduleScrollToEnd(articleRichRecyclerView)
            }

        }

    }
}
