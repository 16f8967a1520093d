package com.dalreren.perftest

/** Shows [items], an article's comment rows as ArticleCommentViewModel builds them, anew; the list gets its own copy. */
fun CommentListAdapter4.notifyDataSetChanged(items: List<AiAssistModels>) = submitList(items.toList())
