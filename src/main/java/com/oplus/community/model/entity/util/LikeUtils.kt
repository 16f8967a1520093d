/*
 * Sends like and unlike requests to the repository and logs a matching analytics event for each
 * one. A caller passes a LikeDto to like(), which emits it onto a shared MutableStateFlow and logs
 * the event right away. collectLike, launched on the same flow, debounces what it reads and calls
 * the repository for the article or comment. collectLike must already be collecting that flow for
 * emissions to reach the repository. On failure it shows a toast on the main thread and refreshes
 * the dto's source.
 */
package com.oplus.community.model.entity.util

import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.LikeDto
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.utils.errorMessage
import com.oplus.community.common.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The like utils.
 */
object LikeUtils {

    /**
     * Chooses the analytics event by target; Comment and Other both end in logCommentLikeEvent.
     */
    private fun routeLike(likeDto: LikeDto) {
        when (likeDto.target()) {
            is LikeTarget.Article -> logArticleLikeEvent(likeDto)
            is LikeTarget.Comment -> handleCommentLike(likeDto)
            is LikeTarget.Other -> handleOtherLike(likeDto)
        }
    }

    private fun logCommentLikeEvent(likeDto: LikeDto) {
        // Logging is skipped only when the comment's second element reports isAuthorSpecial true;
        // a null commentPair still logs.
        if (likeDto.commentPair()?.second?.isAuthorSpecial() == true) return
        Analytics.logEvent(
            eventName = if (likeDto.isLike()) "logEventPostThumbsUp" else "logEventPostCancelThumbsUp",
            otherParams = ArticleEventParams.baseParams(likeDto.article()).apply {
                add("screen_name" to "Post_CommentsDetails")
                // post_id holds the comment's id, which is null when commentPair or its second
                // element is null.
                add("post_id" to likeDto.commentPair()?.second?.id)
            }.toTypedArray()
        )
    }

    private fun handleOtherLike(likeDto: LikeDto) {
        logCommentLikeEvent(likeDto)
    }

    private fun handleCommentLike(likeDto: LikeDto) {
        logCommentLikeEvent(likeDto)
    }

    private fun logArticleLikeEvent(likeDto: LikeDto) {
        // Articles whose circle reports isSelf are not logged.
        if (likeDto.article()?.getCircleIdOrNull()?.isSelf == true) return
        Analytics.logEvent(
            eventName = if (likeDto.isLike()) "logEventThreadThumbsUp" else "logEventThreadCancelThumbsUp",
            otherParams = mutableListOf(
                "thread_category" to if (likeDto.article()?.isTypeTwo() == true) "Moment" else "Article",
                "thread_id" to likeDto.article()?.id,
                "title" to likeDto.article()?.title,
                "circle_id" to likeDto.article()?.getCircleId(),
                "circle_name" to likeDto.article()?.getCircle()?.name,
                "entry_position" to "CardLikeIcon",
            ).apply {
                // topic is added only when the article is non-null and topicOf returns a value.
                likeDto.article()?.let { article ->
                    ArticleEventParams.topicOf(article)?.let { add("topic" to it) }
                }

                add("screen_name" to "Circle_CircleDetails")
            }.toTypedArray()
        )
    }

    /**
     * Collects debounced like requests and sends them to the repository.
     *
     * @param coroutineScope The coroutine scope.
     * @param likeFlow The flow of like requests.
     * @param commonRepository The common repository.
     */
    @OptIn(FlowPreview::class)
    fun collectLike(
        coroutineScope: CoroutineScope,
        likeFlow: MutableStateFlow<LikeDto?>,
        commonRepository: CommonRepository
    ) {
        coroutineScope.launch(DispatcherProvider.background()) {
            // A StateFlow keeps only its latest value and drops a value equal to the current one,
            // and debounce(200) passes on only a value that stayed unchanged for 200 ms. So a like
            // followed by an unlike 100 ms later sends only the unlike.
            likeFlow.debounce(200).collect { likeDto ->
                if (likeDto == null) return@collect
                // refresh runs before target() and isLike() are read for the request.
                likeDto.refresh()
                val result = when (likeDto.target()) {
                    is LikeTarget.Article -> {
                        if (likeDto.isLike()) {
                            commonRepository.likeArticle(likeDto.articleId)
                        } else {
                            commonRepository.unlikeArticle(likeDto.articleId)
                        }
                    }

                    is LikeTarget.Comment, LikeTarget.Other -> {
                        if (likeDto.isLike()) {
                            commonRepository.likeComment(likeDto.commentId, likeDto.articleId)
                        } else {
                            commonRepository.unlikeComment(
                                likeDto.commentId,
                                likeDto.articleId
                            )
                        }
                    }
                }
                // Result states other than Error and Success are ignored.
                when (result) {
                    is UiState.Error -> {
                        // The collector runs on the background dispatcher, so the toast is shown
                        // from the main dispatcher.
                        withContext(DispatcherProvider.main()) {
                            showToast(AccountManager2.getInstance().realContext, result.exception.errorMessage)
                        }
                        likeDto.source().refresh()
                    }
                    is UiState.Success -> {
                        // Only Other targets are marked done when the request succeeds.
                        if (likeDto.target() is LikeTarget.Other) likeDto.setDone(true)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Emits a like request and logs the matching analytics event.
     *
     * @param likeDto The like request.
     * @param likeFlow The flow of like requests.
     * @param coroutineScope The coroutine scope.
     */
    fun like(
        likeDto: LikeDto,
        likeFlow: MutableStateFlow<LikeDto?>,
        coroutineScope: CoroutineScope
    ) {
        coroutineScope.launch(DispatcherProvider.background()) {
            likeFlow.emit(likeDto)
        }
        // Analytics is logged at once, even if debounce later drops this request or the request
        // fails.
        routeLike(likeDto)
    }

}
