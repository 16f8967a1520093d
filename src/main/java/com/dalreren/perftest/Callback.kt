package com.dalreren.perftest

/**
 * The list that shows an article's comment rows ([AiAssistModels]), as ArticleCommentViewModel
 * tells it of changes: the whole list anew, one row, or only the like state of one row.
 */
interface Callback {
    fun submitList(items: List<AiAssistModels>)

    fun notifyItemChanged(position: Int)

    fun notifyItemLikeChanged(position: Int)
}

/** Shows [items] anew; the list gets its own copy. */
fun Callback.notifyDataSetChanged(items: List<AiAssistModels>) = submitList(items.toList())
