package com.oplus.community.profile.ui.fragment

import androidx.lifecycle.SavedStateHandle
import com.dalreren.perftest.ArticleQueryParams
import com.dalreren.perftest.CircleArticleApi
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UpdatePostCountEvent
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.profile.ui.viewmodels.SimpleArticleViewModel

/**
 * The profile's list of the articles a user published. Each page loaded also tells the profile
 * header the user's post count.
 */
class UserContentViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: CircleArticleApi,
    commonRepository: CommonRepository
) : SimpleArticleViewModel(savedStateHandle, commonRepository) {

    override suspend fun loadArticleInfo(articleParams: ArticleQueryParams): UiState2<PageData<CircleArticle>> {
        val result = repository.queryPublishArticleList(articleParams)
        (result as? UiState2.Success)?.data?.let {
            // Without a user id there is no header to update, so no event is posted.
            val userId = articleParams.userId ?: return@let
            LiveDataBus.getLiveEvent("event_update_post_count").post(UpdatePostCountEvent(userId, it.total))
        }
        return result
    }
}
