/*
 * Supplies a user's reserved articles to BaseArticleViewModel through
 * ArticleRepository.getReserves and lets the screen remove an article's bookmark. A removal
 * records the article's id, then publishes Loading followed by the repository result on
 * removeBookmarkResult.
 */
package com.ixlalor.community.profile.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kh.CommentRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lf.ArticleList
import lf.CircleArticle
import mh.ArticleRepository
import ph.BaseArticleViewModel
import sf.Resource
import yf.CommonRepository

class UserReserveViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: ArticleRepository,
    commonRepository: CommonRepository
) : BaseArticleViewModel(savedStateHandle, commonRepository) {
    private val bookmarkResult = MutableLiveData<Resource<Boolean>>()
    /**
     * Set on the calling thread before the coroutine starts. It stays 0 until the first removal
     * and is overwritten by each later call, even while an earlier removal is still running.
     */
    var articleId: Long = 0L
        private set

    val removeBookmarkResult: LiveData<Resource<Boolean>>
        get() = bookmarkResult

    fun removeFromBookmark(article: CircleArticle) {
        this.articleId = article.id
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on Dispatchers.IO. LiveData may merge
            // back-to-back posts, so observers are not guaranteed to see Loading before the
            // result.
            bookmarkResult.postValue(Resource.Loading)
            bookmarkResult.postValue(repository.removeBookmark(article.id))
        }
    }

    override suspend fun getArticlesResult(articleParams: CommentRequest): Resource<ArticleList<CircleArticle>> =
        repository.getReserves(articleParams)

}
