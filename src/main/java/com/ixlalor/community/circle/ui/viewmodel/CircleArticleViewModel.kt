/*
 * Backs an article or moment detail screen. It loads the article, likes, votes, bookmarks, follows
 * authors, records a view and builds the list of entries the screen shows. Article loads, likes
 * and votes work the same way: a trigger LiveData is set on the main thread, then switchMap starts
 * a liveData block on IO that emits Loading and then the repository result. One-shot signals
 * (options, comments, toasts) are wrapped in Event. The article load and setInBookmark both write
 * to the same bookmarkState stream. Both isCurrentArticleValid and setInBookmark read the latest
 * articleInfo value, so they see an article only after a loaded Success.
 */
package com.ixlalor.community.circle.ui.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixlalor.community.circle.ui.widget.CommentView
import com.ixlalor.community.common.R
import com.oplus.community.common.BaseApp
import model.ActionMethod
import model.ArticleOption
import model.ArticleState
import model.CircleArticle
import model.LocalComment
import model.MediaEntry
import model.VoteInfo
import resource.Resource
import event.Event
import repository.ArticleRepository
import converter.ArticleVoteMapper
import converter.ContentParser
import converter.toImageUrlModel
import exception.ServerException
import common.CommonRepository
import com.heytap.store.platform.tools.NetworkUtils
import utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The two repositories are the only data sources; every network call goes through them.
 */
class CircleArticleViewModel(
    private val repository: ArticleRepository,
    private val commonRepository: CommonRepository,
) : ViewModel() {

    /**
     * This is kept apart from articleIdTrigger. loadArticle does not update it, so callers must
     * also call setArticleId before setInBookmark, which reads it.
     */
    private var articleId = 0L

    /**
     * Wrapped in Event so each view/option pair is handled once, even when observers attach again
     * after a configuration change.
     */
    private val viewOptions = MutableLiveData<Event<Pair<View, ArticleOption>>>()
    private val stateOptions = MutableLiveData<Event<Pair<ArticleState, ArticleOption>>>()

    private val articleIdTrigger = MutableLiveData<Long>()
    // first: whether the article is currently liked, second: article id
    private val likeTrigger = MutableLiveData<Pair<Boolean, Long>>()
    /**
     * first is passed as the second argument of repository.vote, and the option's id is the first;
     * getSelectedOptionId also reads this value.
     */
    private val voteTrigger = MutableLiveData<Pair<Long, ArticleOption>>()
    private val commentEvents = MutableLiveData<Event<LocalComment>>()


    private val commentViewState = MutableLiveData<Event<CommentView.Comment>>()
    private val toastMessages = MutableLiveData<Event<String>>()

    /**
     * Written by both the article load and setInBookmark, so it shows the state of whichever ran
     * last.
     */
    private val bookmarkState = MutableLiveData<Resource<Unit>>()

    /**
     * Each new id cancels the previous load block. When offline, it emits Idle and marks bookmarks
     * Idle without calling the repository.
     */
    val articleInfo = articleIdTrigger.switchMap {
        liveData(Dispatchers.IO) {
            if (!NetworkUtils.isConnected(BaseApp.instance)) {
                emit(Resource.Idle)
                bookmarkState.postValue(Resource.Idle)
                return@liveData
            }

            // setValue must run on the main thread, so this hop sets Loading at once, while the
            // other writes use postValue.
            withContext(Dispatchers.Main) {
                bookmarkState.value = Resource.Loading
            }
            emit(Resource.Loading)
            val result = repository.getArticle(it)
            emit(result)
            // Any result that is neither Success nor Failure leaves bookmarkState at Loading.
            if (result is Resource.Success) {
                bookmarkState.postValue(Resource.Success(Unit))
            } else if (result is Resource.Failure) {
                bookmarkState.postValue(Resource.Failure(result.exception))
            }
        }
    }

    /**
     * The Boolean is the current state, so it picks the opposite action: Pair(false, 42) calls
     * like(42), and Pair(true, 42) calls unlike(42).
     */
    private val likeState = likeTrigger.switchMap {
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)

            val result = if (!it.first) {
                commonRepository.like(it.second)
            } else {
                commonRepository.unlike(it.second)
            }
            emit(result)
        }
    }

    /**
     * Runs only while voteState is observed; each showVoteOptions call cancels any vote still
     * running.
     */
    private val voteState = voteTrigger.switchMap {
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            emit(repository.vote(it.second.id, it.first))
        }
    }

    /**
     * Of these flags, only viewedStatistics is read here; the others are stored for the screen and
     * returned by their getters.
     */
    private var viewedStatistics = false
    private var isLoading = false
    private var isLoadingMore = false
    private var isEnabled = true

    fun getCommentEvents(): LiveData<Event<LocalComment>> {
        return commentEvents
    }

    fun getViewOptions(): LiveData<Event<Pair<View, ArticleOption>>> {
        return viewOptions
    }

    fun getStateOptions(): LiveData<Event<Pair<ArticleState, ArticleOption>>> {
        return stateOptions
    }

    /**
     * Runs in the caller's lifecycle scope, so it is cancelled with that lifecycle and the
     * callback is then never invoked. The result is delivered on Main, and dropped if the callback
     * is null.
     */
    fun followUser(
        lifecycleScope: LifecycleCoroutineScope,
        id: Long,
        callback: ((Resource<Boolean>) -> Unit)?,
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = commonRepository.follow(id)

            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    fun unfollowUser(
        lifecycleScope: LifecycleCoroutineScope,
        id: Long,
        callback: ((Resource<Boolean>) -> Unit)?,
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = commonRepository.unfollow(id)

            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    /**
     * Returns false while loading, after a failure, when offline (Idle) and before the first load.
     */
    fun isCurrentArticleValid(): Boolean {
        return (articleInfo.value as? Resource.Success<CircleArticle>)?.data?.isValid == true
    }

    fun isLoadingMore(): Boolean {
        return isLoadingMore
    }

    fun isEnabled(): Boolean {
        return isEnabled
    }

    /**
     * Sets value directly, so this must be called on the main thread.
     */
    fun loadArticle(id: Long) {
        articleIdTrigger.value = id
    }

    fun setArticleId(id: Long) {
        articleId = id
    }

    fun setIsLoadingMore(loadingMore: Boolean) {
        isLoadingMore = loadingMore
    }

    fun setViewedStatistics(viewed: Boolean) {
        this.viewedStatistics = viewed
    }

    fun setIsLoading(loading: Boolean) {
        this.isLoading = loading
    }

    /**
     * Updates the article held by articleInfo in place with setBookmarked; articleInfo does not
     * emit again. A Success with null data matches neither branch, so bookmarkState stays Loading
     * and no toast is shown. The success toast appears only when adding a bookmark.
     */
    fun setInBookmark(bookmark: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            bookmarkState.postValue(Resource.Loading)
            val result = repository.updateBookmark(getArticleId(), bookmark)
            if (result is Resource.Success && result.data != null) {
                val article = (articleInfo.value as? Resource.Success<CircleArticle>)?.data

                article?.setBookmarked(bookmark)

                bookmarkState.postValue(Resource.Success(Unit))
                if (bookmark) {
                    toastMessages.postValue(Event(BaseApp.instance.getString(R.string.nova_community_add_saved_success)))
                }
            } else if (result is Resource.Failure) {
                bookmarkState.postValue(Resource.Failure(result.exception))
                // Server errors show their own message; any other failure shows the generic server
                // error string.
                val message =
                    if (result.exception is ServerException) {
                        StringUtils.getErrorMessage(result.exception)
                    } else {
                        BaseApp.instance.getString(R.string.nova_community_message_server_error)
                    }
                toastMessages.postValue(Event(message))
            }
        }
    }

    /**
     * Pass the current liked state, not the wanted one; likeState flips it.
     */
    fun updateLike(liked: Boolean, id: Long) {
        likeTrigger.value = Pair(liked, id)
    }

    fun setIsEnabled(enabled: Boolean) {
        this.isEnabled = enabled
    }

    /**
     * The flag is set before the launch, so repeated calls send one addView until
     * setViewedStatistics(false) resets it.
     */
    fun viewArticleStatistics(id: Long) {
        if (!viewedStatistics) {
            viewedStatistics = true
            viewModelScope.launch(Dispatchers.IO) {
                repository.addView(id)
            }
        }
    }

    /**
     * Does nothing when the user is not logged in, or when the comment or its author is null.
     */
    fun postCommentView(comment: LocalComment?) {
        if (BaseApp.instance.isLoggedIn() && comment?.author != null) {

            // A reply keeps its own parentId and is sent without quotable.
            val reply = if (comment.isReply()) {
                CommentView.Comment(
                    true,
                    false,
                    comment.id,
                    comment.parentId,
                    comment.author,
                    comment.toAuthor,
                    comment.content,
                    null, null
                )
            } else {
                // A top-level comment uses its own id as the parent id and passes quotable
                // through.
                CommentView.Comment(
                    false,
                    false,
                    comment.id,
                    comment.id,
                    comment.author,
                    comment.toAuthor,
                    comment.content,
                    null, comment.quotable
                )
            }

            commentViewState.value = Event(reply)
        }
    }

    /**
     * Chooses the article layout (with a title) or the moment layout (with images and votes). Both
     * start with a type 3 header and end with a type 15 footer.
     */
    suspend fun generateList(
        isArticle: Boolean,
        context: Context,
        article: CircleArticle,
        actionMethod: ActionMethod
    ): List<MediaEntry> {
        return if (isArticle) {
            generateListForArticle(context, article, actionMethod)
        } else {
            generateListForMoment(article, actionMethod)
        }
    }

    /**
     * The order is header, title, parsed HTML entries, footer. replyCount carries the article id,
     * and commentCount falls back to 0 when meta or its count is missing.
     */
    private suspend fun generateListForArticle(
        context: Context,
        article: CircleArticle,
        actionMethod: ActionMethod
    ): List<MediaEntry> {
        val list = ArrayList<MediaEntry>()
        list.add(
            MediaEntry(
                author = article.author,
                type = 3,
                replyCount = article.id,
                time = article.time
            )
        )

        list.add(MediaEntry(2, article.displayTitle(context, true)))

        // When there is no HTML, the footer follows the title directly, so header, title and footer
        // are always present.
        article.contentHtml?.let { contentHtml ->
            list.addAll(
                ContentParser.parseContent(
                    contentHtml,
                    actionMethod,
                    article.images,
                    article.hasRichText
                )
            )
        }

        list.add(
            MediaEntry(
                type = 15,
                author = article.author,
                replyCount = article.id,
                time = article.time,
                content = article.author?.name,
                commentCount = article.meta?.count ?:0
            )
        )

        return list
    }

    /**
     * No title entry. After the parsed content come the images, then the selected votes, then the
     * footer.
     */
    private suspend fun generateListForMoment(
        article: CircleArticle,
        actionMethod: ActionMethod
    ): List<MediaEntry> {
        val list = ArrayList<MediaEntry>()
        list.add(
            MediaEntry(
                author = article.author,
                type = 3,
                replyCount = article.id,
                time = article.time
            )
        )

        article.contentHtml?.let {
            list.addAll(
                ContentParser.parseContent(
                    it,
                    actionMethod,
                    article.images,
                    article.hasRichText
                )
            )
        }

        // Each image before the first isLast one becomes an empty entry with an image payload. The
        // isLast image is replaced by a type 16 entry holding the article, and the loop stops. For
        // example, images [a, b(isLast), c] give a, then type 16, and c is never added.
        article.images?.let { images ->
            for (image in images) {
                if (image.isLast) {
                    list.add(MediaEntry(type = 16, article = article))
                    break
                }
                list.add(MediaEntry.empty().apply {
                    payload = image.toImageUrlModel()
                })
            }
        }

        // Only votes with isSelected set get an entry; each carries its count and mapped payload.
        article.votes?.forEach { vote ->
            if (vote.isSelected) {
                list.add(MediaEntry.forVote(vote.id).apply {
                    voteCount = vote.count
                    payload = ArticleVoteMapper.map(vote)
                })
            }
        }

        list.add(
            MediaEntry(
                type = 15,
                author = article.author,
                replyCount = article.id,
                time = article.time,
                content = article.author?.name,
                commentCount = article.meta?.count ?:0
            )
        )

        return list
    }

    fun showViewOptions(view: View, option: ArticleOption) {
        viewOptions.value = Event(Pair(view, option))
    }

    fun showStateOptions(state: ArticleState, option: ArticleOption) {
        stateOptions.value = Event(Pair(state, option))
    }

    /**
     * Unlike the other show methods, this starts a network vote through voteTrigger instead of
     * only emitting an event.
     */
    fun showVoteOptions(id: Long, option: ArticleOption) {
        voteTrigger.value = Pair(id, option)
    }

    fun getArticleId(): Long {
        return articleId
    }

    fun getVoteState(): LiveData<Resource<List<VoteInfo>>> {
        return voteState
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    fun getBookmarkState(): LiveData<Resource<Unit>> {
        return bookmarkState
    }

    /**
     * Gives the option from the last showVoteOptions call, or null if there has been none.
     */
    fun getSelectedOptionId(): Long? {
        return voteTrigger.value?.second?.id
    }

    fun getLikeState(): LiveData<Resource<Boolean>> {
        return likeState
    }

    fun getCommentViewState(): LiveData<Event<CommentView.Comment>> {
        return commentViewState
    }

    fun getToastMessages(): LiveData<Event<String>> {
        return toastMessages
    }


    /**
     * Sets value directly, so this must be called on the main thread; the Event makes each comment
     * consumed once.
     */
    fun postComment(comment: LocalComment) {
        commentEvents.value = Event(comment)
    }
}
