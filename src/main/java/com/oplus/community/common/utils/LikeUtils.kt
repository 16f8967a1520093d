package com.oplus.community.common.utils

import com.oplus.community.common.BaseApp
import com.oplus.community.common.repository.CommonRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result2

/**
 * A utility object providing methods for handling article like and unlike actions.
 * It includes functionality for submitting like events, logging likes, and
 * collecting and processing like data with debounce support.
 *
 * This utility uses Kotlin coroutines for asynchronous processing and tracking.
 */
object LikeUtils {

    /**
     * Logs the like/unlike event for an article.
     *
     * @param article the [ArticleLikeInfo] object containing details of the article.
     */
    private fun logLikeEvent(article: ArticleLikeInfo) {
        // Analytics is skipped entirely for callers that set skipLog, but the emit still happens.
        if (article.skipLog) return
        val args = mutableListOf<Pair<String, Any?>>(
            "thread_category" to if (article.isMoment) "Moment" else "Article",
            "thread_id" to article.id,
            "title" to article.title,
            "circle_id" to article.circleId,
            "circle_name" to article.circleName,
            "entry_position" to "CardLikeIcon"
        )
        article.topic?.let {
            args.add("topic" to it)
        }
        // isCancel picks the cancel event, so the logged event follows the flag passed in, not the
        // server result.
        val event = if (article.isCancel) {
            "logEventThreadCancelThumbsUp"
        } else {
            "logEventThreadThumbsUp"
        }
        // Screen name is fixed, so every logged like reports the circle details screen whatever
        // the caller.
        args.add("screen_name" to "Circle_CircleDetails")
        Analytics.logEvent(event, *args.toTypedArray())
    }

    /**
     * Submits an article like or unlike action to the like/unlike flow. Also triggers logging of the like/unlike event.
     *
     * @param article the [ArticleLikeInfo] object representing the article, including its current state.
     * @param articleLikeFlow the [MutableStateFlow] used to emit like/unlike actions.
     * @param coroutineScope the [CoroutineScope] in which the action is emitted.
     */
    fun articleLike(
        article: ArticleLikeInfo, articleLikeFlow: MutableStateFlow<ArticleLikeInfo>, coroutineScope: CoroutineScope
    ) {
        // Emitting on IO means logging below can run before the value reaches the flow.
        coroutineScope.launch(Dispatchers.IO) {
            articleLikeFlow.emit(article)
        }
        // Logging happens on every tap, even those the debounce later drops, so event counts can
        // exceed requests.
        logLikeEvent(article)
    }

    /**
     * Collects like/unlike events from the like/unlike flow and processes them using the [commonRepository].
     *
     * This method performs debouncing to avoid redundant processing of like/unlike actions and integrates
     * with the [CommonRepository] to commit changes and handle errors.
     *
     * @param coroutineScope the [CoroutineScope] to launch the collection coroutine.
     * @param articleLikeFlow the [MutableStateFlow] providing like/unlike actions to be processed.
     * @param commonRepository the [CommonRepository] used to send like/unlike requests.
     */
    fun collectArticleLike(
        coroutineScope: CoroutineScope, articleLikeFlow: MutableStateFlow<ArticleLikeInfo?>, commonRepository: CommonRepository
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            // Only the last value held for 200 ms is processed; a null value is ignored.
            articleLikeFlow.debounce(200).collect { article ->
                article?.run {
                    // Commit applies the new state before the request is sent, so the UI updates
                    // without waiting.
                    commit()
                    // When isCancel is true this calls unlikeArticle, and when false likeArticle,
                    // matching logLikeEvent's naming.
                    val data = if (isCancel) {
                        commonRepository.unlikeArticle(id)
                    } else {
                        commonRepository.likeArticle(id)
                    }
                    if (data is Result2.Failure) {
                        val exception = data.exception
                        // Toasts must be shown on the main thread, hence the switch from IO.
                        withContext(Dispatchers.Main) {
                            BaseApp.appContext().showToast(exception.toErrorMessage())
                        }
                        // On any failure the pending state is committed after the toast.
                        pending.commit()
                    }
                }
            }
        }
    }
}
