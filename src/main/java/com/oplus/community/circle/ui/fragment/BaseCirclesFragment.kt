/*
 * Runs a paged article list inside a video-capable fragment and leaves screen-specific choices to
 * open hooks in subclasses. When the view is inflated, the fragment sets up the recycler view, the
 * state layout and pull-to-refresh. It then subscribes to the view model's threads stream and to
 * bus events, builds the adapter through the load-more helper and starts a load. Each result goes
 * through showThreadsResult or applyLoadState, which update the sort header, submit the view
 * model's items to the adapter and set either the state layout or the load-more footer. The
 * adapter is held in impressionHelper from setupCommonAdapter until onDestroyView, so callbacks
 * that arrive after the view is destroyed do nothing.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.SelfUserChecker
import com.dalreren.perftest.AppEnvironment as BaseApp
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.CircleBanner
import com.dalreren.perftest.ExplorePopularDTO
import com.dalreren.perftest.CirclePiece
import com.dalreren.perftest.CircleTab
import com.dalreren.perftest.CircleArticleListAdapter as ImpressionAdapter
import com.dalreren.perftest.LikedEventInfo
import com.dalreren.perftest.DividerDecoration
import com.dalreren.perftest.RecyclerViewHelper
import com.dalreren.perftest.ThreadsListBinding
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.PageData
import com.dalreren.perftest.VideoActionListener
import com.dalreren.perftest.ArticleEventParams
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.CirclesBaseViewModel
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.FollowState
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.ui.architecture.BaseVideoFragment
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle

/**
 * Base fragment for circles-related screens that share the same article list UI and behaviors.
 */
abstract class BaseCirclesFragment<VM : CirclesBaseViewModel> :
    BaseVideoFragment<ThreadsListBinding>(), ThreadsViewModel {

    companion object {}

    abstract val viewModel: VM

    protected open val clickToTopEventName: String = "event_discover_click_to_top"

    protected open val screenName: String = "Homepage_MyCircleDetails"

    protected open val entryPosition: String = "MyCircleDetails_CardPublishUserArea"

    /**
     * Nullable so that onDestroyView can release the adapter. Every use goes through ?., so it is
     * a no-op while no view exists.
     */
    private var impressionHelper: ImpressionAdapter? = null

    /**
     * Assigned only in setupCommonAdapter. Any use before that, such as in loadData, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var commonAdapterHelper: CommonAdapterHelper

    protected open fun onViewBound(binding: ThreadsListBinding) {}

    protected open fun createImpressionHelper(): ImpressionAdapter {
        return ImpressionAdapter(
            this,
            viewLifecycleOwner,
        )
    }

    protected open fun refreshThreads() {
        viewModel.loadData()
    }

    private fun setupCommonAdapter(binding: ThreadsListBinding) {
        // Load-more requests go to loadMoreThreads only when no load is running and the view model
        // has not been marked as on its last page. Both flags are cleared or set from
        // observeUiState and showThreadsResult.
        commonAdapterHelper = CommonAdapterHelper(binding.recyclerView, false, null, onLoadMore = {
            if (viewModel.isNotLoading && !viewModel.isLastPage()) {
                loadMoreThreads()
            }
        })
        // The adapter is stored and onViewBound runs before attachAdapter, so subclasses can see
        // the binding before the adapter is attached. onAdapterReady runs only after attachment.
        val adapter = createImpressionHelper()
        impressionHelper = adapter
        onViewBound(binding)
        commonAdapterHelper.attachAdapter(adapter)
        onAdapterReady()
    }

    protected open fun onAdapterReady() {
        // Hook for subclasses; default no-op.
    }

    private fun setupRecyclerView(binding: ThreadsListBinding) {
        val dividerItem = DividerDecoration(requireContext(), 1)
        binding.recyclerView.addItemDecoration(dividerItem.setStyle(2))
        RecyclerViewHelper.configure(binding.recyclerView)
    }

    private fun setupStateViews(binding: ThreadsListBinding) {
        // The state layout's login action does not navigate itself; it posts to the login bus key.
        binding.stateLayout.setLoginIn {
            LiveDataBus.with<Any>("event_home_to_login").post(Unit)
        }
        // Both retry actions pass true, so the state layout switches to its loading state before
        // the reload.
        binding.stateLayout.setEmptyRetry {
            loadData(binding, true)
        }

        binding.stateLayout.setErrorRetry {
            loadData(binding, true)
        }
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener {
                (parentFragment as? CategoryRefreshHost)?.refreshData()
                loadData(binding)
            }
        }
    }

    protected open fun observeUiState(binding: ThreadsListBinding) {
        // The first element of the pair is the refresh flag and the second is the UI state.
        viewModel.threads.observe(viewLifecycleOwner) { pair ->
            val refresh = pair.first
            val result = pair.second
            // The refresh spinner stops on every non-loading state, errors included, so a failed
            // pull does not leave it spinning.
            if (result !is UiState2.Loading) {
                binding.refreshLayout.finishRefresh()
            }
            when (result) {
                is UiState2.NoNetwork -> {
                    // NoNetwork and Error pass different state codes, and applyLoadState decides
                    // whether the code reaches the state layout.
                    applyLoadState(binding, 5)
                }

                is UiState2.Error -> {
                    applyLoadState(binding, 0)
                }

                is UiState2.Success<*> -> {
                    // The result counts as the last page unless its data is a PageData whose
                    // hasNext is true. For example, data of another type gives null != true, which
                    // is true, so it is treated as the last page.
                    showThreadsResult(binding, refresh, (result.data as? PageData<*>)?.hasNext != true)
                    // Clearing the loading flag here lets the load-more guard in
                    // setupCommonAdapter fire again.
                    viewModel.clearLoading()
                }

                else -> {}
            }
        }
    }

    protected open fun observeEvents(binding: ThreadsListBinding) {
        LiveDataBus.with<Any>("event_article_delete_or_block").observe(viewLifecycleOwner) { any ->
            if (any is Long) {
                viewModel.removeArticle(any) {
                    // The list is resubmitted without refresh, so the scroll position is kept.
                    setThreadsData(binding)
                }

            }

        }

        LiveDataBus.with<Any>("event_article_like_change")
            .observe(viewLifecycleOwner) { info ->
                (info as? LikedEventInfo)?.let {
                    impressionHelper?.onLikedEvent(it)
                }
            }

        LiveDataBus.with<Any>("event_article_comment_change")
            .observe(viewLifecycleOwner) { pair ->
                @Suppress("UNCHECKED_CAST")
                (pair as? Pair<Long, Long>)?.let {
                    impressionHelper?.updateCommentCount(it.first, it.second)
                }
            }

        // The bus key is open, so each subclass can listen on its own key. isVisible keeps hidden
        // instances from scrolling.
        LiveDataBus.with<Any>(clickToTopEventName).observe(viewLifecycleOwner) {
            if (isVisible) {
                binding.recyclerView.scrollToPosition(0)
            }
        }

        LiveDataBus.with<Any>("event_update_all_thread_list").observe(viewLifecycleOwner) {
            loadData(binding)
        }

        LiveDataBus.with<Any>("event_edit_article").observe(viewLifecycleOwner) {
            if (isVisible) {
                // A null id is passed through as is. The reload runs only from the view model's
                // callback.
                viewModel.loadIfArticleExists(it as? Long) {
                    loadData(binding)
                }

            }

        }
    }

    /**
     * Called when the view is inflated and data binding is available.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: ThreadsListBinding) {
        // Observers are registered before the adapter exists, but loadData needs
        // commonAdapterHelper, so it must stay after setupCommonAdapter.
        setupRecyclerView(binding)
        setupStateViews(binding)
        observeUiState(binding)
        observeEvents(binding)
        setupCommonAdapter(binding)
        loadData(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the view model is initialised before any view or observer exists.
        initViewModel2()
    }

    protected open fun showThreadsResult(
        binding: ThreadsListBinding,
        refresh: Boolean,
        isLastPage: Boolean,
    ) {
        setThreadsSortData(binding)
        setThreadsData(binding, refresh)
        // Code 4 is set once content has been submitted.
        binding.stateLayout.setState(4)
        // When hasMore is false and the page is not the last one, the footer is left unchanged.
        if (viewModel.hasMore) {
            commonAdapterHelper.loadMoreComplete()
        } else {
            if (isLastPage) {
                commonAdapterHelper.loadMoreEnd()
            }
        }
        // Stored so that the load-more guard can refuse further pages.
        viewModel.setLastPage(isLastPage)
    }

    /**
     * Applies the load state to the binding and common adapter helper.
     */

    private fun applyLoadState(binding: ThreadsListBinding, state: Int) {
        setThreadsSortData(binding)
        // Failures on the first page replace the screen with the state layout. Later pages only
        // mark the footer as failed, so items already shown stay visible.
        if (viewModel.isFirstPage()) {
            binding.stateLayout.setState(state)
        } else {
            commonAdapterHelper.loadMoreFail()
        }
        viewModel.clearLoading()
    }

    protected open fun initViewModel2() {
        viewModel.initialize()
    }


    protected fun setThreadsData(
        binding: ThreadsListBinding,
        refresh: Boolean = false,
        isEmpty: Boolean = false,
    ) {
        // On refresh, the load-more state is reset and the list scrolls to the top right after
        // submitList is called.
        val onUpdated = if (refresh) {
            commonAdapterHelper.resetLoadMoreState()
            Runnable { binding.recyclerView.scrollToPosition(0) }
        } else {
            null
        }
        // Does nothing after onDestroyView, because impressionHelper is null by then.
        impressionHelper?.let {
            // isEmpty is forwarded to the view model; handleSortType passes true to show a preload
            // list.
            it.submitList(viewModel.itemsFor(isEmpty))
            onUpdated?.run()
        }
    }

    protected open fun loadData(
        binding: ThreadsListBinding,
        isShowLoading: Boolean = false,
    ) {
        // The loading state appears only when asked for, as the retry actions do; pull-to-refresh
        // and bus reloads keep the current content.
        if (isShowLoading) {
            binding.stateLayout.setState(2)
        }
        commonAdapterHelper.resetLoadMoreState()
    }

    protected open fun loadMoreThreads() {
        viewModel.loadMore()
    }

    override fun like(article: CircleArticle) {
        // Returns early when the check reports true, so a like is sent only when that check
        // returns false.
        if (ArticleNavigator.checkLoginOrRedirect()) return
        viewModel.likeArticle(article) { result ->
            getMBinding()?.root?.post {
                impressionHelper?.updateLikeStatus(result.articleId, result.isLike())
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        impressionHelper = null
    }

    override fun getAnalyticsScreenName(): String = "Homepage_MyCircleDetails"

    override fun getLayoutId(): Int = R.layout.fragment_circles

    override fun getVideoActionListener(): VideoActionListener {
        return videoActionCallback
    }

    override fun onFullScreenCallback(isFullScreen: Boolean) {
        super<BaseVideoFragment>.onFullScreenCallback(isFullScreen)
        // The full-screen flag is broadcast only after the base class has handled it.
        LiveDataBus.with<Any>("event_state_full_screen_video").post(isFullScreen)
    }

    protected open fun setThreadsSortData(
        binding: ThreadsListBinding,
        sortType: ThreadsSortBean? = null,
        isEmpty: Boolean = false,
    ) {
        // A null sortType falls back to the view model's selected sort. The fragment itself is
        // bound as the ThreadsViewModel that receives the layout's callbacks.
        binding.setSortBean(sortType ?: viewModel.selectedSort())
        binding.setViewModel(this)
    }

    protected open fun updateSortData(
        binding: ThreadsListBinding,
        sortType: ThreadsSortBean?,
    ) {
        setThreadsSortData(binding, sortType)
    }

    /**
     * This override and the ones below only delegate to the inherited implementation.
     */
    override fun getLoadState(): Int = super.getLoadState()

    override fun refreshUi() = super.refreshUi()

    override fun jumpToOtherProfile(userId: Long, articleId: Long) {
        // For the signed-in user's own id, an owner-profile event is posted and no profile screen
        // is opened.
        if (SelfUserChecker.isSelf(userId)) {
            LiveDataBus.with<Any>("event_jump_to_owner_profile").post(Unit)
            return
        }
        ArticleNavigator.openUserProfileWithSource(requireContext(), userId, screenName, entryPosition)
    }

    override fun jumpToArticleDetailPage(article: CircleArticle, position: Int) {
        ArticleNavigator.openArticle(requireContext(), article.id, article.type)
        val params = ArticleEventParams.buildEventParams(article).apply {
            add("screen_name" to screenName)
            ArticleEventParams.getTopicName(article)?.let { add("topic" to it) }
            add("entry_position" to entryPosition)
            // Converts the zero-based adapter index to a one-based position, so the first item is
            // logged as 1.
            add("position" to (position + 1))
        }
        // The built list is spread into the vararg parameters.
        Analytics.logEvent("logEventClickThreadEntry", *params.toTypedArray())
    }

    override fun jumpToCirclePlazaPage(circleInfo: CircleInfoDTO?, position: Int) {
        // A null circle info opens the plaza with id -1L.
        ArticleNavigator.openCirclePlaza(requireContext(), circleInfo?.id ?: -1L)
    }

    override fun jumpToCommentDetailPage(
        commentId: Long?,
        articleId: Long?,
        authorUid: Long?,
    ) {
        super.jumpToCommentDetailPage(commentId, articleId, authorUid)
    }

    override fun handleSortType(
        ctrlView: ConstraintLayout?,
        currentSortBean: ThreadsSortBean?,
    ) {
        // Needs both the control view and the current sort, and a live binding. Otherwise the menu
        // is not shown.
        if (ctrlView == null || currentSortBean == null) return
        val binding = getMBinding() ?: return
        // When the sort changes, the label is updated and the list is replaced by the preload
        // items with a load-more view. After a 50 ms delay, the load-more state is reset and
        // refreshThreads reloads.
        viewModel.showSortMenu(
            view = ctrlView,
            currentSortBean = currentSortBean,
            updateSortLabelUi = { sortType -> updateSortData(binding, sortType) },
            updateUiForPreLoad = {
                setThreadsData(binding, true, true)
                commonAdapterHelper.showLoadMoreView(true)
            },
            loadThreadsSortData = {
                binding.recyclerView.postDelayed({
                    commonAdapterHelper.resetLoadMoreState()
                    refreshThreads()
                }, 50)
            }
        )
    }

    override fun viewLargerImage(article: CircleArticle, view: ImageView, position: Int) {
        ArticleNavigator.previewImages(
            requireActivity(), article.attachments, view, position,
        )
    }


    override fun isEmpty(info: String): Boolean {
        return super.isEmpty(info)
    }

    override fun hasDisplayVerifyTag(userId: Boolean): Boolean {
        return super.hasDisplayVerifyTag(userId)
    }

    override fun jumpToProfile(userId: Long) {
        super.jumpToProfile(userId)
    }

    override fun jumpToTopicList() {
        super.jumpToTopicList()
    }

    override fun jumpToTopicDetail(topicItem: TopicItem) {
        super.jumpToTopicDetail(topicItem)
    }

    override fun hasDisplaySortLabel(): Boolean {
        return super.hasDisplaySortLabel()
    }

    override fun handleFollowForArticle(
        articleId: Long,
        authorUid: Int,
        action: (state: UiState2<Boolean>) -> Unit,
    ) {
        super.handleFollowForArticle(articleId, authorUid, action)
    }

    override fun handleUnFollowForArticle(
        articleId: Long,
        authorUid: Int,
        action: (state: UiState2<Boolean>) -> Unit,
    ) {
        super.handleUnFollowForArticle(articleId, authorUid, action)
    }

    override fun onFollowStateUpdate(state: FollowState.State) {
        super.onFollowStateUpdate(state)
    }

    override fun showMergedDiscussionTips(anchorView: View) {
        super.showMergedDiscussionTips(anchorView)
    }

    override fun showFeaturedTips(anchorView: View) {
        super.showFeaturedTips(anchorView)
    }

    override fun handleExploreTab(tab: CircleTab, action: Int) {
        super.handleExploreTab(tab, action)
    }

    override fun handleSmallBanner(banner: CirclePiece, action: Int) {
        super.handleSmallBanner(banner, action)
    }

    override fun handleRecommendedUsersAction(type: Int) {
        super.handleRecommendedUsersAction(type)
    }

    override fun handleCircleRecommend(circleInfo: CircleInfoDTO, action: Int) {
        super.handleCircleRecommend(circleInfo, action)
    }

    override fun handlePopular(explorePopularDTO: ExplorePopularDTO, action: Int) {
        super.handlePopular(explorePopularDTO, action)
    }

    override fun viewLargerImage(attachmentInfoDTO: AttachmentInfoDTO, view: ImageView) {
        super.viewLargerImage(attachmentInfoDTO, view)
    }

    override fun gotoLogin() {
        super.gotoLogin()
    }

    override fun handleLink(url: String, title: String) {
        super.handleLink(url, title)
    }

    override fun handleBanner(banner: CircleBanner, action: Int) {
        super.handleBanner(banner, action)
    }


    override fun onStart() {
        super.onStart()
        // The background flag is cleared first so that the reload runs once per return. The reload
        // itself is delayed 100 ms on the recycler view.
        if (BaseApp.getInstance().hasBackground()) {
            BaseApp.getInstance().setBackground(false)
            getMBinding()?.let { binding ->
                binding.recyclerView.postDelayed({
                    loadData(binding)
                }, 100)
            }
        }
    }
}
