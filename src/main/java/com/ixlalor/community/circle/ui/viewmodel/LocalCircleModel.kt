/*
 * Loads a paged list of local circle articles and keeps the loaded items. A query LiveData is
 * switch-mapped to an IO load. On success, the result is merged into articleItems under a lock,
 * but only if that query is still the current one, and then copied into displayedItems. refresh
 * restarts at the first page with a header, and loadNextPage appends the following page. Like
 * toggles are built as ArticleUpdate values and submitted to ArticleUpdater through the shared
 * pendingState, and results come back through stateLiveData.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixlalor.community.circle.model.ArticleQuery
import com.ixlalor.community.circle.preference.CirclePreferences
import com.ixlalor.community.circle.repository.LocalCircleRepository
import com.ixlalor.community.circle.ui.helper.ArticleUpdate
import com.ixlalor.community.circle.ui.helper.ArticleUpdater
import com.ixlalor.community.circle.ui.helper.UserChecker
import com.ixlalor.community.circle.ui.model.CircleHeaderItem
import com.ixlalor.community.circle.ui.model.EmptyItem
import com.ixlalor.community.circle.ui.model.UiModel
import com.ixlalor.community.circle.ui.model.UiModelFactory
import com.ixlalor.community.common.data.Resource
import com.ixlalor.community.common.entity.ArticleList
import com.oplus.community.common.entity.CircleArticle
import com.ixlalor.community.common.repository.CommonRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class LocalCircleModel(
    private val localCircleRepository: LocalCircleRepository,
    commonRepository: CommonRepository,
) : ViewModel() {

    /**
     * This is shared with ArticleUpdater both when it starts and on each submit.
     */
    private val pendingState = MutableStateFlow<ArticleUpdate?>(null)

    /**
     * The page is written on the IO thread after a load and read on the main thread in
     * loadNextPage.
     */
    @Volatile
    private var page = PAGE_START

    private val _stateLiveData = MutableLiveData<ArticleUpdate?>()
    val stateLiveData: LiveData<ArticleUpdate?> = _stateLiveData

    private val emptyItem: EmptyItem by lazy { EmptyItem.EMPTY }

    /**
     * This list is only changed inside synchronized(articleItems) during a load.
     */
    private val articleItems = ArrayList<UiModel<*>>()

    /**
     * Readers get an immutable copy, so they never see a half-merged list.
     */
    private var _displayedItems = articleItems.toList()
    val displayedItems: List<UiModel<*>>
        get() = _displayedItems

    val preferences = CirclePreferences.get()

    init {
        // Runs in viewModelScope, so the updater stops when the view model is cleared.
        ArticleUpdater.start(viewModelScope, pendingState, commonRepository)
    }

    /**
     * Article list.
     */
    private val articleQueryLiveData = MutableLiveData<ArticleQuery>()
    val localCircleArticleListLiveData = articleQueryLiveData.switchMap { articleQuery ->
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)

            val articleListResponse = localCircleRepository.loadArticles(articleQuery)
            if (articleListResponse is Resource.Success) {
                synchronized(articleItems) {
                    // The identity check drops stale results, such as a next-page load that a
                    // refresh has replaced. The response is still emitted either way.
                    if (articleQuery === articleQueryLiveData.value) {
                        handleArticleListData(articleQuery, articleListResponse)
                    }
                }
            }
            // A failure leaves both the list and the page counter unchanged.
            emit(articleListResponse)
        }
    }

    fun submitArticleUpdate(article: CircleArticle) {
        // The like state is toggled in advance. Liked with 10 likes gives unliked with 9, and
        // unliked with 10 gives liked with 11.
        ArticleUpdate(
            id = article.id,
            parentId = article.parentId,
            isLiked = !article.isLiked,
            likeCount = if (article.isLiked) {
                article.likeCount - 1
            } else {
                article.likeCount + 1
            },
            isPinned = article.isPinned,
            authorName = article.author?.name,
            content = article.content,
            isReplyToMe = UserChecker.isCurrentUser(article.replyAuthor?.id)
        ) {
            // Posted rather than set, because the callback may run off the main thread.
            _stateLiveData.postValue(it)
        }.also {
            ArticleUpdater.submit(it, pendingState, viewModelScope)
        }
    }

    fun loadNextPage(queryKey: String?) {
        // The next page is requested; the page counter advances only once that page loads.
        articleQueryLiveData.value = ArticleQuery(
            queryKey = queryKey,
            page = page + 1,
            version = preferences.getCacheVersion()
        )
    }

    /**
     * The page is reset right away, before the load finishes.
     */
    fun refresh(queryKey: String?) {
        page = PAGE_START
        preferences.setRefreshing(true)
        articleQueryLiveData.value = ArticleQuery(
            queryKey = queryKey,
            page = page,
            version = preferences.getCacheVersion(),
            isRefresh = true
        )
    }

    private fun handleArticleListData(
        query: ArticleQuery,
        response: Resource.Success<ArticleList<CircleArticle>>
    ) {
        // Stores the page that has just loaded. After page 2 loads, loadNextPage asks for page 3.
        page = query.page
        if (query.isRefresh) {
            articleItems.clear()
            // The header comes first, but only when a circle is stored in preferences.
            preferences.getCircle()?.let { articleItems.add(CircleHeaderItem(it)) }
            // Only an empty refresh shows EmptyItem. An empty next page adds nothing.
            if (response.data.list.isEmpty()) {
                articleItems.add(emptyItem)
            } else {
                articleItems.addAll(UiModelFactory.toUiModels(response.data))
            }
        } else {
            articleItems.addAll(UiModelFactory.toUiModels(response.data))
        }

        // Set parse reply and show reply.
        articleItems.forEach {
            val data = it.data
            if (data is CircleArticle) {
                data.isDisplayReply = true
                data.isParseReplyContent = true
            }
        }

        // A new snapshot is published after each merge.
        _displayedItems = articleItems.toList()
    }

    companion object {
        /**
         * Pages are counted from 1.
         */
        private const val PAGE_START = 1
    }
}
