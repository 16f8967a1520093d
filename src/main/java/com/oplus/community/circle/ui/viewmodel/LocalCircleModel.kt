package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import common.CommonRepository
import util.ArticleState
import util.ArticleStore
import util.UiUtils
import util.UserRoleChecker
import entity.CircleArticle
import entity.PagedResult
import request.SearchRequest
import config.ConfigStore
import repository.LocalCircleRepository
import resource.Resource
import item.EmptyItem
import item.HeaderItem
import item.ListItem
import item.toListItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class LocalCircleModel(
    private val localCircleRepository: LocalCircleRepository,
    commonRepository: CommonRepository,
) : ViewModel() {

    private val itemState = MutableStateFlow<ArticleState?>(null).apply {
        // The state flow is wired to the article store as soon as it is created, scoped to this
        // model's lifetime.
        ArticleStore.observe(viewModelScope, this, commonRepository)
    }
    /**
     * Pages are 1-based: refresh resets to 1 and each loadNextPage increments before requesting.
     */
    private var pageIndex = 1
    private val itemsLiveData = MutableLiveData<ArticleState?>()
    val items: LiveData<ArticleState?> = itemsLiveData

    private val itemsBacking = ArrayList<ListItem<*>>()

    /**
     * Expose displayed items (immutable snapshot)
     */
    var displayItems: List<ListItem<*>> = emptyList<ListItem<*>>()
        private set

    // lazily created item shown when the first page has no articles
    private val emptyItem: EmptyItem by lazy { EmptyItem.Default }

    val configStore = ConfigStore.getInstance()

    /**
     * Each SearchRequest is turned into a LiveData that emits Loading and then the repository result;
     * successful pages are also merged into the displayed items.
     */
    private val searchRequest = MutableLiveData<SearchRequest>()
    /**
     * switchMap drops the previous request's LiveData when a new request arrives, so only the
     * latest result is observed.
     */
    val articleListLiveData: LiveData<Resource<PagedResult<CircleArticle>>> = searchRequest.switchMap { request ->
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)

            val result = localCircleRepository.fetchArticles(request)
            if (result is Resource.Success) {
                // Runs on the IO dispatcher and touches itemsBacking without locking; only
                // successful results change the list.
                applyResult(request, result)
            }
            emit(result)
        }
    }

    /**
     * Process the new page result into the UI list.
     */
    private fun applyResult(request: SearchRequest, result: Resource.Success<PagedResult<CircleArticle>>) {
        if (request.isRefresh) {
            // A refresh rebuilds from scratch: optional header, then either the empty item or the
            // first page's articles.
            itemsBacking.clear()
            val headerInfo = configStore.headerInfo
            if (headerInfo != null) {
                itemsBacking.add(HeaderItem(headerInfo))
            }
            val pageModel = result.data
            if (pageModel.items.isEmpty()) {
                itemsBacking.add(emptyItem)
            } else {
                itemsBacking.addAll(pageModel.toListItems())
            }
        } else {
            // Later pages are appended as is; an empty page adds nothing and shows no empty item.
            itemsBacking.addAll(result.data.toListItems())
        }

        // Flag every article as shown in the local circle list
        itemsBacking.forEach { entry ->
            if (entry.data is CircleArticle) {
                (entry.data as CircleArticle).isLocalCircle = true
                (entry.data as CircleArticle).isInCircleList = true
            }
        }

        // expose immutable snapshot
        displayItems = itemsBacking.toList()
    }

    /**
     * Toggles the like state of an article and submits it to the article store.
     */
    fun updateArticle(article: CircleArticle) {
        val articleId = article.id
        val time = article.time
        // The new like state is the inverse of the current one, and the count moves by one to
        // match, e.g. 5 liked becomes 4 unliked.
        val like = article.isLiked == false
        val number = if (article.isLiked) {
            article.likeCount - 1L
        } else {
            article.likeCount + 1L
        }
        val showLikeNumber = article.showLikeNumber
        val circleName = article.circle?.name
        val articleLoved = article.lovedText
        val articleContent = UiUtils.formatArticle(article)
        val userRole = UserRoleChecker.isCurrentUser(article.author?.id)
        val articleStore = ArticleState(
            articleId,
            time,
            like,
            number,
            showLikeNumber,
            circleName,
            articleLoved,
            articleContent,
            userRole,
            { storeArticle ->
                itemsLiveData.postValue(storeArticle)
            })
        ArticleStore.submit(
            articleStore,
            itemState,
            viewModelScope
        )
    }

    fun loadNextPage(communityId:String?) {
        // The counter advances even if the request later fails, so a retry asks for the following
        // page.
        pageIndex += 1
        searchRequest.value = SearchRequest(
            communityId = communityId,
            page = pageIndex,
            strategyName = configStore.strategyName()
        )
    }

    fun refresh(communityId:String?) {
        pageIndex = 1
        // Marks the refresh on the config store before building the request, which also reads
        // strategyName from it.
        configStore.markRefresh(true)
        searchRequest.value = SearchRequest(
            communityId = communityId,
            page = pageIndex,
            strategyName = configStore.strategyName(),
            isRefresh = true
        )
    }

    companion object
}
