package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the publisher's editor (PublisherItemsAdapter), inflated from [layoutResId] with its
 * views held by a data binding ([dataBinding], null for a layout without one). The row keeps itself
 * as its item view's tag ([viewHolderTagId]), so that the focus controller can find the rows on
 * screen, and hands its item and the editor's callbacks ([callbackManager]) to the binding.
 */
abstract class ArticleItemViewHolder<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
    val callbackManager: RichTextEditorBinder?,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    val dataBinding: DB? = DataBindingUtil.bind(itemView)

    init {
        itemView.setTag(viewHolderTagId, this)
    }

    /** Shows [bean] in the row: the binding gets the item and the callbacks. */
    open fun bind(bean: BaseArticleItem) {
        dataBinding?.let { binding ->
            binding.setVariable(PublisherBR.callback, bean)
            binding.setVariable(PublisherBR.editorState, callbackManager)
            binding.executePendingBindings()
        }
    }

    /** Redraws what the row shows of its item; [force] redraws even what has not changed. */
    open fun refresh(force: Boolean) {
    }

    /** Lets go of what the row holds (players, listeners) when it leaves the list. */
    open fun release() {
    }

    /** The row that holds the editor's focus takes it; the others leave it. Rows without text ignore it. */
    open fun updateFocus() {
    }

    /** Shows the keyboard for the row's text when the row holds the focus, or always when [force]. */
    open fun showSoftInput(force: Boolean) {
    }
}
