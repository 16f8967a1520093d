/*
 * Pages a user's comments into one growing list. loadComments moves the page counter and posts a
 * CommentRequest. switchMap turns each request into a LiveData that emits NoNetwork, or Loading
 * followed by the repository result, on the IO dispatcher. Successful pages are appended to
 * comments, and visibleComments is replaced by a new copy after each page.
 */
package com.ixlalor.community.profile.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.oplus.community.common.BaseApp
import kotlinx.coroutines.Dispatchers
import kh.CommentRequest
import lf.ArticleAuthor2
import lf.ArticleItem
import lf.ArticleList
import mh.CommentRepository
import sf.Resource
import sg.EmptyItem
import sg.UiModel
import sg.UiModelUtils
import zg.NetworkUtils

class UserCommentViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: CommentRepository
) : ViewModel() {
    var currentUser: ArticleAuthor2? = null
    /**
     * Null when no id was saved, in which case loadComments falls back to the signed-in user's id.
     */
    private val userId = savedStateHandle.get<Long>("key_user_id")
    private val pageRequest = MutableLiveData<CommentRequest>()
    private var page = 1

    private val comments = arrayListOf<UiModel<*>>()
    var visibleComments: List<UiModel<*>> = comments
        private set
    var lastUpdateTime: Long = System.currentTimeMillis()
        private set

    /**
     * switchMap detaches the previous request's LiveData when a new request arrives, so only the
     * latest request's states reach observers.
     */
    val commentResult = pageRequest.switchMap {
        liveData(Dispatchers.IO) {
            if (!NetworkUtils.isNetworkAvailable(BaseApp.instance)) {
                emit(Resource.NoNetwork)
            } else {
                emit(Resource.Loading)
                val result = repository.getComments(it.userId, it.page, it.pageSize)
                if (result is Resource.Success) {
                    // Checks the request's own page rather than the view model's, so a reset
                    // that arrives before this result does not make it clear the list.
                    appendComments(result.data, it.page == 1)
                }
                emit(result)
            }
        }
    }

    /**
     * reset restarts at page 1; otherwise the next page is asked for. For example, two non-reset
     * calls after a reset request pages 2 and 3.
     */
    fun loadComments(reset: Boolean) {
        if (reset) {
            page = 1
        } else {
            page++
        }
        pageRequest.value =
            CommentRequest(userId = userId ?: BaseApp.instance.currentUser?.id, page)
    }

    /**
     * The first page clears the list and restarts the update time; if it has no items, a single
     * EmptyItem goes in first. Later pages only append.
     */
    private fun appendComments(commentList: ArticleList<ArticleItem>, reset: Boolean) {
        if (reset) {
            comments.clear()
            lastUpdateTime = System.currentTimeMillis()
            if (commentList.items.isEmpty()) {
                comments.add(EmptyItem)
            }
        }
        comments.addAll(UiModelUtils.toUiModels(commentList))
        // Copied so the exposed list is never the one that later pages mutate.
        visibleComments = comments.toList()
    }
}
