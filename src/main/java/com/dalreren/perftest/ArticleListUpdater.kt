/*
 * Removes the given positions from an article list, stores the result via ArticleListStore.update
 * and then asks the UI to refresh, all on the main thread.
 */
package com.dalreren.perftest

import androidx.annotation.MainThread

object ArticleListUpdater {

    @MainThread
    fun updateArticles(
        threadType: Int,
        contentHints: String,
        originArticleDataList: MutableList<BaseArticleItem>,
        deleteItemList: List<Int>,
        refreshUiCallback: (() -> Unit)?
    ) {
        // Indices apply one after another to the shrinking list, e.g. [3, 1] removes original item
        // 3 then original item 1; an out-of-range index throws.
        deleteItemList.forEach {
            originArticleDataList.removeAt(it)
        }
        ArticleListStore.update(
            threadType,
            contentHints,
            originArticleDataList
        )
        refreshUiCallback?.invoke()
    }
}
