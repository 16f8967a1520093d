/*
 * Supplies the user-content article list for a profile screen by fetching articles from
 * ArticleRepository through the BaseArticleViewModel hook. On each successful fetch it also posts
 * the list total, keyed by the request's articleId, on the "event_update_post_count" bus channel.
 */
package com.ixlalor.community.profile.ui.fragment

import androidx.lifecycle.SavedStateHandle
import com.ixlalor.community.bus.LiveDataBus
import jh.PostCountEvent
import kh.CommentRequest
import lf.ArticleList
import lf.CircleArticle
import mh.ArticleRepository
import ph.BaseArticleViewModel
import sf.Resource
import yf.CommonRepository

class UserContentViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: ArticleRepository,
    commonRepository: CommonRepository
) : BaseArticleViewModel(savedStateHandle, commonRepository) {
    override suspend fun getArticlesResult(articleParams: CommentRequest): Resource<ArticleList<CircleArticle>> {
        val resource = repository.getArticles(articleParams)

        (resource as? Resource.Success)?.data?.let {
            // The event is posted only when the result is Success with non-null data and the
            // request has an articleId. A null articleId returns from the let and skips the event.
            // Either way the same resource is returned unchanged.
            LiveDataBus.get("event_update_post_count")
                .post(PostCountEvent(articleParams.articleId?.toLong() ?: return@let, it.total))
        }

        return resource
    }
}
