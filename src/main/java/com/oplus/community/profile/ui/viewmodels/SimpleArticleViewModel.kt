/*
 * Base class for a paged article list belonging to one user. loadArticles sets the page number and
 * pushes query parameters into articleParamsLiveData. articleInfoResult switch-maps each parameter
 * set to a fresh liveData block on the IO dispatcher. That block emits NoNetwork, or Loading
 * followed by the subclass's loadArticleInfo result. Successful pages are stored in an in-memory
 * list, which is cleared first when page 1 arrives. Like toggles go through LikeUtils on
 * likeStateFlow, which init wires up. Their callback then patches or empties that same list.
 */
package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ArticleListUtils
import com.dalreren.perftest.ArticleQueryParams
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.HomeItemType
import com.dalreren.perftest.LikeDto
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.ZeroArgFunction
import com.dalreren.perftest.toArticleItemsForList
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.util.LikeUtils
import kotlinx.coroutines.flow.MutableStateFlow

abstract class SimpleArticleViewModel(
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository
) : ViewModel() {
    /**
     * A null id means the logged-in user: isCurrentUser is then true and loadArticles falls back
     * to the login user's id.
     */
    private val userId: Long? = savedStateHandle.get<Long>("key_user_id")
    private val isProfileMode: Boolean =
        savedStateHandle.get<Boolean>("key_is_profile") != false

    private val articleParamsLiveData = MutableLiveData<ArticleQueryParams>()
    private val likeStateFlow = MutableStateFlow<LikeDto?>(null)
    val isCurrentUser: Boolean
        get() = userId == null || LiteUser.isLoginUser(userId)
    /**
     * Starts at 1. Every load-more increments it before the request is made, so a failed load-more
     * still advances the page.
     */
    private var page = 1
    private val articles = mutableListOf<HomeItemType<*>>()
    var pageSize: Int = 1
        private set

    init {
        // The same likeStateFlow is later passed to LikeUtils.like in toggleLike.
        LikeUtils.collectLike(viewModelScope, likeStateFlow, commonRepository)
    }

    fun isProfileMode(): Boolean = isProfileMode

    val articleInfoResult: LiveData<UiState2<PageData<CircleArticle>>> =
        articleParamsLiveData.switchMap {
            liveData(DispatcherProvider.io()) {
                // Returning here skips Loading and leaves the stored articles untouched.
                if (!NetworkStateManager.isAvailable()) {
                    emit(UiState2.NoNetwork)
                    return@liveData
                }
                emit(UiState2.Loading)
                val result = loadArticleInfo(it)
                if (result is UiState2.Success) {
                    // A request for page 1 counts as a refresh, so the old list is cleared before
                    // this page is added.
                    addArticlePage(result.data, it.page == 1)
                }
                emit(result)
            }
        }

    abstract suspend fun loadArticleInfo(articleParams: ArticleQueryParams): UiState2<PageData<CircleArticle>>

    open val isSingleArticleMode: Boolean
        get() = false

    private fun addArticlePage(articleData: PageData<CircleArticle>, refresh: Boolean) {
        if (refresh) {
            clearArticles()
        }
        articles.addAll(ArticleListUtils.dedupe(ArticleListUtils.takeItems(articles) + articleData.toArticleItemsForList()))
    }

    fun toggleLike(
        article: CircleArticle,
        updateLikeStateById: ((LikeDto, Boolean) -> Unit)?
    ) {
        val value = ArticleListUtils.createLikeDto(article) { isSuccess, likeDto ->
            // 单帖模式下仅剩一条帖子且被取消点赞时清空列表；否则更新列表中该帖的点赞状态
            // In single-article mode, clear the list when the only article is unliked;
            // otherwise apply the like state to that article in the list.
            if (isSingleArticleMode && articles.size == 1 && !likeDto.isLike()) {
                articles.clear()
                // The true flag tells the caller that the list was emptied; false at 179 means a
                // single article was updated.
                updateLikeStateById?.invoke(likeDto, true)
            } else {
                updateLikeStateById?.invoke(likeDto, false)
                ArticleListUtils.applyLike(articles, article, likeDto)
            }
        }
        LikeUtils.like(value, likeStateFlow, viewModelScope)
    }

    fun clearArticles() {
        articles.clear()
    }

    /**
     * toList returns a snapshot, so later changes to the internal list do not affect what callers
     * hold.
     */
    fun getArticles(): List<HomeItemType<*>> = articles.toList()

    /**
     * 查看是否存在目标贴子 Check if the target article exists.
     * @param threadId 贴子ID, 如果为 null 或不存在则不执行后续操作 The article ID. If it is null or does not exist, do not run loadData.
     * @param loadData 后续处理 Additional handling after finding the article.
     */
    fun findArticleAndRun(threadId: Long?, loadData: ZeroArgFunction<Unit>?) {
        threadId?.let { id ->
            articles.find { ((it.data as? CircleArticle)?.id == id) }?.let {
                loadData?.invoke()
            }
        }
    }

    fun removeArticleById(threadId: Long, updateUi: ZeroArgFunction<Unit>?) {
        ArticleListUtils.removeWhere(
            articles,
            predicate = { (it.data as? CircleArticle)?.id == threadId },
            updateUi = updateUi
        )
    }

    /** Load articles. */
    fun loadArticles(isRefresh: Boolean, isReviewing: Boolean) {
        // 刷新数据重置页码；加载更多，页码+1
        // Refresh resets the page number; load more increments it.
        if (isRefresh) {
            page = 1
        } else {
            // For example, refresh sets page to 1 and the next two load-mores request pages 2 and
            // 3.
            page++
        }
        // This id may still be null when no user is logged in; it is passed on as is.
        val userId = userId ?: AccountManager2.getInstance().loginUser?.id
        // Assigning value triggers the switchMap load. This must happen on the main thread. The
        // reviewed field becomes -1 for reviewing and 1 otherwise.
        articleParamsLiveData.value = ArticleQueryParams(
            userId = userId,
            page = page,
            reviewed = if (isReviewing) -1 else 1
        )
    }
}
