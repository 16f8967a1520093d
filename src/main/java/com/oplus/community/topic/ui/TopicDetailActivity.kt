/*
 * Shows one topic's detail screen: a collapsing header whose cover image sets the status bar and
 * toolbar colours, above a paged, sortable list of the topic's articles. Data comes from
 * TopicDetailViewModel through LiveData; the topic item's Success branch calls refreshData, and
 * articleListLiveData then feeds pages into the adapter and the CommonAdapterHelper footer. Events
 * posted on LiveDataBus (deletes, new or stuck posts, likes, comment counts) patch or reload that
 * list. The flags isCollapsed, isTopCoverLight and isBottomContentLight are written by both the
 * cover callback and the collapse listener, and both paths end in updateToolbarStyle. initView
 * must run before any observer or bus listener fires, since those use the lateinit adapter and
 * helper it creates.
 */
package com.oplus.community.topic.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.BR
import com.dalreren.perftest.BaseListAdapter
import com.dalreren.perftest.CircleArticleListAdapter
import com.dalreren.perftest.ColorResolver
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.DataBindingConfig
import com.dalreren.perftest.DialogDebouncer
import com.dalreren.perftest.DividerDecoration
import com.dalreren.perftest.EmptyViewHolderType
import com.dalreren.perftest.LikedEventInfo
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.ShareDataHelper
import com.dalreren.perftest.TopicDetailBinding
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.VideoActionListener
import com.dalreren.perftest.ArticleEventParams as DialogUtils
import com.dalreren.perftest.ToolbarHelper
import com.dalreren.perftest.ToolbarTintHelper
import com.dalreren.perftest.HomeItemType
import com.dalreren.perftest.setKeyboardListener
import com.dalreren.perftest.TopicItemFormatter.tintImageSpans
import com.dalreren.perftest.toShareLink
import androidx.palette.graphics.Palette
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.ThreadsSortBean
import com.dalreren.perftest.setDebouncedClickListener
import com.oplus.community.common.utils.setLightStatusBar
import com.oplus.community.common.utils.showErrorToast
import com.oplus.community.common.utils.showLoadingDialog
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.topic.R
import com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity for Topic Detail.
 */
@AndroidEntryPoint
class TopicDetailActivity : Hilt_TopicDetailActivity(), ThreadsViewModel {

    private val viewModel by viewModels<TopicDetailViewModel>()
    /**
     * Wraps the FAB's publish-dialog launch; initView resets it and onDestroy clears it.
     */
    private val dialogDebouncer = DialogDebouncer()

    private lateinit var binding: TopicDetailBinding
    private lateinit var mArticlesListAdapter: CircleArticleListAdapter
    private lateinit var commonAdapterHelper: CommonAdapterHelper
    private lateinit var shareDataHelper: ShareDataHelper

    /**
     * Set in onCreateOptionsMenu; until then the safe call in the followedStateLiveData observer
     * skips the visibility update.
     */
    private var unfollowMenuItem: MenuItem? = null
    /**
     * Kept so showUnfollowDialog can dismiss an earlier dialog first, leaving at most one open.
     */
    private var unfollowDialog: AlertDialog? = null
    /**
     * Latest insets from the root listener; getSystemBarsTop reads it from a Dispatchers.Default
     * coroutine.
     */
    private var windowInsets: WindowInsetsCompat? = null
    /**
     * Before any cover is analysed, false here yields setLightStatusBar(false) in the expanded
     * header.
     */
    private var isTopCoverLight = false
    /**
     * With the default true, the expanded toolbar uses toolbar_menu_icon_color_dark and the title
     * text is white.
     */
    private var isBottomContentLight = true
    private var loadingDialog: Dialog? = null
    /**
     * Held in a field so one lambda instance goes to data binding, which calls it with the loaded
     * cover bitmap.
     */
    private val coverBitmapCallback: (Bitmap) -> Unit = { bitmap -> setStatusBarAndTopContentColorAccordingToCoverImage(bitmap) }
    /**
     * Written only by the collapse listener; picks the title text and whether toolbar colours
     * follow the cover or the night mode.
     */
    private var isCollapsed = false

    override fun afterInitView(savedInstanceState: Bundle?) {
        binding = mBinding as TopicDetailBinding
        shareDataHelper = ShareDataHelper { this@TopicDetailActivity }
        ToolbarHelper.setup(this, binding.toolbarLayout.toolbar)
        // isCollapsed is still false here, so the toolbar starts with the spacing string rather
        // than the topic title.
        updateTitle(isCollapsed)
        initView()
        initRefreshLayout()
        observeViewModel()
        registerLiveDataBus()

        // Registered after initView, so this listener replaces the one initView set on the same
        // root view; it records windowInsets too, so getSystemBarsTop sees the top inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            windowInsets = insets
            val barInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.fab.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // Example: a 48 px navigation bar with dp_32 resolving to 96 px gives a FAB bottom
                // margin of 144 px.
                params.bottomMargin =
                    barInsets.bottom + resources.getDimensionPixelSize(com.oplus.community.resources.R.dimen.dp_32)
                layoutParams = params
            }
            // The list keeps its own top padding and takes the side and bottom insets, so its last
            // rows can scroll clear of the navigation bar.
            binding.list.setPadding(
                barInsets.left,
                binding.list.paddingTop,
                barInsets.right,
                barInsets.bottom,
            )
            // Insets are returned unconsumed so child views still receive them.
            insets
        }

        binding.root.setKeyboardListener()
    }

    override fun getLayoutId(): Int = R.layout.activity_topic_detail

    override fun getVideoActionListener(): VideoActionListener = videoActionCallback

    override fun getAnalyticsScreenName(): String = "TopicDetails"

    override fun onFullScreenCallback(isFullScreen: Boolean) {
        // The qualified super names the superclass implementation explicitly.
        super<Hilt_TopicDetailActivity>.onFullScreenCallback(isFullScreen)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Puts the view model, this activity as click proxy, the cover callback and the view
        // model's topic item into the layout's binding variables.
        return super.getDataBindingConfig().also { config ->
            config.add(BR.viewModel, viewModel)
            config.add(BR.clickProxy, this)
            config.add(BR.coverBitmapCallback, coverBitmapCallback)
            config.add(BR.topicItem, viewModel.topicItem)
        }
    }

    /**
     * Releases the share UI and debouncer state that belong to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        shareDataHelper.dismissShare()
        dialogDebouncer.clear()
    }

    private fun registerLiveDataBus() {
        // All bus events are observed with this activity's lifecycle, so they arrive only while it
        // is started and stop on destroy; a delete payload that is not a Long is ignored.
        LiveDataBus.getLiveEvent("event_article_delete_or_block").observe(this) {
            if (it is Long) {
                viewModel.removeArticle(it) {
                    mArticlesListAdapter.updateList(viewModel.getArticleList())
                }
            }
        }

        // A new post and a stuck article both reload the list from the start, without the
        // full-screen loading state.
        LiveDataBus.getLiveEvent("event_post_article_fresh").observe(this) {
            refreshData()
        }

        LiveDataBus.getLiveEvent("event_stick_article").observe(this) {
            refreshData()
        }

        LiveDataBus.getLiveEvent("event_article_like_change").observe(this) {
            if (it is LikedEventInfo) {
                // Likes are patched in the adapter in place, without reloading the list.
                mArticlesListAdapter.onLikedEvent(likedEventInfo = it)
            }
        }
        LiveDataBus.getLiveEvent("event_article_comment_change").observe(this) {
            if (it is Pair<*, *>) {
                // Both elements are cast to Long, so the sender must post a Pair of article id
                // then comment count.
                mArticlesListAdapter.updateCommentCount(
                    id = it.first as Long,
                    commentCount = it.second as Long
                )
            }
        }
    }

    /**
     * Called by bus events, pull-to-refresh, the topic Success branch, sort changes and refreshUi;
     * only the true argument switches stateLayout to the state 2 that the topic Loading branch
     * also uses.
     */
    private fun refreshData(isShowLoading: Boolean = false) {
        if (isShowLoading) {
            binding.stateLayout.setState(2)
        }
        commonAdapterHelper.showEmpty()
        viewModel.refresh()
    }

    private fun requestRefresh() {
        // Despite its name this loads the next page; it is the load-more callback given to
        // CommonAdapterHelper.
        viewModel.loadNextPage()
    }

    private fun setStatusBarAndTopContentColorAccordingToCoverImage(image: Bitmap) {
        // Palette analysis runs on Dispatchers.Default; only the view updates switch back to the
        // main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            val systemBarsTop = getSystemBarsTop()
            // Splitting needs a known top inset and an image taller than it: with an inset of 96
            // and an image 600 high, rows 0–96 set the status bar and rows 96–600 set the content;
            // otherwise one palette of the whole image sets both.
            if (systemBarsTop != 0 && image.height > systemBarsTop) {
                // the part behind the status bar decides the status bar style, the rest decides the content colors
                val topPalette = Palette.from(image).clearFilters().setRegion(0, 0, image.width, systemBarsTop).generate()
                updateTopLight(topPalette)
                val bottomPalette = Palette.from(image).clearFilters().setRegion(0, systemBarsTop, image.width, image.height).generate()
                updateBottomLight(bottomPalette)
            } else {
                val palette = Palette.from(image).clearFilters().generate()
                updateTopLight(palette)
                updateBottomLight(palette)
            }
            // setLightStatusBar and the tint calls change views, so they run on Dispatchers.Main
            // after both flags are set.
            withContext(Dispatchers.Main) {
                updateToolbarStyle()
                updateTitleTextColor()
            }
        }
    }

    private fun updateTopLight(palette: Palette) {
        // Dominant colour falls back to black when the palette has none, which gives luminance 0
        // and false; white (1.0) passes the 0.75 test, mid grey 0x808080 (about 0.22) does not.
        isTopCoverLight = palette.getDominantColor(Color.BLACK).run {
            ColorUtils.calculateLuminance(this) >= 0.75F
        }
    }

    private fun updateTitle(collapsed: Boolean) {
        // Collapsed shows the formatted topic title; expanded shows the spacing string, so the
        // toolbar shows no topic title while the header is visible. setTitle also updates the
        // activity title.
        val title = if (collapsed) {
            getString(
                com.oplus.community.resources.R.string.nova_community_topic_title_with_sharp,
                viewModel.topicItem.title
            )
        } else {
            getString(com.oplus.community.resources.R.string.nova_community_spacing)
        }
        binding.toolbarLayout.toolbar.title = title
        setTitle(title)
    }

    private fun updateBottomLight(palette: Palette) {
        // The test is the inverse of updateTopLight: true when the lower cover is darker than 0.75
        // luminance, and also for the black fallback.
        isBottomContentLight = palette.getDominantColor(Color.BLACK).run {
            ColorUtils.calculateLuminance(this) < 0.75F
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch falls through to super, so the result is always the superclass's answer
        // even for items handled here.
        when (item.itemId) {
            android.R.id.home -> {
                // Finishes with the activity's exit transition instead of an immediate finish.
                finishAfterTransition()
            }
            R.id.action_share -> {
                shareTopic()
            }
            R.id.action_go_topic_center -> {
                // FLAG_ACTIVITY_CLEAR_TOP: an existing topic list in the back stack is reused
                // rather than stacked again.
                TheRouter.build("topic/list").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this)
            }
            R.id.action_unfollow -> {
                showUnfollowDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun shareTopic() {
        val topicItem = viewModel.topicItem
        // Passes title, introduction, the topic's share link, a false flag and the cover to the
        // share helper.
        shareDataHelper.shareLink(
            topicItem.title,
            topicItem.introduce,
            topicItem.toShareLink(),
            false,
            topicItem.cover
        )
    }

    private fun showUnfollowDialog() {
        // The positive button only starts unfollowTopic; its progress and result arrive through
        // unfollowStateLiveData.
        unfollowDialog?.dismiss()
        val dialog = COUIAlertDialogBuilder(this)
            .setTitle(com.oplus.community.resources.R.string.nova_community_dialog_title_unfollow_topic)
            .setPositiveButton(com.oplus.community.resources.R.string.nova_community_yes) { _, _ ->
                viewModel.unfollowTopic()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .create()
        // The helper imported under the alias DialogUtils receives the dialog's window before it
        // is shown.
        DialogUtils.applyDialogWindow(this, dialog.window)
        dialog.show()
        unfollowDialog = dialog
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_topic_detail, menu)
        // Stores the unfollow item so followedStateLiveData can show or hide it later.
        unfollowMenuItem = menu?.findItem(R.id.action_unfollow)
        return true
    }

    private fun bindSortType(sortType: ThreadsSortBean) {
        // Updates the sort label's bound bean and click proxy; called at start and from the sort
        // menu's callback.
        binding.sortBean = sortType
        binding.clickProxy = this
    }

    private fun updateToolbarStyle() {
        // Collapsed: a light status bar exactly when the device is not in night mode. Expanded:
        // follows the brightness of the cover area behind the status bar.
        setLightStatusBar(
            if (isCollapsed) {
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
            } else {
                isTopCoverLight
            }
        )
        // Collapsed uses the standard icon colour; expanded over a dark lower cover uses the _dark
        // variant; otherwise Neutral_140.
        val color = getColor(
            when {
                isCollapsed -> com.support.toolbar.R.color.toolbar_menu_icon_color
                isBottomContentLight -> com.support.toolbar.R.color.toolbar_menu_icon_color_dark
                else -> com.oplus.community.resources.R.color.Neutral_140
            }
        )
        ToolbarTintHelper.applyTint(binding.toolbarLayout.toolbar, color)
    }

    private fun updateTitleTextColor() {
        // A dark lower cover selects the *_dark_color resource for the counts and subtitle and
        // white for the title; a light one selects the light resource and black.
        val textColor = if (isBottomContentLight) com.oplus.community.resources.R.color.coui_common_primary_dark_color else
            com.oplus.community.resources.R.color.coui_common_primary_light_color
        val threadTextColor =
            if (isBottomContentLight) android.R.color.white else android.R.color.black
        binding.toolbarLayout.title.run {
            // Image spans inside the title are tinted with the text colour, and invalidate redraws
            // them.
            tintImageSpans(threadTextColor)
            setTextColor(getColorStateList(threadTextColor))
            invalidate()
        }
        binding.toolbarLayout.threadCount.setTextColor(getColorStateList(textColor))
        binding.toolbarLayout.visitedCount.setTextColor(getColorStateList(textColor))
        binding.toolbarLayout.subtitle.setTextColor(getColorStateList(textColor))
    }

    private fun initView() {
        dialogDebouncer.reset()

        // Tapping the toolbar expands the header and jumps the list to its first row.
        binding.toolbarLayout.toolbar.setDebouncedClickListener {
            binding.appBar.setExpanded(true, true)
            binding.list.scrollToPosition(0)
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            windowInsets = insets
            insets
        }
        // On every collapse change both the title text and the toolbar style are recomputed from
        // the new flag.
        binding.toolbarLayout.collapsingLayout.setOnCollapsedChangedListener { collapsed ->
            isCollapsed = collapsed
            updateTitle(collapsed)
            updateToolbarStyle()
        }
        // The divider below the header follows the collapsing layout's own visibility signal.
        binding.toolbarLayout.collapsingLayout.setOnDividerVisibleChangedListener { visible ->
            binding.divider.isVisible = visible
        }

        mArticlesListAdapter = CircleArticleListAdapter(this, this)

        // The helper's load-more callback goes to requestRefresh, i.e. loadNextPage.
        commonAdapterHelper = CommonAdapterHelper(binding.list, false, null) {
            requestRefresh()
        }.also {
            it.attach(mArticlesListAdapter)
        }

        val divider = DividerDecoration(
            context = this,
            dividerHeightDP = 1,
        )

        binding.list.addItemDecoration(divider)
        // No item animator, so in-place row updates such as like and comment counts do not
        // animate.
        binding.list.itemAnimator = null
        binding.list.setHasFixedSize(true)
        mArticlesListAdapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
                // the rows hold the articles wrapped as feed items
                val item = (adapter.getItem(position) as? HomeItemType<*>)?.data
                if (item is CircleArticle) {
                    // Row taps open the article with fromCircle true; jumpToArticleDetailPage uses
                    // false.
                    TheRouter.build("circle/article").withLong("articleId", item.id)
                        .withInt("type", item.type)
                        .withInt("position", position)
                        .withBoolean("fromCircle", true)
                        .navigation(this@TopicDetailActivity)
                }
            }
        })

        binding.fab.setOnClickListener {
            // The FAB and like both treat a true result from checkLoginOrRedirect as a stop.
            if (!ArticleNavigator.checkLoginOrRedirect()) {
                dialogDebouncer.run {
                    ArticleNavigator.showPublishDialog(
                        this@TopicDetailActivity,
                        referer = "TopicDetails"
                    ) {
                        // The publish dialog receives a lambda returning a one-item list of the
                        // current topic.
                        listOf(viewModel.topicItem)
                    }
                }
            }
        }
        // Shows the view model's current sort label before any list arrives.
        bindSortType(viewModel.currentSortBean)
    }

    private fun initRefreshLayout() {
        // Both retries reload the whole topic detail, which on Success reloads the list too.
        binding.stateLayout.setEmptyRetry { viewModel.loadTopicDetail() }
        binding.stateLayout.setErrorRetry { viewModel.loadTopicDetail() }
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more on the refresh layout stays off; paging runs through CommonAdapterHelper's
        // footer.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    private fun observeViewModel() {
        viewModel.topicItemLiveData.observe(this) { result ->
            when {
                result is UiState2.Loading -> {
                    binding.stateLayout.setState(2)
                }

                result is UiState2.Success -> {
                    // The article list is requested only after the topic itself has loaded.
                    binding.topicItem = result.data
                    binding.stateLayout.setState(4)
                    refreshData()
                }

                else -> {
                    // An active topic that is not flagged as deleted shows the generic state 0.
                    // A topic that is inactive, or one flagged deleted, gets the "deleted"
                    // empty text.
                    if (viewModel.topicItem.isActive() && !result.isErrorStateDeleted()) {
                        binding.stateLayout.setState(0)
                    } else {
                        binding.stateLayout.setEmptyText(
                            getString(com.oplus.community.resources.R.string.nova_community_topic_deleted))
                        binding.stateLayout.setState(1)
                    }
                }
            }
        }

        viewModel.followedStateLiveData.observe(this) { isVisibility ->
            unfollowMenuItem?.isVisible = isVisibility
        }

        viewModel.followStateLiveData.observe(this) { result ->
            when (result) {
                is UiState2.Loading -> {
                    // Any loading dialog still showing is dismissed before a new one, so they
                    // never stack; every terminal state dismisses it.
                    loadingDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    loadingDialog = showLoadingDialog()
                }

                is UiState2.Success -> {
                    loadingDialog?.dismiss()
                }

                is UiState2.Error -> {
                    loadingDialog?.dismiss()
                    showErrorToast(result.exception)
                }

                is UiState2.NoNetwork -> {
                    loadingDialog?.dismiss()
                    this.showToast(com.oplus.community.resources.R.string.error_network_connection_failed)
                }
            }
        }
        // Same handling as follow, sharing the single loadingDialog field.
        viewModel.unfollowStateLiveData.observe(this) { result ->
            when (result) {
                is UiState2.Loading -> {
                    loadingDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    loadingDialog = showLoadingDialog()
                }

                is UiState2.Success -> {
                    loadingDialog?.dismiss()
                }

                is UiState2.Error -> {
                    loadingDialog?.dismiss()
                    showErrorToast(result.exception)
                }

                is UiState2.NoNetwork -> {
                    loadingDialog?.dismiss()
                    this.showToast(com.oplus.community.resources.R.string.error_network_connection_failed)
                }
            }
        }

        viewModel.articleListLiveData.observe(this) {
            // Each emission pairs whether it came from a refresh with the page result; every
            // non-loading result ends the pull-to-refresh spinner.
            val (isRefreshing, result) = it
            val isLoading = result is UiState2.Loading
            if (!isLoading) {
                binding.refreshLayout.finishRefresh()
            }
            when {
                result is UiState2.Success -> {
                    // In that case the load state is set to 1 with false, the footer is
                    // re-notified, and neither the scroll-to-top nor loadMoreFinished runs.
                    if (hasAdCard()) {
                        viewModel.setLoadState(1, false)
                        mArticlesListAdapter.updateList(viewModel.getArticleList())
                        commonAdapterHelper.notifyLoadMore()
                    } else {
                        mArticlesListAdapter.updateList(
                            viewModel.getArticleList(),
                            if (isRefreshing) {
                                commonAdapterHelper.showEmpty()
                                Runnable { binding.list.scrollToPosition(0) }
                            } else {
                                null
                            }
                        )

                        // hasMore is true on the last page, where loadMoreFinished ends the
                        // paging; an earlier page's rows let the helper ask for the next one.
                        if (result.data.hasMore) {
                            commonAdapterHelper.loadMoreFinished()
                        }
                    }

                    // Every Success ends the view model's refresh, on either branch.
                    viewModel.endRefresh()
                }

                result is UiState2.Error -> {
                    // An error passes state 0 and no network passes 5 to the footer or the
                    // helper's error view.
                    showLoadState(0)
                    Logger2.d(TAG_LOG, "error", result.exception)
                }

                result is UiState2.NoNetwork -> {
                    showLoadState(5)
                }
            }
        }
    }

    /**
     * Whether a short list (fewer than 3 items) contains an [EmptyViewHolderType] item.
     */
    private fun hasAdCard(): Boolean {
        // Only lists under three items are checked: [article, EmptyViewHolderType] gives true,
        // while any three-item list gives false.
        if (viewModel.getArticleList().size < 3) {
            viewModel.getArticleList().forEach { item ->
                if (item is EmptyViewHolderType) {
                    return true
                }
            }
        }
        return false
    }

    private fun showLoadState(loadState: Int) {
        // While a page load is running the state goes into the list's footer; otherwise the helper
        // shows its full error view.
        if (viewModel.isLoading()) {
            viewModel.setLoadState(loadState)
            mArticlesListAdapter.updateList(viewModel.getArticleList())
            commonAdapterHelper.notifyLoadMore()
        } else {
            commonAdapterHelper.showError()
        }

        viewModel.endRefresh()
    }

    private fun getSystemBarsTop(): Int {
        // Returns 0 before any insets arrive, which makes the cover analysis use the whole image
        // for both flags.
        return windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0
    }

    // jump to article detail activity
    override fun jumpToArticleDetailPage(article: CircleArticle, position: Int) {
        TheRouter.build("circle/article").withLong("articleId", article.id).withInt("type", article.type)
            .withInt("position", position).withBoolean("fromCircle", false)
            .navigation(this)
    }

    override fun jumpToCirclePlazaPage(circleInfo: CircleInfoDTO?, position: Int) {
        // A null circle is passed on as id -1.
        ArticleNavigator.openCirclePlaza(this, circleInfo?.id ?: -1L)
    }

    override fun viewLargerImage(article: CircleArticle, image: ImageView, position: Int) {
        // Uses the article's first attachment group; a null group list passes null.
        ArticleNavigator.previewImages(this@TopicDetailActivity, article.getAttachmentGroups()?.first, image, position)
    }

    override fun like(article: CircleArticle) {
        if (ArticleNavigator.checkLoginOrRedirect()) return
        // The callback result is posted to the root view, so the adapter update runs on the UI
        // thread.
        viewModel.toggleLike(article) {
            binding.root.post { mArticlesListAdapter.updateLikeStatus(it.articleId, it.isLike()) }
        }
    }

    /**
     * Exposes the view model's load state to the list adapter's shared interface.
     */
    override fun getLoadState(): Int {
        return viewModel.loadState
    }

    override fun refreshUi() {
        refreshData()
    }

    override fun handleSortType(view: ConstraintLayout?, currentThreadsSortBean: ThreadsSortBean?) {
        // Does nothing unless both the anchor view and the current sort are given; a pick updates
        // the label, then reloads the list.
        if (view != null && currentThreadsSortBean != null) {
            viewModel.showSortMenu(
                view = view,
                currentSortBean = currentThreadsSortBean,
                updateSortLabelUi = { bindSortType(it) },
                loadThreadsList = { refreshData() }
            )
        }
    }

    /** Shows [list], then runs [commit] (the list is diffed at once, so it is shown by then). */
    private fun CircleArticleListAdapter.updateList(list: List<HomeItemType<*>>, commit: Runnable? = null) {
        submitList(list)
        commit?.run()
    }

    companion object {
        private const val TAG_LOG = "TopicDetailActivity"
    }
}
