/*
 * Binds one rich-text block of the article editor (title, quote, locked or plain body) to an
 * ArticleRichEditText. Binding copies the block's flags into fields, sets the hint and spacing,
 * and decides whether long presses are swallowed. It then wires focus and input callbacks through
 * PublisherItemsBindUtils and finally loads the rich content. The stored flags are read later by
 * updateFocusContentEditText, and focus and soft-input requests go to the shared
 * SoftInputFocusHandler, so nothing happens when that handler is null.
 */
package com.oplus.community.publisher.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import article.RichTextArticleBean
import com.oplus.community.common.BaseApp
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.common.utils.showToast
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.entry.callback.PublisherCallbackManager
import com.oplus.community.publisher.ui.utils.PublisherItemsBindUtils
import com.oplus.richtext.editor.view.ArticleRichEditText
import databinding.ArticleContentBinding
import items.PublisherItemBean
import com.dalreren.perftest.SoftInputFocusHandler
import textbind.ArticleTextBindUtils

open class ArticleContentViewHolder(
    parent: ViewGroup,
    private val owner: LifecycleOwner,
    callbackManager: PublisherCallbackManager?,
    private val softInputFocusHandler: SoftInputFocusHandler?,
) :
    BaseBindingViewHolder<ArticleContentBinding>(
        parent,
        R.layout.adapter_item_article_content,
        callbackManager
    ) {

    /**
     * These flags are overwritten only when the bound data is a RichTextArticleBean. Other data
     * leaves the values from the previous bind.
     */
    private var isTitleItem = false
    private var isQuoteItem = false
    private var isLocked = false

    // Returning true swallows the long click on non-editable locked content.
    private fun consumeLongClick(view: View): Boolean = true

    override fun onBindingView(bean: PublisherItemBean) {
        val articleItemBean = bean.data
        dataBinding?.etContent?.let { richEditText ->
            if (articleItemBean is RichTextArticleBean) {
                // These flags are set before applyTextPadding, which reads them to choose margins
                // or padding.
                isTitleItem = articleItemBean.isTitle
                isQuoteItem = articleItemBean.isQuote
                isLocked = articleItemBean.isLocked
                richEditText.hint = articleItemBean.hint
                applyTextPadding(richEditText)
            }
        }

        // The listener is set only in this case and cleared otherwise, so a recycled holder
        // rebound to editable content gets the default long press back.
        if (isLocked && !articleItemBean.isEditable) {
            dataBinding?.etContent?.setOnLongClickListener { consumeLongClick(it) }
        } else {
            dataBinding?.etContent?.setOnLongClickListener(null)
        }

        super.onBindingView(bean)

        dataBinding?.etContent?.let { richEditText ->
            PublisherItemsBindUtils.bindEditText(
                owner,
                absoluteAdapterPosition,
                bean,
                richEditText,
                callbackManager,
                onFocused = {
                    if (articleItemBean.isEditable) {
                        // Focus callbacks update the handler's focus tracking only for editable
                        // blocks.
                        this.updateFocusContentEditText()
                    }
                },
                updateInputState = { enable ->
                    if (!articleItemBean.isEditable) {
                        // A non-editable block answers any input request with a toast instead of
                        // opening the keyboard.
                        showToast(BaseApp.instance, R.string.publisher_content_can_not_change_tips)
                    } else {
                        this.handleShowSoftInput(enable)
                    }
                },
            )

            if (articleItemBean is RichTextArticleBean) {
                ArticleTextBindUtils.bind(richEditText, owner, articleItemBean.richContent)
            }
        }
    }

    /**
     * Does nothing when the binding or the focus handler is missing.
     */
    override fun handleShowSoftInput(show: Boolean) {
        dataBinding?.etContent?.let {
            softInputFocusHandler?.handleShowSoftInput(
                it,
                show
            )
        }
    }

    /**
     * Reports the block's flags and a caret position at the end of the text, so "hello" gives 5
     * and a null text gives 0.
     */
    override fun updateFocusContentEditText() {
        dataBinding?.etContent?.let { richEditText ->
            softInputFocusHandler?.handleUpdateFocusContentEditText(
                isTitleItem,
                isQuoteItem,
                isLocked,
                false,
                richEditText,
                absoluteAdapterPosition,
                richEditText.text?.length ?: 0
            )
        }
    }

    /**
     * Title items change margins (12dp top, 20dp bottom) while quote or locked items change
     * padding (20dp on the sides, 16dp at the bottom). Both are first reset to the layout's zero, so
     * a reused view does not keep the spacing of its previous item.
     */
    private fun applyTextPadding(text: ArticleRichEditText) {
        (text.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = 0
            it.bottomMargin = 0
            text.layoutParams = it
        }
        text.setPadding(0, 0, 0, 0)
        if (isTitleItem) {
            // Title spacing wins, so a block that is both title and quote gets margins only.
            val layoutParams = text.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = dpToPx(text.context, 12f)
            layoutParams.bottomMargin = dpToPx(text.context, 20f)
            text.layoutParams = layoutParams
        } else if (isQuoteItem || isLocked) {
            // etContent is the same view passed in from onBindingView, so this pads the text being
            // laid out.
            dataBinding?.etContent?.setPadding(
                dpToPx(text.context, 20f), 0,
                dpToPx(text.context, 20f), dpToPx(text.context, 16f)
            )
        }
    }

}
