package com.dalreren.perftest

import android.text.SpannableStringBuilder

/**
 * Puts the article editor's rows back in order after rows were removed: an article keeps a text
 * row at its end (with the editor's hint), so that typing can go on below its last image or video.
 */
object ArticleListStore {

    fun update(threadType: Int, contentHints: String, items: MutableList<BaseArticleItem>) {
        if (threadType != 1 || items.isEmpty()) return
        if (items.last().draftItem !is ThreadTextBlock) {
            items.add(
                ItemUiModelFactory.create(
                    ThreadTextBlock.create(SpannableStringBuilder(""), ThreadTextBlock.mapThreadType(threadType), contentHints)
                )
            )
        }
    }
}
