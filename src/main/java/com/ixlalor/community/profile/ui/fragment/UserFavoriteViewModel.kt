/*
 * Supplies a user's favorited articles to BaseArticleViewModel by passing each article request
 * straight to ArticleRepository.getFavorites and returning its Resource unchanged, with no extra
 * events or state.
 */
package com.ixlalor.community.profile.ui.fragment

import androidx.lifecycle.SavedStateHandle
import kh.CommentRequest
import lf.ArticleList
import lf.CircleArticle
import mh.ArticleRepository
import ph.BaseArticleViewModel
import sf.Resource
import yf.CommonRepository

class UserFavoriteViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: ArticleRepository,
    commonRepository: CommonRepository
) : BaseArticleViewModel(savedStateHandle, commonRepository) {

    override suspend fun getArticlesResult(articleParams: CommentRequest): Resource<ArticleList<CircleArticle>> =
        repository.getFavorites(articleParams)

}
