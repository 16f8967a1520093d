package com.oplus.community.profile.ui.fragment

import am.CommonRepository
import androidx.lifecycle.SavedStateHandle
import kl.ArticleItem
import kl.ArticlePage
import on.ArticleParams
import qn.UserFavoriteRepository
import com.dalreren.perftest.UiState2 as UiState
import un.BaseArticleViewModel

/**
 * UserFavoriteViewModel
 *
 * It extends [BaseArticleViewModel] and provides the loading of favorite articles.
 *
 * @property repository The [UserFavoriteRepository] repository responsible for loading favorite articles.
 */
class UserFavoriteViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: UserFavoriteRepository,
    commonRepository: CommonRepository
) : BaseArticleViewModel(savedStateHandle, commonRepository) {

    /**
     * Load articles based on the specified articleParams.
     *
     * This function is a suspending function that fetches the favorite articles based on the given [ArticleParams].
     * It utilizes the repository to handle the loading operation.
     * The result is a [UiState] containing an [ArticlePage] of [ArticleItem]
     *
     * @param articleParams The params for fetching favorite articles.
     * @return A [UiState] containing an [ArticlePage] of [ArticleItem]
     */
    override suspend fun loadArticles(articleParams: ArticleParams): UiState<ArticlePage<ArticleItem>> {
        // Delegates straight to the repository, so paging, error mapping and empty results follow
        // whatever getFavoriteArticles returns for these params; nothing is cached or filtered
        // here.
        return repository.getFavoriteArticles(articleParams)
    }
}
