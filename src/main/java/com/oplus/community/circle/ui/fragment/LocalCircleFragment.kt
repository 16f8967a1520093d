/*
 * Shows a paged, pull-to-refresh list of circle threads loaded through LocalCircleModel and keeps
 * it in step with app-wide LiveDataBus events. onViewCreated builds the adapter, list and empty
 * view, then observes the view model and bus and starts the first load. The flag
 * viewModel.common.isFirstLoad is set by reloadThreads and cleared after each Success or Error,
 * and it decides whether a result replaces the list or is appended to it. Item callbacks from
 * ArticleActionListener go to Router, the view model, the sort popup or one shared
 * VideoPlayerController.
 */
package com.oplus.community.circle.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import adapter.CircleThreadAdapter
import binding.LayoutEmptyStateBinding
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.LocalCircleModel
import com.oplus.community.common.ui.view.VideoPlayerView
import com.oplus.community.common.ui.widget.CommonLoadMoreView
import com.oplus.community.common.ui.widget.LinearDividerDecoration
import databinding.FragmentCircleFeedsBinding
import ext.applyListStyle
import helper.VideoPlayItem
import helper.VideoPlayerController
import listener.ArticleActionListener
import manager.DataRefreshManager
import model.Article
import model.CircleSortBean
import result.ServiceResult
import router.Router
import statistics.AppStatisticsEvent
import util.StatisticsHelper
import util.getTopicName

/**
 * Circle Feed fragment.
 */
open class LocalCircleFragment : Hilt_LocalCircleFragment<FragmentCircleFeedsBinding>(), ArticleActionListener {
    /** the view model **/
    protected val viewModel: LocalCircleModel by viewModels()

    /** the thread adapter **/
    private lateinit var circleThreadAdapter: CircleThreadAdapter

    /** the video player controller **/
    private var videoPlayerController: VideoPlayerController = VideoPlayerController()

    /** the empty view group **/
    private lateinit var emptyViewBinding: LayoutEmptyStateBinding

    /**
     * Bus key for the scroll-to-top request; its observer acts only while this fragment is
     * visible.
     */
    private val scrollToTopEventKey: String = "event_discover_click_to_top"
    /**
     * Sent as screen_name with click_thread_entry; it is the same text getPageName returns.
     */
    private val screenName: String = "Homepage_MyCircleDetails"
    private val entryPosition: String = "MyCircleDetails_CardPublishUserArea"

    override fun getLayoutId(): Int {
        return R.layout.fragment_circle_feeds
    }

    /**
     * Circle id passed to the view model when loading threads
     */
    protected open fun getCircleId(): String? {
        // Passed unchanged to reloadCircleInfo and loadMoreThreads, so a subclass overrides this
        // to choose the circle; here every request gets null.
        return null
    }

    override fun getPageName(): String {
        return "Homepage_MyCircleDetails"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists.
        viewModel.common.pageIn()
    }

    override fun onStart() {
        // The refresh flag is cleared before the delayed post, so a second onStart before the
        // reload runs does not queue another one.
        super.onStart()

        // return if does not need reload
        if (!DataRefreshManager.getInstance().needReloadThreads) return

        // set does not need reload
        DataRefreshManager.getInstance().needReloadThreads = false

        // reload threads delay
        mBinding.list.postDelayed(
            { reloadThreads() },
            100
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: the observers below use the lateinit circleThreadAdapter and
        // emptyViewBinding, which would throw if read before initViews assigns them.
        initViews()

        observeViewModel()

        reloadThreads()

        observeEvents()
    }

    /**
     * Init the empty view
     */
    private fun initEmptyView() {
        // Inflated against the list with attachToRoot false, so it takes the list's layout params
        // without being added to it.
        emptyViewBinding = LayoutEmptyStateBinding.inflate(layoutInflater, mBinding.list, false)
        emptyViewBinding.apply {
            // retry loading when the retry view is clicked
            retryButton.setOnClickListener {
                // Retry puts the view back into state 2, the state it starts in, before loading
                // again.
                emptyViewBinding.setState(2)
                reloadThreads()
            }
            setState(2)
        }
        // Uses circleThreadAdapter, so initAdapter must already have run.
        circleThreadAdapter.apply {
            b1(true)
            P0(emptyViewBinding.root)
        }
    }

    /**
     * Init views
     */
    private fun initViews() {
        // Order matters: the adapter must exist before initRecyclerView attaches it and before
        // initEmptyView hands it the empty view.
        initAdapter()
        initRecyclerView()
        initEmptyView()
    }

    /**
     * reload threads
     */
    private fun reloadThreads() {
        // With the flag set, the next Success replaces the whole list and the next Error goes to
        // the empty view instead of the footer.
        viewModel.common.isFirstLoad = true
        viewModel.reloadCircleInfo(getCircleId())
    }

    /**
     * load more threads when the adapter already has data
     */
    private fun onLoadMoreTriggered() {
        // If the collection returned by c0() is empty, the trigger is ignored and no page is
        // requested.
        if (circleThreadAdapter.c0().isNotEmpty()) {
            viewModel.loadMoreThreads(getCircleId())
        }
    }

    /**
     * observe LiveData events from view model
     */
    private fun observeViewModel() {
        viewModel.threadLiveData.observe(viewLifecycleOwner) { serviceResult ->
            if (viewModel.common.isFirstLoad && serviceResult !is ServiceResult.Loading) {
                // Runs for every non-Loading result of a first load, whether it is a success or an
                // error.
                mBinding.refreshLayout.u()
            }

            when (serviceResult) {
                is ServiceResult.Error -> {
                    // A failed first load leaves the load-more footer alone and puts the empty view
                    // in its error state 0; only failures after the first load mark the footer as
                    // failed so its retry view can be used.
                    if (!viewModel.common.isFirstLoad) {
                        circleThreadAdapter.q0().t()
                    } else {
                        emptyViewBinding.setState(0)
                    }
                    // Clearing the flag after a failed first load means a later load-more Success
                    // would append; retry and login go through reloadThreads, which sets it again.
                    viewModel.common.isFirstLoad = false
                }

                is ServiceResult.Success -> {
                    // Example: a first load that returns 0 threads calls R0 with the empty list,
                    // sets the no_content message and shows state 1; showEmptyStateFor then clears
                    // the list again.
                    if (viewModel.common.isFirstLoad) {
                        // refresh list
                        circleThreadAdapter.R0(viewModel.getThreads())
                        // show empty view
                        if (viewModel.getThreads().isEmpty()) {
                            emptyViewBinding.message.text = getString(R.string.no_content)
                            showEmptyStateFor(1)
                        }
                    } else {
                        // load more
                        circleThreadAdapter.O0(viewModel.getThreads())
                    }
                    // isFirstLoad is cleared before the footer is updated, and isLastPage from the
                    // result picks the footer branch.
                    viewModel.common.isFirstLoad = false
                    setRefreshStateFor(serviceResult.data.isLastPage)
                }

                else -> {}
            }
        }

        // Each value carries an article id and a like flag, which the adapter applies to the
        // matching row.
        viewModel.circleInfoLiveData.observe(viewLifecycleOwner) { serviceResult ->
            circleThreadAdapter.updateLikeState(serviceResult.articleId, serviceResult.isLiked)
        }

        // observe exit of full screen video
        LiveDataBus.get("event_exit_full_screen_video").observe(viewLifecycleOwner) {
            // The shared controller is refreshed so inline players pick up again after full screen
            // ends.
            videoPlayerController.refreshAll()
        }
    }

    /**
     * Init recycler view
     */
    private fun initRecyclerView() {
        // The refresh first notifies the parent only when it is a DiscoverFragment; the safe cast
        // skips it otherwise, then the threads reload.
        mBinding.refreshLayout.K {
            (parentFragment as? DiscoverFragment)?.onFeedRefresh()
            reloadThreads()
        }
        mBinding.list.apply {
            adapter = circleThreadAdapter
            // add item decorator
            addItemDecoration(
                LinearDividerDecoration(requireContext(), 1).setSkipCount(2)
            )
        }
        // Applied after the adapter and divider are in place.
        applyListStyle(mBinding.list)
    }

    /**
     * Init adapter
     */
    private fun initAdapter() {
        // init adapter
        circleThreadAdapter = CircleThreadAdapter(viewLifecycleOwner, this)

        // Kept in a local so the retry listener below calls u() on this same object.
        val loadMoreModule = circleThreadAdapter.q0()
        loadMoreModule.apply {
            // These three start as false; setRefreshStateFor calls x(true) and w(true) only once a
            // loaded page is not the last one.
            x(false)
            w(false)
            y(false)
            // set load more view
            z(
                CommonLoadMoreView().apply {
                    setOnRetryListener(object : CommonLoadMoreView.OnRetryListener {
                        override fun onRetry() {
                            loadMoreModule.u()
                        }
                    })
                }
            )
            // set load more listener
            A { onLoadMoreTriggered() }
        }
    }

    /**
     * observe event
     */
    private fun observeEvents() {
        // login success
        LiveDataBus.get("event_user_login_success").observe(viewLifecycleOwner) {
            // After login the empty view is reset and the whole feed reloads from the first page.
            emptyViewBinding.setState(2)
            reloadThreads()
        }

        // delete or block article success
        LiveDataBus.get("event_article_delete_or_block").observe(viewLifecycleOwner) {
            // Only Long payloads are handled; any other type is ignored.
            if (it is Long) {
                circleThreadAdapter.removeArticle(it)
            }
        }

        // article liked change
        LiveDataBus.get("event_article_like_change").observe(viewLifecycleOwner) {
            (it as? Pair<*, *>)?.let { pair ->
                circleThreadAdapter.updateLikeState((pair.first as Number).toLong(), pair.second as Boolean?)
            }
        }

        // article comment change
        LiveDataBus.get("event_article_comment_change").observe(viewLifecycleOwner) {
            (it as? Pair<*, *>)?.let { pair ->
                circleThreadAdapter.updateCommentCount(
                    (pair.first as Number).toLong(),
                    (pair.second as Number).toLong()
                )
            }
        }

        // scroll to top
        LiveDataBus.get(scrollToTopEventKey).observe(viewLifecycleOwner) {
            // Hidden instances observe the same key, so the visibility check keeps them from
            // scrolling too.
            if (isVisible) {
                mBinding.list.scrollToPosition(0)
            }
        }
    }

    /**
     * Show the given empty state and clear the list
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showEmptyStateFor(state: Int) {
        // A full notifyDataSetChanged follows because the adapter's collection is cleared directly
        // rather than through an adapter method.
        emptyViewBinding.setState(state)
        circleThreadAdapter.apply {
            c0().clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Update load more state after threads were loaded
     */
    private fun setRefreshStateFor(isLastPage: Boolean) {
        // On the last page s() is called; otherwise x and w are switched on before q().
        // showCircleSortFor always passes false here.
        if (isLastPage) {
            circleThreadAdapter.q0().s()
        } else {
            circleThreadAdapter.q0().x(true)
            circleThreadAdapter.q0().w(true)
            circleThreadAdapter.q0().q()
        }
    }

    companion object

    /**
     * On circle clicked
     */
    override fun onCircleClick(article: Article, position: Int) {
        // Opens the circle the article belongs to, not the article itself.
        Router.openCircle(requireContext(), article.circleId)
    }

    override fun onAuthorClick(
        article: Article,
        view: ImageView,
        clickSource: Int
    ) {
        // The tapped avatar view and clickSource are passed along with the publisher.
        Router.openUserProfile(requireActivity(), article.publisher, view, clickSource)
    }

    /**
     *  on article like click
     */
    override fun onLikeClick(article: Article) {
        // When the router intercepts because the user is not logged in, no like request is made.
        if (Router.interceptIfNotLogin()) {
            return
        }
        viewModel.likeArticle(article)
    }

    /**
     *  on article clicked
     */
    override fun onArticleClick(
        article: Article,
        position: Int
    ) {
        // Navigation happens first, then the click is logged.
        Router.openThread(requireContext(), article.id, article.threadType)

        // statistics tracking event:
        AppStatisticsEvent.logEvent("click_thread_entry") {
            putString("screen_name", screenName)
            // The category is Moment when article.isMoment is true, otherwise Article.
            putString("thread_category", if (article.isMoment) "Moment" else "Article")
            put("thread_id", article.id)
            put("author_id", article.author?.id)
            put("title", article.title)
            put("circle_id", article.circleId)
            put("circle_name", article.circle?.name)
            putString("entry_position", entryPosition)
            // The topic key is added only when getTopicName returns non-null.
            getTopicName(article)?.let { topicInfo ->
                putString("topic", topicInfo)
            }
            // Positions are logged from 1: the first row, position 0, is sent as 1.
            put("position", position + 1)
            // Common params are added last, after every field of this event.
            StatisticsHelper.appendCommonParams(this)
        }
    }

    /**
     *  show the circle sort popup
     */
    override fun onCircleSortClick(
        view: View,
        currentCircleSortBean: CircleSortBean,
        circlePosition: Int
    ) {
        // The row is marked with needSkeleton true before the popup opens; dismissal or a failed
        // popup load marks it false again.
        updateItemState(true, circlePosition)
        viewModel.common.showSortPopup(
            view,
            true,
            currentCircleSortBean,
            onDataChanged = {
                showCircleSortFor(it, circlePosition)
            },
            onDismiss = {
                updateItemState(false, circlePosition)
            },
            onDataFailed = {
                updateItemState(false, circlePosition)
            }
        )
    }

    /**
     * Update sort state of the item
     */
    private fun updateItemState(needSkeleton: Boolean, circlePosition: Int) {
        viewModel.common.updateSortState(needSkeleton, circlePosition, viewModel.getThreads())
        // Only the sort row at circlePosition is rebound, not the whole list.
        circleThreadAdapter.notifyItemChanged(circlePosition)
    }

    /**
     * Apply the selected sort
     */
    private fun showCircleSortFor(
        data: CircleSortBean,
        circlePosition: Int
    ) {
        // On success the re-sorted threads replace the list and the footer is reopened for more
        // pages. On failure reloadCircleInfo is called without setting isFirstLoad, so the result
        // is handled under the flag's current value.
        viewModel.common.applySort(
            circlePosition,
            data,
            viewModel.getThreads(),
            onSuccess = {
                circleThreadAdapter.R0(viewModel.getThreads())
                setRefreshStateFor(false)
            },
            onFailed = {
                viewModel.reloadCircleInfo(getCircleId())
            }
        )
    }

    /**
     * Handle video play
     */
    override fun onVideoStateChanged(
        data: VideoPlayItem,
        isMuted: Boolean
    ) {
        // Video callbacks from rows all go to the one controller that is also refreshed when full
        // screen ends.
        videoPlayerController.onVideoStateChanged(data, isMuted)
    }

    /**
     * Handle video play
     */
    override fun onPlayerViewStateChanged(
        controlView: VideoPlayerView,
        isMuted: Boolean
    ) {
        // Forwarded with the mute state so the controller handles this player view like the other
        // rows.
        videoPlayerController.onPlayerViewStateChanged(controlView, isMuted)
    }

    override fun onVideoDetached(
        data: VideoPlayItem
    ) {
        // Lets the controller know the row's video has left the list.
        videoPlayerController.onVideoDetached(data)
    }

    /**
     * Handle video play
     */
    override fun onPlayerViewDetached(controlView: VideoPlayerView) {
        // Lets the controller know the player view has been detached.
        videoPlayerController.onPlayerViewDetached(controlView)
    }
}
