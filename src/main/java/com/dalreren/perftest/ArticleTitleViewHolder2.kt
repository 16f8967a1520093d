/*
 * Binds an editor title item to its edit text: it blocks long-press on multi-line titles that
 * can't be changed, sets the hint, runs the base binding, then hands the editor to
 * PostEditorBinder with two callbacks. One callback requests title focus only for modifiable
 * items; the other shows the soft keyboard for modifiable items and a toast for fixed ones. Focus
 * and keyboard requests both go through the optional SoftInputFocusHandler and do nothing when it
 * or the binding is null.
 */
package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import com.oplus.community.common.utils.showToast
import com.oplus.community.publisher.R

class ArticleTitleViewHolder2(
    parent: ViewGroup,
    callbackManager: RichTextEditorBinder?,
    private val softInputFocusHandler: SoftInputFocusHandler?
) : ArticleItemViewHolder<AdapterItemArticleTitleBinding>(parent, R.layout.adapter_item_article_title, callbackManager) {

    companion object {
        /**
         * Returning true marks the long-press as consumed, so the view's default long-press
         * handling does not run.
         */
        private fun consumeLongClick(view: View): Boolean {
            return true
        }

        private fun requestFocusIfEditable(draftItem: BaseDraftItem, holder: ArticleTitleViewHolder2) {
            if (draftItem.isModify) {
                holder.requestTitleFocus()
            }
        }

        /**
         * force is passed through unchanged to showSoftInput.
         */
        private fun showSoftInputOrTip(
            draftItem: BaseDraftItem,
            holder: ArticleTitleViewHolder2,
            force: Boolean
        ) {
            if (!draftItem.isModify) {
                AccountManager.getInstance().realContext.showToast(
                    com.oplus.community.resources.R.string.publisher_title_can_not_change_tips
                )
            } else {
                holder.showSoftInput(force)
            }
        }

    }

    override fun bind(bean: BaseArticleItem) {
        val draftItem = bean.draftItem
        if (draftItem is TitleItem) {
            //多行且不可修改时，这里禁止长按响应
            if (draftItem.isMultiLine() && !draftItem.isModify) {
                dataBinding?.editText?.let {
                    it.setOnLongClickListener { consumeLongClick(it) }
                }
            } else {
                // Clears any listener left from a previous bind, since a recycled holder may now
                // show a modifiable or single-line title.
                dataBinding?.editText?.setOnLongClickListener(null)
            }
            dataBinding?.editText?.hint = draftItem.hints
        }

        // Runs after the title-specific listener and hint are set.
        super.bind(bean)

        dataBinding?.editText?.let { it ->
            it.setSetDefaultFontSize(false)

            // In the second callback, it is that lambda's own Boolean argument (the force flag),
            // not the outer edit text.
            PostEditorBinder.bindTitleItem(
                absoluteAdapterPosition,
                bean, it, callbackManager, {
                    requestFocusIfEditable(draftItem, this)
                }, {
                    showSoftInputOrTip(draftItem, this, it)
                })
        }
    }

    /**
     * Does nothing when the binding or the focus handler is null.
     */
    override fun showSoftInput(force: Boolean) {
        dataBinding?.editText?.let { editor ->
            softInputFocusHandler?.handleShowSoftInput(editor, force)
        }
    }

    /**
     * Passes the adapter position so the handler can tell which title editor to focus.
     */
    fun requestTitleFocus() {
        dataBinding?.editText?.let { editor ->
            softInputFocusHandler?.handleUpdateFocusTitleEditText(editor, absoluteAdapterPosition)
        }
    }
}
