/*
 * Routes editor row events (clicks, hovers, the enter key, circle choice, uploads, image scaling,
 * deletes) to the callbacks passed to the constructor, and skips any callback that is null. Clicks
 * and hovers first update the toolbar for the row's draft type, then move focus through a
 * RichEditFocusController. That controller and the click checks use the same
 * PublisherFocusInfoHelper, so "is this row focused" and "move focus" read one shared focus state.
 * Uploads pass the attachment model found in the draft to the AttachmentListener.
 */
package com.dalreren.perftest

import android.view.View
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.resources.R
import com.oplus.richtext.editor.view.ArticleRichEditText
import com.oplus.richtext.editor.view.ArticleRichRecyclerView

class ArticleItemActionCallback(
    private val attachmentPickerHandler: AttachmentListener?,
    private val recyclerView: ArticleRichRecyclerView,
    private val publisherFocusInfoHelper: PublisherFocusInfoHelper,
    private val showSelectCircleDialog: ((Pair<Boolean, CircleInfoDTO?>) -> Unit)?,
    private val setPostOrPreviewEnable: (() -> Unit)?,
    private val updateActionToolbarState: ((Boolean) -> Unit)?,
    private val getArticleRichEditorManager: (() -> ArticleEditorController?)?,
    private val isDisplayRichTextPanel: (() -> Boolean)?,
    private val scaleImageCallback: ((BaseArticleItem) -> Unit)?,
    private val hideRichTextPanelCallback: (() -> Unit)?,
    private val showDeleteDialogCallback: ((View, BaseArticleItem) -> Unit)?,
    private val displayRichTextToolBarCallback: ((Boolean) -> Unit)?
) : RichTextEditorHandler {

    /**
     * It is built from the same publisherFocusInfoHelper that isFocusedPosition reads, so focus
     * moves made here show up in later focus checks.
     */
    private val focusController = RichEditFocusController(publisherFocusInfoHelper)

    /**
     * Returns the character at index only when 0 <= index < length. A negative index, an index
     * past the end or null content gives null, and any exception from get is logged and also gives
     * null; for example, cursor 0 asks for index -1 and gets null.
     */
    private fun getPrecedingChar(index: Int, content: CharSequence?): Char? {
        return try {
            val length = content?.length ?: 0
            if (index in 0..<length) {
                content?.get(index)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger2.d("CommonItemActionCallbackImpl", "preChar error", e)
            null
        }
    }

    /**
     * A null character counts as a boundary, so the start of the text and out-of-range positions
     * are both boundaries.
     */
    private fun isBoundaryChar(tempChar: Char?): Boolean {
        return tempChar == null || tempChar == ' ' ||
                ColorIndexMapper.getSeparatorChars().contains(tempChar) || getPunctuationChars()
                    .contains(tempChar)
    }

    /**
     * When the panel predicate is null or returns true, this checks the character just before the
     * cursor; empty text counts as a boundary. For example, with text "ab " and cursor 3 it checks
     * ' ' and returns true. When the predicate returns false it returns false.
     */
    private fun isAtWordBoundary(
        cursorIndex: Int,
        contentEditText: ArticleRichEditText,
        isDisplayRichTextPanel: (() -> Boolean)?
    ): Boolean {
        if (isDisplayRichTextPanel == null || isDisplayRichTextPanel()) {
            val text = contentEditText.text
            val length = text?.length ?: 0
            return length == 0 || isBoundaryChar(getPrecedingChar(cursorIndex - 1, text))
        }
        return false
    }

    /**
     * Nothing is sent when the draft has no attachment model.
     */
    private fun notifyAttachmentAdded(
        isUploadAgain: Boolean,
        attachmentUiModel: AttachmentUiModel?
    ) {
        attachmentUiModel?.let {
            attachmentPickerHandler?.onAttachmentAdded(isUploadAgain, attachmentUiModel)
        }
    }

    private fun showSoftInputAt(
        index: Int,
        start: Int,
        end: Int,
        showSoftInput: Boolean
    ) {
        focusController.focusEditorAt(recyclerView, index, start, end, showSoftInput)
    }

    /**
     * Without an editor manager, only modified items update the action toolbar, enabling it only
     * when the row is neither a title nor a poll option. With a manager, only isTitle and the
     * display callback reach the toolbar, and isModify and isPollOption are ignored.
     */
    private fun updateRichTextToolbar(
        isModify: Boolean,
        isTitle: Boolean,
        isPollOption: Boolean = false,
        displayRichTextToolBarCallback: ((Boolean) -> Unit)? = null
    ) {
        val editorManager = getArticleRichEditorManager?.invoke()
        if (editorManager == null) {
            if (isModify) {
                updateActionToolbarState?.invoke(!isTitle && !isPollOption)
            }
        } else {
            editorManager.toolBar?.onFocusTarget(isTitle, displayRichTextToolBarCallback)
        }
    }

    override fun handleChooseCircle(
        view: View,
        item: BaseArticleItem,
        isJumpToFlairList: Boolean
    ) {
        val itemContent = item.draftItem
        if (itemContent is CircleItem) {
            // An unmodified circle shows a toast and stops, except when opening the flair list on
            // an item whose only editable part is its flair. Modified circles always open the
            // dialog, and drafts that are not CircleItem are ignored.
            if (!itemContent.isModify) {
                if (isJumpToFlairList) {
                    if (!itemContent.isOnlyCanEditFlair) {
                        view.context.showToast(
                            R.string.nova_community_publisher_can_not_change_circle
                        )
                        return
                    }
                } else {
                    view.context.showToast(R.string.nova_community_publisher_can_not_change_circle)
                    return
                }
            }
            showSelectCircleDialog?.invoke(
                Pair(
                    isJumpToFlairList,
                    itemContent.circle
                )
            )
        }
    }

    /**
     * Handles a click on the edit text at [position]. [cursorIndex] is the position of the cursor
     */
    override fun handleClickEditText(
        position: Int,
        cursorIndex: Int,
        item: BaseArticleItem,
        contentEditText: ArticleRichEditText,
        updateFocus: (() -> Unit)?,
        showSoftInput: ((Boolean) -> Unit)?
    ) {
        val content = item.draftItem
        // Reply drafts are passed as poll options, so they keep the action toolbar disabled like
        // titles do.
        updateRichTextToolbar(
            content.isModify,
            content is TitleItem,
            content is ReplyDraftItem,
            displayRichTextToolBarCallback
        )
        // An unfocused row gets focus with a collapsed selection at cursorIndex and without the
        // keyboard. An already focused row only runs updateFocus.
        if (!publisherFocusInfoHelper.isFocusedPosition(position)) {
            showSoftInputAt(position, cursorIndex, cursorIndex, false)
        } else {
            updateFocus?.invoke()
        }
        // A click at a word boundary hides the rich text panel.
        if (isAtWordBoundary(cursorIndex, contentEditText, isDisplayRichTextPanel)) {
            hideRichTextPanelCallback?.invoke()
        }
        // The keyboard is requested only when the panel predicate exists and reports the panel
        // hidden. When the predicate is null, this method never requests it.
        isDisplayRichTextPanel?.let { isDisplay ->
            if (!isDisplay() && showSoftInput != null) {
                showSoftInput(true)
            }
        }
    }

    override fun handleEnable() {
        setPostOrPreviewEnable?.invoke()
    }

    override fun handleFocusByEnterKey() {
        // The enter key leaves the focused row (the title) for the row after it, cursor at its start.
        val next = publisherFocusInfoHelper.focusInfo.index + 1
        focusController.focusEditorAt(recyclerView, next, 0, 0, showSoftInput = true)
    }

    /**
     * Handles a hover over the edit text at [position]. [cursorIndex] is the position of the cursor
     */
    override fun handleHoverEditText(
        position: Int,
        cursorIndex: Int,
        item: BaseArticleItem,
        contentEditText: ArticleRichEditText,
        updateFocus: (() -> Unit)?
    ) {
        val content = item.draftItem
        // Unlike a click, a hover passes no display callback and never hides the panel or requests
        // the keyboard.
        updateRichTextToolbar(
            content.isModify,
            content is TitleItem,
            content is ReplyDraftItem
        )
        if (!publisherFocusInfoHelper.isFocusedPosition(position)) {
            showSoftInputAt(position, cursorIndex, cursorIndex, false)
        } else {
            updateFocus?.invoke()
        }
    }

    override fun handleImageScale(item: BaseArticleItem) {
        scaleImageCallback?.invoke(item)
    }

    override fun handleUploadAttachment(
        isUploadAgain: Boolean,
        item: BaseArticleItem
    ) {
        val itemModel = item.draftItem

        // Each draft type exposes its attachment through its own getter; other draft types upload
        // nothing.
        when (itemModel) {
            is AttachmentItem -> {
                notifyAttachmentAdded(isUploadAgain, itemModel.getAttachmentUiModel())
            }
            is ImageItemContent -> {
                notifyAttachmentAdded(isUploadAgain, itemModel.getAttachment())
            }
            is ReplyDraftItem -> {
                notifyAttachmentAdded(isUploadAgain, itemModel.getAttachmentModel())
            }
        }
    }

    override fun showDeleteDialog(view: View, item: BaseArticleItem) {
        showDeleteDialogCallback?.invoke(view, item)
    }

    companion object {
    }
}
