/*
 * Loads a user's comments page by page and keeps the accumulated feed items for the screen.
 * requestComments picks the page and posts query parameters to loadTrigger, and switchMap turns
 * each one into a LiveData that runs on the IO dispatcher, checks the network, emits Loading,
 * calls the repository, merges any success into the shared comments list and then emits the
 * result. The same list is also changed by the removal methods and by applyUserInfoToComments.
 */
package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.ArticleQueryParams
import com.dalreren.perftest.CommentItem
import com.dalreren.perftest.UserCommentRepository as CommentRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.HomeItemType
import com.dalreren.perftest.ArticleListUtils as ListOps
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.toFeedItems
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.NetworkStateManager

class UserCommentViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: CommentRepository
) : ViewModel() {

    /**
     * When this is null, requestComments uses the logged-in user's id at request time.
     */
    private val userId: Long? = savedStateHandle["key_user_id"]
    val isProfile: Boolean = savedStateHandle["key_is_profile"] ?: true

    val startPage: Int = 1
    /**
     * Refreshing resets this to 1 and each later load adds one, so the pages go 1, 2, 3.
     */
    private var page = startPage
    private val loadTrigger = MutableLiveData<ArticleQueryParams>()
    private val comments = mutableListOf<HomeItemType<*>>()
    /**
     * Reset on each refresh merge and passed to toFeedItems for every page until the next refresh.
     */
    private var refreshTime = System.currentTimeMillis()
    var userInfo: UserInfo? = null

    /**
     * Each new value on loadTrigger replaces the observed source, so observers only get results
     * for the latest query.
     */
    val userCommentResult = loadTrigger.switchMap {
        createUserCommentLiveData(it)
    }

    fun clearComments() {
        comments.clear()
    }

    fun getComments(): List<HomeItemType<*>> {
        // Returns a snapshot, so later merges or removals do not change a list the caller already
        // holds.
        return comments.toList()
    }

    fun requestComments(isRefresh: Boolean) {
        page = if (isRefresh) startPage else page + 1
        loadTrigger.value = ArticleQueryParams(userId ?: AccountManager.getInstance().loginUser?.id, page)
    }

    fun removeComment(commentId: Long, updateUi: (() -> Unit)) {
        // Items whose data is not a CommentItem give null here, so they never match.
        fun isSameComment(it: HomeItemType<*>) = (it.data as? CommentItem)?.commentId == commentId
        ListOps.removeWhere(comments, ::isSameComment, updateUi)
    }

    fun removeReply(replayId: Long, updateUi: (() -> Unit)) {
        fun isSameReply(it: HomeItemType<*>) = (it.data as? CommentItem)?.replyId == replayId
        ListOps.removeWhere(comments, ::isSameReply, updateUi)
    }

    private fun mergeResults(resultData: PageData<CommentItem>, refresh: Boolean) {
        // A refresh result replaces the whole list, not adds to it.
        if (refresh) {
            clearComments()
            refreshTime = System.currentTimeMillis()
        }
        // Drop duplicates by comment id; other items fall back to their hash code
        val newItems = resultData.toFeedItems(userInfo, refreshTime).distinctBy {
            val item = it.data
            // Comment items with no commentDto all share the null key, so only the first of them
            // is kept; a null data maps to 0.
            if (item is CommentItem) item.commentDto?.id else item?.hashCode() ?: 0
        }
        comments.addAll(
            ListOps.dedupe(ListOps.takeItems(comments) + newItems)
        )
    }

    private fun createUserCommentLiveData(query: ArticleQueryParams): LiveData<UiState<PageData<CommentItem>>> = liveData(DispatcherProvider.io()) {
        // Without a network it emits only NoNetwork and never calls the repository.
        if (!NetworkStateManager.isAvailable) {
            emit(UiState.NoNetwork)
            return@liveData
        }
        emit(UiState.Loading)
        val result = repository.getUserComments(query.userId, query.page, query.pageSize)
        if (result is UiState.Success) {
            // The refresh flag is read from the request's own page, not from the shared page
            // counter, so a newer request started before this one finishes does not change how
            // this result is merged.
            mergeResults(result.data, query.page == startPage)
        }
        // Results that are not Success are passed on without changing the list.
        emit(result)
    }

    fun applyUserInfoToComments(updateUi: (() -> Unit)?) {
        // Does nothing, and does not call updateUi, while userInfo is null.
        userInfo?.let {
            for (h in comments) {
                (h.data as? CommentItem)?.applyUserInfo(it)
            }
            updateUi?.invoke()
        }
    }
}
