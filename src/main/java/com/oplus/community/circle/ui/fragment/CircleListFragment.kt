/*
 * Shows a circle's articles, optionally narrowed to one flair, in a paged list, and handles taps,
 * likes, sort menus and video playback for each card. The arguments written by newInstance are
 * passed to the view model in onViewCreated. The view model's articles LiveData then drives the
 * adapter. The shared sortState.isRefresh flag decides whether a Success result goes to the
 * adapter's R0 or O0 call, and it is cleared after every terminal state. Events from LiveDataBus,
 * sent by other screens or by this fragment's own sorting, trigger reloads, row removals and
 * counter updates.
 */
package com.oplus.community.circle.ui.fragment

import adapter.CircleArticlesAdapter
import com.dalreren.perftest.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.dalreren.perftest.FragmentCircleListBinding
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.CircleListViewModel
import com.oplus.community.common.ui.view.VideoPlayerView
import com.oplus.community.common.ui.widget.DividerDecoration
import com.oplus.community.common.ui.widget.LoadMoreFooter
import com.dalreren.perftest.AppLogger
import common.EventCommonParams
import common.topicOf
import commonbinding.CircleEmptyViewBinding
import dagger.hilt.android.AndroidEntryPoint
import extension.setupList
import feature.CircleVideoHelper
import feature.VideoItem
import feature.applySort
import fu.i_2
import item.PlaceholderItem
import listener.CircleListCallbacks
import model.Article
import model.CircleSort
import model.titleOf
import state.State
import util.ArticleUtils

/**
 * Hilt generates Hilt_CircleListFragment, and the fragment must extend it so that injection
 * happens.
 */
@AndroidEntryPoint
class CircleListFragment : Hilt_CircleListFragment<FragmentCircleListBinding>(), CircleListCallbacks {

    /**
     * Assigned in onViewCreated before setupItemClick, setupRefresh and setupEmptyView run, so
     * those calls must stay after its creation or the lateinit access throws.
     */
    private lateinit var mArticlesListAdapter: CircleArticlesAdapter

    /**
     * Its integer state is set to 2 at setup, 0 on errors and 3 on an empty result.
     */
    private lateinit var mEmptyViewBinding: CircleEmptyViewBinding

    /**
     * Scoped by viewModels() to this fragment, so the same instance outlives view recreation and
     * keeps its items and sortState.
     */
    private val viewModel: CircleListViewModel by viewModels()

    /**
     * Receives the video item and player callbacks below; onBack asks it whether a player is in
     * full screen.
     */
    private var videoHelper = CircleVideoHelper()

    companion object {
        // The bundle keys must match the ones read in onViewCreated; when no flair is given the
        // flair id defaults to -1.
        fun newInstance(
            circleId: Long,
            circleName: String?,
            circleFlairId: Long = -1L,
            circleFlairName: String? = null
        ): CircleListFragment {
            val fragment = CircleListFragment()
            val data = Bundle()
            data.putLong("key_circle_id", circleId)
            data.putString("key_circle_name", circleName)
            data.putLong("key_circle_plaza_flair_id", circleFlairId)
            data.putString("key_circle_plaza_flair_name", circleFlairName)
            fragment.arguments = data
            return fragment
        }
    }

    override val eventPage: String
        get() = "Circle_CircleDetails"

    override fun getLayoutId() = R.layout.fragment_circle_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getLong yields 0 for a missing key, so a null reaches the view model only when
        // the fragment has no arguments bundle at all.
        viewModel.setCircleId(arguments?.getLong("key_circle_id"))
        viewModel.setCircleName(arguments?.getString("key_circle_name"))
        viewModel.setFlairId(arguments?.getLong("key_circle_plaza_flair_id"))
        viewModel.setFlairName(arguments?.getString("key_circle_plaza_flair_name"))
        viewModel.loadInitial()
        mArticlesListAdapter = CircleArticlesAdapter(this, viewLifecycleOwner)
        setupItemClick()
        setupRefresh()
        setupEmptyView()
        // Pull to refresh reloads the list
        mBinding.refreshLayout.K { reloadData() }
        mBinding.list.apply {
            adapter = mArticlesListAdapter
            addItemDecoration(
                DividerDecoration(requireContext(), 1).setSize(1).setColor(2)
            )
            setupList()
        }
        // The scroll-to-top event is ignored while the fragment is not visible, so hidden
        // instances keep their scroll position.
        LiveDataBus.get("event_circle_click_to_top").observe(viewLifecycleOwner) {
            if (isVisible) {
                mBinding.list.scrollToPosition(0)
            }
        }
        // initData registers the result observers before it requests the first refresh.
        initData()
        observeBusEvents()
    }

    override fun onBack(): Boolean {
        // Returning true consumes the back press, so leaving full screen does not also leave the
        // screen.
        if (videoHelper.isFullScreen) {
            videoHelper.exitFullScreen()
            return true
        }
        return super.onBack()
    }

    override fun onItemClickArticle(article: Article, position: Int) {
        i_2.d("circle/article")
            .w("articleId", article.id)
            .v("type", article.type)
            .v("position", position)
            .u("fromCircle", true)
            .s(requireActivity())

        // Log event when entering article detail from circle
        Analytics.logEvent("click_thread_entry") {
            // This screen_name differs from the one logged in setupItemClick, and the title here
            // is article.title rather than titleOf().
            putString("screen_name", "Circle_ArticleDetails")
            putString("thread_category", if (article.isMoment()) "Moment" else "Article")
            put("thread_id", article.id)
            put("author_id", article.author?.id)
            put("title", article.title)
            put("circle_id", article.circleId)
            put("circle_name", article.circle?.name)
            // The topic key is added only when topicOf returns a value.
            article.topicOf()?.let { topic ->
                putString("topic", topic)
            }
            putString("entry_position", "CircleDetail_Card")
            // The logged position is one-based, so the first card (position 0) is logged as 1.
            put("position", position + 1)
            EventCommonParams.append(this)
        }
    }

    override fun onLikeClick(article: Article) {
        // The like goes to the view model only when ArticleUtils.check() returns false.
        if (ArticleUtils.check()) return
        viewModel.like(article)
    }

    override fun onCardClick(article: Article, imageView: ImageView?, position: Int) {
        // The tapped image view and the position are passed with the article's media.
        ArticleUtils.open(requireActivity(), article.media, imageView, position)
    }

    override fun onVideoItemStateChanged(item: VideoItem?, active: Boolean) {
        // The video callbacks only forward to videoHelper, which keeps the list of active items
        // and players in step with the rows on screen.
        videoHelper.updateItem(item, active)
    }

    override fun onVideoItemDetached(item: VideoItem?) {
        videoHelper.removeItem(item)
    }

    override fun onVideoPlayerStateChanged(view: VideoPlayerView?, active: Boolean) {
        videoHelper.updatePlayer(view, active)
    }

    override fun onVideoPlayerDetached(view: VideoPlayerView?) {
        videoHelper.removePlayer(view)
    }

    private fun setupRefresh() {
        // Configure the adapter's load-more module
        val loadMoreModule = mArticlesListAdapter.q0()
        loadMoreModule.x(false)
        loadMoreModule.w(false)
        loadMoreModule.y(false)
        val footer = LoadMoreFooter()
        footer.setOnRetryListener(object : LoadMoreFooter.OnRetryListener {
            override fun onRetry() {
                loadMoreModule.u()
            }
        })
        loadMoreModule.z(footer)
        // Despite its name, onRefreshAction asks the view model for the next page, not for a fresh
        // first page.
        loadMoreModule.A { onRefreshAction() }
    }

    private fun onRefreshAction() {
        viewModel.loadMore()
    }

    private fun setupEmptyView() {
        // Inflated with the list as parent but not attached, so it gets layout params and is then
        // handed to the adapter through P0.
        mEmptyViewBinding = CircleEmptyViewBinding.inflate(
            layoutInflater,
            mBinding.list, false
        )
        mEmptyViewBinding.state = 2
        mArticlesListAdapter.b1(true)
        mArticlesListAdapter.P0(mEmptyViewBinding.root)
        // Retry restarts from the first page, not from the failed page.
        mEmptyViewBinding.retry.setOnClickListener { viewModel.refresh() }
    }

    private fun initData() {
        viewModel.articles.observe(viewLifecycleOwner) {
            // During a refresh, the refresh indicator is stopped by u() on any state other than
            // Loading.
            if (viewModel.sortState.isRefresh && it !is State.Loading) {
                mBinding.refreshLayout.u()
            }
            if (it is State.Success) {
                if (viewModel.sortState.isRefresh) {
                    mArticlesListAdapter.R0(viewModel.items)
                    // With one item or fewer the load-more state is left unchanged. For example,
                    // two items that include a placeholder turn load-more off.
                    if (viewModel.items.size > 1) {
                        if (hasPlaceholderItem()) {
                            updateLoadMoreState(false)
                        } else {
                            updateLoadMoreState(it.value.hasMore)
                        }
                    }
                } else {
                    // When no refresh is pending, the result is a further page and goes to O0.
                    mArticlesListAdapter.O0(viewModel.items)
                    updateLoadMoreState(it.value.hasMore)
                }
                viewModel.sortState.isRefresh = false
            } else if (it is State.Error) {
                AppLogger.d("CircleListFragment", "error", it.throwable)
                if (viewModel.sortState.isRefresh) {
                    // A failed refresh clears the list and shows the empty view in state 0. A
                    // failed page load shows state 0 only if the adapter holds no rows, and
                    // otherwise calls t() on q0().
                    renderEmptyState(0)
                } else {
                    if (mArticlesListAdapter.c0().size == 0) {
                        mEmptyViewBinding.state = 0
                    } else {
                        mArticlesListAdapter.q0().t()
                    }
                }
                viewModel.sortState.isRefresh = false
            } else if (it is State.Empty) {
                // Empty clears the list like a refresh error, but shows state 3.
                renderEmptyState(3)
                viewModel.sortState.isRefresh = false
            }
        }
        viewModel.likes.observe(viewLifecycleOwner) {
            mArticlesListAdapter.updateLikeState(it.articleId, it.isLiked)
        }

        // Loads the first page once the observers are in place.
        viewModel.refresh()
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeBusEvents() {
        LiveDataBus.get("event_article_delete_or_block").observe(viewLifecycleOwner) {
            // Only Long payloads are taken as article ids; any other payload is ignored.
            if (it is Long) {
                mArticlesListAdapter.removeArticle(it)
            }
        }

        LiveDataBus.get("event_post_article_fresh").observe(viewLifecycleOwner) {
            reloadData()
        }

        LiveDataBus.get("event_stick_article").observe(viewLifecycleOwner) {
            reloadData()
        }

        LiveDataBus.get("event_article_like_change").observe(viewLifecycleOwner) {
            (it as? Pair<Long, Boolean?>)?.let { pair ->
                mArticlesListAdapter.updateLikeState(pair.first, pair.second)
            }
        }

        LiveDataBus.get("event_article_comment_change").observe(viewLifecycleOwner) {
            (it as? Pair<Long, Long>)?.let { pair ->
                mArticlesListAdapter.updateCommentCount(pair.first, pair.second)
            }
        }

        LiveDataBus.get("event_refresh_circle_plaza_tab_sort").observe(viewLifecycleOwner) {
            // An instance whose isSorting is false only sets it to true. One already sorting and
            // not loading re-notifies the rows reported by refreshItems after 200 ms.
            if (viewModel.isSorting && !viewModel.isLoading) {
                Handler().postDelayed({
                    viewModel.refreshItems { position ->
                        mArticlesListAdapter.notifyItemChanged(position)
                    }
                }, 200L)
            }
            viewModel.isSorting = true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun renderEmptyState(state: Int) {
        mEmptyViewBinding.state = state
        mArticlesListAdapter.c0().clear()
        mArticlesListAdapter.notifyDataSetChanged()
    }

    private fun hasPlaceholderItem(): Boolean {
        // A placeholder counts only when there are fewer than three items, so a longer list that
        // contains a placeholder still keeps load-more on.
        return viewModel.items.size < 3 && viewModel.items.any { it is PlaceholderItem }
    }

    private fun updateLoadMoreState(enabled: Boolean) {
        // true calls s(). false calls x(true), w(true) and then q().
        if (enabled) {
            mArticlesListAdapter.q0().s()
        } else {
            mArticlesListAdapter.q0().x(true)
            mArticlesListAdapter.q0().w(true)
            mArticlesListAdapter.q0().q()
        }
    }

    private fun setupItemClick() {
        mArticlesListAdapter.Z0 { adapter, _, position ->
            (adapter.getItem(position) as? Article)?.let { article ->
                Analytics.logEvent("click_thread_entry") {
                    putString("screen_name", "Circle_CircleDetails")
                    putString("thread_category", if (article.isMoment()) "Moment" else "Article")
                    put("thread_id", article.id)
                    put("author_id", article.author?.id)
                    putString("title", article.titleOf())
                    put("circle_id", article.circleId)
                    put("circle_name", viewModel.circleName)
                    article.topicOf()?.let { topic ->
                        putString("topic", topic)
                    }
                    // entry_position comes from the view model here, whereas onItemClickArticle
                    // logs a fixed value and opens the article before logging.
                    put("entry_position", viewModel.entryPosition)
                    put("position", position + 1)
                    EventCommonParams.append(this)
                }

                i_2.d("circle/article")
                    .w("articleId", article.id)
                    .v("type", article.type)
                    .v("position", position)
                    .u("fromCircle", true)
                    .s(requireActivity())
            }
        }
    }

    private fun reloadData() {
        viewModel.refresh()
    }

    private fun updateItemState(isLiked: Boolean, position: Int) {
        // The sort state is updated against the current items before the single row is redrawn.
        viewModel.sortState.update(isLiked, position, viewModel.items)
        mArticlesListAdapter.notifyItemChanged(position)
    }

    private fun applyCircleSort(sort: CircleSort, position: Int) {
        // On success the adapter gets the re-sorted items and load-more is turned off; on failure
        // the whole list is reloaded.
        applySort(
            state = viewModel.sortState,
            position = position,
            sort = sort,
            items = viewModel.items,
            onSuccess = {
                mArticlesListAdapter.R0(viewModel.items)
                updateLoadMoreState(false)
            },
            onFailure = { viewModel.refresh() }
        )
        // The broadcast goes out only while no load is running; clearing isSorting first means
        // this instance's own observer just sets it back to true.
        if (!viewModel.isLoading) {
            viewModel.isSorting = false
            LiveDataBus.get("event_refresh_circle_plaza_tab_sort").post(Unit)
        }
    }

    override fun onSortClick(view: View, currentCircleSortBean: CircleSort, position: Int) {
        // The row is marked active before the menu opens. Choosing a sort applies it, while
        // cancelling or dismissing marks the row inactive again.
        updateItemState(true, position)
        viewModel.sortState.show(
            anchor = view,
            isArticleOwner = false,
            sort = currentCircleSortBean,
            onCollapse = { applyCircleSort(it, position) },
            onCollapseCancel = { updateItemState(false, position) },
            onDismiss = { updateItemState(false, position) }
        )
    }
}
