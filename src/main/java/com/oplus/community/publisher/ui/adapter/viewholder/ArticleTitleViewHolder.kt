/*
 * Binds the article title row: it sets the hint and, for a title that is long-clickable but not
 * editable, adds a long-press listener that consumes the press and does nothing else. After the
 * base binding it turns off the default font size and wires the field through
 * PublisherItemsBindUtils.bindTitleEditText. Its focus callbacks move focus and the keyboard
 * through the SoftInputFocusHandler when the title is editable, and show a cannot-change toast
 * otherwise.
 */
package com.oplus.community.publisher.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.utils.showToast
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.entry.callback.PublisherCallbackManager
import com.oplus.community.publisher.ui.utils.PublisherItemsBindUtils
import com.dalreren.perftest.TitleItem
import bindings.ArticleTitleBinding
import com.dalreren.perftest.SoftInputFocusHandler
import beans.PublisherItemBean

internal class ArticleTitleViewHolder(
    parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    callbackManager: PublisherCallbackManager?,
    private val softInputFocusHandler: SoftInputFocusHandler?
) : BaseBindingViewHolder<ArticleTitleBinding>(parent, R.layout.adapter_item_article_title, callbackManager) {

    override fun onBindingView(bean: PublisherItemBean) {
        val article = bean.article

        if (article is TitleItem) {
            // The else branch clears the listener so that a recycled view does not keep one set
            // for an earlier bean.
            if (article.isLongClickable && !article.isEditable) {
                dataBinding?.text?.setOnLongClickListener { onTitleLongClick(it) }
            } else {
                dataBinding?.text?.setOnLongClickListener(null)
            }
            dataBinding?.text?.hint = article.hint
        }

        super.onBindingView(bean)

        dataBinding?.run {
            // This is applied on every bind, before the field is handed to bindTitleEditText.
            text.setSetDefaultFontSize(false)
            PublisherItemsBindUtils.bindTitleEditText(
                lifecycleOwner = lifecycleOwner,
                index = absoluteAdapterPosition,
                articleBean = bean,
                editText = text,
                callbackManager = callbackManager,
                onFocusGained = {
                    if (article.isEditable) {
                        // Focus gained on a non-editable title is ignored.
                        onFocusGained()
                    }
                },
                onFocusLost = {
                    if (!article.isEditable) {
                        // The toast context here comes from AccountManager2, while the poll option
                        // row uses BaseApp.
                        showToast(
                            AccountManager2.getInstance().realContext,
                            R.string.publisher_title_can_not_change_tips
                        )
                    } else {
                        handleSoftInput(it)
                    }
                }
            )
        }
    }

    override fun handleSoftInput(isAppearSoftInput: Boolean) {
        dataBinding?.run {
            softInputFocusHandler?.handleShowSoftInput(text, isAppearSoftInput)
        }
    }

    override fun onFocusGained() {
        dataBinding?.run {
            // Only the field and its adapter position are passed; no content mode or selection
            // flags are passed, unlike the poll option row.
            softInputFocusHandler?.handleUpdateFocusTitleEditText(
                primaryEditText = text,
                articleViewHolderIndex = absoluteAdapterPosition
            )
        }

    }

    private fun onTitleLongClick(view: View): Boolean {
        // Returning true marks the long press as handled, so the field's own long-press handling
        // does not run.
        return true
    }
}
