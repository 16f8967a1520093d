/*
 * Drives the community home feed. It fetches banners, small banners, top creators, an active rank
 * and the first page of recommended articles in parallel, merges them into one list of UI models,
 * and appends later pages to that list. Each request starts when a trigger MutableLiveData is
 * written; its switchMap runs a liveData block on IO that emits Loading and then the result. The
 * fetch paths change the merged list in articleUiModels only on Main, and after each change they
 * publish a copy through getArticleUiModels. Like toggles go to FlowManager through refreshState,
 * and the updated item comes back through articleLiveData.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import df.FeatureSwitch
import ef.AppConfig
import hg.ActiveRankData
import hg.BannerData
import hg.SmallBannerData
import hg.TopCreatorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lf.ArticleAuthor
import lf.ArticleList
import com.dalreren.perftest.BannerItem
import lf.CircleArticle
import lf.SmallBannerItem
import lf.TopCreator
import qe.PageRequest
import sf.Resource
import sg.ActiveRankUiModel
import sg.ArticleUiMapper
import sg.BannerUiModel
import sg.PlaceholderUiModel
import sg.SmallBannerUiModel
import sg.TopCreatorUiModel
import sg.UiModel
import ue.HomeRepository
import yf.CommonRepository
import zg.FlowManager
import zg.LoginChecker
import zg.NetworkChecker
import com.oplus.community.database.dao.UserDao

class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {

    companion object {
    }

    /**
     * Starts as null. It is the same flow that init hands to FlowManager.collectRequests and that
     * onLikeArticle hands to FlowManager.launchRequest, so both calls share one channel for like
     * requests.
     */
    private val refreshState: MutableStateFlow<UserDao?> = MutableStateFlow<UserDao?>(null)
    /**
     * This is written only by the callback inside the UserDao built in onLikeArticle. It uses
     * postValue, so that callback may run on any thread.
     */
    private val articleUpdates: MutableLiveData<UserDao> = MutableLiveData<UserDao>()
    private val articleUpdatesLiveData: LiveData<UserDao> = articleUpdates

    // 处理 refreshState 中的点赞请求
    init {
        // Registered in init so the collector exists before any onLikeArticle call. It is tied to
        // viewModelScope and ends when the ViewModel is cleared.
        FlowManager.collectRequests(viewModelScope, refreshState, commonRepository)
    }

    var hasMoreArticles: Boolean = false
    var hasMoreArticlesPlaceholder: Boolean = false
    var circleList: List<ArticleAuthor>? = null

    /**
     * 当前分页页码，由下拉 / 上拉触发的异步逻辑驱动。
     */
    private var pageIndex: Int = 1

    // 最终的 List<Object>
    private val articleUiModels: MutableList<UiModel<*>> = mutableListOf()
    /**
     * This is a snapshot copy. Callers of getArticleUiModels keep a stable list while
     * articleUiModels is cleared and refilled, and every change must reassign it or callers see
     * stale data.
     */
    private var articleUiModelList: List<UiModel<*>> = articleUiModels.toMutableList()

    /**
     * 首页推荐社群数据。
     */
    private val recommendTrigger = MutableLiveData<Unit>()
    val recommendResult: LiveData<Resource<List<ArticleAuthor>>> =
        recommendTrigger.switchMap {
            liveData(Dispatchers.IO) {
                emit(Resource.Loading)
                val result = homeRepository.getRecommendCircles()
                // On success every returned circle gets followed set to true before the result is
                // emitted. Loading and failure results pass through unchanged.
                if (result is Resource.Success) {
                    result.data.forEach {
                        it.followed = true
                    }
                }
                emit(result)
            }
        }
    /**
     * 首页 Banner、榜单与推荐文章数据。
     */
    private val pageRequest = MutableLiveData<PageRequest>()
    /**
     * A refresh emits NoNetwork and stops when the network check fails. Otherwise it emits
     * Loading, rebuilds the whole list, and then emits Success(Unit). The list itself is read
     * through getArticleUiModels, not from this result.
     */
    val bannerResult = pageRequest.switchMap { requestModel: PageRequest ->
        liveData(Dispatchers.IO) {
            if (!NetworkChecker.isNetworkAvailable(AppConfig.instance)) {
                emit(Resource.NoNetwork)
                return@liveData
            } else {
                emit(Resource.Loading)
            }
            // This suspends until all five section requests finish and the list has been rebuilt
            // on Main, so Success is never emitted before the new list is in place.
            handleBannerAndRecommendList(requestModel)
            emit(Resource.Success(Unit))
        }
    }

    /**
     * 社群文章推荐信息流的分页加载，结果追加到内存缓存。
     */
    private val recommendPageRequest = MutableLiveData<PageRequest>()
    /**
     * The lambda runs on Main when refreshArticles(false) writes the request. By then pageIndex
     * has already been incremented, so requestedPage equals the page being requested.
     */
    val articleRecommendResult = recommendPageRequest.switchMap { requestModel: PageRequest ->
        // The page this request is for; a refresh meanwhile resets pageIndex, and the stale page
        // then neither lands in the refreshed list nor rolls the index back.
        val requestedPage = pageIndex
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            val result = homeRepository.getRecommendArticles(requestModel)
            if (result is Resource.Success) {
                // Appending runs on Main because articleUiModels is also rebuilt there by
                // updateArticleList.
                withContext(Dispatchers.Main) { if (pageIndex == requestedPage) appendArticleResult(result) }
            } else {
                // On failure the index rolls back so the next load-more asks for the same page
                // again. For example, from index 2 a load-more requests 3; if that fails the index
                // returns to 2, and the next load-more requests 3 again.
                withContext(Dispatchers.Main) { if (pageIndex == requestedPage) pageIndex-- }
            }
            emit(result)
        }
    }

    /**
     * Returns the latest snapshot. Each mutation replaces the snapshot rather than changing the
     * returned list.
     */
    fun getArticleUiModels(): List<UiModel<*>> = articleUiModelList

    /**
     * 加入推荐社群，由 [postCircleList] 触发。
     */
    private val circleListTrigger = MutableLiveData<List<ArticleAuthor>>()
    /**
     * Each postCircleList call replaces the source, so only the latest list's join request feeds
     * joinCircleResult.
     */
    val joinCircleResult = circleListTrigger.switchMap { circleList: List<ArticleAuthor> ->
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            val result = homeRepository.joinCircles(circleList)
            emit(result)
        }
    }

    val articleLiveData: LiveData<UserDao>
        get() = articleUpdatesLiveData

    private val skipTrigger = MutableLiveData<Unit>()
    /**
     * Triggered by confirmSkipRecommend. It emits Loading and then the repository result
     * unchanged.
     */
    val skipResult = skipTrigger.switchMap {
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            val result = homeRepository.skipRecommendCircles()
            emit(result)
        }
    }

    /**
     * 根据 Section 数据拼装首页 UI 模型，并存入内存缓存。
     */
    private fun updateArticleList(
        bannerResult: List<BannerItem>?,
        smallBannerResult: List<SmallBannerItem>?,
        topCreatorResult: List<TopCreator>?,
        activeCreatorRank: List<TopCreator>?,
        articleList: ArticleList<CircleArticle>?
    ) {
        // The list is rebuilt from scratch on each full refresh, so pages appended earlier are
        // dropped.
        articleUiModels.clear()
        // The banner model is always first, even when bannerResult is null. The small banner is
        // added only when its list is non-null.
        articleUiModels.add(BannerUiModel(BannerData(bannerResult)))
        if (smallBannerResult != null) {
            articleUiModels.add(SmallBannerUiModel(SmallBannerData(smallBannerResult)))
        }
        val creatorUiModel = buildTopCreatorUiModel(topCreatorResult)
        val rankUiModel = buildActiveRankUiModel(activeCreatorRank)

        // With no articles the layout is banner, optional small banner, optional creator, optional
        // rank, then PlaceholderUiModel.
        if (articleList?.items.isNullOrEmpty()) {
            if (creatorUiModel != null) {
                articleUiModels.add(creatorUiModel)
            }
            if (rankUiModel != null) {
                articleUiModels.add(rankUiModel)
            }
            articleUiModels.add(PlaceholderUiModel)
        } else if (articleList != null) {
            // This local list shadows the field. Creator and rank positions are therefore counted
            // within the mapped articles, not within the final list that starts with the banners.
            val articleUiModels = ArticleUiMapper.toUiModels(
                articleList
            ).toMutableList()
            // insertCreatorAndRank inserts into the local list and then appends it to the field
            // articleUiModels, after the banner entries.
            insertCreatorAndRank(creatorUiModel, rankUiModel, articleUiModels.size, articleUiModels)
        }
        articleUiModelList = articleUiModels.toMutableList()
    }

    /**
     * Load-more pages are added after everything already present, including a trailing
     * PlaceholderUiModel if the first page was empty.
     */
    private fun appendArticleResult(articleListResult: Resource.Success<ArticleList<CircleArticle>>) {
        val nextUiModels = ArticleUiMapper.toUiModels(articleListResult.data)
        articleUiModels.addAll(nextUiModels)
        articleUiModelList = articleUiModels.toMutableList()
    }

    /**
     * 将上升作者与活跃排行榜插入到文章列表的固定位置。
     */
    private fun insertCreatorAndRank(
        creatorUiModel: TopCreatorUiModel?,
        rankUiModel: ActiveRankUiModel?,
        articlesSize: Int,
        articleUiModelList: MutableList<UiModel<*>>
    ): Boolean {
        val result: Boolean
        // Both models present: with more than 9 articles the creator is placed after article 4.
        // The rank then goes in at index 10, which counts the creator, so it follows article 9.
        // With 4 to 8 articles the creator goes after article 4 and the rank at the end. Any other
        // size appends both at the end.
        if (creatorUiModel != null && rankUiModel != null) {
            if (articlesSize > 9) {
                articleUiModelList.add(4, creatorUiModel)
                articleUiModelList.add(10, rankUiModel)
                result = articleUiModels.addAll(articleUiModelList)
            } else if (articlesSize in 4..8) {
                articleUiModelList.add(4, creatorUiModel)
                articleUiModelList.add(rankUiModel)
                result = articleUiModels.addAll(articleUiModelList)
            } else {
                articleUiModelList.add(creatorUiModel)
                articleUiModelList.add(rankUiModel)
                result = articleUiModels.addAll(articleUiModelList)
            }
        } else if (creatorUiModel != null) {
            // Creator only: with more than 4 articles it goes after the fourth; otherwise it is
            // appended at the end.
            if (articlesSize > 4) {
                articleUiModelList.add(4, creatorUiModel)
                result = articleUiModels.addAll(articleUiModelList)
            } else {
                articleUiModelList.add(creatorUiModel)
                result = articleUiModels.addAll(articleUiModelList)
            }
        } else if (rankUiModel != null) {
            // Rank only: with more than 9 articles it goes at index 9, after the ninth article;
            // otherwise it is appended at the end.
            if (articlesSize > 9) {
                articleUiModelList.add(9, rankUiModel)
                result = articleUiModels.addAll(articleUiModelList)
            } else {
                articleUiModelList.add(rankUiModel)
                result = articleUiModels.addAll(articleUiModelList)
            }
        } else {
            // With neither model present, the mapped articles are appended unchanged.
            result = articleUiModels.addAll(articleUiModelList)
        }
        return result
    }

    /**
     * A null or empty ranking yields null, and updateArticleList then leaves the rank section out.
     */
    private fun buildActiveRankUiModel(activeCreatorRank: List<TopCreator>?): ActiveRankUiModel? {
        return if (activeCreatorRank.isNullOrEmpty()) null else ActiveRankUiModel(
            ActiveRankData(
                activeCreatorRank
            )
        )
    }

    private fun buildTopCreatorUiModel(topCreatorResult: List<TopCreator>?): TopCreatorUiModel? {
        return if (topCreatorResult.isNullOrEmpty()) null else TopCreatorUiModel(
            TopCreatorData(
                topCreatorResult
            )
        )
    }

    /**
     * 刷新文章列表，true 代表刷新，false 代表加载更多。
     */
    fun refreshArticles(param: Boolean) {
        // A refresh resets paging to page 1 and reloads every section through pageRequest.
        // Load-more only fetches the next page of articles.
        if (param) {
            pageIndex = 1
            pageRequest.value = PageRequest(1)
            return
        }
        // The increment happens before the request is written, so articleRecommendResult reads the
        // new page number as requestedPage.
        pageIndex++
        recommendPageRequest.value = PageRequest(pageIndex)
    }

    /**
     * 刷新推荐社群列表。
     */
    fun triggerBannerRefresh() {
        // Logged-out users get no request and recommendResult does not emit.
        if (!AppConfig.instance.isLoggedIn()) {
            return
        } else {
            recommendTrigger.value = Unit
        }
    }

    /**
     * 跳过社群推荐。
     */
    fun confirmSkipRecommend() {
        skipTrigger.value = Unit
    }

    /**
     * 更新社群文章点赞 / 取消点赞动作。
     */
    fun onLikeArticle(article: CircleArticle) {
        // The UserDao carries the toggled state. For a liked article with likeCount 10 it has
        // isLike false and likeCount 9; for an unliked one it has isLike true and likeCount 11.
        // Its trailing lambda posts the result to articleLiveData.
        val userDao = UserDao(
            id = article.id,
            parentId = article.parentId,
            isLike = !article.isLiked,
            likeCount = if (article.isLiked) article.likeCount - 1L else article.likeCount + 1L,
            isCollection = article.isCollected,
            authorName = article.author?.nickname,
            title = article.title,
            isMe = LoginChecker.isCurrentUser(article.originalAuthor?.id)
        ) { articleUpdates.postValue(it) }
        // 点赞请求交由 FlowManager 处理
        FlowManager.launchRequest(userDao, refreshState, viewModelScope)
    }

    /**
     * 拉取首页需要展示的 Banner / 社群等列表数据
     */
    private suspend fun handleBannerAndRecommendList(requestModel: PageRequest) {
        // coroutineScope waits for all five async blocks. A thrown exception cancels the others
        // and reaches the liveData block. A failed Resource only turns that section into null.
        coroutineScope {
            val today = async {
                val result = homeRepository.getBanners()
                (result as? Resource.Success)?.data
            }
            val week = async {
                val result = homeRepository.getSmallBanners()
                (result as? Resource.Success)?.data
            }
            val tops = async {
                // When a feature switch is off, that section yields null and is left out just like
                // a failed request.
                if (!FeatureSwitch.isTopCreatorEnabled()) {
                    return@async null
                }
                val result = homeRepository.getTopCreators()
                (result as? Resource.Success)?.data
            }
            val rank = async {
                if (!FeatureSwitch.isActiveRankEnabled()) {
                    return@async null
                }
                val result = homeRepository.getActiveRanking(5) //拉取前5
                if (result is Resource.Success) {
                    // 前5名高亮并标记排名
                    for (i in result.data.indices) {
                        // Entries at indices 0 to 4 are highlighted and numbered from 1. For three
                        // returned entries the ranks are 1, 2 and 3.
                        if (i < 5) {
                            result.data[i].isHighlighted = true
                            result.data[i].rank = i + 1
                        }
                    }
                    result.data
                } else {
                    null
                }
            }
            val recommend = async {
                val result = homeRepository.getRecommendArticles(requestModel)
                if (result is Resource.Success) {
                    // This is set only on the refresh path. articleRecommendResult leaves
                    // hasMoreArticles unchanged.
                    hasMoreArticles = result.data.hasMore
                    result.data
                } else {
                    null
                }
            }
            val todayList = today.await()
            val weekList = week.await()
            // Only the items of the top creator result are passed on. A null result or null items
            // gives null, so the section is dropped.
            val topCreatorList = tops.await()?.items?.toMutableList()
            val topRankList = rank.await()
            val recommendList = recommend.await()
            // Switching to Main keeps articleUiModels and the snapshot changing on the same thread
            // as appendArticleResult.
            withContext(Dispatchers.Main) { updateArticleList(
                todayList,
                weekList,
                topCreatorList,
                topRankList,
                recommendList
            ) }
        }
    }

    fun postCircleList(circleList: List<ArticleAuthor>) {
        circleListTrigger.value = circleList
    }

    /**
     * Sends the unfollow request on [lifecycleScope] and delivers the result to [callback] on Main.
     */
    fun unfollowPopular(lifecycleScope: LifecycleCoroutineScope, id: Long, callback: ((Resource<Boolean>) -> Unit)?) {
        // The request runs in the caller's lifecycle scope. If that scope is cancelled first, the
        // callback is not invoked.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = commonRepository.unfollow(id)
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    /** Mirror of [unfollowPopular]. */
    fun followPopular(lifecycleScope: LifecycleCoroutineScope, id: Long, callback: ((Resource<Boolean>) -> Unit)?) {
        // Same flow as unfollowPopular, but it calls commonRepository.follow.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = commonRepository.follow(id)
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    /** Removes the item at [position] from the cached UI model list. */
    fun removeArticleAt(position: Int) {
        // The backing list changes and the list returned by getArticleUiModels is refreshed from it.
        articleUiModels.removeAt(position)
        articleUiModelList = articleUiModels.toMutableList()
    }

}
