/*
 * Emits Loading into a LiveData scope, then the article item list. Cached display items are used
 * when present; otherwise the list is built from freshly loaded publish info.
 */
package com.oplus.community.publisher.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.UiState2

class ThreadItemListAction(
    private val viewModel: PublishArticleViewModel,
    private val isEditContent: Boolean?,
) {
    suspend fun LiveDataScope<UiState2<List<BaseArticleItem>>>.run() {
        emit(UiState2.Loading)
        try {
            val items = viewModel.getDisplayItemsOf()
            if (items != null) {
                emit(items)
            } else {
                // The draft count is loaded and finished before the publish info.
                viewModel.loadCurrentDraftsCount()
                // A null isEditContent throws here, and the catch turns that into an Error.
                val list = viewModel.loadPublishInfo(isEditContent!!)
                emit(UiState2.Success(list))
            }
        } catch (e: Exception) {
            emit(UiState2.Error(e))
        }
    }
}
