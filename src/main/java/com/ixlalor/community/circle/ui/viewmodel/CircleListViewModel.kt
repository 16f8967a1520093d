/*
 * Loads pages of circle articles and builds the list of rows the screen shows. Each new
 * QueryParams value starts a fetch on the IO dispatcher. A successful page is merged into the row
 * list on the main thread, but only if it still answers the newest request, and then the result is
 * emitted. circleSortHelper is lateinit, so applyCircleSort() must run before loadNextPage(),
 * reloadFirstPage() or refreshSortHeader(). Likes go through ArticleLikeManager, which reports its
 * messages through messageLiveData.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import ef.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lf.ArticleList
import lf.CircleArticle
import ng.CircleSortHelper
import pe.QueryParams
import sf.Resource
import sg.ArticleItems
import sg.EmptyItem
import sg.SortHeaderItem
import sg.UiModel
import te.ArticleRepository
import te.CircleRepository
import tg.ActionMessage
import tg.ArticleLikeManager
import zg.Analytics
import zg.NetworkUtils

class CircleListViewModel(
    private val repository: CircleRepository,
    private val articleRepository: ArticleRepository
) : ViewModel() {
    private val queryParams = MutableLiveData<QueryParams>()
    /**
     * switchMap keeps only the LiveData built for the newest QueryParams attached, so observers
     * see results for the latest request only.
     */
    val articleListLiveData: LiveData<Resource<ArticleList<CircleArticle>>> = queryParams.switchMap {
        liveData(Dispatchers.IO) {
            // Offline: report the error first, then still try to load
            if (!NetworkUtils.isNetworkAvailable(AppConfig.context)) {
                // When offline, observers get an Error first, and the emit below replaces it with
                // the repository's actual result.
                emit(Resource.Error)
            }
            var result = repository.getArticles(it)
            if (result is Resource.Success) {
                val data = result.data
                withContext(Dispatchers.Main) {
                    // The reference check drops a page whose request has been superseded. For
                    // example, if reloadFirstPage() runs while page 3 is loading, page 3 is never
                    // appended after the new page 1.
                    if (queryParams.value === it) {
                        appendArticles(data, it.pageNumber == 1)
                        // The counter moves forward only after a successful, current page has been
                        // merged.
                        pageNumber = it.pageNumber
                    }
                }
            }
            emit(result)
        }
    }
    private val articleLikeManager = ArticleLikeManager()
    private val mutableMessage = MutableLiveData<ActionMessage>()
    val messageLiveData: LiveData<ActionMessage> = mutableMessage

    var circleId: Long? = null
    var topicId: Long? = -1
    var filterKeyword: String? = null
    var sortOrder: String? = null
    lateinit var circleSortHelper: CircleSortHelper
    private var pageNumber: Int = 1
    var hasMore: Boolean = true

    private val items = mutableListOf<UiModel<*>>()
    /**
     * This is a separate copy, so the UI's list does not change while items is being mutated;
     * appendArticles replaces it after each change.
     */
    var displayItems = items.toList()
        private set

    /**
     * Runs on the main thread only, inside withContext(Main). A reset with zero articles yields
     * [sort header, EmptyItem], or just [EmptyItem] when the helper returns no header.
     */
    private fun appendArticles(articles: ArticleList<CircleArticle>, reset: Boolean) {
        if (reset) {
            items.clear()
            circleSortHelper.getSortHeader()?.let {
                items.add(SortHeaderItem(it))
            }
            if (articles.items.isEmpty()) {
                items.add(EmptyItem)
            }
        }
        items.addAll(ArticleItems.toUiModels(articles, true))
        displayItems = items.toList()
    }

    fun likeArticle(article: CircleArticle) {
        articleLikeManager.toggleLike(
            article, viewModelScope,
            { like ->
                if (like) {
                    articleRepository.likeArticle(article.id)
                } else {
                    articleRepository.unlikeArticle(article.id)
                }
            },
            {
                mutableMessage.postValue(it)
            }
        )
        val type =
            if (article.isLiked()) "thread_cancel_thumbs_up" else "thread_thumbs_up"
        Analytics.track(
            type,
            "Circle_CircleDetails",
            article.isFeatured(),
            article.id,
            article.title(),
            article.circleId(),
            article.author()?.userId,
            "CardLikeIcon"
        )
    }

    fun applyCircleSort() {
        circleSortHelper = when (isAllTopics()) {
            true -> CircleSortHelper.forAllTopics()
            else -> CircleSortHelper.forCircle(circleId.toString())
        }
        circleSortHelper.refresh()
    }

    fun loadNextPage() {
        queryParams.value = QueryParams().apply {
            // A null id is sent as 0.
            this.circleId = this@CircleListViewModel.circleId ?: 0
            this.topicId = this@CircleListViewModel.topicId ?: 0
            // The counter advances only once a page has loaded. Page 1 is the first page, so the
            // first call from a fresh counter asks for page 2. Call reloadFirstPage() first to load page 1.
            this.pageNumber = this@CircleListViewModel.pageNumber + 1
            this.sortOrder = circleSortHelper.sortOrder
        }
    }

    fun reloadFirstPage() {
        // Resetting the counter before building the params makes this request ask for page 1,
        // which in turn makes appendArticles clear the list.
        pageNumber = 1
        circleSortHelper.setLoading(true)
        queryParams.value = QueryParams().apply {
            this.circleId = this@CircleListViewModel.circleId ?: 0
            this.topicId = this@CircleListViewModel.topicId ?: 0
            this.pageNumber = this@CircleListViewModel.pageNumber
            this.sortOrder = circleSortHelper.sortOrder
        }
    }

    fun refreshSortHeader(onRefreshed: ((Int) -> Unit)?) {
        // Only the first SortHeaderItem is rebound, because the return below exits the whole
        // function. If its header sits at index 0, onRefreshed receives 0. If there is no header
        // row, or getSortHeader() returns null, the callback is never invoked.
        displayItems.forEachIndexed { index, item ->
            if (item !is SortHeaderItem) return@forEachIndexed
            circleSortHelper.refresh()
            circleSortHelper.getSortHeader()?.let {
                item.holder.bind(it)
                onRefreshed?.invoke(index)
            }
            return
        }
    }

    /**
     * topicId starts at -1, so a fresh instance counts as all topics, while a null topicId does
     * not.
     */
    fun isAllTopics() = this.topicId == -1L
}
