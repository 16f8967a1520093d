/*
 * Loads an article and, when a reading task applies, its reading-progress state, emitting them as
 * a pair into a LiveData scope. It checks the network first and emits Loading. Then, on the IO
 * dispatcher, it fetches the article and the browsing-task check in parallel and waits for both.
 * After the pair is emitted, the view model's bookmark state is posted and, on success, statistics
 * are recorded.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.BrowsingTaskResponse
import com.dalreren.perftest.ReadingProgressState
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UserTaskInfo
import com.dalreren.perftest.UserTaskManager
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.model.entity.CircleArticle
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun LiveDataScope<Pair<UiState2<CircleArticle>, ReadingProgressState?>>.loadArticleInfo(viewModel: CircleArticleViewModel, tid: Long?) {
    if (!NetworkStateManager.instance.isAvailable()) {
        emit(UiState2.NoNetwork to null)
        // With no network it emits NoNetwork with no progress and returns before any repository
        // call; postValue works from any thread.
        viewModel.bookmarkState.postValue(UiState2.NoNetwork)
        return
    }
    // setValue must run on the main thread, hence the switch to Dispatchers.Main.
    withContext(Dispatchers.Main) { viewModel.bookmarkState.setValue(UiState2.Loading) }
    emit(UiState2.Loading to null)

    withContext(Dispatchers.IO) {
        val articleDeferred = async { viewModel.repository.getArticleInfo(tid!!) }
        // The task lookup runs only while the view model is not closed and has no countdown timer.
        // Otherwise no browsing check is launched and the progress stays null.
        val userReadPostsTask: UserTaskInfo? = if (!viewModel.closed && viewModel.countDownTimer == null)
            UserTaskManager.getTypedTask<UserTaskInfo>(2000L) else null
        val browsingTaskDeferred: Deferred<UiState2<BrowsingTaskResponse>>? =
            userReadPostsTask?.let { async { viewModel.repository.checkHasBrowsingTask(tid!!) } }

        val articleInfo = articleDeferred.await()
        val browsingTaskResult = browsingTaskDeferred?.await()

        var bookMarkPair: Pair<Boolean, Int>? = null
        var isRequestSuccess = false
        var readingProgressState: ReadingProgressState? = null

        // article info
        if (articleInfo is UiState2.Success) {
            val circleArticle = articleInfo.data
            circleArticle.extraInfo = viewModel.getThreadConfig()
            viewModel.currentArticle = circleArticle
            bookMarkPair = circleArticle.isCollected() to circleArticle.getThreadCount()
            viewModel.modifyCampaigning()
            isRequestSuccess = true
        }
        // browsing task
        (browsingTaskResult as? UiState2.Success)?.data?.let { res ->
            if (res.hasBrowsingTask && res.needMinActionTask != null && userReadPostsTask != null) {
                val actionTask = res.needMinActionTask
                val totalReadingPost = actionTask?.actionTimes ?: 0
                // The next read is the completed count plus one, capped at the total. For example,
                // 3 of 3 done gives 4, capped to 3, and a null count gives 0.
                val readIndex = actionTask?.actionCompletedCount?.plus(1)?.let {
                    it.coerceAtMost(totalReadingPost)
                } ?: 0
                readingProgressState = ReadingProgressState(userReadPostsTask, totalReadingPost, readIndex, actionTask)
            }
        }
        emit(articleInfo to readingProgressState)
        viewModel.postBookmarkState(bookMarkPair, articleInfo, browsingTaskResult)
        // Statistics are recorded only when the article request succeeded.
        if (isRequestSuccess) viewModel.viewArticleStatistics()
    }
}
