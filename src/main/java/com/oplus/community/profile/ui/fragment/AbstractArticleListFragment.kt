/*
 * A reusable article feed fragment where the subclass supplies the view model. Loading runs from
 * loadData or loadMore into viewModel.loadArticles. The result comes back through the
 * articleInfoResult observer, which feeds the adapter and switches CommonAdapterHelper between
 * loading, empty, error and content views. The scrollOnLoad flag is shared between the load calls
 * and that observer and decides whether a finished load scrolls to the top. setupList must run
 * before the observers and loadData, because they use the lateinit adapter and helper it creates.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.dalreren.perftest.AnalyticsScreenProvider
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.DividerDecoration as GridSpaceDecoration
import com.dalreren.perftest.LikeDto as LikeResult
import com.dalreren.perftest.LikedEventInfo
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ArticleNavigator as PublishDialogHelper
import com.dalreren.perftest.RecyclerviewBindingBase
import com.dalreren.perftest.ShareDataHelper
import com.dalreren.perftest.SimpleArticlesAdapter
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.VideoActionListener
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.ui.architecture.BaseVideoFragment
import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.viewmodels.SimpleArticleViewModel

/**
 * general feed that can be reused.
 * */
abstract class AbstractArticleListFragment<VM: SimpleArticleViewModel> : BaseVideoFragment<RecyclerviewBindingBase>(), ThreadsViewModel,
    AnalyticsScreenProvider {

    /**
     * Supplied by the subclass; it holds the article list that every refresh reads back through
     * getArticles, and it performs loading, removal and like toggling.
     */
    abstract val viewModel : VM

    /**
     * Bound to the main looper so like callbacks are applied on the main thread; onDestroy also
     * removes the delayed runnable through this handler.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private lateinit var simpleArticlesAdapter: SimpleArticlesAdapter

    /**
     * Nullable so onDestroy can cancel and drop it; despite the name, it only switches the
     * loading, empty and content views.
     */
    private var pendingScrollRunnable: Runnable? = null
    private var reentrantFlag: Boolean = false

    private lateinit var commonAdapterHelper: CommonAdapterHelper

    // Status of list refresh
    open fun isRefreshing(): Boolean {
        // Passed as the second argument of loadArticles on both first-page and next-page loads;
        // subclasses may override it.
        return reentrantFlag
    }

    /**
     * Use to change visibility of items
     */
    open fun getItemVisibilityFilter(): ((HomeItemUiType) -> Boolean)? {
        // Read once in setupList when the adapter is built, so an override takes effect only at
        // view setup; null means no filter.
        return null
    }

    /**
     * Rendering of circle articles.
     */
    open fun getCircleArticleRenderer(): ((CircleArticle, View, Int, Int) -> Unit)? {
        // Like the filter, this is handed to the adapter constructor once; null leaves the
        // adapter's own rendering.
        return null
    }

    override fun getLoadState(): Int {
        // Reports the view model's pageSize through the load state accessor.
        return viewModel.pageSize
    }

    override fun getVideoActionListener(): VideoActionListener {
        return videoActionCallback
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_article_list
    }

    protected lateinit var shareDataHelper: ShareDataHelper

    override fun onViewInflated(savedInstanceState: Bundle?, binding: RecyclerviewBindingBase) {
        // Creates the adapter and helper that the two observer setups and loadData depend on, so
        // it must come first.
        setupList(binding)
        observeEvents(binding)
        observeArticles(binding)

        loadData()
        // Called after loadData, so the initial state is shown after the first-page request and
        // its showLoading have already run.
        commonAdapterHelper.showInitial()
    }

    /**
     * Setup RecyclerView, define other adapters and decoration.
     */
    private fun setupList(binding: RecyclerviewBindingBase) {
        // With no item animator, refreshList and submitList updates appear without change
        // animations.
        binding.recyclerview.itemAnimator = null
        shareDataHelper = ShareDataHelper {
            // Returns the activity only while the fragment is added and not detached; otherwise
            // the helper gets null.
            return@ShareDataHelper if (isAdded && !isDetached) requireActivity() else null
        }
        simpleArticlesAdapter = SimpleArticlesAdapter(this, viewLifecycleOwner, getItemVisibilityFilter(), getCircleArticleRenderer())
        val list = binding.recyclerview
        // Pull-to-refresh reloads the first page, and reaching the end requests the next one.
        commonAdapterHelper = CommonAdapterHelper(list, enableRefresh = true, onRefresh = {
            loadData()
        }, onLoadMore = {
            loadMore()
        })
        commonAdapterHelper.attachAdapter(this.simpleArticlesAdapter)
        val decoration = GridSpaceDecoration(requireContext(), 1).setStyle(2)
        binding.recyclerview.addItemDecoration(decoration)
        // Built once per view setup and cancelled in onDestroy; after a like is added it hides the
        // loading indicator and shows the empty view or the content to match the articles, so it
        // must only be posted once the adapter already holds the refreshed list.
        pendingScrollRunnable = Runnable {
            commonAdapterHelper.hideLoading()
            if (viewModel.getArticles().isEmpty()) commonAdapterHelper.showEmptyView() else commonAdapterHelper.showContent()
        }
    }

    /**
     * Removes the article from the list and refreshes the adapter.
     */
    fun scrollToArticle(articleId: Long) {
        // The adapter refresh runs only in the callback, after the view model has removed the
        // article.
        viewModel.removeArticleById(articleId) {
            simpleArticlesAdapter.refreshList(viewModel.getArticles())
        }
    }

    override fun getAnalyticsScreenName(): String {
        // Falls back to an empty string when the interface default gives null.
        return super<ThreadsViewModel>.getAnalyticsScreenName() ?: ""
    }

    override fun onFullScreenCallback(isFullScreen: Boolean) {
        super<BaseVideoFragment>.onFullScreenCallback(isFullScreen)
    }

    override fun jumpToCirclePlazaPage(circleInfo: CircleInfoDTO?, position: Int) {
        // A missing circle or id is passed on as -1L.
        PublishDialogHelper.openCirclePlaza(requireContext(), circleInfo?.id ?: -1L)
    }

    override fun jumpToArticleDetailPage(article: CircleArticle, position: Int) {
        PublishDialogHelper.openArticle(requireContext(), article.id, article.type)

        val eventParams = ArticleEventParams.buildEventParams(article).apply {
            add("screen_name" to getAnalyticsScreenName())
            ArticleEventParams.getTopicName(article)?.let {
                add("topic" to it)
            }
            add("entry_position" to "LikesDetails_Card")
            // Adapter positions are zero-based, while the event reports them from one, so the
            // first card (0) is logged as 1.
            add("position" to position + 1)
        }.toTypedArray()

        // The pair array is spread into the vararg parameters.
        Analytics.logEvent("logEventClickThreadEntry", *eventParams)
    }

    override fun viewLargerImage(article: CircleArticle, image: ImageView, position: Int) {
        // Only the first attachment group is previewed; it is null when the article has no groups.
        PublishDialogHelper.previewImages(requireActivity(), article.getAttachmentGroups()?.first,
            image, position)
    }

    override fun refreshUi() {
        loadData()
    }

    /**
     * Reload the first page.
     */
    protected fun loadData() {
        // A first-page load scrolls to the top on success, so the flag is set before the request
        // goes out.
        scrollOnLoad = true
        commonAdapterHelper.showLoading()
        viewModel.loadArticles(true, isRefreshing())
    }

    // Whether scroll to top after load finished.
    private var scrollOnLoad: Boolean = true

    /**
     * load next page.
     */
    private fun loadMore() {
        // Next-page results keep the current scroll position.
        scrollOnLoad = false
        viewModel.loadArticles(false, isRefreshing())
    }

    /**
     * Refreshes the list after a failed load; shows the failure view only when the list is empty.
     */
    private fun onLoadFailed(loadState: Int) {
        // The adapter is synced with the view model even on failure. When items already exist,
        // only the footer shows the load-more failure and the list stays visible.
        simpleArticlesAdapter.refreshList(viewModel.getArticles())
        if (viewModel.getArticles().isEmpty()) {
            showFailureView(loadState)
            return
        }
        commonAdapterHelper.showLoadMoreFailed()
    }

    // 0: error, 5: no network
    private fun showFailureView(loadState: Int) {
        // Any other state code changes no view.
        when (loadState) {
            0 -> commonAdapterHelper.showErrorView()
            5 -> commonAdapterHelper.showNoNetworkView()
        }
    }

    /**
     * Observe vm status of load, and handle different scenarios.
     */
    private fun observeArticles(binding: RecyclerviewBindingBase) {
        viewModel.articleInfoResult.observe(viewLifecycleOwner) { pdb ->
            if (pdb !is UiState2.Loading) {
                // Posted for every finished result, whether success, error or no network, so
                // listeners can end their refresh state.
                LiveDataBus.getLiveEvent("event_refresh_profile_finish")
                    .post(Unit)
            }

            when(pdb) {
                is UiState2.Error->  {
                    onLoadFailed(0)
                    Logger5.d(TAG, "error", pdb.exception)
                }
                is UiState2.NoNetwork -> {
                    onLoadFailed(5)
                }
                is UiState2.Success<*> -> {
                    // Decides by the view model's list rather than the result payload; an empty
                    // first page hides the loader and shows the empty view.
                    if (viewModel.getArticles().isEmpty()) {
                        commonAdapterHelper.hideLoading()
                        commonAdapterHelper.showEmptyView()
                    } else {
                        commonAdapterHelper.showContent()
                        // Set load More
                        if ((pdb.data as? PageData<*>)?.hasMore == true) {
                            // A payload that is not PageData, or has hasMore false, leaves the
                            // footer unchanged.
                            commonAdapterHelper.showFooter()
                        }
                    }


                    // Only first-page loads pass a scroll runnable; for a next page it is null, so
                    // the position is kept.
                    val runnable = if (scrollOnLoad) {
                        Runnable {
                            binding.recyclerview.scrollToPosition(0)
                        }
                    } else {
                        null
                    }
                    // The list always comes from the view model, whatever data the success state
                    // carries.
                    simpleArticlesAdapter.submitList(viewModel.getArticles(), runnable = runnable)
                }
                is UiState2.Loading -> {}
            }
        }
    }

    /**
     * register event
     * */
    private fun observeEvents(binding: RecyclerviewBindingBase) {
        val liveDataBus = LiveDataBus
        liveDataBus.getLiveEvent("event_article_like_change")
            .observe(viewLifecycleOwner) { info ->
                (info as? LikedEventInfo)?.let {
                    // Payloads of any other type are ignored.
                    simpleArticlesAdapter.onLikedEvent(it)
                }
            }
        liveDataBus.getLiveEvent("event_article_comment_change")
            .observe(viewLifecycleOwner) { info ->
                (info as? kotlin.Pair<Long, Long>)?.let {
                    // The pair's first and second values are passed on in that order.
                    simpleArticlesAdapter.updateCommentCount(it.first , it.second)
                }
            }

        liveDataBus.getLiveEvent("event_profile_click_to_top")
            .observe(viewLifecycleOwner) {
                // Scrolls only when this fragment is visible and the hosting activity is at least
                // resumed, so hidden instances ignore the event.
                if (isVisible && activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) binding.recyclerview.scrollToPosition(0)
            }

        liveDataBus.getLiveEvent("event_user_login_out")
            .observe(viewLifecycleOwner) {
                // Logout clears the list only in profile mode. The adapter is emptied before the
                // view model's list is cleared.
                if (!viewModel.isProfileMode()) return@observe
                simpleArticlesAdapter.refreshList(emptyList())
                viewModel.clearArticles()
            }

        liveDataBus.getLiveEvent("event_refresh_profile")
            .observe(viewLifecycleOwner) {
                // Only a visible fragment reloads; hidden ones keep their current data.
                if (isVisible) loadData()
            }

        liveDataBus.getLiveEvent("event_edit_article")
            .observe(viewLifecycleOwner) { articleId ->
                if (isVisible) viewModel.findArticleAndRun(articleId as? Long) {
                    loadData()
                }
            }
    }

    /**
     * Like action from an article item; does nothing when the login check redirects.
     * */
    override fun like(article: CircleArticle) {
        // When the login check returns true, the like is dropped and no request is made.
        if (PublishDialogHelper.checkLoginOrRedirect()) return
        viewModel.toggleLike(article) {
            likeDto, isAdd ->
            onLikeChanged(likeDto, isAdd)
        }
    }

    /**
     * Callback after certain API call finished.
     * [add] indicates the action, addition or cancellation.
     * Handled on the main thread.
     */
    private fun onLikeChanged(likeDto: LikeResult, add: Boolean) {
        mainHandler.post {
            // Adding a like refreshes the whole list and updates the state views 50 ms later.
            // Removing one updates only that article's like status in place.
            if (add) {
                simpleArticlesAdapter.refreshList(viewModel.getArticles())
                pendingScrollRunnable?.also {
                    mainHandler.postDelayed(it, 50L)
                }
            } else {
                simpleArticlesAdapter.updateLikeStatus(likeDto.articleId, likeDto.isLike())
            }
        }
    }

    /**
     * Release resources.
     * */
    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a destroy that happens before setupList ever ran.
        if (::shareDataHelper.isInitialized) shareDataHelper.dismissShare()
        // Removing the pending callback stops it from touching the helper after the fragment is
        // gone.
        pendingScrollRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        pendingScrollRunnable = null
    }

    companion object {
        /**
         * Used as the tag for the load-error log.
         */
        private const val TAG: String = "SimpleArticleFragment"
    }
}
