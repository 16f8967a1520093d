/*
 * Drives a forum thread screen: it keeps the loaded thread, the paging position, the like and
 * follow state and the screen measurements, and it turns user actions into network calls, toasts
 * and activity launches. Those actions are like, follow, delete, edit, report, share and reply.
 * initialize must run first, because it measures the dimensions and takes the thread id and start
 * page either from the launching intent or from saved state. Each page load goes through
 * loadThreadPage. Its response handler stores the page-1 data (DTO, like count, post total, last
 * page) and then calls dispatchLoadResult, which maps each LoadThreadsStatus to one callback
 * method and may start the next load in a chain. Like and unlike redraw three indicator bars
 * before the request is sent, then restore them or re-enable them from the request listener.
 */
package net.ixlalor.forums.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.util.Pair
import androidx.webkit.WebViewCompat

import com.ixlalor.community.library.util.GsonUtils
import com.ixlalor.community.library.util.LogUtils
import com.ixlalor.lib.app.OPAlertDialog
import com.ixlalor.lib.widget.OPEditText
import androidx.fragment.app.FragmentActivity

import io.galvafen.library.common.UIHelper
import io.galvafen.library.core.http.api.HttpResponseListener
import io.galvafen.library.core.http.response.HttpError
import io.galvafen.library.core.http.response.HttpResponse
import io.galvafen.library.core.http.util.SpecialException
import io.galvafen.library.util.AndroidUtils
import io.galvafen.library.util.NetworkUtils

import java.io.Serializable

import net.ixlalor.forums.R
import net.ixlalor.forums.dto.PostDTO
import net.ixlalor.forums.dto.PostLinkDTO
import net.ixlalor.forums.dto.ThreadDTO
import net.ixlalor.forums.entity.AbstractThreadEntity
import net.ixlalor.forums.entity.ThreadReadingLocationEntity
import net.ixlalor.forums.entity.ThreadStateRestoreEntity
import net.ixlalor.forums.module.PostModule
import net.ixlalor.forums.module.ThreadModule
import net.ixlalor.forums.receiver.ShareDoneReceiver
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper
import net.ixlalor.forums.ui.activity.EditPostActivity
import net.ixlalor.forums.ui.activity.EditThreadActivity
import net.ixlalor.forums.ui.activity.MyUserCenterActivity
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity
import net.ixlalor.forums.ui.adapter.PostListAdapter
import net.ixlalor.forums.ui.util.SoftKeyUtil
import net.ixlalor.forums.util.AccountHelperNew
import net.ixlalor.forums.util.EmojiUtils
import net.ixlalor.forums.util.FCMUtil
import net.ixlalor.forums.util.NumberHelper
import net.ixlalor.forums.util.TimeUtil
import net.ixlalor.forums.util.logCancelThumbsUp
import net.ixlalor.forums.util.logMark
import net.ixlalor.forums.util.logReplyEntry
import net.ixlalor.forums.util.logReportButton
import net.ixlalor.forums.util.logReportSuccess
import net.ixlalor.forums.util.logScreenView
import net.ixlalor.forums.util.logShareThread
import net.ixlalor.forums.util.logThreadShare
import net.ixlalor.forums.util.logThumbsUp
import net.ixlalor.forums.util.logUnMark

import org.json.JSONException
import org.json.JSONObject

/**
 * One instance serves one thread screen. Every field is changed in place by the methods below, so
 * paging and like state stay consistent only while the same instance is kept across page loads and
 * clicks.
 */
class ThreadsLoadDataHelper {

    /**
     * Index of the post to open at, read from key_position or from saved state. DEFAULT_POSITION
     * (-1) means start at the top; restorePosition turns any other value into currentPage and
     * pageOffset.
     */
    private var position: Int = DEFAULT_POSITION

    /**
     * 帖子ID
     */
    var threadId: Int = DEFAULT_THREAD_ID
        private set

    /**
     * Assigned only when a page-1 response arrives (handleThreadResponse), so title, permissions,
     * creator and first-post data always come from page 1. It is null until then, and most getters
     * below fall back to "", 0, false or -1 in that case.
     */
    var threadDto: ThreadDTO? = null
        private set

    /**
     * 本字段维护了帖子的关注情况，表示当前用户是否对此帖子设置了关注
     */
    private var threadFollowed: Boolean = false

    /**
     * 本字段维护了帖子的点赞情况，表示当前用户是否对此帖子设置为了赞
     */
    var postLiked: Boolean = false
        /**
         * Only this class writes it: once from the first post of page 1, then through applyLike
         * and applyUnlike after a successful request.
         */
        private set

    /**
     * 本字段维护了帖子的点赞数量
     */
    var likeCount = 0
        /**
         * Starts as the first post's like count from page 1 and moves by exactly one per
         * successful like or unlike. While a request is pending, the bars show likeCount + 1 or
         * likeCount - 1 without changing this value.
         */
        private set


    /**
     * A 1-based page number. setPositionPage, hasJumpExtras, incrementPage and decrementPage
     * change it, and its public setter lets the screen change it too.
     */
    var currentPage: Int = DEFAULT_CURRENT_PAGE

    /**
     * The page loadPreviousPage will move upward from. It is decremented before each load, and
     * DEFAULT_LAST_PAGE (-1) leaves nothing to load. Example: updateLastPage on page 4 of 6 sets
     * it to 4, so the first loadPreviousPage fetches page 3.
     */
    private var lastPage: Int = DEFAULT_LAST_PAGE
    /**
     * Read from the intent or saved state and only written back into ThreadStateRestoreEntity;
     * nothing in this class uses it otherwise.
     */
    private var bestAnswerId: Long = 0
    /**
     * Carried unchanged into the reading-location and restore-state entities.
     */
    private var currentMenuId: String? = null

    /**
     * True only when hasJumpExtras found the jump flag, a non-zero page and a non-zero post id.
     * readIntent then skips restorePosition, because hasJumpExtras has already set the page.
     */
    var jumpFromUrl: Boolean = false

    /**
     * Offset derived from the start position (see setPositionPage). getNextIndex and
     * getPageEndIndex add DEFAULT_PAGE_SIZE to it to get the end of the visible range.
     */
    private var pageOffset: Int = 0

    /**
     * Post id from key_posts_id when opened from a URL; it stays 0 if the jump flag or page check
     * fails first.
     */
    var jumpPostsId = 0
        private set

    // 总评论数量
    private var postsTotalCount: Int = 0

    /**
     * All of these heights are filled once by initDimensions and not changed afterwards.
     */
    var screenHeight: Int = 0
        private set
    private var dynamicViewHeight: Int = 0
    private var threadFooterHeight: Int = 0
    /**
     * statusBarHeight + spacingHeight. isInVisibleTop treats any y at or above this limit as
     * hidden under the top bars.
     */
    private var visibleTopLimit: Int = 0
    /**
     * Exposed sums that the screen uses for layout; the two parts are pixel sizes from dimension
     * resources.
     */
    var titleAndDynamicHeight: Int = 0
        private set
    var dynamicAndBottomHeight: Int = 0
        private set

    /**
     * 排序
     */
    private var naturalOrder: Boolean = true

    /**
     * Set true whenever a page-1 response arrives, and reset to false as soon as a
     * SpecifiedHeaderContent result is dispatched, before its follow-up list load.
     */
    var threadLoaded: Boolean = false
    /**
     * Only cleared here, at the start of every loadThreadPage; no code in this class sets it to
     * true.
     */
    var loading = false

    /**
     * 刷新当前的帖子内容
     */
    fun refreshThread(context: Context, callback: IUpdateUICallback) {
        // Past page 1, only the header (page 1) is fetched first, and dispatchLoadResult then
        // loads the list around currentPage. Example: currentPage 3 of 5 loads page 1, then page
        // 3, then page 4.
        if (currentPage != DEFAULT_CURRENT_PAGE) {
            loadThreadPage(context, LoadThreadsStatus.SpecifiedHeaderContent, naturalOrder, threadId, DEFAULT_CURRENT_PAGE, callback)
        } else {
            // On page 1 a single FirstDefault request both fills the header and gives the first
            // posts.
            loadThreadPage(context, LoadThreadsStatus.FirstDefault, naturalOrder, threadId, currentPage, callback)
        }
    }

    /**
     * 是否是单页样式
     */
    fun isSinglePage(): Boolean {
        // Before page 1 loads, postsTotalCount is 0 and pageForIndex(-1) is (-1 / 20) + 1 = 1,
        // because integer division truncates toward zero. So the thread counts as single-page
        // until data arrives.
        return getLastPageNumber() == 1
    }

    /**
     * 状态栏高度
     */
    var statusBarHeight: Int = 0
        /**
         * Can be -1 when the system dimension is missing (see queryStatusBarHeight).
         */
        private set

    /**
     * 35 dp converted to pixels. It is part of both visibleTopLimit and dynamicAndBottomHeight.
     */
    var spacingHeight: Int = 0
        private set

    /**
     * 标题菜单高度
     */
    var titleBarHeight: Int = 0
        private set

    /**
     * Opens the reply editor with the thread summary and any selected quotes. The result returns
     * to the activity under REQUEST_CODE_EDIT_POST (31).
     */
    private fun startEditPost(context: FragmentActivity, postListAdapter: PostListAdapter) {
        val bundle = buildEditPostBundle(postListAdapter)
        context.startActivityForResult(
            Intent(context, EditPostActivity::class.java).putExtras(bundle),
            REQUEST_CODE_EDIT_POST
        )
        // overridePendingTransition only affects the transition if it is called right after
        // startActivity*, so it must stay directly after the launch.
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * The editor receives the thread title and the first post of page 1. The result returns under
     * REQUEST_CODE_EDIT_THREAD (32).
     */
    private fun startEditThread(activity: FragmentActivity) {
        val intent = Intent(activity, EditThreadActivity::class.java)
        intent.putExtra("key_thread_title", getThreadTitle(threadDto))
        intent.putExtra("key_thread_content", getPost(threadDto, THREAD_FIRST_POST))
        activity.startActivityForResult(intent, REQUEST_CODE_EDIT_THREAD)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Each request carries one of these tags so that dispatchLoadResult knows which callback to
     * call and whether to chain another load. The chains are SpecifiedHeaderContent, then
     * SpecifiedPostListLastPage, then SpecifiedPostListLastNextPage; or SpecifiedHeaderContent,
     * then SpecifiedPostListCurrentPage, then SpecifiedPostListCurrentNextPage; and JumpPageLast,
     * then JumpPageCurrent. Every other tag stands for a single request.
     */
    sealed class LoadThreadsStatus {
        object FirstDefault : LoadThreadsStatus()
        object SpecifiedHeaderContent : LoadThreadsStatus()
        object SpecifiedPostListLastPage : LoadThreadsStatus()
        object SpecifiedPostListLastNextPage : LoadThreadsStatus()
        object SpecifiedPostListCurrentPage : LoadThreadsStatus()
        object SpecifiedPostListCurrentNextPage : LoadThreadsStatus()
        object JumpPageFirst : LoadThreadsStatus()
        object JumpPageLast : LoadThreadsStatus()
        object JumpPageCurrent : LoadThreadsStatus()
        object LastPage : LoadThreadsStatus()
        object NextPage : LoadThreadsStatus()
    }

    /**
     * Tells which of the three like bars (header, middle, footer) was tapped. It is passed through
     * unchanged to ILikeOrUnLikeCallback.onLikeStatusChanged.
     */
    sealed class IndicatorBarType {
        object IndicatorBarHeader : IndicatorBarType()
        object IndicatorBarMiddle : IndicatorBarType()
        object IndicatorBarFooter : IndicatorBarType()
    }

    /**
     * Draws a bar in the not-liked colour and icon with the stored likeCount. disabledNow uses it
     * to undo the +1 shown when a like request fails.
     */
    private fun updateLikeBar(activity: FragmentActivity, likeCountText: TextView, likeIcon: ImageView) {
        setLikeView(likeCountText,
            likeIcon,
            likeCount,
            activity.resources.getColor(R.color.dynamic_fixed_bar_text_color),
            R.drawable.selector_like_thread)
    }

    /**
     * -1 means no stored position, so paging returns to page 1 with no offset and no last page.
     */
    private fun restorePosition(position: Int) {
        if (position == DEFAULT_POSITION) {
            resetPosition()
        } else {
            setPositionPage(position)
        }
    }

    /**
     * Converts a 0-based post index into a page and an offset. Example: position 45 gives page 45
     * / 20 + 1 = 3 and offset 45 - 40 + 1 = 6. Position 19 stays on page 1 with offset 19, and
     * position 20 gives page 2 with offset 1.
     */
    private fun setPositionPage(position: Int) {
        currentPage = pageForIndex(position)
        pageOffset = if (currentPage != 1) {
            position - ((currentPage - 1) * DEFAULT_PAGE_SIZE) + 1
        } else {
            position
        }
    }

    /**
     * Restores the values the fields start with: page 1, offset DEFAULT_PAGE_START (0) and
     * lastPage -1.
     */
    private fun resetPosition() {
        currentPage = DEFAULT_CURRENT_PAGE
        pageOffset = DEFAULT_PAGE_START
        lastPage = DEFAULT_LAST_PAGE
    }

    /**
     * @param context any context
     */
    fun initialize(context: Context, savedInstanceState: Bundle?, intent: Intent?) {
        // Dimensions are measured first so the layout getters are ready no matter which source
        // supplies the thread state.
        initDimensions(context)
        // A null bundle means a fresh launch, so the intent decides the thread and position. On
        // recreation the saved entity is used and the intent is not read again.
        if (savedInstanceState == null) {
            if (intent != null) {
                readIntent(intent)
            }
        } else {
            restoreState(savedInstanceState)
        }

        logWebViewVersion(context)
    }

    private fun initDimensions(context: Context) {
        // initialize metrics
        screenHeight = AndroidUtils.getScreenHeight(context)
        threadFooterHeight = context.resources.getDimensionPixelSize(R.dimen.thread_footer_height)
        titleBarHeight = context.resources.getDimensionPixelSize(R.dimen.title_bar_height)
        // A fixed 35 dp, not read from a resource.
        spacingHeight = AndroidUtils.dp2px(context, 35)
        dynamicViewHeight = context.resources.getDimensionPixelSize(R.dimen.dynamic_view_height)
        statusBarHeight = queryStatusBarHeight(context)
        // With a missing status bar height of -1, the limit becomes spacingHeight - 1.
        visibleTopLimit = statusBarHeight + spacingHeight
        titleAndDynamicHeight = titleBarHeight + dynamicViewHeight
        dynamicAndBottomHeight = spacingHeight + dynamicViewHeight
    }

    /**
     * @return 系统状态栏高度，取不到时为 -1
     */
    private fun queryStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform has no such dimension, so any value above 0 is
        // a real resource id.
        val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else -1
    }

    private fun readIntent(intent: Intent) {
        // The thread id falls back to -1 and the position to DEFAULT_POSITION when the extras are
        // absent.
        threadId = intent.getIntExtra("key_thread_id", DEFAULT_THREAD_ID)
        bestAnswerId = intent.getLongExtra("key_best_answer_post_id", 0L)
        currentMenuId = intent.getStringExtra("key_current_menu_id")
        position = intent.getIntExtra("key_position", DEFAULT_POSITION)
        // The same intent is also passed to the notification handler. That happens here, before
        // the jump check.
        FCMUtil.handleNotificationIntent(intent)
        // When it returns true, hasJumpExtras has already set currentPage and reset pageOffset to
        // 0.
        jumpFromUrl = hasJumpExtras(intent)
        if (!jumpFromUrl) {
            restorePosition(position)
        }
    }

    /**
     * The list starting to scroll changes no paging state (as in ThreadActivity's onScrollStarted).
     */
    fun handleListScrollStart() {
    }

    /**
     * After a reply the reading position is taken again from the stored position.
     */
    fun clearReplyState() {
        // Goes back to the position given at launch and recomputes lastPage from it.
        resyncPosition()
    }

    /**
     * Past the first page the thread header stays collapsed when its height changes.
     */
    fun needsHeaderReset(): Boolean {
        // Any page other than 1 asks the caller to reset the header.
        return !isFirstPage(currentPage)
    }

    fun isFirstPage(page: Int): Boolean {
        return page == 1
    }

    private fun restoreState(savedInstanceState: Bundle) {
        // Reads the entity written by createRestoreState. Only the id, best answer, menu and
        // position are restored; offsetTop is not read here.
        val restoreState = savedInstanceState.getSerializable("key_thread_activity_thread_state")
        if (restoreState != null) {
            // The cast expects the saved value under this key to be a ThreadStateRestoreEntity.
            val entity = restoreState as ThreadStateRestoreEntity
            threadId = entity.threadId
            bestAnswerId = entity.bestAnswerId
            currentMenuId = entity.currentMenuId
            position = entity.position
            // Paging is rebuilt from the saved position in the same way as for a fresh launch.
            restorePosition(position)
        }
    }

    private fun logWebViewVersion(context: Context) {
        // The value can be null, and string concatenation then logs the text "null".
        val webViewPackage = WebViewCompat.getCurrentWebViewPackage(context)
        LogUtils.logInfoWithTag("ThreadsHelper", "WebView version: " + webViewPackage?.versionName)
    }

    /**
     * Returns false for a null intent or when key_post_position is missing. Otherwise it moves
     * paging to that post and recomputes lastPage.
     */
    fun handlePostIntent(intent: Intent?): Boolean {
        if (intent != null) {
            val position = intent.getIntExtra("key_post_position", DEFAULT_POST_POSITION)
            if (DEFAULT_POST_POSITION == position) {
                return false
            }
            setPositionPage(position)
            updateLastPage()
            return true
        }
        return false
    }

    /**
     * Unlike handlePostIntent, a missing key_comment_position is not checked. The default -1 gives
     * page (-1 / 20) + 1 = 1 and pageOffset -1.
     */
    fun handleCommentIntent(intent: Intent?): Boolean {
        if (intent != null) {
            setPositionPage(intent.getIntExtra("key_comment_position", DEFAULT_POST_POSITION))
            updateLastPage()
            return true
        }
        return false
    }

    /**
     * Both steps run in order, because updateLastPage reads the currentPage that restorePosition
     * has just set.
     */
    fun resyncPosition() {
        restorePosition(position)
        updateLastPage()
    }

    /**
     * The result depends only on whether currentPage is the last page. Example with 45 posts (last
     * page 3): currentPage 3 gives lastPage 2, and currentPage 2 gives lastPage 2.
     */
    private fun updateLastPage() {
        if (currentPage == 1) {
            lastPage = currentPage
        }

        // On the last page the page before it becomes the starting point for loadPreviousPage.
        if (isLastPage()) {
            lastPage = currentPage - 1
        } else {
            lastPage = currentPage
        }
    }

    /**
     * Uses exact equality, so a currentPage beyond the computed last page is not the last page
     * here; isOnLastPage uses >= instead.
     */
    fun isLastPage(): Boolean {
        return currentPage == getLastPageNumber()
    }

    /**
     * @return the page of the last post
     */
    fun getLastPageNumber(): Int {
        return pageForIndex(postsTotalCount - 1)
    }

    /**
     * page index
     * @param index index of post
     * @return the page which the post is located on
     */
    fun pageForIndex(index: Int): Int {
        // Indexes are 0-based: indexes 0 to 19 are on page 1 and index 20 starts page 2.
        return (index / DEFAULT_PAGE_SIZE) + 1
    }

    fun getCreatorUsername(threadDto: ThreadDTO?): String? {
        return threadDto?.thread?.creatorUsername
    }

    /**
     * Returns the first entry of the first post's poster flags, or null when the thread, first
     * post, links or flags are missing or the flags are empty.
     */
    fun getPosterFlag(threadDto: ThreadDTO?): String? {
        var posterFlags: Array<String>?
        val firstPost = getPost(threadDto, THREAD_FIRST_POST)
        if (firstPost != null) {
            val postLinks = firstPost.links
            posterFlags = postLinks?.posterFlag
        } else {
            posterFlags = null
        }
        return if (posterFlags != null && posterFlags.isNotEmpty()) posterFlags[0] else null
    }

    /**
     * Wraps the first post's HTML in a page with inline CSS and a fixed, non-zoomable viewport.
     * The HTML has already been emoji-decoded, because decodePostEmoji changes the same DTO
     * object. A null DTO returns an empty string.
     */
    fun buildHtmlContent(threadDto: ThreadDTO?): String? {
        if (threadDto != null) {
            // Stored theme mode 2 selects the dark palette (black cells, white text). Any other
            // value, including the default 1, uses the light palette below.
            if(SharedPreferenceHelper.getInt("key_theme_mode",1)==2) {
                return "<html><head><style>table img{padding-left:4px;padding-right:4px;}table, " +
                        "th, td {padding-top:5px;padding-bottom:5px;border: 1px solid black;" +
                        "border-collapse: collapse;}th{width:20%;border-width: 1px;border-style: solid;border-color: #666666;background-color: #000000;}td{border-width: 1px;border-style: solid;border-color: #666666;min-width:100%;background-color: #000000;}" +
                        "img{display:inline;height:auto;max-width:100%;margin:10px 0px}" +
                        "a{color: #1e8995;}body{font-family:'Roboto',Sans;color:#ffffff; " +
                        "line-height:1.5; word-wrap:break-word;padding-left: 8px;padding-right: 8px;" +
                        "}</style><meta name=\"viewport\" content=\"width=device-width," +
                        " initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/></head><body>" +
                        threadDto.posts?.get(0)?.postBodyHtml + "</body></html>"
            }
                else{
                    return "<html><head><style>table img{padding-left:4px;padding-right:4px;}table, " +
                            "th, td {padding-top:5px;padding-bottom:5px;border: 1px solid black;" +
                            "border-collapse: collapse;}th{width:20%;border-width: 1px;border-style: solid;border-color: #666666;background-color: #ffffff;}td{border-width: 1px;border-style: solid;border-color: #666666;min-width:100%;background-color: #ffffff;}" +
                            "img{display:inline;height:auto;max-width:100%;margin:10px 0px}" +
                            "a{color: #1e8995;}body{font-family:'Roboto',Sans;color:#222222; " +
                            "line-height:1.5; word-wrap:break-word;padding-left: 8px;padding-right: 8px;" +
                            "}</style><meta name=\"viewport\" content=\"width=device-width," +
                            " initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/></head><body>" +
                            threadDto.posts?.get(0)?.postBodyHtml + "</body></html>"
                }
        } else {
            return ""
        }
    }

    /**
     * Null when the thread or its create date is missing; otherwise the date is passed through
     * TimeUtil.formatDate.
     */
    fun getCreateDateText(threadDto: ThreadDTO?): String? {
        return threadDto?.thread?.threadCreateDate?.let { TimeUtil.formatDate(it) }
    }

    fun getThreadTitle(threadDto: ThreadDTO?): String {
        return threadDto?.thread?.threadTitle ?: ""
    }

    /**
     * Adds a trailing comma and colours and resizes everything before it. Example: "News" becomes
     * "News," with both spans on characters 0 to 4. Because indexOf finds the first comma, a forum
     * title that contains a comma has spans only up to that comma. An empty title gives "," with
     * empty spans.
     */
    fun buildForumSpan(context: Context): CharSequence? {
        val forumName = getForumTitle() + ","
        val dartColorSpan = ForegroundColorSpan(
            context.resources.getColor(R.color.text_color_link))
        val absoluteSizeSpan = AbsoluteSizeSpan(
            AndroidUtils.sp2px(context, 12F))
        val spannableString = SpannableString(forumName)
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the same style.
        spannableString.setSpan(
            dartColorSpan,
            0,
            forumName.indexOf(","),
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            absoluteSizeSpan,
            0,
            forumName.indexOf(","),
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableString
    }

    private fun setPostDTO(dto: ThreadDTO?) {
        threadDto = dto
    }

    /**
     * Reads threadDto, so it must run after setPostDTO in handleThreadResponse.
     */
    private fun setThreadFollowed() {
        threadFollowed = isThreadFollowed(threadDto)
    }

    private fun isThreadFollowed(threadDTO: ThreadDTO?): Boolean {
        return threadDTO?.thread?.isThreadIsFollowed ?: false
    }

    private fun setLastPage(lastPage: Int) {
        this.lastPage = lastPage
    }

    /**
     * All three checks must pass before currentPage and pageOffset are changed. Example: flag
     * true, page 4 and post id 88 set currentPage 4, offset 0, and jumpPostsId 88. A page of 0
     * returns false and leaves paging unchanged.
     */
    private fun hasJumpExtras(intent: Intent): Boolean {
        if (!intent.getBooleanExtra("key_jump_from_url", false)) {
            return false
        }

        val page = intent.getIntExtra("key_current_page", 0)
        if (page == 0) {
            return false
        }

        jumpPostsId = intent.getIntExtra("key_posts_id", 0)
        if (jumpPostsId == 0) {
            return false
        }

        currentPage = page
        pageOffset = 0

        return true
    }

    /**
     * The >= also covers a currentPage that has moved past the computed last page.
     */
    fun isOnLastPage(): Boolean {
        return currentPage >= getLastPageNumber()
    }

    /**
     * Returns the smaller of postCount and 20. Example: 7 gives 7, and 35 gives 20.
     */
    fun clampToPageSize(postCount: Int): Int {
        return if (DEFAULT_PAGE_SIZE > postCount) {
            postCount
        } else {
            DEFAULT_PAGE_SIZE
        }
    }

    /**
     * Expects a JSON body with an "errors" array and shows its first entry. An empty or missing
     * array shows a generic thread error, and a body that is not JSON shows the weak-network
     * toast. A null body shows nothing.
     */
    private fun showLoadError(context: Context, error: HttpError) {
        val content = error.body
        if (content != null) {
            try {
                val jsonObject = JSONObject(content)
                val jsonArray = jsonObject.optJSONArray("errors")
                if (jsonArray != null && jsonArray.length() > 0) {
                    val errorMessage = jsonArray.optString(0)
                    UIHelper.showToastText(context, errorMessage)
                } else {
                    UIHelper.showToast(context, R.string.toast_error_thread)
                }
            } catch (e: JSONException) {
                LogUtils.logErrorWithThrowable("ThreadsHelper", "getThreadByThreadId error ", e)
                UIHelper.showToast(context, R.string.toast_weak_network_of_thread)
            }
        }
    }

    /**
     * post_type is always 0 here. The thread summary comes from page-1 data, so every field falls
     * back to null, 0 or "" before that data loads.
     */
    private fun buildEditPostBundle(postListAdapter: PostListAdapter): Bundle {
        val bundle = Bundle()
        bundle.putInt("post_type", 0)
        val abstractThreadEntity = AbstractThreadEntity()
        abstractThreadEntity.threadId = threadId
        abstractThreadEntity.avatar = getAvatarUrl(threadDto)
        abstractThreadEntity.author = threadDto?.thread?.creatorUsername
        abstractThreadEntity.dateline = getCreateDate(threadDto)
        abstractThreadEntity.views = getViewCount(threadDto)
        abstractThreadEntity.replies = getReplyCount(threadDto)
        abstractThreadEntity.subject = getThreadTitle(threadDto)
        abstractThreadEntity.forumName = getForumTitle()
        bundle.putSerializable("thread_obj", abstractThreadEntity)
        // Quotes are added only when the adapter has some, so the editor sees no key_quote_content
        // key otherwise.
        if (!postListAdapter.quotes.isNullOrEmpty()) {
            bundle.putSerializable("key_quote_content",
                postListAdapter.quotes as Serializable)
        }
        return bundle
    }

    /**
     * @param position 信息位置的记录
     * @param offset 偏移位置的记录
     * @return 生成阅读位置类存储当前信息
     */
    private fun createReadingLocation(position: Int, offset: Int): ThreadReadingLocationEntity? {
        if (threadDto != null) {
            val entity = ThreadReadingLocationEntity()
            entity.currentMenuId = currentMenuId
            entity.threadId = threadId
            if (position > 0) {
                entity.position = position
            } else {
                entity.position = 0
            }
            entity.offsetTop = offset
            return entity
        }
        return null
    }

    /**
     * Every thread writes to the same preference key, so only the last saved location is kept.
     * Serialization or storage errors are logged and then ignored.
     */
    fun saveReadingLocation(position: Int, offset: Int) {
        val entity = createReadingLocation(position, offset)
        if (entity != null) {
            try {
                SharedPreferenceHelper.putString("key_current_reading_location", GsonUtils.toJson(entity))
            } catch (e: Exception) {
                LogUtils.logErrorWithThrowable("ThreadsHelper", "saveReadingLocationByThreads error", e)
            }
        }
    }

    /**
     * @param position 信息位置的记录
     * @param offset 偏移位置的记录
     * @return 生成帖子状态储存类存储当前信息
     */
    fun createRestoreState(position: Int, offset: Int): ThreadStateRestoreEntity? {
        if (threadDto != null) {
            val entity = ThreadStateRestoreEntity()
            entity.currentMenuId = currentMenuId
            entity.threadId = threadId
            entity.bestAnswerId = bestAnswerId
            if (position > 0) {
                entity.position = position
            } else {
                entity.position = 0
            }
            entity.offsetTop = offset
            return entity
        }
        return null
    }

    /**
     * 表情的解码
     */
    private fun decodePostEmoji(threadDto: ThreadDTO?) {
        if (threadDto != null) {
            val posts = threadDto.posts
            if (posts != null) {
                for (post in posts) {
                    post.postBodyHtml = EmojiUtils.parseEmoji(post.postBodyHtml)
                }
            }
        }
    }

    /* ================================= 删除 =================================== */

    fun deleteThreadClick(context: FragmentActivity) {
        // The network check runs first; deleteThread then checks login and finally the
        // server-given delete permission.
        if (NetworkUtils.isNetworkAvailable(context)) {
            deleteThread(context)
        } else {
            UIHelper.showToast(context, R.string.toast_no_network)
        }
    }

    private fun deleteThread(context: FragmentActivity) {
        if (AccountHelperNew.isLoggedIn()) {
            if (canDeleteThread(threadDto)) {
                // Only onSuccess is overridden: it shows a toast and closes the screen, so other
                // outcomes use the listener's defaults.
                ThreadModule.deleteThread(threadId,
                    AccountHelperNew.getToken(),
                    object : HttpResponseListener() {
                        override fun onSuccess(response: HttpResponse) {
                            UIHelper.showToast(context, R.string.toast_delete_success)
                            context.finish()
                        }
                    })
            } else {
                UIHelper.showToast(context, R.string.toast_have_no_permission)
            }
        } else {
            AccountHelperNew.startLogin(context)
        }
    }
    /* ================================= 加载 =================================== */

    private fun showReportDialog(context: FragmentActivity) {
        val layoutInflater = context.layoutInflater
        // Inflated without a parent because the dialog builder attaches the view itself.
        val layout = layoutInflater.inflate(R.layout.oneplus_control_alert_dialog_with_edittext, null)
        val editText = layout.findViewById<View>(R.id.edit_text) as OPEditText
        val reportDialog = OPAlertDialog.Builder(context)
        reportDialog.setTitle(R.string.popup_window_item_report)
        reportDialog.setView(layout)
        // The report targets the first post of page 1 and sends the typed text as it is, which can
        // be empty.
        reportDialog.setPositiveButton(R.string.text_report_dialog_ok) { _, _ ->
            ThreadModule.reportPost(
                    firstPostId(), AccountHelperNew.getToken(), editText.text.toString(),
                    object : HttpResponseListener() {
                        override fun onSuccess(response: HttpResponse) {
                            UIHelper.showToast(context, R.string.toast_report_success)
                            logReportSuccess(getForumTitle(), threadId.toString())
                        }
                    })
        }

        val reportDialogNew = reportDialog.create()
        // The keyboard is requested once the dialog is shown, when the edit text is attached to a
        // visible window.
        reportDialogNew.setOnShowListener {
            editText.requestFocus()
            SoftKeyUtil.showSoftKeyboard(editText)
        }
        reportDialogNew.show()

    }

    /**
     * @param threadDTO 内容 DTO
     * @return 本字段维护了帖子的点赞数量
     */
    private fun getFirstPostLikeCount(threadDTO: ThreadDTO?): Int {
        val firstPost = getPost(threadDTO, THREAD_FIRST_POST)
        if (firstPost != null) {
            return firstPost.postLikeCount
        }
        return 0
    }

    /**
     * The thread's own view and post counters; both become 0 when absent.
     */
    private fun getViewCount(threadDto: ThreadDTO?): Int = threadDto?.thread?.threadViewCount ?: 0

    private fun getReplyCount(threadDto: ThreadDTO?): Int {
        return threadDto?.thread?.threadPostCount ?: 0
    }

    /**
     * Walks thread, links and permalink and returns "" when any of them is null. That string is
     * what createShareIntent shares.
     */
    private fun getPermalink(threadDto: ThreadDTO?): String {
        if (threadDto != null) {
            val thread = threadDto.thread
            if (thread != null) {
                val links = thread.links
                if (links != null) {
                    val link = links.permalink
                    if (link != null) {
                        return link
                    }
                }
            }
        }

        return ""
    }

    /* ================================== 帖子 ==================================== */

    private fun isFirstPostLiked(threadDto: ThreadDTO?): Boolean {
        val firstPost = getPost(threadDto, THREAD_FIRST_POST)
        if (firstPost != null) {
            return firstPost.isPostIsLiked
        }
        return false
    }

    /**
     * postsTotal is the thread-wide count used for paging, while getPostCount is only the size of
     * this response's list.
     */
    private fun getPostsTotal(threadDTO: ThreadDTO?): Int {
        return threadDTO?.postsTotal ?: 0
    }

    private fun getPostCount(threadDTO: ThreadDTO?): Int {
        return threadDTO?.posts?.size ?: 0
    }

    /**
     * Calls exactly one callback for each status; the callback names are not tied to the status
     * names, so the mapping is set only by this chain. SpecifiedHeaderContent,
     * SpecifiedPostListLastPage, SpecifiedPostListCurrentPage and JumpPageLast each start one
     * follow-up load, but only when result is true; every other status ends the chain.
     */
    private fun dispatchLoadResult(context: Context, result: Boolean, page: Int, status: LoadThreadsStatus, dto: ThreadDTO?, e: HttpError?, exception: SpecialException?, callback: IUpdateUICallback) {
        if (status == LoadThreadsStatus.FirstDefault) {
            callback.onThreadDetailUpdated(result, page, dto, e, exception)
        } else if (status == LoadThreadsStatus.SpecifiedHeaderContent) {
            // Cleared right after handleThreadResponse set it, while the list pages of this
            // refresh are still loading.
            threadLoaded = false
            callback.onThreadPinned(result, page, dto, e, exception)

            if (result) {
                // 1. 载入最后一页
                if (isLastPage()) {
                    // On the last page the list loads from the page before it. Example:
                    // currentPage 3 of 3 loads page 2, and then SpecifiedPostListLastPage loads
                    // page 3.
                    loadThreadPage(context, LoadThreadsStatus.SpecifiedPostListLastPage, naturalOrder, threadId, currentPage - 1, callback)
                } else {
                    loadThreadPage(context, LoadThreadsStatus.SpecifiedPostListCurrentPage, naturalOrder, threadId, currentPage, callback)
                }
            }
        } else if (status == LoadThreadsStatus.SpecifiedPostListLastPage) {
            callback.onThreadMoved(result, page, dto, e, exception)
            if (result) {
                // 2.载入其余内容
                loadThreadPage(context, LoadThreadsStatus.SpecifiedPostListLastNextPage, naturalOrder, threadId, currentPage, callback)
            }
        } else if (status == LoadThreadsStatus.SpecifiedPostListLastNextPage) {
            callback.onThreadDeleted(result, page, dto, e, exception)
        } else if (status == LoadThreadsStatus.SpecifiedPostListCurrentPage) {
            callback.onThreadPosted(result, page, dto, e, exception)
            if (result) {
                // 3.对当前页码进行下一页的加载
                incrementPage()
                loadThreadPage(context, LoadThreadsStatus.SpecifiedPostListCurrentNextPage, naturalOrder, threadId, currentPage, callback)
            }
        } else if (status == LoadThreadsStatus.SpecifiedPostListCurrentNextPage) {
            callback.onThreadClosed(result, page, dto, e, exception)
        } else if (status == LoadThreadsStatus.JumpPageFirst) {
            callback.onThreadHidden(result, page, dto, e, exception)
        } else if (status == LoadThreadsStatus.JumpPageLast) {
            callback.onThreadFavorited(result, page, dto, e, exception)
            if (result) {
                // 4.对当前页码进行当前页面的加载
                incrementPage()
                loadThreadPage(context, LoadThreadsStatus.JumpPageCurrent, false, threadId, currentPage, callback)
            }
        } else if (status == LoadThreadsStatus.JumpPageCurrent) {
            callback.onThreadListUpdated(result, page, dto, e, exception)
        } else if (status == LoadThreadsStatus.LastPage) {
            callback.onThreadLiked(result, page, dto, e, exception)
        } else if (status == LoadThreadsStatus.NextPage) {
            callback.onThreadEdited(result, page, dto, e, exception)
        }
    }

    /**
     * Every request asks for DEFAULT_PAGE_SIZE posts, the "natural" value and the current token.
     * Refresh chains pass naturalOrder, while jumps and next or previous loads pass false.
     */
    private fun loadThreadPage(context: Context, status: LoadThreadsStatus, order: Boolean, id: Int, page: Int, callback: IUpdateUICallback) {
        loading = false

        ThreadModule.getThreadPosts(order, id, page, DEFAULT_PAGE_SIZE, "natural",
                AccountHelperNew.getToken(), object : HttpResponseListener() {
            override fun onFailure(error: HttpError) {
                // The failure is dispatched first so chained callers can react, and then the
                // server's error text is shown.
                dispatchLoadResult(context, false, page, status, null, error, null, callback)
                showLoadError(context, error)
            }

            override fun onSpecialException(e: SpecialException?) {
                dispatchLoadResult(context, false, page, status, null, null, e, callback)
            }

            override fun onSuccess(response: HttpResponse) {
                handleThreadResponse(context, page, status, response, callback)
            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Page-1 responses also refresh the thread-wide state, even when the parse gives null, which
     * clears threadDto. updateLastPage must run after postsTotalCount is set, because isLastPage
     * depends on it.
     */
    private fun handleThreadResponse(context: Context, page: Int, status: LoadThreadsStatus, response: HttpResponse, callback: IUpdateUICallback) {
        val dto: ThreadDTO? = response.parse(ThreadDTO::class.java)
        if (page == 1) {
            threadLoaded = true
            setPostDTO(dto)
            setThreadFollowed()
            postLiked = isFirstPostLiked(dto)
            likeCount = getFirstPostLikeCount(dto)
            postsTotalCount = getPostsTotal(dto)
            updateLastPage()
        }
        if (null != dto) {
            // Emoji are decoded before dispatch, so every callback receives HTML that is ready to
            // display.
            decodePostEmoji(dto)
            dispatchLoadResult(context, true, page, status, dto, null, null, callback)
        } else {
            // A body that cannot be parsed counts as a failure, with no HttpError or exception
            // attached.
            dispatchLoadResult(context, false, page, status, null, null, null, callback)
        }
    }

    // 点赞逻辑
    private fun likeThread(activity: FragmentActivity, headLayout: View, middleLayout: View, footerLayout: View,
                   headLikeCount: TextView, middleLikeCount: TextView, footerLikeCount: TextView,
                   headLikeIcon: ImageView, middleLikeIcon: ImageView, footerLikeIcon: ImageView,
                   currIndicatorBarType: IndicatorBarType, callback: ILikeOrUnLikeCallback) {
        // Login is checked before anything else; the analytics event is logged even when the user
        // is the creator.
        if (!AccountHelperNew.isLoggedIn()) {
            AccountHelperNew.startLogin(activity)
            return
        }
        logThumbsUp(getForumTitle(), threadId.toString())
        // 帖主本人只弹出提示，不发请求
        if (isThreadCreator()) {
            UIHelper.showToast(activity, R.string.toast_like_thread)
        } else {
            // Passes the bars in head, middle, footer order. likedNow updates all three before the
            // request.
            likedNow(activity, headLayout, headLikeCount, headLikeIcon, middleLayout, middleLikeCount,
                    middleLikeIcon, footerLayout, footerLikeCount, footerLikeIcon, callback, currIndicatorBarType)
        }
    }

    // 取消点赞逻辑
    private fun unlikeThread(activity: FragmentActivity, headLayout: View, middleLayout: View, footerLayout: View,
                     headLikeCount: TextView, middleLikeCount: TextView, footerLikeCount: TextView,
                     headLikeIcon: ImageView, middleLikeIcon: ImageView, footerLikeIcon: ImageView,
                     currIndicatorBarType: IndicatorBarType, callback: ILikeOrUnLikeCallback) {
        // Same login and creator checks as likeThread.
        if (!AccountHelperNew.isLoggedIn()) {
            AccountHelperNew.startLogin(activity)
            return
        }
        logCancelThumbsUp(getForumTitle(), threadId.toString())
        // 帖主本人只弹出提示，不发请求
        if (isThreadCreator()) {
            UIHelper.showToast(activity, R.string.toast_unlike_thread)
        } else {
            // The bars show likeCount - 1 and stay disabled until unlikePost's onFinish. Example:
            // 10 likes show 9 at once, and likeCount becomes 9 only on success.
            markUnliked(activity, headLayout, headLikeCount, headLikeIcon)
            markUnliked(activity, middleLayout, middleLikeCount, middleLikeIcon)
            markUnliked(activity, footerLayout, footerLikeCount, footerLikeIcon)
            // The caller is told before the request goes out, so its UI changes even if the
            // request later fails.
            callback.onLikeStatusChanged(false, currIndicatorBarType)
            unlikePost(activity, headLikeCount, headLikeIcon, middleLikeCount, middleLikeIcon,
                    footerLikeCount, footerLikeIcon, headLayout, middleLayout, footerLayout)
        }
    }

    /**
     * @return Thread: the creator id of the Thread.
     */
    private fun threadCreatorId(): Int {
        // -1 while the thread is not loaded.
        return threadDto?.thread?.creatorUserId ?: -1
    }

    /**
     * 是否是贴主
     */
    private fun isThreadCreator(): Boolean {
        return AccountHelperNew.getUserId() == threadCreatorId()
    }

    /**
     * Can be negative. Example: a 25-post list gives 5, and a 12-post list gives -8.
     */
    fun getExtraPostCount(threadDTO: ThreadDTO?): Int {
        return getPostCount(threadDTO) - DEFAULT_PAGE_SIZE
    }

    /**
     * postLiked decides the direction. bar1, bar2 and bar3 become the head, middle and footer bars
     * in likeThread and unlikeThread.
     */
    fun onLikeOrUnlikeClick(context: FragmentActivity, bar1: View, bar2: View, bar3: View,
                            bar1LikeCount: TextView, bar2LikeCount: TextView, bar3LikeCount: TextView,
                            bar1LikeIcon: ImageView, bar2LikeIcon: ImageView, bar3LikeIcon: ImageView,
                            fixedBarHeaderType: IndicatorBarType, callback: ILikeOrUnLikeCallback) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (postLiked) {
                unlikeThread(context, bar1, bar2, bar3, bar1LikeCount, bar2LikeCount, bar3LikeCount, bar1LikeIcon, bar2LikeIcon, bar3LikeIcon, fixedBarHeaderType, callback)
            } else {
                likeThread(context, bar1, bar2, bar3, bar1LikeCount, bar2LikeCount, bar3LikeCount, bar1LikeIcon, bar2LikeIcon, bar3LikeIcon, fixedBarHeaderType, callback)
            }
        } else {
            UIHelper.showToast(context, R.string.toast_no_network)
        }
    }

    /**
     * Avatar URL of the first post's author, or null when the post or its links are missing.
     */
    fun getAvatarUrl(threadDto: ThreadDTO?): String? {
        var links: PostLinkDTO? = null
        val post = getPost(threadDto, THREAD_FIRST_POST)
        if (post != null) {
            links = post.links
        }
        return if (links != null) links.posterAvatar else null
    }

    /**
     * The chooser gets an IntentSender, so ShareDoneReceiver receives a broadcast when the user
     * picks a target. The share analytics event is logged as soon as the chooser opens, whatever
     * is chosen.
     */
    private fun shareThread(context: FragmentActivity) {
        val intent = createShareIntent()
        val sender = createShareIntentSender(context)
        context.startActivity(Intent.createChooser(intent,
            context.getString(R.string.title_share_thread_dialog),
            sender))
        logThreadShare(getForumTitle(), threadId.toString())
    }

    private fun createShareIntent(): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, getThreadTitle(threadDto))
        intent.putExtra(Intent.EXTRA_TEXT, getPermalink(threadDto))
        return intent
    }

    private fun createShareIntentSender(context: FragmentActivity): IntentSender? {
        // Request code 0 with FLAG_UPDATE_CURRENT gives back the same PendingIntent each time,
        // updated with the new intent's extras.
        val broadcast = PendingIntent.getBroadcast(context, 0,
            Intent(context, ShareDoneReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        return broadcast?.intentSender
    }

    /**
     * Only on currentPage 2 with a positive page is page also added. Example: pageOffset 6 and
     * page 3 give 3 + 20 + 6 = 29. The result is capped at postsTotal.
     */
    fun getNextIndex(page: Int, postsTotal: Int): Int {
        val nextIndex: Int
        nextIndex = if (currentPage == 2) {
            if (page > 0) {
                page + DEFAULT_PAGE_SIZE + pageOffset
            } else {
                pageOffset + DEFAULT_PAGE_SIZE
            }
        } else {
            pageOffset + DEFAULT_PAGE_SIZE
        }
        return if (nextIndex > postsTotal) postsTotal else nextIndex
    }

    fun logShareApp(appName: String) {
        logShareThread(getForumTitle(), threadId.toString(), appName)
    }

    /**
     * Example: title "Detail" and thread 123 give the screen name "Detail+123".
     */
    fun logThreadScreen(title: String) {
        val screenName = "$title+"
        logScreenView("ThreadsActivityNew", screenName + threadId)
    }

    /**
     * Example: pageOffset 6 gives 26, capped at 21 when postsTotal is 21.
     */
    fun getPageEndIndex(postsTotal: Int): Int {
        val endIndex = pageOffset + DEFAULT_PAGE_SIZE
        return if (endIndex > postsTotal) postsTotal else endIndex
    }

    private fun incrementPage() {
        currentPage += 1
    }

    private fun decrementPage() {
        currentPage -= 1
    }

    /**
     * Logged-out users and other members see the creator's public centre; only the logged-in
     * creator opens their own centre. The id is -1 before load.
     */
    fun openUserCenter(context: FragmentActivity) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            val userId = threadCreatorId()
            if (!AccountHelperNew.isLoggedIn()) {
                context.startActivity(Intent(context, OtherUserCenterActivity::class.java).putExtra("key_user_id", userId))
            } else if (isThreadCreator()) {
                context.startActivity(Intent(context, MyUserCenterActivity::class.java).putExtra("key_user_id", userId))
            } else {
                context.startActivity(Intent(context, OtherUserCenterActivity::class.java).putExtra("key_user_id", userId))
            }
        } else {
            UIHelper.showToast(context, R.string.toast_no_network)
        }


    }

    /**
     * Writes "+ 1" or "- 1" into the popup and returns its pixel width from the text paint,
     * truncated to an Int.
     */
    fun measureEffectText(likeUnLikePopWindow: PopupWindow,
                          likeThread: Boolean): Int {
        val content = if (likeThread) "+ 1" else "- 1"
        val tvContent = likeUnLikePopWindow.contentView.findViewById<View>(
            R.id.tv_like_unlike_effect) as TextView
        tvContent.text = content
        val paint = tvContent.paint
        return paint.measureText(content).toInt()
    }

    /**
     * @return 控件宽度，不超过屏幕宽度的 3/4
     */
    fun measureViewWidth(context: Context, view: View?): Int {
        if (view != null) {
            view.measure(0, 0)
            return Math.min(view.measuredWidth, AndroidUtils.getScreenWidth(context) * 3 / 4)
        }
        return 0
    }

    /**
     * Centres the text horizontally and places it 200 px above the anchor's top on screen.
     * Example: screen 1080 and text 40 give x = 520.
     */
    fun showLikePopWindow(context: FragmentActivity,
                          likeUnLikePopWindow: PopupWindow,
                          tvContentAnchor: View,
                          measureEffectText: Int) {
        val location = intArrayOf(0, 0)
        tvContentAnchor.getLocationOnScreen(location)
        val screenWidth = AndroidUtils.getScreenWidth(context)
        val likeUnLikeEffectTextX = (screenWidth - measureEffectText) / 2
        val likeUnLikeEffectTextY = location[1] - 200

        likeUnLikePopWindow.showAtLocation(tvContentAnchor,
            Gravity.NO_GRAVITY,
            likeUnLikeEffectTextX,
            likeUnLikeEffectTextY)
    }

    /**
     * Moves the popup up 70 px and fades it out over 700 ms with deceleration, then dismisses it.
     */
    fun startLikePopAnimation(likeUnLikePopWindow: PopupWindow) {
        val translationUp = ObjectAnimator.ofFloat(likeUnLikePopWindow.contentView,
            "translationY",
            0f,
            -70f)
        val alphaLight = ObjectAnimator.ofFloat(likeUnLikePopWindow.contentView,
            "alpha",
            1f,
            0f)

        // set like animation
        val animatorSet = AnimatorSet()
        animatorSet.play(translationUp).with(alphaLight)
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.duration = 700
        animatorSet.start()

        // add listener to animationSet
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                likeUnLikePopWindow.dismiss()
            }
        })
    }

    /**
     * Visibility depends only on the server's delete permission for the thread.
     */
    fun getDeleteVisibility(): Int {
        return if (canDeleteCurrentThread()) View.VISIBLE else View.GONE
    }

    private fun canDeleteThread(threadDTO: ThreadDTO?): Boolean {
        return threadDTO?.thread?.permissions?.isDelete ?: false
    }

    /**
     * Only the logged-in creator sees the edit item; the permission object is not consulted.
     */
    fun getEditVisibility(): Int {
        return if (isCreatorLoggedIn()) View.VISIBLE else View.GONE
    }

    private fun isCreatorLoggedIn(): Boolean {
        return AccountHelperNew.isLoggedIn() && isThreadCreator()
    }

    fun editThreadClick(context: FragmentActivity, editable: Boolean) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            editThread(context, editable)
        } else {
            UIHelper.showToast(context, R.string.toast_no_network)
        }
    }

    /**
     * The editable flag comes from the caller. A creator whose thread is not editable gets a wait
     * toast, and anyone else gets the no-permission toast.
     */
    private fun editThread(context: FragmentActivity, editable: Boolean) {
        if (AccountHelperNew.isLoggedIn()) {
            if (isThreadCreator()) {
                if (editable) {
                    startEditThread(context)
                } else {
                    UIHelper.showToast(context, R.string.toast_wait_for_edit_thread)
                }
            } else {
                UIHelper.showToast(context, R.string.toast_have_no_permission)
            }
        } else {
            AccountHelperNew.startLogin(context)
        }
    }

    /**
     * Heights of 0 or less, such as a missing status bar height of -1, are ignored. The view's
     * layout params must be MarginLayoutParams.
     */
    fun setViewHeight(view: View, height: Int) {
        if (height > 0) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
        }
    }

    /**
     * The analytics entry is logged only when the editor actually opens.
     */
    fun replyToThread(context: FragmentActivity, postListAdapter: PostListAdapter) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (AccountHelperNew.isLoggedIn()) {
                startEditPost(context, postListAdapter)
                logReplyEntry()
            } else {
                AccountHelperNew.startLogin(context)
            }
        } else {
            UIHelper.showToast(context, R.string.toast_no_network)
        }


    }

    fun reportPostClick(context: FragmentActivity) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            reportPost(context)
        } else {
            UIHelper.showToast(context, R.string.toast_no_network)
        }
    }

    fun shareThreadClick(context: FragmentActivity) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            shareThread(context)
        } else {
            UIHelper.showToast(context, R.string.toast_no_network)
        }
    }

    /**
     * currentPage is advanced before the request and stays advanced whether or not it succeeds.
     */
    fun loadNextPage(context: Context, callback: IUpdateUICallback) {
        incrementPage()
        loadThreadPage(context, LoadThreadsStatus.NextPage, false, threadId, currentPage, callback)
    }

    /**
     * threadFollowed picks the direction. It comes from page-1 data and is changed only by
     * successful follow or unfollow calls.
     */
    fun watchThreadClick(context: FragmentActivity) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (threadFollowed) {
                unwatchThread(context)
            } else {
                watchThread(context)
            }
        } else {
            UIHelper.showToast(context, R.string.toast_no_network)
        }
    }

    /**
     * Pins the dialog to the bottom edge at full width, with the height taken from its content.
     */
    fun setDialogWindowLayout(dialog: Dialog) {
        val window = dialog.window
        if (window != null) {
            val windowAttrs = window.attributes
            window.setGravity(Gravity.BOTTOM)
            windowAttrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowAttrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = windowAttrs
        }
    }

    // 添加到收藏
    private fun watchThread(context: FragmentActivity) {
        if (AccountHelperNew.isLoggedIn()) {
            if (canFollowThread()) {
                // The follow permission is checked first. threadFollowed becomes true only in
                // onSuccess, while the analytics event is logged as soon as the request is sent.
                ThreadModule.followThread(threadId, AccountHelperNew.getToken(),
                        object : HttpResponseListener() {
                            override fun onSuccess(response: HttpResponse) {
                                UIHelper.showToast(context, R.string.toast_watch_success)
                                threadFollowed = true
                            }
                        })
                logMark(getForumTitle(), threadId.toString())
            } else {
                UIHelper.showToast(context, R.string.toast_have_no_permission)
            }
        } else {
            AccountHelperNew.startLogin(context)
        }
    }

    // 取消添加到收藏
    private fun unwatchThread(context: FragmentActivity) {
        if (AccountHelperNew.isLoggedIn()) {
            if (canFollowThread()) {
                // Mirror of watchThread: threadFollowed becomes false only on success.
                ThreadModule.unfollowThread(threadId, AccountHelperNew.getToken(), object : HttpResponseListener() {
                    override fun onSuccess(response: HttpResponse) {
                        UIHelper.showToast(context, R.string.toast_unwatch_success)
                        threadFollowed = false
                    }
                })
                logUnMark(getForumTitle(), threadId.toString())
            } else {
                UIHelper.showToast(context, R.string.toast_have_no_permission)
            }
        } else {
            AccountHelperNew.startLogin(context)
        }
    }

    fun getWatchMenuText(context: Context): String {
        return if (threadFollowed) context.getString(R.string.popup_window_item_unwatch) else context.getString(R.string.popup_window_item_watch)
    }

    /**
     * For page > 1, lastPage becomes page - 1 and the page before currentPage is loaded, followed
     * by currentPage through the JumpPageLast chain. For page 1 or less, only currentPage is
     * loaded and lastPage goes back to -1.
     */
    fun jumpToPage(context: Context, page: Int, callback: IUpdateUICallback) {
        if (page > 1) {
            decrementPage()
            setLastPage(page - 1)
            loadThreadPage(context, LoadThreadsStatus.JumpPageLast, false, threadId, currentPage, callback)
        } else {
            setLastPage(DEFAULT_LAST_PAGE)
            loadThreadPage(context, LoadThreadsStatus.JumpPageFirst, false, threadId, currentPage, callback)
        }
    }

    /**
     * lastPage drops before the check and stays dropped. Example: 3 loads page 2; 1 becomes 0 and
     * loads nothing; -1 becomes -2.
     */
    fun loadPreviousPage(context: Context, callback: IUpdateUICallback) {
        lastPage -= 1
        if (lastPage < 1) {
            return
        }
        loadThreadPage(context, LoadThreadsStatus.LastPage, false, threadId, lastPage, callback)
    }

    /**
     * Page 1 never has a previous page, and page 2 has one only when it is not the last page. From
     * page 3 on, the answer is always true.
     */
    fun canLoadPreviousPage(): Boolean {
        if (currentPage == 1) {
            return false
        }
        if (currentPage == 2) {
            return !isLastPage()
        }
        return true
    }

    /**
     * Uses postsTotalCount - 1, leaving out the opening post, and not the argument. Before any
     * load it formats -1.
     */
    fun getReplyCountText(threadDto: ThreadDTO?): String {
        return NumberHelper.formatCount(postsTotalCount - 1)
    }

    /**
     * One evaluatedPosts list is shared across every tryCreate call in this mapping; the pairs
     * keep the list order.
     */
    fun getPostPairs(threadDto: ThreadDTO?): List<Pair<PostListAdapter.EvaluateState, PostDTO>>? {
        val posts = threadDto?.posts
        if (posts != null) {
            val evaluatedPosts = ArrayList<PostListAdapter.EvaluateState>()
            return posts.map { Pair(PostListAdapter.EvaluateState.tryCreate(evaluatedPosts, it), it) }
        }
        return null
    }

    /**
     * @return 去掉主帖后的回复列表
     */
    fun getReplyPostPairs(threadDto: ThreadDTO?): List<Pair<PostListAdapter.EvaluateState, PostDTO>>? {
        val pairs = getPostPairs(threadDto)
        if (!pairs.isNullOrEmpty()) {
            val list = pairs.toMutableList()
            list.removeAt(0)
            return list
        }
        return null
    }

    fun isBelowScreen(y: Int): Boolean {
        return y > screenHeight
    }

    /**
     * Pairs with isBelowScreen so the caller can tell whether a y lies above the top bars or below
     * the screen.
     */
    fun isInVisibleTop(y: Int): Boolean {
        return y <= visibleTopLimit
    }

    /**
     * Sets count text, colour and icon together, so all three bars always agree.
     */
    private fun setLikeView(tvLikeCount: TextView, ivLikeIcon: ImageView, likeCount: Int, likeCountTextColor: Int, likeIcon: Int) {
        tvLikeCount.text = NumberHelper.formatCount(likeCount)

        tvLikeCount.setTextColor(likeCountTextColor)
        // 切换点赞icon的背景
        ivLikeIcon.setImageResource(likeIcon)
    }

    /**
     * Redraws all three bars in the liked style with the unchanged likeCount. unlikePost uses it
     * to restore the bars after a failed request.
     */
    private fun updateNormalIndicatorBarsType(activity: FragmentActivity, bar2LikeCount: TextView, bar2LikeIcon: ImageView, bar3LikeCount: TextView,
                                bar3LikeIcon: ImageView, bar4LikeCount: TextView, bar4LikeIcon: ImageView) {
        updateLikedCount(activity, bar2LikeCount, bar2LikeIcon)
        updateLikedCount(activity, bar3LikeCount, bar3LikeIcon)
        updateLikedCount(activity, bar4LikeCount, bar4LikeIcon)
    }

    private fun enableViews(bar2: View, bar3: View, bar4: View) {
        setViewEnabled(bar2, true)
        setViewEnabled(bar3, true)
        setViewEnabled(bar4, true)
    }

    private fun updateLikedCount(activity: FragmentActivity, tvLikeCount: TextView, ivLikeIcon: ImageView) {
        setLikeView(tvLikeCount, ivLikeIcon, likeCount, activity.resources.getColor(R.color.liked_text_color), R.drawable.ic_liked)
    }

    /**
     * Disables the bar and shows likeCount + 1 while the request is pending. Example: 10 shows 11,
     * and applyLike later makes likeCount 11 so later redraws match.
     */
    private fun markLiked(activity: FragmentActivity, bar: View, tvLikeCount: TextView, ivLikeIcon: ImageView) {
        setViewEnabled(bar, false)
        setLikeView(tvLikeCount, ivLikeIcon, likeCount + 1, activity.resources.getColor(R.color.liked_text_color), R.drawable.ic_liked)
    }

    /**
     * Same as markLiked but shows likeCount - 1 in the normal style.
     */
    private fun markUnliked(activity: FragmentActivity, bar: View, tvLikeCount: TextView, ivLikeIcon: ImageView) {
        setViewEnabled(bar, false)
        setLikeView(tvLikeCount, ivLikeIcon, likeCount - 1, activity.resources.getColor(R.color.dynamic_fixed_bar_text_color), R.drawable.selector_like_thread)
    }

    /**
     * Runs only after server success, so likeCount and the number drawn on the bars agree again.
     */
    private fun applyLike() {
        postLiked = true
        likeCount++
    }

    private fun applyUnlike() {
        postLiked = false
        likeCount--
    }

    /* =========================================== 内容处理 ====================================== */

    // 当前是否可以删除当前帖子信息
    private fun canDeleteCurrentThread(): Boolean {
        return threadDto?.thread?.permissions?.isDelete ?: false
    }

    private fun setViewEnabled(view: View, b: Boolean) {
        view.isEnabled = b
    }

    private fun likePost(activity: FragmentActivity, headLikeCount: TextView, headLikeIcon: ImageView,
                         middleLikeCount: TextView, middleLikeIcon: ImageView,
                         footerLikeCount: TextView, footerLikeIcon: ImageView,
                         headLayout: View, middleLayout: View, footerLayout: View) {
        // The request targets the first post's id; it is 0 before load.
        PostModule.likePost(firstPostId(), AccountHelperNew.getToken(), object : HttpResponseListener() {
            override fun onFailure(error: HttpError) {
                // 点赞请求失败，恢复为未赞状态
                disabledNow(activity, headLikeCount, headLikeIcon, middleLikeCount, middleLikeIcon,
                        footerLikeCount, footerLikeIcon)
            }

            override fun onFinish() {
                // Re-enables the three bars that markLiked disabled.
                enableViews(headLayout, middleLayout, footerLayout)
            }

            override fun onSuccess(response: HttpResponse) {
                applyLike()
            }
        })
    }

    private fun unlikePost(activity: FragmentActivity, headLikeCount: TextView, headLikeIcon: ImageView,
                           middleLikeCount: TextView, middleLikeIcon: ImageView,
                           footerLikeCount: TextView, footerLikeIcon: ImageView,
                           headLayout: View, middleLayout: View, footerLayout: View) {
        // Targets the first post of page 1, like likePost.
        PostModule.unlikePost(firstPostId(), AccountHelperNew.getToken(), object : HttpResponseListener() {
            override fun onFailure(error: HttpError) {
                // 取消点赞请求失败，恢复为已赞状态
                updateNormalIndicatorBarsType(activity, headLikeCount, headLikeIcon, middleLikeCount,
                        middleLikeIcon, footerLikeCount, footerLikeIcon)
            }

            override fun onFinish() {
                enableViews(headLayout, middleLayout, footerLayout)
            }

            override fun onSuccess(response: HttpResponse) {
                applyUnlike()
            }
        })
    }

    /**
     * 点赞失败恢复未点赞状态
     */
    private fun disabledNow(activity: FragmentActivity, bar1LikeCount: TextView, bar1LikeIcon: ImageView,
                            bar2LikeCount: TextView, bar2LikeIcon: ImageView, bar3LikeCount: TextView,
                            bar3LikeIcon: ImageView) {
        updateLikeBar(activity, bar1LikeCount, bar1LikeIcon)
        updateLikeBar(activity, bar2LikeCount, bar2LikeIcon)
        updateLikeBar(activity, bar3LikeCount, bar3LikeIcon)
    }

    /**
     * All three bars are updated and the caller is notified before the request is sent; likePost
     * then settles the state.
     */
    private fun likedNow(activity: FragmentActivity, bar1: View, bar1LikeCount: TextView, bar1LikeIcon: ImageView,
                         bar2: View, bar2LikeCount: TextView, bar2LikeIcon: ImageView,
                         bar3: View, bar3LikeCount: TextView, bar3LikeIcon: ImageView,
                         callback: ILikeOrUnLikeCallback, currIndicatorBarType: IndicatorBarType) {

        markLiked(activity, bar1, bar1LikeCount, bar1LikeIcon)
        markLiked(activity, bar2, bar2LikeCount, bar2LikeIcon)
        markLiked(activity, bar3, bar3LikeCount, bar3LikeIcon)

        callback.onLikeStatusChanged(true, currIndicatorBarType)

        likePost(activity, bar1LikeCount, bar1LikeIcon, bar2LikeCount, bar2LikeIcon, bar3LikeCount,
                bar3LikeIcon, bar1, bar2, bar3)
    }

    private fun reportPost(context: FragmentActivity) {
        if (AccountHelperNew.isLoggedIn()) {
            // The report permission comes from the first post of page 1; without page-1 data the
            // no-permission toast is shown.
            if (canReportPost(threadDto)) {
                showReportDialog(context)
                logReportButton(getForumTitle(), threadId.toString())
            } else {
                UIHelper.showToast(context, R.string.toast_have_no_permission)
            }
        } else {
            AccountHelperNew.startLogin(context)
        }
    }

    /**
     * 0 when the thread or its first post is missing.
     */
    private fun firstPostId(): Int {
        val firstPost = getPost(threadDto, THREAD_FIRST_POST)
        return firstPost?.postId ?: 0
    }

    private fun getCreateDate(threadDto: ThreadDTO?): Long {
        return threadDto?.thread?.threadCreateDate ?: 0L
    }

    /**
     * "" before load. Analytics, the edit bundle and buildForumSpan all read this value.
     */
    fun getForumTitle(): String {
        return threadDto?.thread?.forumTitle ?: ""
    }

    // 是否有权限进行收藏
    private fun canFollowThread(): Boolean {
        return threadDto?.thread?.permissions?.isFollow ?: false
    }

    /**
     * The second argument is a list index, not an id; every caller passes THREAD_FIRST_POST (0).
     */
    private fun getPost(threadDto: ThreadDTO?, postId: Int): PostDTO? {
        return threadDto?.posts?.get(postId)
    }

    fun getThreadFooterHeight(): Int {
        return threadFooterHeight
    }

    /**
     * False when the first post or its permissions are missing.
     */
    private fun canReportPost(threadDTO: ThreadDTO?): Boolean {
        val firstPost = getPost(threadDTO, THREAD_FIRST_POST)
        return if (firstPost != null) {
            firstPost.permissions?.isReport ?: false
        } else false
    }

    companion object {
        /**
         * Also sent as the request size, so page math here matches what the server returns.
         */
        private const val DEFAULT_PAGE_SIZE = 20
        private const val DEFAULT_CURRENT_PAGE = 1
        private const val DEFAULT_LAST_PAGE = -1
        private const val DEFAULT_PAGE_START = 0
        /**
         * -1 sentinels: DEFAULT_POSITION and DEFAULT_POST_POSITION mean no post position was
         * given, DEFAULT_THREAD_ID means no thread id was given, and DEFAULT_LAST_PAGE means there
         * is no previous page to load.
         */
        private const val DEFAULT_POSITION = -1
        private const val DEFAULT_THREAD_ID = -1
        private const val DEFAULT_POST_POSITION = -1
        private const val THREAD_FIRST_POST = 0
        /**
         * Request codes for the reply editor (31) and the thread editor (32); the activity
         * receiving the results must use these values.
         */
        private const val REQUEST_CODE_EDIT_POST = 31
        private const val REQUEST_CODE_EDIT_THREAD = 32
    }

}
