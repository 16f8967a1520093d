package com.dalreren.perftest

import android.view.View
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * What the publisher editor's rows ask of their screen: choosing the circle, focusing a row that was
 * clicked or hovered, moving on with the enter key, re-checking whether the post can be sent,
 * zooming and uploading a row's attachment, and confirming a row's deletion.
 */
interface RichTextEditorHandler {
    fun handleChooseCircle(view: View, item: BaseArticleItem, isJumpToFlairList: Boolean = false)

    fun handleClickEditText(
        position: Int,
        cursorIndex: Int,
        item: BaseArticleItem,
        contentEditText: ArticleRichEditText,
        updateFocus: (() -> Unit)?,
        showSoftInput: ((Boolean) -> Unit)?,
    )

    fun handleEnable()

    fun handleFocusByEnterKey()

    fun handleHoverEditText(
        position: Int,
        cursorIndex: Int,
        item: BaseArticleItem,
        contentEditText: ArticleRichEditText,
        updateFocus: (() -> Unit)?,
    )

    fun handleImageScale(item: BaseArticleItem)

    fun handleUploadAttachment(isUploadAgain: Boolean, item: BaseArticleItem)

    fun showDeleteDialog(view: View, item: BaseArticleItem)
}
