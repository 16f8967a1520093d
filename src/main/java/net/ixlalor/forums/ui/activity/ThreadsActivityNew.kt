/*
 * Shows one forum thread as a header with title, author, an HTML body in a WebView and a
 * signature, followed by a paged list of replies that can load more rows. The header, middle and
 * footer copies of a comment, page and like bar are shown or hidden as the page scrolls. Loading
 * and thread state live in ThreadsLoadDataHelper, and every network result comes back through
 * updateUICallback, whose handlers rebind the header, the bars and the adapter and then choose
 * where to scroll. The measured header height, the estimated list height and hasFewPosts combine
 * in getFooterPosition. That value decides whether the pager may intercept scrolling and whether a
 * jump-to-post is applied. initPresenter must run before initView and initData, because both read
 * the lateinit helpers it creates; the pending flags set in onActivityResult are consumed by
 * handlePendingScroll on the next successful detail load.
 */
package net.ixlalor.forums.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair

import com.bumptech.glide.Glide
import com.ixlalor.community.library.util.LogUtils
import com.squareup.otto.Subscribe

import io.galvafen.library.common.UIHelper
import io.galvafen.library.core.http.response.HttpError
import io.galvafen.library.core.http.util.SpecialException
import io.galvafen.library.util.AndroidUtils
import io.galvafen.library.util.NetworkUtils

import net.ixlalor.forums.R
import net.ixlalor.forums.common.Constants
import net.ixlalor.forums.dto.PostDTO
import net.ixlalor.forums.dto.ThreadDTO
import net.ixlalor.forums.event.QuoteCountDecrease
import net.ixlalor.forums.event.QuoteEvent
import net.ixlalor.forums.event.RefreshAfterLoginEvent
import net.ixlalor.forums.event.ShareDoneEvent
import net.ixlalor.forums.ui.ILikeOrUnLikeCallback
import net.ixlalor.forums.ui.IUpdateUICallback
import net.ixlalor.forums.ui.ImageDownLoadCompleteCallback
import net.ixlalor.forums.ui.ThreadsAnimatorHelper
import net.ixlalor.forums.ui.ThreadsLoadDataHelper
import net.ixlalor.forums.ui.ThreadsWebViewHelper
import net.ixlalor.forums.ui.activity.base.BaseFragmentActivity
import net.ixlalor.forums.ui.adapter.PostListAdapter
import net.ixlalor.forums.ui.dialog.SelectPageDialog
import net.ixlalor.forums.ui.widget.LoadMoreListView
import net.ixlalor.forums.ui.widget.OvalImageView
import net.ixlalor.forums.util.AccountHelperNew
import net.ixlalor.forums.util.NumberHelper
import net.ixlalor.forums.util.logEventWithBuilder
import net.ixlalor.forums.widget.content.view.HeaderViewPager

/**
 * The header, middle and footer bars each hold the same three controls, and updateCurrentPage,
 * bindIndicatorCounts and onLikeClick always touch all three copies together, so a change to one
 * bar's fields must be made for every bar.
 */
class ThreadsActivityNew : BaseFragmentActivity() {
    /**
     * Runs the show and hide animations for the title bar and the reply bar; it is created in
     * initPresenter.
     */
    private lateinit var threadsAnimatorHelper: ThreadsAnimatorHelper

    private lateinit var threadsWebViewHelper: ThreadsWebViewHelper

    /**
     * Last measured height of llThreadsHeadContainer. updateHeaderHeight acts only when a layout
     * pass changes it, and handlePendingScroll sets it to 0 so that the next pass counts as a
     * change.
     */
    private var headContainerHeight = 0
    /**
     * Summed height of every adapter row as measured by calculateListHeight. It is recomputed only
     * after a successful detail load and is added into getFooterPosition.
     */
    private var listContentHeight = 0

    /**
     * Set from the web view's image callback and passed on to editThreadClick from the more menu.
     */
    private var imageLoadComplete = false
    /**
     * True when the detail load left fewer than 20 rows in the adapter; getFooterPosition then
     * also counts the thread footer height.
     */
    private var hasFewPosts = false

    /**
     * onActivityResult sets these flags before it calls initData. handlePendingScroll reads and
     * clears them once the detail reload arrives, and onThreadPinned clears all three.
     */
    private var pendingRefresh = false
    private var pendingEditRefresh = false
    private var pendingReplyRefresh = false
    /**
     * Tracks whether footerViewForNoData is attached, so it is never added twice and is not
     * removed when absent.
     */
    private var footerViewAdded = false
    /**
     * Keeps the complete_view event to one send per activity instance.
     */
    private var completeViewLogged = false

    /**
     * Both popups are built on first use and then reused for the life of the activity.
     */
    private var likePopup: PopupWindow? = null
    private var morePopup: PopupWindow? = null
    /**
     * The first header scroll sets this to true, and nothing in this class sets it back to false.
     * Only that first event therefore takes the unanimated full visibility update.
     */
    private var isHeaderCollapsed = false

    /**
     * Number of extra rows on the first page, from getExtraPostCount. It is added to the page size
     * when the first page is prepended and is passed to getNextIndex.
     */
    private var extraPostCount = 0
    /**
     * Page number shown in the three bars and offered to SelectPageDialog. updateCurrentPage and
     * loadPage write it, and onListScrollEnd compares it with 1.
     */
    private var currentPage = 0

    private lateinit var threadsLoadDataHelper: ThreadsLoadDataHelper

    /**
     * Adapter rows are Pair<EvaluateState, PostDTO>; getScrollOffset and getFirstVisiblePost cast
     * them back to read the post.
     */
    private lateinit var adapter: PostListAdapter
    /**
     * Inflated once in createFooterView, and attached only by showNoDataFooter when the last page
     * is shown.
     */
    private lateinit var footerViewForNoData: View

    private lateinit var llHeaderComment: View
    private lateinit var ivHeaderComment: ImageView
    private lateinit var tvHeaderCommentCount: TextView
    private lateinit var llHeaderPage: View
    private lateinit var tvHeaderCurrentPage: TextView
    private lateinit var llHeaderLikeOrUnlike: View
    private lateinit var ivHeaderLikeOrUnlike: ImageView
    private lateinit var tvHeaderLikeOrUnlikeCount: TextView
    private lateinit var llMiddleComment: View
    private lateinit var ivMiddleComment: ImageView
    private lateinit var tvMiddleCommentCount: TextView
    private lateinit var llMiddlePage: View
    private lateinit var tvMiddleCurrentPage: TextView
    private lateinit var llMiddleLikeOrUnlike: View
    private lateinit var ivMiddleLikeOrUnlike: ImageView
    private lateinit var tvMiddleLikeOrUnlikeCount: TextView
    private lateinit var llFooterComment: View
    private lateinit var ivFooterComment: ImageView
    private lateinit var tvFooterCommentCount: TextView
    private lateinit var llFooterPage: View
    private lateinit var tvFooterCurrentPage: TextView
    private lateinit var llFooterLikeOrUnlike: View
    private lateinit var ivFooterLikeOrUnlike: ImageView
    private lateinit var tvFooterLikeOrUnlikeCount: TextView

    /**
     * Drives the indicator bars and the title bar from the header pager's scroll events.
     */
    private val headerViewPagerScrollListener = object : HeaderViewPager.OnScrollListener {
        override fun onHeaderScrolled(currentY: Int, maxY: Int) {
            // The first event after creation runs updateIndicatorBarsVisibility, which sets the
            // reply bar without animation. Later events go through onScrollUpdate, which animates
            // it.
            if (!isHeaderCollapsed) {
                isHeaderCollapsed = true
                updateIndicatorBarsVisibility()
            } else {
                onScrollUpdate()
            }
        }

        // Scrolling the header up brings the title bar back, and scrolling it down hides it.
        override fun onHeaderScrolledUp() {
            showTitleBar()
        }

        override fun onHeaderScrolledDown() {
            hideTitleBar()
        }

        override fun onHeaderScrollStopped() {
        }
    }

    /**
     * Forwards the list's edge triggers to the paging methods, which check the network before
     * asking the helper.
     */
    private val onLoadMoreListener = object : LoadMoreListView.OnLoadMoreListener {
        override fun onLoadPrevious() {
            loadPreviousPage()
        }

        override fun onLoadNext() {
            loadNextPage()
        }
    }

    private val onScrollStateMatchListener = object : LoadMoreListView.OnScrollStateMatchListener {
        // Reaching or leaving the list top both resync the page label from the first visible post,
        // then show or hide the title bar.
        override fun onListTopReached() {
            checkCurrentPageLabel()
            showTitleBar()
        }

        override fun onListTopLeft() {
            checkCurrentPageLabel()
            hideTitleBar()
        }

        override fun onListScrollStart() {
            threadsLoadDataHelper.handleListScrollStart()
        }

        override fun onListScrollEnd() {
            // Only on page 1, and only with the header at its top, the pager's disallow-intercept
            // flag is released, so header and list scroll as one again.
            if (currentPage == 1) {
                val scrollableLayout = findViewById<HeaderViewPager>(R.id.scrollableLayout)
                if (scrollableLayout.isHeaderTop()) {
                    findViewById<HeaderViewPager>(R.id.scrollableLayout)
                        .setDisallowIntercept(false)
                }
            }
        }

        override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        }

        override fun onListIdle() {
        }
    }

    private val dialogCallback = object : SelectPageDialog.Callback {
        // The dialog is dismissed before loadPage starts the reload with the chosen page.
        override fun onOk(dialog: Dialog?, page: Int) {
            dialog?.dismiss()
            loadPage(page)
        }

        override fun onCancel(dialog: Dialog?, page: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * The helper reports the new like state together with the bar that was tapped, so the popup
     * appears over that same bar.
     */
    private val likeOrUnLikeCallback = object : ILikeOrUnLikeCallback {
        override fun onLikeStatusChanged(isLike: Boolean, indicatorBar: ThreadsLoadDataHelper.IndicatorBarType) {
            showLikePopup(isLike, indicatorBar)
        }
    }

    /**
     * Receives every result from ThreadsLoadDataHelper. Each handler decides whether rows are
     * appended or prepended, whether the loading view goes, and where the list scrolls.
     */
    private val updateUICallback = object : IUpdateUICallback {
        override fun onThreadDetailUpdated(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            // The order matters here. Posts must be bound before calculateListHeight measures the
            // adapter, and the two heights and hasFewPosts must be set before handlePendingScroll
            // and locateJumpPost read getFooterPosition.
            if (success) {
                // The load-previous header stays off after a detail load.
                setHeaderViewEnabled(false)
                bindThreadHeader(dto)
                loadWebContent(dto)

                // The tail of the first post is shown as the signature.
                bindSignature(dto?.posts?.get(0)?.tail)

                bindTruncationView(dto)
                updateCurrentPage(commentCount)
                bindIndicatorCounts(dto)
                bindPosts(threadsLoadDataHelper.isFirstPage(commentCount), false, dto)
                listContentHeight = calculateListHeight()
                // Fewer than 20 rows makes getFooterPosition count the thread footer height too.
                hasFewPosts = adapter.count < 20

                showNoDataFooter()
                handlePendingScroll()

                val listView = findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
                // The 200 ms delay gives the list a layout pass before the jump target is located
                // and the loading view is removed.
                listView.postDelayed({
                    locateJumpPost()
                    hideLoadingState()
                }, 200L)
            } else {
                // On failure the loading view goes and the empty text replaces the list.
                hideLoadingState()
                showEmptyView()
            }
        }

        override fun onThreadPosted(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            // Updates the page label, redraws the bars and appends the returned rows, without
            // measuring the list height again.
            if (success) {
                updateCurrentPage(commentCount)
                updateIndicatorBarsVisibility()
                bindPosts(threadsLoadDataHelper.isFirstPage(commentCount), false, dto)
            } else {
                hideLoadingState()
                showEmptyView()
            }
        }

        override fun onThreadListUpdated(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            // The loading view is hidden before the result is checked, so it also goes on failure;
            // no empty view is shown in that case.
            hideLoadingState()
            if (success) {
                bindPosts(threadsLoadDataHelper.isFirstPage(commentCount), false, dto)
                showNoDataFooter()
                updateIndicatorBarsVisibility()

                val listView = findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
                // The list is moved to the row index that the helper derives from the new adapter
                // count.
                listView.setSelection(threadsLoadDataHelper.clampToPageSize(adapter.count))
            }
        }

        override fun onThreadDeleted(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            // On success the rows are appended and scheduleScrollToLastPost runs, which hides the
            // loading view after 200 ms. On failure the loading view is only hidden.
            if (success) {
                updateCurrentPage(commentCount)
                bindPosts(threadsLoadDataHelper.isFirstPage(commentCount), false, dto)
                showNoDataFooter()
                scheduleScrollToLastPost()
            } else {
                hideLoadingState()
            }
        }

        override fun onThreadHidden(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            // The loading view is hidden first. On success the pager's intercept flag is released
            // and the end footer may be attached; on failure the empty view is shown.
            hideLoadingState()
            if (success) {
                updateIndicatorBarsVisibility()
                bindPosts(threadsLoadDataHelper.isFirstPage(commentCount), false, dto)
                findViewById<HeaderViewPager>(R.id.scrollableLayout).setDisallowIntercept(false)
                showNoDataFooter()
            } else {
                showEmptyView()
            }
        }

        override fun onThreadClosed(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            // Same as the deleted case, except that it scrolls through scheduleScrollToLastPage,
            // which uses getPageEndIndex and blocks interception from page 2 rather than page 3.
            if (success) {
                bindPosts(threadsLoadDataHelper.isFirstPage(commentCount), false, dto)
                showNoDataFooter()
                scheduleScrollToLastPage()
            } else {
                hideLoadingState()
            }
        }

        override fun onThreadMoved(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            // Same as the posted case, minus the page label update.
            if (success) {
                updateIndicatorBarsVisibility()
                bindPosts(threadsLoadDataHelper.isFirstPage(commentCount), false, dto)
            } else {
                hideLoadingState()
                showEmptyView()
            }
        }

        override fun onThreadFavorited(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            if (success) {
                // The bar visibility and the disabled header are updated only when the result is
                // the first page.
                if (threadsLoadDataHelper.isFirstPage(commentCount)) {
                    updateIndicatorBarsVisibility()
                    setHeaderViewEnabled(false)
                }
                bindPosts(threadsLoadDataHelper.isFirstPage(commentCount), false, dto)
            } else {
                hideLoadingState()
                showEmptyView()
            }
        }

        override fun onThreadLiked(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            // These rows go in front of the list (insertAtStart is true). finishLoadPrevious is
            // given the number of rows counted as added: 20 per page, plus extraPostCount on the
            // first page, for example 20 + 3 = 23.
            if (success) {
                updateCurrentPage(commentCount)
                bindIndicatorCounts(dto)
                bindPosts(threadsLoadDataHelper.isFirstPage(commentCount), true, dto)
                // After the first page has been prepended, the load-previous header is turned off.
                if (threadsLoadDataHelper.isFirstPage(commentCount)) {
                    findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
                        .finishLoadPrevious(extraPostCount + 20, false)
                    setHeaderViewEnabled(false)
                } else {
                    findViewById<LoadMoreListView>(R.id.lvThreadsPosts).finishLoadPrevious(20, false)
                }
            } else {
                // A failure closes the load-previous request with 0 rows.
                findViewById<LoadMoreListView>(R.id.lvThreadsPosts).finishLoadPrevious(0, false)
            }
        }

        override fun onThreadEdited(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            // finishLoadMore is called whether or not the request succeeded; only a success binds
            // counts, rows and the end footer.
            findViewById<LoadMoreListView>(R.id.lvThreadsPosts).finishLoadMore()
            if (success) {
                bindIndicatorCounts(dto)
                bindPosts(threadsLoadDataHelper.isFirstPage(commentCount), false, dto)
                showNoDataFooter()
            }
        }

        override fun onThreadPinned(
            success: Boolean,
            commentCount: Int,
            dto: ThreadDTO?,
            errorCode: HttpError?,
            exception: SpecialException?,
        ) {
            // Clears all pending refresh flags and rebinds the header and the bars without
            // touching the list. The load-previous header is enabled only when the helper says a
            // previous page exists.
            if (success) {
                pendingRefresh = false
                pendingReplyRefresh = false
                pendingEditRefresh = false
                setHeaderViewEnabled(threadsLoadDataHelper.canLoadPreviousPage())

                bindThreadHeader(dto)
                loadWebContent(dto)

                bindSignature(dto?.posts?.get(0)?.tail)

                bindTruncationView(dto)
                updateCurrentPage(commentCount)
                bindIndicatorCounts(dto)
            } else {
                hideLoadingState()
                showEmptyView()
            }
        }
    }

    /**
     * Only records the flag; the edit action in the more menu reads it later.
     */
    private val imageDownLoadCompleteCallback = object : ImageDownLoadCompleteCallback {
        override fun onImageDownloadComplete(isComplete: Boolean) {
            imageLoadComplete = isComplete
        }
    }

    override fun getStatusBarColorRes(): Int {
        return resources.getColor(R.color.status_bar_color)
    }

    /**
     * Width measure spec of AT_MOST the screen width. It is set in initPresenter and used when
     * measuring rows off-screen.
     */
    private var listItemWidthSpec = 0
    /**
     * Estimates the list's full content height by building and measuring every adapter row
     * off-screen, so the cost grows with the row count.
     */
    private fun calculateListHeight(): Int {
        val listCount = adapter.count
        if (listCount <= 0) {
            return 0
        }

        var totalHeight = 0
        for (i in 0 until listCount) {
            // No convert view is passed, so no row view is reused between measurements.
            val itemView = adapter.getView(
                i,
                null,
                findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
            )
            // A height spec of 0 is UNSPECIFIED mode, so each row takes its natural height.
            itemView.measure(listItemWidthSpec, 0)
            totalHeight += itemView.measuredHeight
        }

        val listView = findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
        val dividerHeight = listView.dividerHeight
        val paddingHeight = listView.paddingTop + listView.paddingBottom

        // Example: rows of 100, 200 and 150 px, a 2 px divider and 10 px top and bottom padding
        // give 450 + 2 × 2 + 20 = 474.
        return totalHeight + dividerHeight * (listCount - 1) + paddingHeight
    }

    /**
     * Starts or restarts a full thread load. It shows the loading view, turns off the
     * load-previous header, turns on the load-more footer and hands updateUICallback to
     * refreshThread.
     */
    override fun initData() {
        showLoadingState()

        setHeaderViewEnabled(false)
        setFooterViewEnabled(true)
        threadsLoadDataHelper.refreshThread(this, updateUICallback)
    }

    /**
     * The bars are bound before setupIndicatorClicks, because that method sets listeners on the
     * views they look up. createFooterView must run before any result reaches showNoDataFooter.
     */
    override fun initView() {
        bindIndicatorBars()

        setupTitleClicks()
        setupAvatarClick()
        setupIndicatorClicks()
        setupReplyClick()
        threadsWebViewHelper.setupWebView(this, findViewById<WebView>(R.id.wvThreadsDetail))
        setupListView()
        createFooterView()
    }

    /**
     * The popup has a fixed height of 150 px, and its width wraps the inflated content.
     */
    @SuppressLint("InflateParams")
    private fun ensureLikePopup() {
        if (likePopup == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.popup_window_thread_like_unlike, null)
            likePopup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, 150)
        }
    }

    /**
     * Binds the title, avatar, optional poster flag, author, forum and date. The title is parsed
     * as HTML for both the small title bar and the main title.
     */
    private fun bindThreadHeader(dto: ThreadDTO?) {
        val title = threadsLoadDataHelper.getThreadTitle(dto)
        findViewById<TextView>(R.id.tvSmallTitle).text = Html.fromHtml(title)

        Glide.with(this)
            .load(threadsLoadDataHelper.getAvatarUrl(dto))
            .apply(Constants.OPTION_AVATAR_ROUND)
            .into(findViewById<OvalImageView>(R.id.ivThreadsAvatar))

        val avatarFlag = threadsLoadDataHelper.getPosterFlag(dto)
        // The flag image is hidden when the helper returns null or blank text.
        if (avatarFlag.isNullOrBlank()) {
            findViewById<ImageView>(R.id.ivThreadsAvatarFlag).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.ivThreadsAvatarFlag).visibility = View.VISIBLE
            Glide.with(this)
                .load(avatarFlag)
                .into(findViewById<ImageView>(R.id.ivThreadsAvatarFlag))
        }

        findViewById<TextView>(R.id.tvThreadsAuthorName).text =
            threadsLoadDataHelper.getCreatorUsername(dto)
        // The forum line is built from the helper's own state, not from dto.
        findViewById<TextView>(R.id.tvThreadsForumName).text =
            threadsLoadDataHelper.buildForumSpan(this)
        findViewById<TextView>(R.id.tvThreadsCreateTime).text =
            threadsLoadDataHelper.getCreateDateText(dto)
        findViewById<TextView>(R.id.tvThreadsMainTitle).text = Html.fromHtml(title)
    }

    /**
     * Renders the HTML built by the helper into the detail web view; image progress comes back
     * through imageDownLoadCompleteCallback.
     */
    private fun loadWebContent(dto: ThreadDTO?) {
        val content = threadsLoadDataHelper.buildHtmlContent(dto)
        threadsWebViewHelper.loadThreadContent(
            this,
            findViewById<WebView>(R.id.wvThreadsDetail),
            content,
            imageDownLoadCompleteCallback
        )
        // The screen is logged only when the thread title is present.
        dto?.thread?.threadTitle?.let {
            threadsLoadDataHelper.logThreadScreen(it)
        }
    }

    /**
     * Null or blank text hides the view and clears it; otherwise the signature is formatted into
     * the thread_signature_text string.
     */
    private fun bindSignature(signature: String?) {
        val tvThreadsSignature = findViewById<TextView>(R.id.tvThreadsSignature)
        if (signature.isNullOrBlank()) {
            tvThreadsSignature.text = ""
            tvThreadsSignature.visibility = View.GONE
        } else {
            tvThreadsSignature.text = getString(R.string.thread_signature_text, signature)
            tvThreadsSignature.visibility = View.VISIBLE
        }
    }

    // A truncated first post shows the gradient mask and a login button to read the rest
    private fun bindTruncationView(dto: ThreadDTO?) {
        // A null dto, null posts or null first post all count as not truncated.
        val truncation = dto?.posts?.get(0)?.isTruncation ?: false
        val mask = findViewById<View>(R.id.article_gradient_mask)
        if (truncation) {
            // The click listener is set again on each bind, so it carries the current thread id.
            findViewById<TextView>(R.id.buttonToLogin).setOnClickListener {
                loginToViewFull(dto?.thread?.threadId)
            }
            findViewById<View>(R.id.expand).visibility = View.VISIBLE
            mask.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.expand).visibility = View.GONE
            mask.visibility = View.GONE
        }
    }

    /**
     * Saves the first visible post's position and the pixel top of the first child so the helper
     * can rebuild the reading spot. Nothing is stored when createRestoreState returns null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val state = threadsLoadDataHelper.createRestoreState(getScrollOffset(), getListOffsetTop())
        if (state != null) {
            outState.putSerializable("key_thread_activity_thread_state", state)
        }
    }

    /**
     * Connects the adapter, pager and list. The pager treats the list as its scrollable child and
     * reports header scrolls, while the list reports paging and scroll-state events.
     */
    private fun setupListView() {
        adapter = PostListAdapter(this)
        findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setAdapter(adapter)

        findViewById<HeaderViewPager>(R.id.scrollableLayout).setCurrentScrollableContainer(
            findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
        )
        findViewById<HeaderViewPager>(R.id.scrollableLayout)
            .setOnScrollListener(headerViewPagerScrollListener)
        // This listener fires on every layout pass and stays registered; updateHeaderHeight
        // narrows the calls down to real height changes.
        findViewById<HeaderViewPager>(R.id.scrollableLayout).viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateHeaderHeight()
                }
            })

        val listView = findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
        // The extra space for the list header comes from the helper's titleAndDynamicHeight.
        listView.setHeaderViewExtraSpaceHeight(threadsLoadDataHelper.titleAndDynamicHeight)
        findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
            .setOnLoadMoreListener(onLoadMoreListener)
        findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
            .setOnScrollStateMatchListener(onScrollStateMatchListener)
    }

    /**
     * Each bar is a container with the same child ids, so every lookup goes through its own
     * container first.
     */
    private fun bindIndicatorBars() {
        bindHeaderIndicatorBar()
        bindMiddleIndicatorBar()
        bindFooterIndicatorBar()
    }

    private fun bindHeaderIndicatorBar() {
        llHeaderComment = findViewById<View>(R.id.vHeaderIndicatorBar)
            .findViewById<View>(R.id.llComment)
        ivHeaderComment = findViewById<View>(R.id.vHeaderIndicatorBar)
            .findViewById<View>(R.id.ivComment) as ImageView
        tvHeaderCommentCount = findViewById<View>(R.id.vHeaderIndicatorBar)
            .findViewById<View>(R.id.tvCommentCount) as TextView

        llHeaderPage = findViewById<View>(R.id.vHeaderIndicatorBar)
            .findViewById<View>(R.id.llPage)
        tvHeaderCurrentPage = findViewById<View>(R.id.vHeaderIndicatorBar)
            .findViewById<View>(R.id.tvCurrentPage) as TextView

        llHeaderLikeOrUnlike = findViewById<View>(R.id.vHeaderIndicatorBar)
            .findViewById<View>(R.id.llLikeOrUnlike)
        ivHeaderLikeOrUnlike = findViewById<View>(R.id.vHeaderIndicatorBar)
            .findViewById<View>(R.id.ivLikeOrUnlike) as ImageView
        tvHeaderLikeOrUnlikeCount = findViewById<View>(R.id.vHeaderIndicatorBar)
            .findViewById<View>(R.id.tvLikeOrUnlikeCount) as TextView

        // The header bar's comment icon uses the back-to-top selector, while the middle and footer
        // bars use the comment selector.
        ivHeaderComment.setImageResource(R.drawable.selector_to_thread_top)
    }

    private fun bindMiddleIndicatorBar() {
        llMiddleComment = findViewById<View>(R.id.vMiddleIndicatorBar)
            .findViewById<View>(R.id.llComment)
        ivMiddleComment = findViewById<View>(R.id.vMiddleIndicatorBar)
            .findViewById<View>(R.id.ivComment) as ImageView
        tvMiddleCommentCount = findViewById<View>(R.id.vMiddleIndicatorBar)
            .findViewById<View>(R.id.tvCommentCount) as TextView

        llMiddlePage = findViewById<View>(R.id.vMiddleIndicatorBar)
            .findViewById<View>(R.id.llPage)
        tvMiddleCurrentPage = findViewById<View>(R.id.vMiddleIndicatorBar)
            .findViewById<View>(R.id.tvCurrentPage) as TextView

        llMiddleLikeOrUnlike = findViewById<View>(R.id.vMiddleIndicatorBar)
            .findViewById<View>(R.id.llLikeOrUnlike)
        ivMiddleLikeOrUnlike = findViewById<View>(R.id.vMiddleIndicatorBar)
            .findViewById<View>(R.id.ivLikeOrUnlike) as ImageView
        tvMiddleLikeOrUnlikeCount = findViewById<View>(R.id.vMiddleIndicatorBar)
            .findViewById<View>(R.id.tvLikeOrUnlikeCount) as TextView

        ivMiddleComment.setImageResource(R.drawable.selector_comment_thread)
    }

    private fun bindFooterIndicatorBar() {
        llFooterComment = findViewById<View>(R.id.vFooterIndicatorBar)
            .findViewById<View>(R.id.llComment)
        ivFooterComment = findViewById<View>(R.id.vFooterIndicatorBar)
            .findViewById<View>(R.id.ivComment) as ImageView
        tvFooterCommentCount = findViewById<View>(R.id.vFooterIndicatorBar)
            .findViewById<View>(R.id.tvCommentCount) as TextView

        llFooterPage = findViewById<View>(R.id.vFooterIndicatorBar)
            .findViewById<View>(R.id.llPage)
        tvFooterCurrentPage = findViewById<View>(R.id.vFooterIndicatorBar)
            .findViewById<View>(R.id.tvCurrentPage) as TextView
        // The footer bar's page control is hidden here, and nothing in this class shows it again.
        llFooterPage.visibility = View.GONE

        llFooterLikeOrUnlike = findViewById<View>(R.id.vFooterIndicatorBar)
            .findViewById<View>(R.id.llLikeOrUnlike)
        ivFooterLikeOrUnlike = findViewById<View>(R.id.vFooterIndicatorBar)
            .findViewById<View>(R.id.ivLikeOrUnlike) as ImageView
        tvFooterLikeOrUnlikeCount = findViewById<View>(R.id.vFooterIndicatorBar)
            .findViewById<View>(R.id.tvLikeOrUnlikeCount) as TextView

        ivFooterComment.setImageResource(R.drawable.selector_comment_thread)
    }

    /**
     * Back finishes the activity, search opens the search screen, and the menu button opens
     * showMorePopup anchored to itself.
     */
    private fun setupTitleClicks() {
        findViewById<ImageView>(R.id.ivThreadsBack).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rlThreadsSearch).setOnClickListener { jumpToSearchPage() }
        findViewById<RelativeLayout>(R.id.rlThreadsPopupWindow).setOnClickListener { view ->
            showMorePopup(view)
        }
    }

    private fun setupAvatarClick() {
        findViewById<OvalImageView>(R.id.ivThreadsAvatar).setOnClickListener {
            threadsLoadDataHelper.openUserCenter(this)
        }
    }

    /**
     * All three bars open the same page dialog, and each like click tells the helper which bar was
     * used.
     */
    private fun setupIndicatorClicks() {
        setupHeaderClicks()
        setupMiddleClicks()
        setupFooterClicks()
    }

    private fun setupHeaderClicks() {
        llHeaderComment.setOnClickListener { onHeaderCommentClick() }
        llHeaderPage.setOnClickListener { openSelectPageDialog() }
        llHeaderLikeOrUnlike.setOnClickListener {
            onLikeClick(ThreadsLoadDataHelper.IndicatorBarType.IndicatorBarHeader)
        }
    }

    private fun setupMiddleClicks() {
        llMiddleComment.setOnClickListener { onMiddleCommentClick() }
        llMiddlePage.setOnClickListener { openSelectPageDialog() }
        llMiddleLikeOrUnlike.setOnClickListener {
            onLikeClick(ThreadsLoadDataHelper.IndicatorBarType.IndicatorBarMiddle)
        }
    }

    private fun setupFooterClicks() {
        llFooterComment.setOnClickListener { onFooterCommentClick() }
        llFooterPage.setOnClickListener { openSelectPageDialog() }
        llFooterLikeOrUnlike.setOnClickListener {
            onLikeClick(ThreadsLoadDataHelper.IndicatorBarType.IndicatorBarFooter)
        }
    }

    private fun setupReplyClick() {
        // The reply bar gets an elevation of 20, and a click passes the adapter to replyToThread.
        findViewById<FrameLayout>(R.id.flReplyComment).elevation = 20f
        findViewById<FrameLayout>(R.id.flReplyComment).setOnClickListener {
            threadsLoadDataHelper.replyToThread(this, adapter)
        }
    }

    /**
     * Returns the position field of the first visible post. It returns 0 when the row is missing
     * or not a post pair, or when the lookup throws; the exception is logged, not rethrown.
     */
    private fun getScrollOffset(): Int {
        var offset = 0
        try {
            val firstItem = findViewById<LoadMoreListView>(R.id.lvThreadsPosts).firstVisiblePosition
            // A row that is not a Pair throws ClassCastException, which the catch turns into 0.
            val item = adapter.getItem(firstItem) as Pair<*, *>?
            val postDTO = item?.second as PostDTO?
            offset = postDTO?.position ?: 0
        } catch (exception: Exception) {
            LogUtils.logErrorWithThrowable(TAG, "getFirstVisiblePosition error ", exception)
        }
        return offset
    }

    /**
     * Pixel top of the first child view. When the list has no children the access throws, and 0 is
     * returned.
     */
    private fun getListOffsetTop(): Int {
        return try {
            val child = findViewById<LoadMoreListView>(R.id.lvThreadsPosts).getChildAt(0)
            child.top
        } catch (exception: Exception) {
            LogUtils.logErrorWithThrowable(TAG, "getOffsetTop error ", exception)
            0
        }
    }

    /**
     * Same lookup as getScrollOffset, but it returns the post itself, or null when the adapter is
     * empty or the lookup throws.
     */
    private fun getFirstVisiblePost(): PostDTO? {
        if (!adapter.isEmpty) {
            try {
                val firstItem = findViewById<LoadMoreListView>(R.id.lvThreadsPosts).firstVisiblePosition
                val item = adapter.getItem(firstItem) as Pair<*, *>?
                return item?.second as PostDTO?
            } catch (exception: Exception) {
                LogUtils.logErrorWithThrowable(TAG, "getPostDTOByListViewFirstVisiblePosition error", exception)
                return null
            }
        }
        return null
    }

    /**
     * Only RESULT_OK results act. Each handled request code resets pending flags or the reply bar,
     * clears jumpFromUrl and reloads through initData; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                31 -> {
                    // Request 31 acts only when there is no saved state and only when
                    // handlePostIntent accepts the intent; it then sets pendingRefresh and empties
                    // the list.
                    if (getSavedState() == null) {
                        if (!threadsLoadDataHelper.handlePostIntent(intent)) {
                            return
                        }
                        prepareRefreshAfterResult()
                        clearJumpFromUrl()
                        initData()
                    }
                }
                32 -> {
                    // Request 32 sets pendingReplyRefresh and request 33 sets pendingEditRefresh.
                    // Both reset the reply bar to its icon with no quote count.
                    threadsLoadDataHelper.clearReplyState()
                    markPendingRefresh(true)
                    setReplyCommentVisibility(View.VISIBLE, View.GONE, "")
                    clearJumpFromUrl()
                    initData()
                }
                33 -> {
                    threadsLoadDataHelper.handleCommentIntent(intent)
                    markPendingRefresh(false)
                    setReplyCommentVisibility(View.VISIBLE, View.GONE, "")
                    clearJumpFromUrl()
                    initData()
                }
            }
        }
    }

    /**
     * Back presses are ignored until the adapter's comment helper reports that it is ready.
     */
    override fun onBackPressed() {
        if (adapter.isCommentHelperReady()) {
            super.onBackPressed()
        }
    }

    /**
     * Saves the reading location from the current list position, then passes the web view and its
     * container to destroyWebView.
     */
    override fun onDestroy() {
        super.onDestroy()
        threadsLoadDataHelper.saveReadingLocation(getScrollOffset(), getListOffsetTop())
        threadsWebViewHelper.destroyWebView(
            findViewById<ConstraintLayout>(R.id.llThreadsHeadContainer),
            findViewById<WebView>(R.id.wvThreadsDetail)
        )
    }

    /**
     * Marks a general refresh and empties the list before the reload. The list is made visible
     * again in case the empty view was showing.
     */
    private fun prepareRefreshAfterResult() {
        pendingRefresh = true
        clearAdapter()
        showPostList()
        removeFooterIfAdded()
    }

    /**
     * true marks a reply refresh and false an edit refresh; both remove the end footer and empty
     * the list.
     */
    private fun markPendingRefresh(isReply: Boolean) {
        if (isReply) {
            pendingReplyRefresh = true
        } else {
            pendingEditRefresh = true
        }
        removeFooterIfAdded()
        clearAdapter()
        showPostList()
    }

    /**
     * Turns off jump-to-post so that the reload does not scroll to jumpPostsId.
     */
    private fun clearJumpFromUrl() {
        threadsLoadDataHelper.jumpFromUrl = false
    }

    /**
     * A quote id of 0 shows the plain reply icon. Any other value hides the icon and shows the id
     * as text in the quote count view.
     */
    @Subscribe
    fun onGetQuoteCountEvent(event: QuoteEvent) {
        val quoteId = event.getQuoteId()
        if (quoteId == 0) {
            setReplyCommentVisibility(View.VISIBLE, View.GONE, "")
        } else {
            setReplyCommentVisibility(View.GONE, View.VISIBLE, quoteId.toString())
        }
    }

    /**
     * Removes one quote from the adapter; the event payload is not read.
     */
    @Subscribe
    fun onQuoteCountDecreasedEvent(quoteCountDecrease: QuoteCountDecrease?) {
        adapter.popQuote()
    }

    /**
     * Ignored once the activity is finishing or destroyed. Otherwise it empties and redraws the
     * adapter, then reloads from scratch.
     */
    @Subscribe
    fun onRefreshAfterLoginEvent(refreshAfterLoginEvent: RefreshAfterLoginEvent?) {
        if (!isFinishing && !isDestroyed) {
            if (adapter.count > 0) {
                adapter.clear()
                adapter.notifyDataSetChanged()
            }
            initData()
        }
    }

    /**
     * Logs the share with the app name carried by the event; a null event is ignored.
     */
    @Subscribe
    fun shareDone(shareDoneEvent: ShareDoneEvent?) {
        shareDoneEvent?.let {
            threadsLoadDataHelper.logShareApp(it.getAppName())
        }
    }

    private fun collapseHeader() {
        findViewById<HeaderViewPager>(R.id.scrollableLayout).scrollHeader(false, 0)
    }

    private fun scrollHeaderToTop() {
        findViewById<HeaderViewPager>(R.id.scrollableLayout).scrollHeader(true, 0)
    }

    /**
     * Does nothing while the empty view is showing.
     */
    private fun scrollToComments(fromHeader: Boolean) {
        val tvThreadsPostsEmpty = findViewById<TextView>(R.id.tvThreadsPostsEmpty)
        if (tvThreadsPostsEmpty.visibility != View.VISIBLE) {
            // From the header bar with the thread loaded, the header is scrolled back to its top
            // and the list starts at row 0.
            if (fromHeader) {
                if (threadsLoadDataHelper.threadLoaded) {
                    showTitleBar()
                    scrollHeaderToTop()
                    findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setSelection(0)
                    findViewById<HeaderViewPager>(R.id.scrollableLayout)
                        .setDisallowIntercept(false)
                } else {
                    // Otherwise the list is first placed at row 0, offset up by half the screen
                    // (for example -960 px on a 1920 px screen). On the next frame it is
                    // smooth-scrolled back to offset 0 over 100 ms.
                    collapseHeader()
                    findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setSelectionFromTop(
                        0,
                        -threadsLoadDataHelper.screenHeight / 2
                    )
                    findViewById<LoadMoreListView>(R.id.lvThreadsPosts).post {
                        findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
                            .smoothScrollToPositionFromTop(0, 0, 100)
                    }
                }
            } else {
                // The middle and footer bars hide the title bar and collapse the header before
                // selecting row 0.
                hideTitleBar()
                collapseHeader()
                findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setSelection(0)
            }

            // Bar visibility is refreshed after the move, and back_to_top is logged on every such
            // click.
            updateIndicatorBarsVisibility()
            logEventWithBuilder("back_to_top") {}
        }
    }

    private fun onHeaderCommentClick() {
        scrollToComments(true)
    }

    private fun onFooterCommentClick() {
        scrollToComments(false)
    }

    private fun onMiddleCommentClick() {
        scrollToComments(false)
    }

    private fun jumpToSearchPage() {
        startActivity(Intent(this, NewSearchActivity::class.java))
        logEventWithBuilder("click_search_entry") {
            putString("source", "thread")
        }
    }

    /**
     * Logs view_full_content with the thread id as text, which is null when the id is unknown,
     * then starts login.
     */
    private fun loginToViewFull(threadId: Int?) {
        logEventWithBuilder("view_full_content") {
            putString("thread_id", threadId?.toString())
        }
        AccountHelperNew.startLogin(this)
    }

    /**
     * Logs complete_view at most once, only for a first post flagged isSOOPThread, and only after
     * the loading view is gone. It is called each time the reply bar is animated in.
     */
    private fun logCompleteViewEvent() {
        val dto = threadsLoadDataHelper.threadDto
        if (dto != null) {
            val post = dto.posts?.get(0)
            if (post != null && post.isSOOPThread && !completeViewLogged) {
                if (findViewById<LinearLayout>(R.id.vThreadsLoading).visibility == View.GONE) {
                    logEventWithBuilder("complete_view") {
                        putString("thread_id", dto.thread?.threadId?.toString())
                    }
                    completeViewLogged = true
                }
            }
        }
    }

    /**
     * Hands all nine like-related views of the three bars to the helper so it can update every
     * copy, plus the tapped bar for the popup.
     */
    private fun onLikeClick(type: ThreadsLoadDataHelper.IndicatorBarType) {
        threadsLoadDataHelper.onLikeOrUnlikeClick(
            this,
            llHeaderLikeOrUnlike,
            llMiddleLikeOrUnlike,
            llFooterLikeOrUnlike,
            tvHeaderLikeOrUnlikeCount,
            tvMiddleLikeOrUnlikeCount,
            tvFooterLikeOrUnlikeCount,
            ivHeaderLikeOrUnlike,
            ivMiddleLikeOrUnlike,
            ivFooterLikeOrUnlike,
            type,
            likeOrUnLikeCallback
        )
    }

    /**
     * Called on every global layout. Work happens only when the header container's measured height
     * differs from the stored one.
     */
    private fun updateHeaderHeight() {
        val headHeight = findViewById<ConstraintLayout>(R.id.llThreadsHeadContainer).measuredHeight
        if (headContainerHeight != headHeight) {
            headContainerHeight = headHeight
            updateIndicatorBarsVisibility()
            updateScrollableDisallowIntercept()
            resetHeaderIfNeeded()
        }
    }

    /**
     * When the helper asks for a reset, the header is collapsed with the title bar hidden.
     */
    private fun resetHeaderIfNeeded() {
        if (threadsLoadDataHelper.needsHeaderReset()) {
            hideTitleBar()
            collapseHeader()
            updateIndicatorBarsVisibility()
        }
    }

    /**
     * The header bar and the title bar shadow are always set to opposite visibilities.
     */
    private fun setHeaderBarsVisible(visible: Boolean) {
        if (visible) {
            setHeaderIndicatorVisibility(View.VISIBLE, View.GONE)
        } else {
            setHeaderIndicatorVisibility(View.GONE, View.VISIBLE)
        }
    }

    /**
     * true animates the reply bar in and false animates it out; each animation runs only from the
     * opposite visibility.
     */
    private fun setFooterBarsVisible(visible: Boolean) {
        if (visible) {
            showReplyComment()
        } else {
            hideReplyComment()
        }
    }

    private fun hideReplyComment() {
        if (findViewById<FrameLayout>(R.id.flReplyComment).visibility == View.VISIBLE) {
            threadsAnimatorHelper.hideReplyAnimated(
                findViewById<FrameLayout>(R.id.flReplyComment)
            )
        }
    }

    private fun showReplyComment() {
        if (findViewById<FrameLayout>(R.id.flReplyComment).visibility == View.GONE) {
            threadsAnimatorHelper.showReplyAnimated(
                findViewById<FrameLayout>(R.id.flReplyComment)
            )
            logCompleteViewEvent()
        }
    }

    /**
     * Writes the same page into the field and into all three labels.
     */
    private fun updateCurrentPage(page: Int) {
        currentPage = page
        tvHeaderCurrentPage.text = "$page"
        tvMiddleCurrentPage.text = "$page"
        tvFooterCurrentPage.text = "$page"
    }

    /**
     * Changes the label only when a post is visible and its page differs from the header label's
     * current text.
     */
    private fun checkCurrentPageLabel() {
        val pageFromPost = getCurrentPageFromPost()
        if (-1 != pageFromPost && tvHeaderCurrentPage.text != "$pageFromPost") {
            updateCurrentPage(pageFromPost)
        }
    }

    /**
     * Sticky posts count as page 1, and other posts map through pageForIndex on their position. -1
     * means no post is visible.
     */
    private fun getCurrentPageFromPost(): Int {
        val postDto = getFirstVisiblePost()
        return if (postDto != null) {
            if (1 == postDto.sticky) 1 else threadsLoadDataHelper.pageForIndex(postDto.position)
        } else {
            -1
        }
    }

    /**
     * The pager is told to disallow intercept when the content's bottom lies within the screen.
     * For example, 800 px header + 60 px status bar + 900 px list = 1760 px, which is not beyond a
     * 1920 px screen.
     */
    private fun updateScrollableDisallowIntercept() {
        val footerPosition = getFooterPosition()
        findViewById<HeaderViewPager>(R.id.scrollableLayout)
            .setDisallowIntercept(!isBeyondScreen(footerPosition))
    }

    private fun openSelectPageDialog() {
        // Check if there's only one page
        if (threadsLoadDataHelper.isSinglePage()) {
            UIHelper.showToast(this, R.string.toast_only_one_page)
            return
        }

        // Check if network is available
        if (!NetworkUtils.isNetworkAvailable(this)) {
            UIHelper.showToast(this, R.string.toast_no_network)
            return
        }

        // The dialog spans page 1 to the helper's last page and opens at currentPage. Its window
        // layout is applied after show.
        val selectDialog = SelectPageDialog(this)
        selectDialog.setMinPage(1)
        selectDialog.setMaxPage(threadsLoadDataHelper.getLastPageNumber())
        selectDialog.setCurrentPage(currentPage)
        selectDialog.setCallback(dialogCallback)
        selectDialog.show()
        threadsLoadDataHelper.setDialogWindowLayout(selectDialog)
    }

    /**
     * Switches between the reply icon and the quote count box, and writes the count text.
     */
    private fun setReplyCommentVisibility(iconVisibility: Int, textVisibility: Int, quoteCount: String) {
        findViewById<ImageView>(R.id.ivReplyComment).visibility = iconVisibility
        findViewById<RelativeLayout>(R.id.rlReplyComment).visibility = textVisibility
        findViewById<TextView>(R.id.tvReplyQuoteCount).text = quoteCount
    }

    private fun bindIndicatorCounts(dto: ThreadDTO?) {
        bindLikeBar(tvHeaderCommentCount, tvHeaderLikeOrUnlikeCount, ivHeaderLikeOrUnlike, dto)
        bindLikeBar(tvMiddleCommentCount, tvMiddleLikeOrUnlikeCount, ivMiddleLikeOrUnlike, dto)
        bindLikeBar(tvFooterCommentCount, tvFooterLikeOrUnlikeCount, ivFooterLikeOrUnlike, dto)
    }

    /**
     * The comment count comes from dto, but the like count and liked state come from the helper's
     * fields, so the icon and colour follow postLiked.
     */
    private fun bindLikeBar(commentView: TextView, likeView: TextView, likeIcon: ImageView, dto: ThreadDTO?) {
        commentView.text = threadsLoadDataHelper.getReplyCountText(dto)
        likeView.text = NumberHelper.formatCount(threadsLoadDataHelper.likeCount)
        if (threadsLoadDataHelper.postLiked) {
            likeIcon.setImageResource(R.drawable.ic_liked)
            likeView.setTextColor(resources.getColor(R.color.liked_text_color))
        } else {
            likeIcon.setImageResource(R.drawable.selector_like_thread)
            likeView.setTextColor(resources.getColor(R.color.dynamic_fixed_bar_text_color))
        }
    }

    /**
     * Never clears the adapter; rows are added at the end of, or in front of, what is already
     * there.
     */
    private fun bindPosts(isFirstPage: Boolean, insertAtStart: Boolean, dto: ThreadDTO?) {
        adapter.setForumName(dto?.thread?.forumTitle)
        adapter.setThread(dto)
        val posts: List<Pair<PostListAdapter.EvaluateState, PostDTO>>?
        if (isFirstPage) {
            // The first page uses the reply pairs and refreshes extraPostCount; every other page
            // uses the plain post pairs.
            extraPostCount = threadsLoadDataHelper.getExtraPostCount(dto)
            posts = threadsLoadDataHelper.getReplyPostPairs(dto)
        } else {
            posts = threadsLoadDataHelper.getPostPairs(dto)
        }
        if (!posts.isNullOrEmpty()) {
            if (insertAtStart) {
                adapter.prependAll(posts)
            } else {
                adapter.addAll(posts)
            }
            adapter.notifyDataSetChanged()
        } else {
            // With no rows, a first page with an empty adapter shows the empty view and stops; any
            // other case keeps the list shown.
            if (isFirstPage && adapter.isEmpty) {
                showEmptyView()
                return
            }
            showPostList()
        }
    }

    /**
     * Returns the screen y of the middle bar's top edge.
     */
    private fun getMiddleIndicatorLocation(): Int {
        val location = IntArray(2)
        findViewById<View>(R.id.vMiddleIndicatorBar).getLocationOnScreen(location)
        return location[1]
    }

    /**
     * The footer bar container shows while the middle bar is below the screen, and the reply bar
     * animates the opposite way. The header bar shows when the helper finds the middle bar in the
     * visible top area.
     */
    private fun onScrollUpdate() {
        val middleLoc = getMiddleIndicatorLocation()
        val isMiddleBelow = threadsLoadDataHelper.isBelowScreen(middleLoc)
        setFooterContainerVisible(isMiddleBelow)
        setFooterBarsVisible(!isMiddleBelow)
        setHeaderBarsVisible(threadsLoadDataHelper.isInVisibleTop(middleLoc))
    }

    /**
     * Makes the same decisions as onScrollUpdate, but sets the reply bar at once, without
     * animation or the complete_view check.
     */
    private fun updateIndicatorBarsVisibility() {
        val middleLoc = getMiddleIndicatorLocation()
        val isMiddleBelow = threadsLoadDataHelper.isBelowScreen(middleLoc)
        setFooterContainerVisible(isMiddleBelow)
        if (isMiddleBelow) {
            findViewById<FrameLayout>(R.id.flReplyComment).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.flReplyComment).visibility = View.VISIBLE
        }

        setHeaderBarsVisible(threadsLoadDataHelper.isInVisibleTop(middleLoc))
    }

    /**
     * Selects the jump target when jumpFromUrl is set and the post is in the adapter, offset by
     * dynamicAndBottomHeight. It returns whether it did.
     */
    private fun scrollToJumpPostIfAny(): Boolean {
        if (threadsLoadDataHelper.jumpFromUrl) {
            val jumpIndex = adapter.findPositionByPostId(threadsLoadDataHelper.jumpPostsId)
            if (jumpIndex >= 0) {
                findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setSelectionFromTop(
                    jumpIndex,
                    threadsLoadDataHelper.dynamicAndBottomHeight
                )
                return true
            }
        }
        return false
    }

    /**
     * Unlike scrollToJumpPostIfAny, this also requires the content bottom to lie below the screen.
     * It collapses the header first and sets the helper's loading flag.
     */
    private fun locateJumpPost() {
        if (threadsLoadDataHelper.jumpFromUrl) {
            val jumpIndex = adapter.findPositionByPostId(threadsLoadDataHelper.jumpPostsId)
            if (jumpIndex >= 0 && isBeyondScreen(getFooterPosition())) {
                hideTitleBar()
                collapseHeader()
                updateIndicatorBarsVisibility()
                findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setSelectionFromTop(
                    jumpIndex,
                    threadsLoadDataHelper.dynamicAndBottomHeight
                )
                threadsLoadDataHelper.loading = true
            }
        }
    }

    /**
     * Compares a y value in pixels with the helper's screenHeight; an equal value counts as on
     * screen.
     */
    private fun isBeyondScreen(height: Int): Boolean {
        return height > threadsLoadDataHelper.screenHeight
    }

    /**
     * Consumes the pending flags after a reload. A general or edit refresh goes to the last row
     * when the content overflows the screen, and otherwise keeps the pager from intercepting. A
     * reply refresh zeroes headContainerHeight, so the next layout pass reruns updateHeaderHeight.
     */
    private fun handlePendingScroll() {
        if (pendingRefresh || pendingEditRefresh) {
            pendingRefresh = false
            pendingEditRefresh = false
            if (isBeyondScreen(getFooterPosition())) {
                findViewById<HeaderViewPager>(R.id.scrollableLayout).setDisallowIntercept(false)
                hideTitleBar()
                collapseHeader()
                val count = adapter.count
                if (count > 0) {
                    findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setSelection(count - 1)
                }
            } else {
                findViewById<HeaderViewPager>(R.id.scrollableLayout).setDisallowIntercept(true)
            }
        } else if (pendingReplyRefresh) {
            pendingReplyRefresh = false
            headContainerHeight = 0
        }
    }

    /**
     * Estimated screen y of the content's bottom: the header height plus the status bar, plus the
     * list height when posts are shown, plus the thread footer when hasFewPosts. Example: 800 + 60
     * + 900 + 120 = 1880.
     */
    private fun getFooterPosition(): Int {
        var footerPosition = headContainerHeight + threadsLoadDataHelper.statusBarHeight
        val tvThreadsPostsEmpty = findViewById<TextView>(R.id.tvThreadsPostsEmpty)
        if (tvThreadsPostsEmpty.visibility != View.VISIBLE) {
            footerPosition += listContentHeight
            if (hasFewPosts) {
                footerPosition += threadsLoadDataHelper.getThreadFooterHeight()
            }
        }
        return footerPosition
    }

    private fun setFooterContainerVisible(visible: Boolean) {
        if (visible) {
            findViewById<LinearLayout>(R.id.llFooterIndicatorBarContainer).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llFooterIndicatorBarContainer).visibility = View.GONE
        }
    }

    /**
     * The loading view and the reply bar are always toggled to opposite states, here and in
     * hideLoadingState.
     */
    private fun showLoadingState() {
        findViewById<LinearLayout>(R.id.vThreadsLoading).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.flReplyComment).visibility = View.GONE
    }

    private fun hideLoadingState() {
        findViewById<LinearLayout>(R.id.vThreadsLoading).visibility = View.GONE
        findViewById<FrameLayout>(R.id.flReplyComment).visibility = View.VISIBLE
    }

    /**
     * Swaps the list out for the empty text; showPostList does the reverse.
     */
    private fun showEmptyView() {
        val tvEmpty = findViewById<TextView>(R.id.tvThreadsPostsEmpty)
        if (tvEmpty.visibility == View.GONE) {
            tvEmpty.visibility = View.VISIBLE
        }
        val lvThreadsPosts = findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
        if (lvThreadsPosts.visibility == View.VISIBLE) {
            lvThreadsPosts.visibility = View.GONE
        }
    }

    private fun showPostList() {
        val tvEmpty = findViewById<TextView>(R.id.tvThreadsPostsEmpty)
        if (tvEmpty.visibility == View.VISIBLE) {
            tvEmpty.visibility = View.GONE
        }
        val lvThreadsPosts = findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
        if (lvThreadsPosts.visibility == View.GONE) {
            lvThreadsPosts.visibility = View.VISIBLE
        }
    }

    private fun setFooterViewEnabled(enabled: Boolean) {
        findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setFooterViewEnabled(enabled)
    }

    private fun setHeaderViewEnabled(enabled: Boolean) {
        findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setHeaderViewEnabled(enabled)
    }

    /**
     * The flag is cleared before removal, so the view is detached only once.
     */
    private fun removeFooterIfAdded() {
        if (footerViewAdded) {
            footerViewAdded = false
            findViewById<LoadMoreListView>(R.id.lvThreadsPosts).removeFooterView(footerViewForNoData)
        }
    }

    /**
     * Acts only on the last page. It turns off load-more and, unless the empty view shows,
     * attaches the end footer after removing any earlier copy.
     */
    private fun showNoDataFooter() {
        if (threadsLoadDataHelper.isLastPage()) {
            setFooterViewEnabled(false)
            if (findViewById<TextView>(R.id.tvThreadsPostsEmpty).visibility == View.GONE) {
                removeFooterIfAdded()
                val lvThreadsPosts = findViewById<LoadMoreListView>(R.id.lvThreadsPosts)
                lvThreadsPosts.setFooterDividersEnabled(false)
                lvThreadsPosts.addFooterView(footerViewForNoData)
                footerViewAdded = true
                lvThreadsPosts.invalidate()
            }
        }
    }

    /**
     * Animates the title bar back only while rlSmallTitle is visible.
     */
    private fun showTitleBar() {
        if (findViewById<RelativeLayout>(R.id.rlSmallTitle).visibility == View.VISIBLE) {
            threadsAnimatorHelper.showTitleBarAnimated(
                findViewById<FrameLayout>(R.id.flTitleBarContainer),
                findViewById<RelativeLayout>(R.id.rlTitleBar),
                findViewById<RelativeLayout>(R.id.rlSmallTitle),
                threadsLoadDataHelper
            )
        }
    }

    /**
     * Runs the hide animation only while the full title bar is visible.
     */
    private fun hideTitleBar() {
        if (findViewById<RelativeLayout>(R.id.rlTitleBar).visibility == View.VISIBLE) {
            threadsAnimatorHelper.hideTitleBarAnimated(
                findViewById<FrameLayout>(R.id.flTitleBarContainer),
                findViewById<RelativeLayout>(R.id.rlTitleBar),
                findViewById<RelativeLayout>(R.id.rlSmallTitle),
                threadsLoadDataHelper
            )
        }
    }

    /**
     * Inflated against the list to get its layout params, but not attached.
     */
    private fun createFooterView() {
        footerViewForNoData = LayoutInflater.from(this).inflate(
            R.layout.footer_listview_thread,
            findViewById<LoadMoreListView>(R.id.lvThreadsPosts),
            false
        )
    }

    /**
     * Creates the popup if needed, lets the helper size its text for like or unlike, positions it
     * over the tapped bar and starts its animation.
     */
    private fun showLikePopup(show: Boolean, type: ThreadsLoadDataHelper.IndicatorBarType) {
        ensureLikePopup()
        val height = threadsLoadDataHelper.measureEffectText(likePopup!!, show)
        updateIndicatorPopup(type, height)
        threadsLoadDataHelper.startLikePopAnimation(likePopup!!)
    }

    /**
     * Each bar type anchors the shared popup to its own bar view.
     */
    private fun updateIndicatorPopup(type: ThreadsLoadDataHelper.IndicatorBarType, popupHeight: Int) {
        when (type) {
            ThreadsLoadDataHelper.IndicatorBarType.IndicatorBarHeader -> {
                threadsLoadDataHelper.showLikePopWindow(
                    this, likePopup!!,
                    findViewById<View>(R.id.vHeaderIndicatorBar),
                    popupHeight
                )
            }

            ThreadsLoadDataHelper.IndicatorBarType.IndicatorBarMiddle -> {
                threadsLoadDataHelper.showLikePopWindow(
                    this, likePopup!!,
                    findViewById<View>(R.id.vMiddleIndicatorBar),
                    popupHeight
                )
            }

            ThreadsLoadDataHelper.IndicatorBarType.IndicatorBarFooter -> {
                threadsLoadDataHelper.showLikePopWindow(
                    this, likePopup!!,
                    findViewById<View>(R.id.vFooterIndicatorBar),
                    popupHeight
                )
            }
        }
    }

    /**
     * The menu is inflated once, and each item closes the popup before handing its action to the
     * helper.
     */
    @SuppressLint("InflateParams")
    private fun showMorePopup(view: View) {
        if (morePopup == null) {
            val viewPopupWindow = LayoutInflater.from(this)
                .inflate(R.layout.popup_window_thread, null)

            viewPopupWindow.findViewById<View>(R.id.action_watch).setOnClickListener {
                morePopup?.dismiss()
                threadsLoadDataHelper.watchThreadClick(this)
            }
            viewPopupWindow.findViewById<View>(R.id.action_edit).setOnClickListener {
                morePopup?.dismiss()
                threadsLoadDataHelper.editThreadClick(this, imageLoadComplete)
            }
            viewPopupWindow.findViewById<View>(R.id.action_share).setOnClickListener {
                morePopup?.dismiss()
                threadsLoadDataHelper.shareThreadClick(this)
            }
            viewPopupWindow.findViewById<View>(R.id.action_delete).setOnClickListener {
                morePopup?.dismiss()
                threadsLoadDataHelper.deleteThreadClick(this)
            }
            viewPopupWindow.findViewById<View>(R.id.action_report).setOnClickListener {
                morePopup?.dismiss()
                threadsLoadDataHelper.reportPostClick(this)
            }

            val windowWidth = threadsLoadDataHelper.measureViewWidth(this, viewPopupWindow)
            morePopup = PopupWindow(viewPopupWindow, windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                isFocusable = true
                isOutsideTouchable = true
                setBackgroundDrawable(BitmapDrawable())
            }
        }

        // Delete and edit visibility and the watch text are refreshed on every open, because the
        // popup is reused.
        morePopup?.contentView?.findViewById<View>(R.id.action_delete)?.visibility =
            threadsLoadDataHelper.getDeleteVisibility()
        morePopup?.contentView?.findViewById<View>(R.id.action_edit)?.visibility =
            threadsLoadDataHelper.getEditVisibility()

        morePopup?.contentView?.findViewById<TextView>(R.id.action_watch)?.text =
            threadsLoadDataHelper.getWatchMenuText(this)

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Right-aligns the popup: with a 1080 px screen, a 400 px popup and a 24 px margin, x is
        // 656. y is the anchor's top.
        val offsetX = AndroidUtils.getScreenWidth(this) - morePopup!!.width -
            resources.getDimension(R.dimen.popup_window_offset_right).toInt()
        val offsetY = location[1]
        morePopup!!.animationStyle = R.style.post_more_down_popup_window_anim_style
        morePopup!!.showAtLocation(view, Gravity.NO_GRAVITY, offsetX, offsetY)
    }

    /**
     * After 200 ms it collapses the header and moves to the jump post or, if there is none, to the
     * index getNextIndex derives from extraPostCount and the row count. Pages above 2 also block
     * pager interception.
     */
    private fun scheduleScrollToLastPost() {
        findViewById<LoadMoreListView>(R.id.lvThreadsPosts).postDelayed({
            hideTitleBar()
            collapseHeader()
            updateIndicatorBarsVisibility()
            if (threadsLoadDataHelper.currentPage > 2) {
                findViewById<HeaderViewPager>(R.id.scrollableLayout).setDisallowIntercept(true)
            }
            if (!scrollToJumpPostIfAny()) {
                val nextIndex = threadsLoadDataHelper.getNextIndex(
                    extraPostCount,
                    adapter.count
                )
                findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setSelection(nextIndex)
            }
            threadsLoadDataHelper.loading = true
            hideLoadingState()
        }, 200L)
    }

    /**
     * Same as scheduleScrollToLastPost, except that the fallback index is getPageEndIndex and
     * interception is blocked from page 2 up.
     */
    private fun scheduleScrollToLastPage() {
        findViewById<LoadMoreListView>(R.id.lvThreadsPosts).postDelayed({
            hideTitleBar()
            collapseHeader()
            updateIndicatorBarsVisibility()
            if (threadsLoadDataHelper.currentPage > 1) {
                findViewById<HeaderViewPager>(R.id.scrollableLayout).setDisallowIntercept(true)
            }
            if (!scrollToJumpPostIfAny()) {
                val pageEnd = threadsLoadDataHelper.getPageEndIndex(adapter.count)
                findViewById<LoadMoreListView>(R.id.lvThreadsPosts).setSelection(pageEnd)
            }
            threadsLoadDataHelper.loading = true
            hideLoadingState()
        }, 200L)
    }

    /**
     * Reloads from a chosen page: it marks the thread as not loaded, empties the list and calls
     * jumpToPage with updateUICallback.
     */
    private fun loadPage(page: Int) {
        threadsLoadDataHelper.threadLoaded = false
        showLoadingState()
        resetListState()

        // Pages 1 and 2 start with the load-previous header off; from page 3 the header is on and
        // pager interception is blocked.
        if (page == 1 || page == 2) {
            setHeaderViewEnabled(false)
        } else {
            setHeaderViewEnabled(true)
            findViewById<HeaderViewPager>(R.id.scrollableLayout).setDisallowIntercept(true)
        }

        setFooterViewEnabled(true)
        setReplyCommentVisibility(View.VISIBLE, View.GONE, "")
        // The page is written to this field, to the helper and to the labels before the request,
        // so all three agree while it runs.
        currentPage = page
        threadsLoadDataHelper.currentPage = page
        updateCurrentPage(page)
        threadsLoadDataHelper.jumpToPage(this, page, updateUICallback)
    }

    /**
     * Shows the title bar, collapses the header, removes the end footer and empties the list.
     */
    private fun resetListState() {
        showTitleBar()
        collapseHeader()
        removeFooterIfAdded()
        clearAdapter()
        showPostList()
    }

    /**
     * Offline, the load-previous request is closed with 0 rows and a toast is shown instead.
     */
    private fun loadPreviousPage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            threadsLoadDataHelper.loadPreviousPage(this, updateUICallback)
        } else {
            findViewById<LoadMoreListView>(R.id.lvThreadsPosts).finishLoadPrevious(0, false)
            UIHelper.showToast(this, R.string.toast_no_network)
        }
    }

    /**
     * Offline, load-more is finished at once and a toast is shown instead.
     */
    private fun loadNextPage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            threadsLoadDataHelper.loadNextPage(this, updateUICallback)
        } else {
            findViewById<LoadMoreListView>(R.id.lvThreadsPosts).finishLoadMore()
            UIHelper.showToast(this, R.string.toast_no_network)
        }
    }

    /**
     * Only clears the rows; unlike onRefreshAfterLoginEvent, it does not call notifyDataSetChanged
     * here.
     */
    private fun clearAdapter() {
        adapter.clear()
    }

    override fun getLayoutId(): Int = R.layout.activity_thread_new

    /**
     * Creates the three helpers and lets the data helper read saved state and the intent. This
     * must run before initView and initData, which read these lateinit fields.
     */
    override fun initPresenter() {
        threadsLoadDataHelper = ThreadsLoadDataHelper()
        threadsWebViewHelper = ThreadsWebViewHelper()
        threadsAnimatorHelper = ThreadsAnimatorHelper()
        threadsLoadDataHelper.initialize(this, getSavedState(), intent)
        listItemWidthSpec = View.MeasureSpec.makeMeasureSpec(AndroidUtils.getScreenWidth(this), View.MeasureSpec.AT_MOST)
    }

    /**
     * Sets the header bar container and the title bar shadow separately; setHeaderBarsVisible
     * always passes opposite values.
     */
    private fun setHeaderIndicatorVisibility(headerBarVisibility: Int, titleBarShadowVisibility: Int) {
        findViewById<LinearLayout>(R.id.llHeaderIndicatorBarContainer).visibility =
            headerBarVisibility
        findViewById<View>(R.id.vTitleBarShadow).visibility = titleBarShadowVisibility
    }

    companion object {
        private const val TAG = "ThreadsActivityNew"
    }
}
