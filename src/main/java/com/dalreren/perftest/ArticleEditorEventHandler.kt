/*
 * Implements ArticleRichTextListener by routing rich editor events to the focus, delete and
 * content limit helpers and to optional function callbacks supplied by the owner. Each nullable
 * callback is simply skipped when absent, and isEditThread falls back to false. The thread id and
 * edit flag are read at the moment each delete event arrives, so they reflect the owner's current
 * state rather than the state at construction. Cursor events update PublisherFocusInfoHelper only
 * for the position it reports as focused.
 */
package com.dalreren.perftest

import android.text.Editable
import com.oplus.richtext.editor.view.ArticleRichEditText
import com.oplus.richtext.editor.view.ArticleRichRecyclerView

class ArticleEditorEventHandler(
    private val recyclerView: ArticleRichRecyclerView,
    private val publisherFocusInfoHelper: PublisherFocusInfoHelper,
    private val publisherDeleteHelper: PublisherDeleteHelper,
    private val contentLimitTipsHelper: ContentLimitTipsHelper,
    private val getThreadId: ZeroArgFunction<Long>?,
    private val isEditThread: ZeroArgFunction<Boolean>?,
    private val collapseToolBar: ZeroArgFunction<Unit>?,
    private val callUpdateItemViewMiniHeight: TwoArgFunction<ArticleRichEditText, Int, Unit>?,
    private val setPostOrPreviewEnable: ZeroArgFunction<Unit>?,
    private val handleInsertUser: ZeroArgFunction<Unit>?,
    private val handleInsertTopic: ZeroArgFunction<Unit>?,
    private val updateContentCount: TwoArgFunction<Int, Editable?, Unit>?,
    private val getInsertedImageStickerParams: ZeroArgFunction<Pair<Int, Int>>?,
    private val getArticleRichEditorManager: ZeroArgFunction<ArticleEditorController>?
) : ArticleRichTextListener {

    /**
     * Hands the TextWatcher-style change offsets straight to the content limit helper.
     */
    override fun getTextChangedParams(start: Int, before: Int, count: Int) {
        contentLimitTipsHelper.onTextChanged(start, before, count)
    }

    override fun handleCurrentContentCount(currentCount: Int, text: Editable?) {
        updateContentCount?.invoke(currentCount, text)
    }

    override fun handleDeleteEditText(item: BaseArticleItem, position: Int) {
        // A missing isEditThread supplier counts as a new thread, and a missing getThreadId
        // supplier passes null as the thread id.
        val isEditThreadFlag = isEditThread?.invoke() ?: false
        publisherDeleteHelper.deleteFromEditText(
            recyclerView,
            item,
            position,
            isEditThreadFlag,
            getThreadId?.invoke()
        )
        // Runs after the deletion so the post/preview enable state is computed from the content
        // without the removed text.
        setPostOrPreviewEnable?.invoke()
    }

    override fun handleDeleteMedia(item: BaseArticleItem, position: Int) {
        // Collapses the toolbar before removing the media; unlike text deletion, this path does
        // not refresh the post/preview enable state.
        collapseToolBar?.invoke()
        val isEditThreadFlag = isEditThread?.invoke() ?: false
        publisherDeleteHelper.deleteMedia(
            recyclerView,
            item,
            position,
            isEditThreadFlag,
            getThreadId?.invoke()
        )
    }

    override fun handleDeleteUserForEditText(
        editText: ArticleRichEditText,
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        editText.isTextChangeListenerEnabled
    }

    override fun handleFocusChangeEditText(editText: ArticleRichEditText, selectionStart: Int, selectionEnd: Int) {
        // The controller is pointed at this edit text before the selection change is reported;
        // when no controller supplier is set or it returns null, nothing happens.
        getArticleRichEditorManager?.invoke()
            ?.let {
                it.setEditText(editText)
                it.onSelectionChanged(editText, selectionStart, selectionEnd)
            }
    }

    override fun handleImageStickerLimitTips(editText: ArticleRichEditText, content: CharSequence): Boolean {
        val insertedImageStickerParams = getInsertedImageStickerParams?.invoke()
        // Returns the helper's verdict using the pair's first and second values; with no supplier
        // or a null pair the result is false.
        insertedImageStickerParams?.let {
            return contentLimitTipsHelper.checkTextAfterChange(
                content,
                it.first,
                it.second
            )
        }
        return false
    }

    override fun handleInputSpecialDataForEditText(
        editText: ArticleRichEditText,
        count: Int,
        text: CharSequence?,
        start: Int
    ) {
        // Only a single typed character with the change listener enabled can start a mention or
        // topic, so a multi-character paste containing '@' or '#' does not.
        if (editText.isTextChangeListenerEnabled && count == 1) {
            text?.let {
                if (it.isNotEmpty()) {
                    // start is where the inserted character landed: typing '@' at offset 5 gives
                    // count 1 and start 5, so text[5] is '@'.
                    val mentionChar = it.toString()[start]
                    Logger.info("ArticleRichTextItem", "jumpToAtPeopleListPage mentionChar $mentionChar")
                    when (mentionChar) {
                        '#' -> {
                            // The edit text is flagged before the topic callback runs, so that
                            // callback already sees the flag set.
                            editText.topicSpecialFlag = true
                            handleInsertTopic?.invoke()
                        }

                        '@' -> {
                            handleInsertUser?.invoke()
                        }
                    }
                }
            }
        }
    }

    override fun handleSelectionChangedEditText(position: Int, selStart: Int, selEnd: Int) {
        // While the focus helper is locked, selection changes are ignored, and otherwise only the
        // focused position updates the stored selection.
        if (!publisherFocusInfoHelper.isLocked) {
            if (publisherFocusInfoHelper.isFocusPosition(position)) {
                publisherFocusInfoHelper.updateFocusInfo(selStart, selEnd)
            }
        }
    }

    override fun handleUpdateCursorInfo(position: Int, selectionStart: Int, selectionEnd: Int) {
        // Unlike handleSelectionChangedEditText, this path updates the focus info even while the
        // helper is locked.
        if (publisherFocusInfoHelper.isFocusPosition(position)) {
            publisherFocusInfoHelper.updateFocusInfo(selectionStart, selectionEnd)
        }
    }

    override fun handleUpdateItemViewMiniHeight(contentEditText: ArticleRichEditText, position: Int) {
        callUpdateItemViewMiniHeight?.invoke(contentEditText, position)
    }
}
