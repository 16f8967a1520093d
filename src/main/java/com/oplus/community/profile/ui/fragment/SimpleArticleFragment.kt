/*
 * Shows a paged list of articles on a profile screen, with the data coming from a view model that
 * a subclass supplies. onViewCreated builds the adapter and a CommonAdapterHelper around the list,
 * subscribes to LiveDataBus events and to the view model's articlesResult, and then starts the
 * first reload. Each LoadResult goes through handleLoadResult, which posts a refresh-finished
 * event, chooses the empty, error, content or no-more-data state, and submits the view model's
 * articleList to the adapter. reload and loadMore share the shouldScrollToTop flag, so only a full
 * reload scrolls back to the first item. Bus events update likes and comment counts in place,
 * clear the list on logout, or trigger a reload while the fragment is visible.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.PageResult
import com.oplus.community.common.ui.architecture.BaseVideoFragment
import com.oplus.community.common.ui.helper.ShareDataHelper
import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.common.ui.widget.SpacingDecoration
import com.oplus.community.common.utils.EventLogger
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.util.ArticleUtils
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.adapter.SimpleArticlesAdapter
import com.oplus.community.profile.ui.viewmodels.SimpleArticleViewModel
import router.Router
import com.dalreren.perftest.LoadResult
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.Logger
import event.LikeChangeEvent
import action.CircleFragmentActions
import page.RefreshablePage
import com.dalreren.perftest.VideoActionListener
import databinding.ArticleListBinding

abstract class SimpleArticleFragment<VM : SimpleArticleViewModel> : BaseVideoFragment<ArticleListBinding>(),
    CircleFragmentActions, RefreshablePage {

    private lateinit var simpleArticlesAdapter: SimpleArticlesAdapter

    /**
     * reload sets this to true and loadMore sets it to false; handleLoadResult reads it to decide
     * whether applying the submitted list ends with a scroll to position 0.
     */
    private var shouldScrollToTop: Boolean = true
    private lateinit var commonAdapterHelper: CommonAdapterHelper
    protected lateinit var shareDataHelper: ShareDataHelper
    /**
     * Nothing in this class changes it, so load more stays off unless a subclass overrides
     * isLoadMoreEnabled.
     */
    private var loadMoreEnabled: Boolean = false

    // 0 comes from an empty result, 5 from an error result
    private fun updateLoadState(loadState: Int) {
        // The adapter takes the view model list before the state check. With items present, the
        // state code is ignored and content shows; with an empty list, 5 shows the error view,
        // while a code such as 1 leaves the current state unchanged.
        simpleArticlesAdapter.replaceList(viewModel.articleList)
        if (viewModel.articleList.isEmpty()) {
            when (loadState) {
                0 -> commonAdapterHelper.showEmpty()
                5 -> commonAdapterHelper.showError()
            }
        } else {
            commonAdapterHelper.showContent()
        }
    }

    private fun registerEventObservers() {
        // Every observer is bound to viewLifecycleOwner, so it stops with the view and is
        // registered again on the next onViewCreated.
        LiveDataBus.get<Any>("event_article_like_change").observe(viewLifecycleOwner, ::onArticleLikeChanged)
        LiveDataBus.get<Any>("event_article_comment_change").observe(viewLifecycleOwner, ::onArticleCommentChanged)
        LiveDataBus.get<Any>("event_profile_click_to_top").observe(viewLifecycleOwner, ::onProfileClickToTop)
        LiveDataBus.get<Any>("event_user_login_out").observe(viewLifecycleOwner, ::onUserLoginOut)
        LiveDataBus.get<Any>("event_refresh_profile").observe(viewLifecycleOwner, ::onRefreshProfile)
        LiveDataBus.get<Any>("event_exit_full_screen_video").observe(viewLifecycleOwner, ::onExitFullScreenVideo)
        LiveDataBus.get<Any>("event_edit_article").observe(viewLifecycleOwner, ::onEditArticle)
    }

    private fun onUserLoginOut(it: Any) {
        simpleArticlesAdapter.replaceList(ArrayList())
    }

    private fun onRefreshProfile(it: Any) {
        if (isVisible) reload()
    }

    private fun onExitFullScreenVideo(it: Any) {
        exitFullScreenVideo()
    }

    private fun onEditArticle(it: Any) {
        if (isVisible) {
            // A payload that is not a Long reaches the view model as null; the reload happens only
            // through the callback.
            viewModel.refreshEditedArticle(it as? Long) { onEditRefresh() }
        }
    }

    private fun onEditRefresh() {
        reload()
    }

    private fun onArticleLikeChanged(it: Any) {
        (it as? Pair<*, *>)?.let {
            // The payload must be a Pair of an article id and a like flag. A non-Pair is skipped
            // by the safe cast, but a non-numeric first element throws.
            val articleId = (it.first as Number).toLong()
            val like = it.second as Boolean?
            simpleArticlesAdapter.updateArticleLike(articleId, like)
        }
    }

    private fun onArticleCommentChanged(it: Any) {
        (it as? Pair<*, *>)?.let {
            val articleId = (it.first as Number).toLong()
            val commentCount = (it.second as Number).toLong()
            simpleArticlesAdapter.updateArticleCommentCount(articleId, commentCount)
        }
    }

    private fun onProfileClickToTop(it: Any) {
        // Scrolls only when the fragment is visible and its activity is at least RESUMED, so a
        // hidden profile tab keeps its position.
        if (isVisible && activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            mBinding.list.scrollToPosition(0)
        }
    }

    private fun handleLoadResult(result: LoadResult<*>) {
        // Every result except Loading, including errors and empty results, signals that the
        // profile refresh has finished.
        if (result !is LoadResult.Loading) {
            LiveDataBus.get<Unit>("event_refresh_profile_finish").post(Unit)
        }
        if (result is LoadResult.Error) {
            updateLoadState(5)
        } else if (result is LoadResult.Empty) {
            updateLoadState(0)
            Logger.d("SimpleArticleFragment", "error", result.exception)
        } else if (result is LoadResult.Success<*>) {
            // On success with an empty list, the empty state shows and load more is closed.
            // Otherwise the refresh indicator stops, and a PageResult marked as the last page adds
            // the no-more-data footer.
            val isEmpty = viewModel.articleList.isEmpty()
            if (isEmpty) {
                commonAdapterHelper.showEmptyResult()
                commonAdapterHelper.finishLoadMore()
            } else {
                commonAdapterHelper.finishRefresh()
                if ((result.data as PageResult).isLastPage) {
                    commonAdapterHelper.showNoMoreData()
                }
            }
            // For example, after reload the callback scrolls to item 0 once the list is applied;
            // after loadMore it is null, so the reader keeps their place.
            val submitCallback = if (shouldScrollToTop) {
                Runnable { scrollToTop() }
            } else {
                null
            }
            simpleArticlesAdapter.submitList(viewModel.articleList, submitCallback)
        }
    }

    private fun scrollToTop() {
        mBinding.list.scrollToPosition(0)
    }

    private fun setupRecyclerView() {
        // The lambda looks up the activity on each call, so the helper gets null once the fragment
        // is no longer added or is detached.
        shareDataHelper = ShareDataHelper { getActivityIfAttached() }
        simpleArticlesAdapter = SimpleArticlesAdapter(
            this,
            viewLifecycleOwner,
            getVisibilityFilter(),
            createItemActionListener(),
        )
        // Pull-to-refresh and load-more gestures from the helper go back to reload and loadMore.
        commonAdapterHelper = CommonAdapterHelper(
            mBinding.list,
            true,
            { this@SimpleArticleFragment.onRefreshRequested() },
            { this@SimpleArticleFragment.onLoadMoreRequested() },
        )
        commonAdapterHelper.attachAdapter(simpleArticlesAdapter)

        // SpacingDecoration is given 1 as its second argument, and setStartIndex(2) is applied to
        // it.
        mBinding.list.addItemDecoration(
            SpacingDecoration(requireContext(), 1).setStartIndex(2),
        )
    }
    private fun getActivityIfAttached(): FragmentActivity? = if (isAdded && !isDetached) {
        requireActivity()
    } else {
        null
    }

    private fun onRefreshRequested() {
        reload()
    }

    private fun onLoadMoreRequested() {
        loadMore()
    }

    private fun onLikeResult(it: LikeChangeEvent) {
        // Posting to the root view queues the adapter change as a later message rather than
        // running it inside the view model callback.
        mBinding.root.post {
            updateLikeState(it)
        }
    }

    private fun updateLikeState(it: LikeChangeEvent) {
        simpleArticlesAdapter.updateArticleLike(it.articleId, it.isLiked)
    }

    private fun loadMore() {
        shouldScrollToTop = false
        viewModel.loadArticles(false, isLoadMoreEnabled())
    }

    private fun refreshAdapterData() {
        simpleArticlesAdapter.replaceList(viewModel.articleList)
    }

    private fun initObserver() {
        viewModel.articlesResult.observe(viewLifecycleOwner) { handleLoadResult(it) }
    }

    open fun createItemActionListener(): ((CircleArticle, View, Int, Int) -> Unit)? = null

    open fun getVisibilityFilter(): ((HomeItemUiType) -> Boolean)? = null

    open fun isLoadMoreEnabled(): Boolean = loadMoreEnabled

    fun deleteArticle(articleId: Long) {
        // The adapter is redrawn only in the callback, after the view model has removed the
        // article.
        viewModel.deleteArticle(articleId) {
            refreshAdapterData()
        }
    }

    protected fun reload() {
        shouldScrollToTop = true
        // The load-more state is reset before the first page is requested, so a previous "no more
        // data" footer does not block paging of the new list.
        commonAdapterHelper.resetLoadMore()
        viewModel.loadArticles(true, isLoadMoreEnabled())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        registerEventObservers()
        initObserver()
        reload()
        // showLoading runs after the request starts; the first non-Loading result replaces it.
        commonAdapterHelper.showLoading()
    }

    override fun getLoadState(): Int = viewModel.loadState

    override fun refreshUi() {
        reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is released in onDestroy, not onDestroyView, so it lives on across view
        // recreation.
        shareDataHelper.release()
    }

    override fun jumpToArticleDetailPage(article: CircleArticle, position: Int) {
        Router.openArticleDetail(requireContext(), article.id, article.threadType)
        // The analytics position is one-based: the card at adapter position 0 is logged as 1.
        val args = ArticleUtils.buildEventParams(article).apply {
            add("screen_name" to getAnalyticsScreenName())
            ArticleUtils.getTopicName(article)?.let {
                add("topic" to it)
            }
            add("entry_position" to "LikesDetails_Card")
            add("position" to position + 1)
        }.toTypedArray()
        EventLogger.logEvent("logEventClickThreadEntry", *args)
    }

    override fun jumpToCirclePlazaPage(circleInfo: CircleInfoDTO?, position: Int) {
        // -1L is passed when circleInfo is null.
        Router.openCirclePlaza(requireContext(), circleInfo?.id ?: -1L)
    }

    override fun like(article: CircleArticle) {
        // Returns without liking when Router.isLoginRequired() reports true; the result comes back
        // through onLikeResult.
        if (Router.isLoginRequired()) return
        viewModel.likeArticle(article) { onLikeResult(it) }
    }

    override fun getVideoActionListener(): VideoActionListener {
        return getDefaultVideoActionListener()
    }

    override fun getLayoutId(): Int = R.layout.layout_article_list

    override fun onFullScreenChanged(isFullScreen: Boolean) {
        // Broadcasts every full-screen change on the bus so that other screens can react to it.
        LiveDataBus.get<Boolean>("event_state_full_screen_video").post(isFullScreen)
    }

    override fun viewLargerImage(article: CircleArticle, imageView: ImageView, index: Int) {
        Router.openImagePreview(
            requireActivity(),
            article.attachmentLists?.first,
            imageView,
            index,
        )
    }

    companion object

    abstract val viewModel: VM
}
