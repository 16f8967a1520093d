package com.oplus.community.search.ui.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.DateFormats
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FilterOption
import com.dalreren.perftest.SearchResultModel
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.search.repository.ArticleSearchRepository
import com.oplus.community.search.repository.ArticlesPagingSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The article tab of the search results: its pages come from [ArticleSearchRepository] with the
 * chosen sort order and time range (both kept between searches) and, for a search inside one circle,
 * that circle; a row's like goes through [CommonRepository].
 */
class ArticleSearchPageViewModel(
    private val repository: ArticleSearchRepository,
    private val commonRepository: CommonRepository
) : SearchPageViewModel<Any>() {

    private val _sortSelection = MutableLiveData<FilterOption?>()
    val sortSelection: LiveData<FilterOption?> = _sortSelection

    private val _timeSelection = MutableLiveData<FilterOption?>()
    val timeSelection: LiveData<FilterOption?> = _timeSelection

    private var circleInfo: CircleInfoDTO? = null

    fun updateSortFilter(option: FilterOption) {
        _sortSelection.value = option
    }

    fun updateTimeFilter(option: FilterOption) {
        _timeSelection.value = option
    }

    fun setCircleInfo(circle: CircleInfoDTO?) {
        circleInfo = circle
    }

    /** The saved sort order and time range, else [defaults]. */
    fun loadFilterOptions(
        context: Context,
        defaults: Pair<FilterOption?, FilterOption?>
    ): Pair<FilterOption?, FilterOption?> = repository.getSearchFilterParams(context) ?: defaults

    /** Keeps the chosen sort order and time range for the next searches. */
    suspend fun applyFilters(sort: FilterOption, time: FilterOption) {
        withContext(DispatcherProvider.io()) {
            repository.saveSearchFilterParams(sort, time)
        }
    }

    /** Likes the article, or takes the like back when it is liked already. */
    fun likeArticle(article: CircleArticle) {
        val like = !article.isLiked()
        viewModelScope.launch {
            val result = if (like) commonRepository.likeArticle(article.id) else commonRepository.unlikeArticle(article.id)
            if (result is UiState2.Success && result.data) {
                article.setPraised(like)
            }
        }
    }

    override fun createPagingSource(
        query: String,
        dateFormats: DateFormats
    ): PagingSource<Int, SearchResultModel<Any>> = ArticlesPagingSource(
        query,
        _sortSelection.value?.value,
        _timeSelection.value?.value,
        circleInfo?.id,
        dateFormats,
        repository,
    )
}
