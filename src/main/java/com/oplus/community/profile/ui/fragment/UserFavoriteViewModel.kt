package com.oplus.community.profile.ui.fragment

import androidx.lifecycle.SavedStateHandle
import com.dalreren.perftest.ArticleQueryParams
import com.dalreren.perftest.CircleArticleApi
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.profile.ui.viewmodels.SimpleArticleViewModel

/**
 * UserFavoriteViewModel
 *
 * It extends [SimpleArticleViewModel] and provides the loading of favorite articles.
 *
 * @property repository The [CircleArticleApi] repository responsible for loading favorite articles.
 */
class UserFavoriteViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: CircleArticleApi,
    commonRepository: CommonRepository
) : SimpleArticleViewModel(savedStateHandle, commonRepository) {

    /**
     * Load articles based on the specified articleParams.
     *
     * This function is a suspending function that fetches the favorite articles based on the given [ArticleQueryParams].
     * It utilizes the repository to handle the loading operation.
     * The result is a [UiState2] containing a [PageData] of [CircleArticle]
     *
     * @param articleParams The params for fetching favorite articles.
     * @return A [UiState2] containing a [PageData] of [CircleArticle]
     */
    override suspend fun loadArticleInfo(articleParams: ArticleQueryParams): UiState2<PageData<CircleArticle>> {
        // Delegates straight to the repository, so paging, error mapping and empty results follow
        // whatever getFavoriteArticles returns for these params; nothing is cached or filtered
        // here.
        return repository.getFavoriteArticles(articleParams)
    }
}
