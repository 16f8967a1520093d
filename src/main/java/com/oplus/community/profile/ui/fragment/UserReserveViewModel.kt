/*
 * Gives a profile article list the user's bookmark pages through the base class's loading hook,
 * and removes single bookmarks. removeFromBookmark records the article id first. On the IO
 * dispatcher, it then posts Loading and then the repository's result to a LiveData that the
 * fragment observes.
 */
package com.oplus.community.profile.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.CircleArticleApi
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.ArticleQueryParams
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.profile.ui.viewmodels.SimpleArticleViewModel
import kotlinx.coroutines.launch

class UserReserveViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: CircleArticleApi,
    commonRepository: CommonRepository
) : SimpleArticleViewModel(savedStateHandle, commonRepository) {
    override suspend fun loadArticleInfo(articleParams: ArticleQueryParams): UiState2<PageData<CircleArticle>> {
        return repository.getUserBookmarkList(articleParams)
    }

    // Id of the article last removed, so the list can drop it once removal succeeds
    private var removedArticleId = 0L

    fun getRemovedArticleId() = removedArticleId

    private val removeStatus = MutableLiveData<UiState2<Boolean>>()
    fun getRemoveStatus(): LiveData<UiState2<Boolean>> = removeStatus

    fun removeFromBookmark(article: CircleArticle) {
        // Set before launching so the id is ready when Success arrives; a second call before the
        // first finishes replaces it.
        removedArticleId = article.id
        viewModelScope.launch(DispatcherProvider.io()) {
            // postValue is used because this runs off the main thread; posts made before the main
            // thread handles them collapse, so observers may see only the final state.
            removeStatus.postValue(UiState2.Loading)
            val state = repository.removeFromBookmark(article.id)
            removeStatus.postValue(state)
        }
    }
}
