package com.oplus.community.common.ui.utils

import com.dalreren.perftest.AccountManager2
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.showToast
import com.oplus.community.common.utils.toErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result2

/**
 * A helper class designed to handle the "like" functionality of circle articles.
 *
 * The class uses a map to store a `LikeState` flow for each article ID.
 * It provides a mechanism to debounce like/unlike actions to prevent repeated triggering
 * within a short period of time.
 */
class LikeHelper {
    /**
     * One flow per article id, never removed; only the first call for an id starts a collector,
     * later calls reuse it.
     */
    private val articleFlows = mutableMapOf<Long, MutableStateFlow<LikeState>>()

    /**
     * Handles the logic for liking or unliking an article. This method prepares a `LikeState`
     * object and either pushes it into the article's existing flow or starts collecting a new one.
     *
     * @param article the [CircleArticle] to be liked or unliked.
     * @param coroutineScope the [CoroutineScope] in which asynchronous operations are executed.
     * @param block a suspend function executed to perform the actual like or unlike operation.
     *              It takes a Boolean parameter (true for like, false for unlike) and returns a [Result2].
     * @param response a callback stored in the created `LikeState`.
     */
    fun articleLike(
        article: CircleArticle,
        coroutineScope: CoroutineScope,
        block: suspend (isLike: Boolean) -> Result2<Boolean>,
        response: (LikeState) -> Unit,
    ) {
        val articleId = article.articleId
        // The request toggles the current state, so a liked article produces an unlike and the
        // count drops by one.
        val isLike = !article.isLikedByUser
        val likeCount = if (article.isLikedByUser) {
            article.threadStatCount - 1L
        } else {
            article.threadStatCount + 1L
        }
        val newLikeState = LikeState(articleId, isLike, likeCount, response)
        if (articleFlows.containsKey(article.articleId)) {
            // A StateFlow conflates, so rapid taps replace the pending value and only the last
            // survives the debounce.
            articleFlows[article.articleId]?.tryEmit(newLikeState)
        } else {
            val articleLikeStateFlow = MutableStateFlow(newLikeState)
            articleFlows[article.articleId] = articleLikeStateFlow
            // The collector runs in the scope from the first call; later calls with another scope
            // still feed this one.
            coroutineScope.launch(Dispatchers.IO) {
                // Emissions within 200 ms of each other collapse into one request carrying the
                // latest state.
                articleLikeStateFlow.debounce(200).collect { likeState ->
                    likeState.prepare()
                    val res = block.invoke(likeState.isLike)
                    if (res is Result2.Failure) {
                        val exception = res.exception
                        if (exception !is ServerException) {
                            // A non-server failure shows no toast and applies the pending state
                            // instead of keeping the new one.
                            likeState.pending.prepare()
                            return@collect
                        }
                        withContext(Dispatchers.Main) {
                            AccountManager2.getInstance().realContext.showToast(exception.toErrorMessage())
                        }
                        // These server codes keep the new state
                        if (exception.code == 10405 || exception.code == 10406) {
                            return@collect
                        }
                        likeState.pending.prepare()
                    }
                }
            }
        }
    }

}
