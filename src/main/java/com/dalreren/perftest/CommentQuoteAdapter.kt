package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

/**
 * The rows of a comment's quote sheet ([QuoteResolver]): the quoted author, then the quote's
 * videos. The view type is each item's layout id; a row with no holder of its own is bound as a
 * plain data-binding row of its layout.
 */
class CommentQuoteAdapter(
    private val handler: AiAssistViewModel,
) : BaseDiffAdapter<ArticleItemBase, BaseBindingViewHolder<*>>() {

    init {
        setDiffCallback(QuoteDiffCallback())
    }

    override fun getItemViewType(position: Int): Int = getItem(position).layoutResId

    override fun convert(holder: BaseBindingViewHolder<*>, item: ArticleItemBase) {
        holder.bind(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> {
        return when (viewType) {
            ArticleQuoteAuthorViewHolder.layoutId -> ArticleQuoteAuthorViewHolder(parent, handler)
            VideoNormalViewHolder2.layoutRes -> VideoNormalViewHolder2(parent, handler)
            else -> BaseBindingViewHolder<ViewDataBinding>(parent, viewType, handler)
        }
    }

    /** Rows are the same when they are equal: a quote's rows are built anew for each sheet. */
    class QuoteDiffCallback : DiffUtil.ItemCallback<ArticleItemBase>() {
        override fun areItemsTheSame(oldItem: ArticleItemBase, newItem: ArticleItemBase): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: ArticleItemBase, newItem: ArticleItemBase): Boolean = oldItem == newItem
    }
}
