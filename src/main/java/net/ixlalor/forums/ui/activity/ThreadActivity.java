/*
 * Shows one forum thread: the opening post is rendered as HTML in a ThreadContentFragment inside
 * the list header, and the replies below it are fetched 20 at a time through
 * ThreadModule.getThreadPosts. Later pages are appended when the list scrolls down, and earlier
 * pages are prepended when it scrolls up. If the target post lies beyond page 1, page 1 is fetched
 * first for the thread details, and its callback then chains loads of the target page and its
 * neighbour. Scroll callbacks switch between three copies of one comment/page/like bar (in the
 * header, pinned at the top, pinned at the bottom), and also drive a collapsing title bar and an
 * animated publish bar, all through shared flags. Menu, like, report, edit, delete and share
 * actions call ThreadModule or PostModule, and the scroll position is kept in the saved state and,
 * on destroy, stored as JSON in shared preferences.
 */
package net.ixlalor.forums.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.webkit.WebViewCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixlalor.community.library.image.GlideImageLoader;
import com.ixlalor.community.library.image.WrapperImageGetter;
import com.ixlalor.community.library.util.LogUtils;
import com.ixlalor.lib.app.OPAlertDialog;
import com.ixlalor.lib.widget.OPEditText;
import com.ixlalor.support.core.fragment.app.Fragment;
import com.squareup.otto.Subscribe;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.PostDTO;
import net.ixlalor.forums.dto.PostLinkDTO;
import net.ixlalor.forums.dto.ThreadDTO;
import net.ixlalor.forums.dto.ThreadItemDTO;
import net.ixlalor.forums.dto.ThreadItemPermissionDTO;
import net.ixlalor.forums.entity.AbstractThreadEntity;
import net.ixlalor.forums.entity.ThreadReadingLocationEntity;
import net.ixlalor.forums.entity.ThreadStateRestoreEntity;
import net.ixlalor.forums.event.QuoteCountDecrease;
import net.ixlalor.forums.event.QuoteEvent;
import net.ixlalor.forums.event.RefreshAfterLoginEvent;
import net.ixlalor.forums.event.ShareDoneEvent;
import net.ixlalor.forums.module.PostModule;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.receiver.ShareDoneReceiver;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.base.BaseFragmentActivity;
import net.ixlalor.forums.ui.adapter.PostListAdapter;
import net.ixlalor.forums.ui.adapter.PostListAdapter.EvaluateState;
import net.ixlalor.forums.ui.dialog.SelectPageDialog;
import net.ixlalor.forums.ui.fragment.ThreadContentFragment;
import net.ixlalor.forums.ui.util.SoftKeyUtil;
import net.ixlalor.forums.ui.widget.LoadMoreListView;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.AnalyticsHelper;
import net.ixlalor.forums.util.AnalyticsHelperKt;
import net.ixlalor.forums.util.EmojiUtils;
import net.ixlalor.forums.util.FCMUtil;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.HtmlURLSpan;
import net.ixlalor.forums.util.NumberHelper;
import net.ixlalor.forums.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the BaseFragmentActivity hooks getLayoutId, initPresenter, initView and initData.
 * Every button of the activity and of its more-menu popup uses this class as click listener, so
 * the single onClick below routes all of them.
 */
public class ThreadActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Used as the log tag and as the screen name in trackThreadView; it is protected and not
     * final, so a subclass may replace it.
     */
    protected String tag = ThreadActivity.class.getSimpleName();

    /**
     * Records how the list reached its first page by loading backwards: loadPageByNumber sets
     * POSITION_RESTORE, and the page dialog sets SELECT_PAGE for page 3 or later. Only the
     * POSITION_RESTORE value is ever compared, in loadPreviousPage.
     */
    private enum WayOfLoadFirstPageByLoadLast {
        NONE,
        POSITION_RESTORE,
        SELECT_PAGE
    }

    /**
     * Names which of the three comment/page/like bars was tapped, so showLikeEffect can place the
     * floating +1 / -1 text next to that bar.
     */
    private enum DynamicViewType {
        DYNAMIC_VIEW,
        DYNAMIC_HEADER,
        DYNAMIC_FOOTER
    }

    /**
     * Response of the page-1 request, holding the thread item and post 0, which is rendered as the
     * thread content. The header, like, report, menu and share actions all read it. It stays null
     * until a page-1 load succeeds, and onSaveInstanceState and onDestroy store nothing while it
     * is null.
     */
    private ThreadDTO threadDto;

    private Context context;

    /**
     * Frame in the list header that receives ThreadContentFragment; every change in its laid-out
     * height makes updateDynamicBarVisibility decide again which bar copy shows.
     */
    private View fragmentContainer;

    private View loadingView;

    /**
     * Replaced by a fresh instance in initData and whenever a page is picked in the page dialog,
     * so any older adapter reference goes stale after those calls.
     */
    private PostListAdapter postAdapter;

    /**
     * Row 0 is the thread header while page 1 is loaded; every other row comes from postAdapter.
     * The list also provides the load-previous and load-more callbacks set in initView.
     */
    private LoadMoreListView contentList;

    // Title bar
    private View titleBarContainer;

    /**
     * Full-height title bar; collapseTitleBar fades it out and hides it, and expandTitleBar fades
     * it back in.
     */
    private View titleBarStretched;

    /**
     * Compact 35dp title bar that collapseTitleBar fades in over the full bar.
     */
    private View titleBarContractive;

    private View backButton;

    private View searchButton;

    private View popupButton;

    private View backSmallButton;

    // Whether the publish bar show/hide animation is running
    private boolean isBarAnimating = false;

    // Last measured height of the content fragment container
    private int lastMeasuredHeight = 0;

    // List header
    private View listHeaderView;

    private ImageView avatarImage;

    private ImageView avatarFlagImage;

    private TextView authorText;

    private TextView forumNameText;

    private TextView createTimeText;

    private TextView threadTitleText;

    /**
     * Spacer in the header that is visible only when post 0 has no tail text; showNoComments also
     * gives it a 30dp height.
     */
    private View placeHolderView;

    /**
     * Copy of the comment/page/like bar that scrolls with the header; its on-screen y is the value
     * every visibility check compares against the title bar and the screen bottom.
     */
    private View dynamicView;

    // Best answer
    private View bestAnswerContainer;

    LinearLayout bestAnswerTextContainer;

    /**
     * Its visibility doubles as a flag: while it is not GONE, the comment buttons scroll
     * differently, and loadPage adds no end footer.
     */
    private TextView noCommentsText;

    // Small title bar
    private TextView smallTitleText;

    // Publish bar
    private View publishBar;

    private View publishCommentIcon;

    private View publishCommentLayout;

    private TextView quoteCountText;

    // Footer
    private View listFooterView;

    // Dynamic view
    private TextView dynamicViewCommentCount;

    private TextView dynamicViewCurrentPage;

    private TextView dynamicViewLikeCount;

    private ImageView dynamicViewCommentIcon;

    private ImageView dynamicViewLikeIcon;

    private View dynamicViewCommentButton;

    private View dynamicViewPageButton;

    private View dynamicViewLikeButton;

    // Dynamic header
    private View dynamicHeader;

    private TextView headerCommentCount;

    private TextView headerCurrentPage;

    private TextView headerLikeCount;

    private ImageView headerCommentIcon;

    private ImageView headerLikeIcon;

    private View headerCommentButton;

    private View headerPageButton;

    private View headerLikeButton;

    // Dynamic footer
    private View dynamicFooter;

    private TextView footerCommentCount;

    private TextView footerCurrentPage;

    private TextView footerLikeCount;

    private ImageView footerCommentIcon;

    private ImageView footerLikeIcon;

    private View footerCommentButton;

    private View footerPageButton;

    private View footerLikeButton;

    // Title bar shadow
    private View titleBarShadow;

    // Popup window
    private PopupWindow moreMenuPopup;

    /**
     * Created on the first like or unlike and reused afterwards for every floating +1 / -1 text.
     */
    private PopupWindow likePopup;

    /**
     * Read from the page-1 response, then flipped only by the follow and unfollow success
     * callbacks; it picks both the watch-menu label and which request a watch tap sends.
     */
    private boolean isFollowed;

    // Fragment
    private Fragment contentFragment;

    /**
     * Stays -1 until it is read from the intent or from the restored entity.
     */
    private int threadId = -1;

    /**
     * Cleared by back-to-top taps below API 21 and by the in-list comment button; while it is
     * false, each idle scroll state smooth-scrolls to row 0 again, until onScrollFinished sets it
     * back.
     */
    private boolean autoScrollToTop = true;

    /**
     * Never read here apart from being carried into the saved state and into the intents that
     * restart this activity.
     */
    private long bestAnswerPostId = 0;

    /**
     * Passed through unchanged into the saved-state entity and the reading-location entity.
     */
    private String currentMenuId;

    /**
     * Stays true until loadPage's a() override runs with no jump pending; it gates the delayed bar
     * refresh and the one-time restore of initialPosition. Reloads set it to true again.
     */
    private boolean isFirstLoad = true;

    /**
     * Set when a page is picked in the dialog: it stops loadPage from replacing threadDto and
     * makes loadPage scroll to the picked page.
     */
    private boolean isPageSelected = false;

    /**
     * Target state of the publish bar, which is set before the fade starts so that repeated show
     * or hide calls do nothing.
     */
    private boolean isPublishBarShown;

    /**
     * Cleared only by the footer comment tap below API 21. While it is false, each idle scroll
     * state snaps row 1 under the title bar and the pinned bar, and onScrollDown sets it back once
     * the pinned header appears.
     */
    private boolean isScrollAdjusting = true;

    /**
     * Gate for expandTitleBar: scrollToPosition clears it after a page pick, and
     * refreshDynamicBarState sets it again.
     */
    private boolean isTitleBarStretched = true;

    /**
     * Pixel offset passed to setSelectionFromTop when a position is restored. Integer.MAX_VALUE
     * means that none was given, and loadPage then uses the 35dp title bar plus the pinned bar
     * height instead.
     */
    private int initialOffsetTop;

    /**
     * Page that load-previous fetches after decrementing it; values below 1 after the decrement
     * make loadPreviousPage return without a request.
     */
    private int loadingPage = -1;

    /**
     * List row to select when restoring initialPosition. For example, position 45 sets it to 45 -
     * 40 + 1 = 6, and loadPageByNumber later shifts it.
     */
    private int firstPostIndex;

    /**
     * Page-1 post count minus 20, for example 2 when 22 posts came back. It is added to row
     * indexes on page 2 and to the count passed to finishLoadPrevious for page 1.
     */
    private int pageStartIndex = 0;

    /**
     * Posts total from the response; the last page is pageOfPosition(totalPostCount - 1).
     */
    private int totalPostCount;

    /**
     * Page of the latest forward load: onLoadMore increments it before loadPage, and a failed
     * forward load steps it back.
     */
    private int currentPage;

    /**
     * Page shown in all three indicators, which the page dialog also opens on.
     */
    private int selectedPage;

    /**
     * True while a load must be followed at once by the next page: loadPage's a() clears it,
     * increments currentPage and loads again, so a jump always fills two consecutive pages.
     */
    private boolean isPageJump;

    /**
     * Flipped on each tap of a best-answer text and shared by all of them. While it is true, a new
     * text view starts in the renderBestAnswerHtml form, which shortens long text.
     */
    private boolean isBestAnswerPlain = true;

    // Current position
    private int initialPosition;

    /**
     * True when the saved position points at a sticky post or the header; on page 2 such a row is
     * used directly, without adding pageStartIndex.
     */
    private boolean isSticky;

    /**
     * Set before collapseTitleBar and cleared before expandTitleBar, so a scroll direction starts
     * at most one title animation.
     */
    private boolean isTitleBarCollapsed = false;

    /**
     * Set in the title animators' start callbacks and cleared at their end; the scroll callbacks
     * start no new title animation while it is true.
     */
    private boolean isTitleAnimating = false;

    /**
     * Cleared while prepended rows are being laid out and set back on the next list post, which
     * keeps onScrollDown from collapsing the title bar during that pass.
     */
    private boolean canLoadMore = true;

    private WayOfLoadFirstPageByLoadLast loadMode = WayOfLoadFirstPageByLoadLast.NONE;

    /**
     * Sent with every post request and cleared by trackThreadView after the first screen-view log;
     * a restored activity starts with it false.
     */
    private boolean shouldAnalyze = true;

    /**
     * Like state of post 0 from the last page-1 response; the like success callbacks change it,
     * while the bars may show likeCount ± 1 before the request answers.
     */
    private boolean isLiked;

    private int likeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thread;
    }

    /**
     * Looks up the platform dimen status_bar_height by name. It returns -1 when the resource is
     * absent, which lowers by one pixel the thresholds in the scroll checks that add it.
     */
    private int getStatusBarHeight() {
        int result = -1;
        int resourceId = getResources().getIdentifier(
                "status_bar_height",
                "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns the resolved color value of status_bar_color, not a resource id.
     */
    @Override
    protected int getStatusBarColorRes() {
        return getResources().getColor(R.color.status_bar_color);
    }

    /**
     * On a fresh start, reads the thread id and target position from the intent; after a restore,
     * reads them from the ThreadStateRestoreEntity. Both paths then call initPageFromPosition. A
     * saved state that lacks the entity falls back to the intent.
     */
    @Override
    protected void initPresenter() {
        context = this;
        if (getSavedState() == null
                || getSavedState().getSerializable("key_thread_activity_thread_state") == null) {
            Intent intent = getIntent();
            if (intent != null) {
                threadId = -1;
                // If reading the extra throws, the catch leaves threadId at -1.
                try {
                    threadId = intent.getIntExtra(
                            "key_thread_id",
                            -1);
                } catch (Exception e) {
                    LogUtils.logErrorWithThrowable(tag, "Get KEY_THREAD_ID error.", e);
                }
                bestAnswerPostId = intent.getLongExtra(
                        "key_best_answer_post_id",
                        0L);
                currentMenuId = intent.getStringExtra("key_current_menu_id");
                initialPosition = intent.getIntExtra(
                        "key_position",
                        -1);
                // Integer.MAX_VALUE stands for "no offset given"; loadPage tests for exactly this
                // value.
                initialOffsetTop = intent.getIntExtra(
                        "key_offset_top",
                        Integer.MAX_VALUE);
                isSticky = intent.getBooleanExtra(
                        "key_is_sticky",
                        false);
                shouldAnalyze = intent.getBooleanExtra(
                        "key_analyze",
                        true);

                FCMUtil.trackPushId(intent);

                initPageFromPosition();
            }
        } else {
            ThreadStateRestoreEntity entity = (ThreadStateRestoreEntity) getSavedState().
                    getSerializable("key_thread_activity_thread_state");
            if (entity != null) {
                threadId = entity.getThreadId();
                bestAnswerPostId = entity.getBestAnswerId();
                currentMenuId = entity.getCurrentMenuId();
                initialPosition = entity.getPosition();
                initialOffsetTop = entity.getOffsetTop();
                isSticky = entity.isSticky();
                // A restored activity sends no second screen view and requests without the analyze
                // flag.
                shouldAnalyze = false;

                initPageFromPosition();
            }
        }
        logWebViewVersion();
    }

    /**
     * Logs the app that a share went to; events with no app name are ignored.
     */
    @Subscribe
    public void shareDone(ShareDoneEvent event) {
        if (event == null) {
            return;
        }

        String appNameToShare = event.getAppName();
        if (TextUtils.isEmpty(appNameToShare)) {
            return;
        }

        ForumsAnalyticsHelperKt.logShareThread(
                getForumTitle2(threadDto),
                Integer.toString(threadId),
                appNameToShare);
    }

    /**
     * Maps initialPosition to the page to open and to the list row of the target post. For
     * example, position 45 gives page 45 / 20 + 1 = 3 and firstPostIndex 45 - 40 + 1 = 6, while
     * position 7 stays on page 1 with row 7. Any position other than -1 sets isPageJump, so the
     * following page loads right after.
     */
    private void initPageFromPosition() {
        if (initialPosition == -1) {
            currentPage = 1;
            isPageJump = false;
        } else {
            currentPage = pageOfPosition(initialPosition);
            isPageJump = true;
            if (currentPage == 1) {
                firstPostIndex = initialPosition;
            } else {
                firstPostIndex = initialPosition - (currentPage - 1) * 20 + 1;
            }
        }
    }

    /**
     * Logs the version of the current WebView package, or the text null when no package is
     * reported.
     */
    private void logWebViewVersion() {
        PackageInfo webViewPackageInfo = WebViewCompat.getCurrentWebViewPackage(this);
        String versionName = webViewPackageInfo == null
                ? "null"
                : webViewPackageInfo.versionName;
        Log.i(tag, "Webview version: " + versionName);
    }

    /**
     * Looks up the activity and header views, wires the load-more and scroll callbacks, and hooks
     * updateDynamicBarVisibility to layout changes of the content frame. The header is added here,
     * before initData sets the adapter.
     */
    @Override
    protected void initView() {
        loadingView = findViewById(R.id.view_loading);
        // Made clickable so touches on the loading overlay are consumed instead of reaching the
        // list beneath it.
        loadingView.setClickable(true);

        // Publish bar and quotes
        publishBar = findViewById(R.id.action_publish_comment);
        publishCommentIcon = findViewById(R.id.iv_publish_comment);
        publishCommentLayout = findViewById(R.id.rl_publish_comment);
        quoteCountText = (TextView) findViewById(R.id.tv_quote_count);
        // setElevation exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            publishBar.setElevation(20f);
        }

        // Title bar
        titleBarContainer = findViewById(R.id.title_bar_container);
        titleBarStretched = findViewById(R.id.title_bar_stretched);
        titleBarContractive = findViewById(R.id.title_bar_contractive);
        // Made clickable so taps on the compact bar are consumed instead of reaching the list
        // underneath.
        titleBarContractive.setClickable(true);

        backButton = findViewById(R.id.action_back);
        searchButton = findViewById(R.id.action_search);
        popupButton = findViewById(R.id.action_popup_window);
        backSmallButton = findViewById(R.id.action_back_small);
        smallTitleText = (TextView) findViewById(R.id.tv_title_small);

        // Dynamic view
        dynamicHeader = findViewById(R.id.dynamic_header);
        dynamicFooter = findViewById(R.id.dynamic_footer);
        titleBarShadow = findViewById(R.id.title_bar_shadow);

        // List view
        contentList = (LoadMoreListView) findViewById(R.id.lv_content);
        // The list's own loading header stays off while the thread header is row 0;
        // resetListHeader turns it on when page 1 is not on the list.
        contentList.setHeaderViewEnabled(false);
        contentList.setFooterViewEnabled(true);

        // Header row 0 holds the author, title, content frame, in-list bar and best answer, so an
        // adapter index is a list position minus the header count.
        listHeaderView = createHeaderView();
        contentList.addHeaderView(listHeaderView);

        avatarImage = (ImageView) listHeaderView.findViewById(R.id.action_avatar);
        avatarFlagImage = (ImageView) listHeaderView.findViewById(R.id.avatar_flag);
        authorText = (TextView) listHeaderView.findViewById(R.id.tv_author);
        forumNameText = (TextView) listHeaderView.findViewById(R.id.action_forum_name);
        createTimeText = (TextView) listHeaderView.findViewById(R.id.tv_create_time);
        threadTitleText = (TextView) listHeaderView.findViewById(R.id.tv_thread_title);
        placeHolderView = listHeaderView.findViewById(R.id.place_holder);
        dynamicView = listHeaderView.findViewById(R.id.dynamic_view);
        noCommentsText = (TextView) listHeaderView.findViewById(R.id.tv_no_comments);
        fragmentContainer = listHeaderView.findViewById(R.id.fl_container);
        bestAnswerContainer = listHeaderView.findViewById(R.id.ll_best_answer_container);
        bestAnswerTextContainer = (LinearLayout) listHeaderView.findViewById(R.id.ll_best_answer_text_container);

        // The three bars reuse the same child ids, so each button is looked up inside its own bar
        // root.
        dynamicViewCommentButton = dynamicView.findViewById(R.id.action_comment);
        dynamicViewCommentIcon = (ImageView) dynamicView.findViewById(R.id.iv_comment);
        dynamicViewCommentCount = (TextView) dynamicView.findViewById(R.id.tv_comment_count);
        dynamicViewPageButton = dynamicView.findViewById(R.id.action_page);
        dynamicViewCurrentPage = (TextView) dynamicView.findViewById(R.id.tv_current_page);
        dynamicViewLikeButton = dynamicView.findViewById(R.id.action_like_unlike);
        dynamicViewLikeIcon = (ImageView) dynamicView.findViewById(R.id.iv_like_unlike);
        dynamicViewLikeCount = (TextView) dynamicView.findViewById(R.id.tv_like_unlike);

        headerCommentButton = dynamicHeader.findViewById(R.id.action_comment);
        headerCommentIcon = (ImageView) dynamicHeader.findViewById(R.id.iv_comment);
        headerCommentCount = (TextView) dynamicHeader.findViewById(R.id.tv_comment_count);
        headerPageButton = dynamicHeader.findViewById(R.id.action_page);
        headerCurrentPage = (TextView) dynamicHeader.findViewById(R.id.tv_current_page);
        headerLikeButton = dynamicHeader.findViewById(R.id.action_like_unlike);
        headerLikeIcon = (ImageView) dynamicHeader.findViewById(R.id.iv_like_unlike);
        headerLikeCount = (TextView) dynamicHeader.findViewById(R.id.tv_like_unlike);

        footerCommentButton = dynamicFooter.findViewById(R.id.action_comment);
        footerCommentIcon = (ImageView) dynamicFooter.findViewById(R.id.iv_comment);
        footerCommentCount = (TextView) dynamicFooter.findViewById(R.id.tv_comment_count);
        footerPageButton = dynamicFooter.findViewById(R.id.action_page);
        footerCurrentPage = (TextView) dynamicFooter.findViewById(R.id.tv_current_page);
        footerLikeButton = dynamicFooter.findViewById(R.id.action_like_unlike);
        footerLikeIcon = (ImageView) dynamicFooter.findViewById(R.id.iv_like_unlike);
        footerLikeCount = (TextView) dynamicFooter.findViewById(R.id.tv_like_unlike);

        // Only the pinned header's comment button gets the back-to-top icon; the other two show
        // the comment icon.
        dynamicViewCommentIcon.setImageResource(R.drawable.selector_comment_thread);
        headerCommentIcon.setImageResource(R.drawable.selector_to_thread_top);
        footerCommentIcon.setImageResource(R.drawable.selector_comment_thread);

        dynamicViewPageButton.setVisibility(View.VISIBLE);
        headerPageButton.setVisibility(View.VISIBLE);
        // The bottom bar has no page button; only the in-list and top bars offer the page dialog.
        footerPageButton.setVisibility(View.GONE);

        bindClickListeners();

        contentList.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadPrevious() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    loadingPage--;
                    loadPreviousPage();
                } else {
                    // Without a network, the pending load-previous is ended with 0 and false, and
                    // a toast explains why.
                    contentList.finishLoadPrevious(0, false);
                    UIHelper.showToast(context, R.string.toast_no_network);
                }
            }

            @Override
            public void onLoadMore() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    currentPage++;
                    loadPage();
                } else {
                    contentList.finishLoadMore();
                    UIHelper.showToast(context, R.string.toast_no_network);
                }
            }
        });
        contentList.setOnScrollStateMatchListener(new LoadMoreListView.OnScrollStateMatchListener() {
            @Override
            public void onScrollUp() {
                int[] location = new int[2];
                dynamicView.getLocationOnScreen(location);
                if (location[1] > AndroidUtils.getScreenHeight(context)
                        - dynamicView.getMeasuredHeight()) {
                    if (contentList.getFirstVisiblePosition() == 0) {
                        dynamicFooter.setVisibility(View.VISIBLE);
                        hidePublishBar();
                    }
                }
                if (location[1] > getStatusBarHeight() + getResources()
                        .getDimensionPixelSize(R.dimen.title_bar_height)) {
                    if (contentList.getFirstVisiblePosition() == 0) {
                        dynamicHeader.setVisibility(View.GONE);
                        titleBarShadow.setVisibility(View.VISIBLE);
                    }
                }
                // The flag is cleared before expandTitleBar, so repeated callbacks in one
                // direction start only one animation.
                if (isTitleBarCollapsed && !isTitleAnimating) {
                    isTitleBarCollapsed = false;
                    expandTitleBar();
                }
                updateCurrentPageIndicator();
            }

            @Override
            public void onScrollDown() {
                int[] location = new int[2];
                dynamicView.getLocationOnScreen(location);
                if (location[1] <= AndroidUtils.getScreenHeight(context)
                        - dynamicView.getMeasuredHeight() || contentList.getFirstVisiblePosition() > 0) {
                    dynamicFooter.setVisibility(View.GONE);
                    showPublishBar();
                }
                if (location[1] <= getStatusBarHeight()
                        + AndroidUtils.dpToPx(context, 35) || contentList.getFirstVisiblePosition() > 0) {
                    dynamicHeader.setVisibility(View.VISIBLE);
                    titleBarShadow.setVisibility(View.GONE);
                    // The pinned header being visible ends any pending snap to the first post from
                    // the footer comment tap.
                    isScrollAdjusting = true;
                }
                // canLoadMore is false while prepended rows are laid out, so no collapse starts
                // during that pass.
                if (!isTitleBarCollapsed && !isTitleAnimating && canLoadMore) {
                    isTitleBarCollapsed = true;
                    collapseTitleBar();
                }
                updateCurrentPageIndicator();
            }

            @Override
            public void onScrollStarted() {

            }

            @Override
            public void onScrolling() {
                postAdapter.onListScrolled();
            }

            @Override
            public void onScrollFinished() {
                autoScrollToTop = true;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!autoScrollToTop) {
                        contentList.smoothScrollToPositionFromTop(
                                0,
                                0,
                                80);
                    }

                    if (!isScrollAdjusting) {
                        // 35dp is the height that collapseTitleBar gives the title bar; adding the
                        // pinned bar height keeps row 1 clear of both overlays.
                        int adjustHeight = AndroidUtils.dpToPx(context, 35)
                                + getResources().getDimensionPixelSize(R.dimen.dynamic_view_height);
                        contentList.smoothScrollToPositionFromTop(
                                1,
                                adjustHeight,
                                80);
                    }
                }
            }
        });

        ViewTreeObserver treeObserver = fragmentContainer.getViewTreeObserver();
        // Global layout fires on every layout pass, so updateDynamicBarVisibility compares the
        // frame's height with the last one and acts only when it has changed.
        treeObserver.addOnGlobalLayoutListener(() -> updateDynamicBarVisibility());
    }

    /**
     * Decides again which bar copy is visible after the content frame resizes. In-list bar below
     * the screen: footer. Between the title bar and the screen bottom: neither copy. Above the
     * title bar: pinned header. Once the header row has scrolled off, the pinned header always
     * wins.
     */
    private void updateDynamicBarVisibility() {
        if (lastMeasuredHeight != fragmentContainer.getMeasuredHeight()) {
            lastMeasuredHeight = fragmentContainer.getMeasuredHeight();
            int[] location = new int[2];
            dynamicView.getLocationOnScreen(location);
            if (location[1] > AndroidUtils.getScreenHeight(context)
                    - dynamicView.getMeasuredHeight()) {
                if (contentList.getFirstVisiblePosition() == 0) {
                    dynamicFooter.setVisibility(View.VISIBLE);
                    dynamicHeader.setVisibility(View.GONE);
                    titleBarShadow.setVisibility(View.VISIBLE);
                }
            } else if (location[1] > getStatusBarHeight() + titleBarContainer.getMeasuredHeight()) {
                if (contentList.getFirstVisiblePosition() == 0) {
                    dynamicFooter.setVisibility(View.GONE);
                    dynamicHeader.setVisibility(View.GONE);
                    titleBarShadow.setVisibility(View.VISIBLE);
                }
            } else {
                dynamicFooter.setVisibility(View.GONE);
                dynamicHeader.setVisibility(View.VISIBLE);
                titleBarShadow.setVisibility(View.GONE);
            }
            if (contentList.getFirstVisiblePosition() > 0) {
                dynamicFooter.setVisibility(View.GONE);
                dynamicHeader.setVisibility(View.VISIBLE);
                titleBarShadow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every button goes to onClick; the bar buttons are told apart there by the id of their
     * grandparent.
     */
    private void bindClickListeners() {
        avatarImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        popupButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        backSmallButton.setOnClickListener(this);
        forumNameText.setOnClickListener(this);
        publishBar.setOnClickListener(this);

        dynamicViewCommentButton.setOnClickListener(this);
        headerCommentButton.setOnClickListener(this);
        footerCommentButton.setOnClickListener(this);

        dynamicViewPageButton.setOnClickListener(this);
        headerPageButton.setOnClickListener(this);
        footerPageButton.setOnClickListener(this);

        dynamicViewLikeButton.setOnClickListener(this);
        headerLikeButton.setOnClickListener(this);
        footerLikeButton.setOnClickListener(this);
    }

    /**
     * Subclass hook; here it is always false, so initData goes straight to loadCurrentPage.
     */
    protected boolean needsLoadFromSavedState() {
        return false;
    }

    /**
     * Shows the loading overlay, installs a fresh adapter and starts loading. onActivityResult and
     * onRefreshAfterLoginEvent call it again to reload from scratch, which discards the old
     * adapter.
     */
    @Override
    protected void initData() {
        showLoadingView();
        postAdapter = createAdapter();
        contentList.setAdapter(postAdapter);

        if (needsLoadFromSavedState()) {
            initPageLoad(threadId);
        } else {
            loadCurrentPage();
        }
    }

    /**
     * Subclass hook taking the thread id; the default only delegates to loadCurrentPage.
     */
    protected void initPageLoad(int threadId) {
        loadCurrentPage();
    }

    /**
     * Page 1 loads directly. For a later target page, page 1 is first fetched through
     * loadPageByNumber for the thread details, and its callback then loads the target page.
     */
    protected void loadCurrentPage() {
        if (currentPage == 1) {
            loadPage();
        } else {
            loadPageByNumber(1);
        }
    }

    /**
     * Factory that initData and the page dialog call for each new adapter, so a subclass can
     * supply its own.
     */
    protected PostListAdapter createAdapter() {
        return new PostListAdapter(context);
    }

    /**
     * The first chain handles the title bar, the header and the more-menu items by view id; every
     * menu item dismisses the popup and needs a network. The ancestor check afterwards handles the
     * three comment/page/like bars, whose buttons share ids and differ only in their grandparent's
     * id.
     */
    @Override
    public void onClick(View v) {
        // Below API 21 the back-to-top taps use the autoScrollToTop and isScrollAdjusting flags
        // with the idle handler instead of an immediate jump.
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (v.getId() == R.id.action_avatar) {
            openUserCenter();
        } else if (v.getId() == R.id.action_back ||
                v.getId() == R.id.action_back_small) {
            this.finish();
        } else if (v.getId() == R.id.action_search) {
            Intent intent = new Intent(this, NewSearchActivity.class);
            startActivity(intent);

            AnalyticsHelperKt.logEventWithBuilder(
                    "click_search_entry",
                    builder -> {
                        builder.putString("screen_name", "Thread");
                        return null;
                    }
            );
        } else if (v.getId() == R.id.action_popup_window) {
            showMoreMenu(v);
        } else if (v.getId() == R.id.action_watch) {
            moreMenuPopup.dismiss();
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (isFollowed) {
                    unwatchThread();
                } else {
                    watchThread();
                }
            } else {
                UIHelper.showToast(context, R.string.toast_no_network);
            }
        } else if (v.getId() == R.id.action_edit) {
            moreMenuPopup.dismiss();
            if (NetworkUtils.isNetworkAvailable(context)) {
                editThread();
            } else {
                UIHelper.showToast(context, R.string.toast_no_network);
            }
        } else if (v.getId() == R.id.action_share) {
            moreMenuPopup.dismiss();
            if (NetworkUtils.isNetworkAvailable(context)) {
                shareThread();
            } else {
                UIHelper.showToast(context, R.string.toast_no_network);
            }
        } else if (v.getId() == R.id.action_delete) {
            moreMenuPopup.dismiss();
            if (NetworkUtils.isNetworkAvailable(context)) {
                deleteThread();
            } else {
                UIHelper.showToast(context, R.string.toast_no_network);
            }
        } else if (v.getId() == R.id.action_report) {
            moreMenuPopup.dismiss();
            if (NetworkUtils.isNetworkAvailable(context)) {
                reportThread();
            } else {
                UIHelper.showToast(context, R.string.toast_no_network);
            }
        } else if (v.getId() == R.id.action_forum_name) {
            onForumNameClicked();
        } else if (v.getId() == R.id.action_publish_comment) {
            // A reply needs a network, a login and a loaded thread; when threadDto is still null,
            // the tap does nothing.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (AccountHelperNew.isLoggedIn()) {
                    if (threadDto != null) {
                        openEditPost();

                        ForumsAnalyticsHelperKt.logReplyEntry();
                    }
                } else {
                    AccountHelperNew.startLogin(this);
                }
            } else {
                UIHelper.showToast(context, R.string.toast_no_network);
            }
        }

        // Bar buttons sit two levels below the bar root, so the grandparent's id tells which of
        // the three bars was tapped.
        if (v.getParent() != null && v.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent.getParent() != null && parent.getParent() instanceof ViewGroup) {
                int parentId = ((ViewGroup) parent.getParent()).getId();
                if (parentId == R.id.dynamic_view) {
                    if (v.getId() == R.id.action_comment) {
                        // While the no-comments text shows, the in-list comment button scrolls
                        // back to the top, and only when the list is scrolled at all; otherwise it
                        // brings row 1 under the pinned bar.
                        if (noCommentsText.getVisibility() != View.GONE) {
                            // A first child whose top lies above the list padding means the list
                            // is not at its very top.
                            if (contentList.getChildAt(0) != null && contentList.getChildAt(0).getTop() < contentList.getPaddingTop()) {
                                // While this flag is false, the idle handler repeats the scroll to
                                // row 0.
                                autoScrollToTop = false;
                                contentList.smoothScrollToPositionFromTop(
                                        0,
                                        0,
                                        100);
                            }
                        } else {
                            int adjustHeight = AndroidUtils.dpToPx(context, 35)
                                    + getResources().getDimensionPixelSize(R.dimen.dynamic_view_height);
                            contentList.smoothScrollToPositionFromTop(
                                    1,
                                    adjustHeight,
                                    100);
                        }

                        AnalyticsHelper.logEvent(
                                "back_to_top",
                                null);
                    } else if (v.getId() == R.id.action_page) {
                        showPageSelectDialog();
                    } else if (v.getId() == R.id.action_like_unlike) {
                        toggleLike(DynamicViewType.DYNAMIC_VIEW);
                    }
                } else if (parentId == R.id.include_dynamic_header) {
                    if (v.getId() == R.id.action_comment) {
                        // On API 21 and up, the list first jumps so that row 0 sits half a screen
                        // above the top (for example -1000px on a 2000px screen), and the posted
                        // scrollToTop animates only that last stretch. Older devices jump to row 1
                        // and rely on the idle handler's scroll to row 0.
                        if (currentApiVersion >= 21) {
                            contentList.setSelectionFromTop(0, -AndroidUtils.getScreenHeight(context) / 2);
                        } else {
                            autoScrollToTop = false;
                            contentList.setSelection(1);
                        }
                        // Posted so that the animated scroll starts after the jump has been laid
                        // out.
                        contentList.post(() -> scrollToTop());
                        AnalyticsHelper.logEvent(
                                "back_to_top",
                                null);
                    } else if (v.getId() == R.id.action_page) {
                        showPageSelectDialog();
                    } else if (v.getId() == R.id.action_like_unlike) {
                        toggleLike(DynamicViewType.DYNAMIC_HEADER);
                    }
                } else if (parentId == R.id.include_dynamic_footer) {
                    if (v.getId() == R.id.action_comment) {
                        if (noCommentsText.getVisibility() != View.GONE) {
                            // With no replies, the list scrolls down by 100000px over 3 seconds.
                            contentList.smoothScrollBy(100000, 3000);
                        } else {
                            if (currentApiVersion >= 21) {
                                // Row 1 is placed half a screen down, and the posted
                                // scrollToFirstPost then animates it up to just under the pinned
                                // bar.
                                contentList.setSelectionFromTop(1, AndroidUtils.getScreenHeight(context) / 2);
                                contentList.post(() -> scrollToFirstPost());
                            } else {
                                // Below API 21, clearing this flag makes the idle handler repeat
                                // the snap to row 1 until onScrollDown shows the pinned header.
                                isScrollAdjusting = false;
                                int adjustHeight = AndroidUtils.dpToPx(context, 35)
                                        + getResources().getDimensionPixelSize(R.dimen.dynamic_view_height);
                                contentList.smoothScrollToPositionFromTop(
                                        1,
                                        adjustHeight,
                                        100);
                            }
                        }
                        AnalyticsHelper.logEvent(
                                "back_to_top",
                                null);
                    } else if (v.getId() == R.id.action_page) {
                        showPageSelectDialog();
                    } else if (v.getId() == R.id.action_like_unlike) {
                        toggleLike(DynamicViewType.DYNAMIC_FOOTER);
                    }
                }
            }
        }
    }

    private void onForumNameClicked() {

    }

    /**
     * Only RESULT_OK is handled. Code 31 comes from EditPostActivity and reloads the thread at the
     * returned post position. Code 32 comes from EditThreadActivity and reopens the thread from
     * the top. Code 33 reopens it at key_comment_position.
     */
    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(
                requestCode,
                resultCode,
                data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 31) {
                // Runs only when the activity was not restored from a saved state.
                if (getSavedState() == null) {
                    initialPosition = -1;
                    // A null data intent makes getIntExtra throw; the catch keeps -1, and then
                    // nothing is reloaded.
                    try {
                        initialPosition = data.getIntExtra(
                            "key_post_position",
                            -1);
                    } catch (Exception e) {

                    }

                    if (initialPosition != -1) {
                        // Same page and row mapping as initPageFromPosition.
                        currentPage = pageOfPosition(initialPosition);
                        isPageJump = true;
                        if (currentPage == 1) {
                            firstPostIndex = initialPosition;
                        } else {
                            firstPostIndex = initialPosition - (currentPage - 1) * 20 + 1;
                        }

                        // The quote badge is reset to the plain reply icon before the reload.
                        publishCommentIcon.setVisibility(View.VISIBLE);
                        publishCommentLayout.setVisibility(View.GONE);
                        quoteCountText.setText("");

                        // The no-comments text, footer and first-load flag are reset so that the
                        // reload behaves like a first open.
                        isFirstLoad = true;
                        if (noCommentsText.getVisibility() != View.GONE) {
                            hideNoComments();
                        }
                        if (listFooterView != null) {
                            contentList.removeFooterView(listFooterView);
                        }
                        contentList.setFooterDividersEnabled(true);
                        contentList.setFooterViewEnabled(true);

                        initData();
                    }
                }
            } else if (requestCode == 32) {
                // Finishes this copy and starts a fresh one with analytics off, so the edited
                // thread is fetched again from page 1.
                finish();

                Intent i = new Intent(
                        context,
                        ThreadActivity.class);
                i.putExtra(
                        "key_thread_id",
                        threadId);
                i.putExtra(
                        "key_best_answer_post_id",
                        bestAnswerPostId);
                i.putExtra(
                        "key_analyze",
                        false);
                startActivity(i);

                ForumsAnalyticsHelperKt.logClickThreadEntry(
                        "Thread",
                        Integer.toString(threadId));
            } else if (requestCode == 33) {
                finish();

                Intent i = new Intent(
                        context,
                        ThreadActivity.class);
                i.putExtra(
                        "key_thread_id",
                        threadId);
                i.putExtra(
                        "key_best_answer_post_id",
                        bestAnswerPostId);
                // A null data intent leaves position at -1, which opens the new copy at the top.
                int position;
                try {
                    position = data.getIntExtra(
                        "key_comment_position",
                        -1);
                } catch (Exception e) {
                    position = -1;
                }
                i.putExtra(
                        "key_position",
                        position);
                i.putExtra(
                        "key_analyze",
                        false);
                startActivity(i);

                ForumsAnalyticsHelperKt.logClickThreadEntry(
                        "Thread",
                        Integer.toString(threadId));
            }
        }
    }

    /**
     * Back presses are ignored while the adapter's comment helper does not report ready.
     */
    @Override
    public void onBackPressed() {
        if (postAdapter.isCommentHelperReady()) {
            super.onBackPressed();
        }
    }

    /**
     * Forwards the decrease to the adapter's popQuote; it does nothing before initData has created
     * the adapter.
     */
    @Subscribe
    public void onQuoteCountDecreasedEvent(QuoteCountDecrease event) {
        if (postAdapter != null) {
            postAdapter.popQuote();
        }
    }

    /**
     * Reloads page 1 from scratch after a login. The adapter is detached so the header can be
     * removed and added again as row 0, and then initData installs a new adapter.
     */
    @Subscribe
    public void onRefreshAfterLoginEvent(RefreshAfterLoginEvent event) {
        currentPage = 1;
        isFirstLoad = true;
        initialPosition = -1;

        if (listFooterView != null) {
            contentList.removeFooterView(listFooterView);
        }
        contentList.setFooterDividersEnabled(true);
        contentList.setFooterViewEnabled(true);
        // Detaching the adapter first lets addHeaderView run again on older platforms, which
        // accept headers only on a list without an adapter.
        contentList.setAdapter(null);
        contentList.removeHeaderView(listHeaderView);
        contentList.addHeaderView(listHeaderView);
        contentList.setHeaderViewEnabled(false);

        initData();
    }

    /**
     * Treats the value of getQuoteId as the number of quotes: 0 shows the plain reply icon, and
     * any other value shows the badge with that number.
     */
    @Subscribe
    public void onGetQuoteCountEvent(QuoteEvent quoteEvent) {
        int quotesCount = quoteEvent.getQuoteId();
        if (quotesCount == 0) {
            publishCommentIcon.setVisibility(View.VISIBLE);
            publishCommentLayout.setVisibility(View.GONE);
            quoteCountText.setText("");
        } else {
            publishCommentIcon.setVisibility(View.GONE);
            publishCommentLayout.setVisibility(View.VISIBLE);
            quoteCountText.setText(String.valueOf(quotesCount));
        }
    }

    /**
     * Saves the first visible post position and its offset so that initPresenter can restore them.
     * A visible header gives position 0 with sticky set. A sticky post first in view saves its raw
     * list position with sticky set. Any other post saves its own position field.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the thread has loaded, so a restored activity then gets no
        // entity and reads the intent extras again.
        if (threadDto != null) {
            ThreadStateRestoreEntity entity = new ThreadStateRestoreEntity();
            entity.setCurrentMenuId(currentMenuId);
            entity.setThreadId(threadId);
            entity.setBestAnswerId(bestAnswerPostId);
            entity.setSticky(false);

            int headerViewCount = contentList.getHeaderViewsCount();
            // Adapter indexes are list positions minus the header count.
            if (headerViewCount > 0) {
                if (contentList.getFirstVisiblePosition() < headerViewCount) {
                    entity.setPosition(0);
                    entity.setSticky(true);
                } else {
                    if (((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition() - headerViewCount)).second).getSticky() == 1) {
                        entity.setPosition(contentList.getFirstVisiblePosition());
                        entity.setSticky(true);
                    } else {
                        entity.setPosition(((PostDTO) ((Pair) postAdapter.getItem(
                                contentList.getFirstVisiblePosition() - headerViewCount)).second).getPosition());
                    }
                }
            } else {
                // Without header rows, the list position is the adapter index; an empty slot falls
                // back to the top with sticky set.
                if (postAdapter.getItem(contentList.getFirstVisiblePosition()) != null) {
                    entity.setPosition(((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition())).second).getPosition());
                } else {
                    entity.setPosition(0);
                    entity.setSticky(true);
                }
            }
            if(contentList.getChildAt(0) != null) {
                // Offset of the first row. While the title bar is expanded, the offset is stored
                // minus the full bar height less 35dp. For example, top 300 with a 150px bar and
                // 35dp at 105px stores 300 - 45 = 255.
                if (isTitleBarCollapsed) {
                    entity.setOffsetTop(contentList.getChildAt(0).getTop());
                } else {
                    int barHeight = (int) getResources().getDimension(R.dimen.title_bar_height)
                            - AndroidUtils.dpToPx(context, 35);
                    entity.setOffsetTop(contentList.getChildAt(0).getTop() - barHeight);
                }
            } else {
                // With no child rows the offset is 0.
                entity.setOffsetTop(0);
            }
            outState.putSerializable(
                    "key_thread_activity_thread_state",
                    entity);
        }
    }

    /**
     * Computes the same position and offset as onSaveInstanceState, but without the best-answer
     * id, and stores them as JSON in shared preferences. Nothing is stored before the thread has
     * loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (threadDto != null) {
            ThreadReadingLocationEntity entity = new ThreadReadingLocationEntity();
            entity.setCurrentMenuId(currentMenuId);
            entity.setThreadId(threadId);
            entity.setSticky(false);

            int headerViewCount = contentList.getHeaderViewsCount();
            if (headerViewCount > 0) {
                if (contentList.getFirstVisiblePosition() < headerViewCount) {
                    entity.setPosition(0);
                    entity.setSticky(true);
                } else {
                    if (((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition() - headerViewCount)).second).getSticky() == 1) {
                        entity.setPosition(contentList.getFirstVisiblePosition());
                        entity.setSticky(true);
                    } else {
                        entity.setPosition(((PostDTO) ((Pair) postAdapter.getItem(
                                contentList.getFirstVisiblePosition() - headerViewCount)).second).getPosition());
                    }
                }
            } else {
                if (postAdapter.getItem(contentList.getFirstVisiblePosition()) != null) {
                    entity.setPosition(((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition())).second).getPosition());
                } else {
                    entity.setPosition(0);
                    entity.setSticky(true);
                }
            }
            if (contentList.getChildAt(0) != null) {
                if (isTitleBarCollapsed) {
                    entity.setOffsetTop(contentList.getChildAt(0).getTop());
                } else {
                    int barHeight = (int) getResources().getDimension(R.dimen.title_bar_height)
                            - AndroidUtils.dpToPx(context, 35);
                    entity.setOffsetTop(contentList.getChildAt(0).getTop() - barHeight);
                }
            } else {
                entity.setOffsetTop(0);
            }
            saveReadingLocation(new Gson().toJson(entity));
        }
    }

    /**
     * Inflated with no parent, so the list assigns the header's layout params when it adds the
     * row.
     */
    protected View createHeaderView() {
        return LayoutInflater.from(context)
                .inflate(
                        R.layout.header_listview_thread,
                        null);
    }

    /**
     * Runs refreshDynamicBarState 200ms later on the list's message queue, after the current
     * layout pass.
     */
    private void scheduleDynamicRefresh() {
        contentList.postDelayed(
                () -> refreshDynamicBarState(),
                200);
    }

    /**
     * Hides the loading overlay and sets the starting bars from the in-list bar's y. Opened at the
     * top: footer without the publish bar while the bar is below the screen, otherwise the publish
     * bar. Opened at a position: pinned header plus publish bar, unless the header row is first
     * and the bar is still on screen, in which case the footer or neither copy shows.
     */
    private void refreshDynamicBarState() {
        hideLoadingView();

        // Allows expandTitleBar to run again after scrollToPosition had blocked it.
        isTitleBarStretched = true;
        int[] location = new int[2];

        dynamicView.getLocationOnScreen(location);
        if (initialPosition == -1) {
            if (location[1] > AndroidUtils.getScreenHeight(context)
                    - dynamicView.getMeasuredHeight()) {
                if (contentList.getFirstVisiblePosition() == 0) {
                    dynamicFooter.setVisibility(View.VISIBLE);
                    publishBar.setVisibility(View.GONE);
                    isPublishBarShown = false;
                }
            } else {
                if (contentList.getFirstVisiblePosition() == 0) {
                    dynamicFooter.setVisibility(View.GONE);
                    publishBar.setVisibility(View.VISIBLE);
                    isPublishBarShown = true;
                } else {
                    publishBar.setVisibility(View.VISIBLE);
                    isPublishBarShown = true;
                }
            }
        } else {
            dynamicFooter.setVisibility(View.GONE);
            dynamicHeader.setVisibility(View.VISIBLE);
            titleBarShadow.setVisibility(View.GONE);
            publishBar.setVisibility(View.VISIBLE);
            isPublishBarShown = true;
            if (contentList.getFirstVisiblePosition() == 0) {
                if (location[1] > AndroidUtils.getScreenHeight(context)
                        - dynamicView.getMeasuredHeight()) {
                    dynamicFooter.setVisibility(View.VISIBLE);
                    dynamicHeader.setVisibility(View.GONE);
                    publishBar.setVisibility(View.GONE);
                    isPublishBarShown = false;
                } else if (location[1] > getStatusBarHeight() + titleBarContainer.getMeasuredHeight()) {
                    dynamicFooter.setVisibility(View.GONE);
                    dynamicHeader.setVisibility(View.GONE);
                    publishBar.setVisibility(View.VISIBLE);
                    isPublishBarShown = true;
                }
            }
        }
    }

    /**
     * Heights of 0 or less are ignored; the view's layout params must be MarginLayoutParams, or
     * the cast throws.
     */
    private void setViewHeightIfPositive(View view, int height) {
        if (view != null && height > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        // The publish bar stays hidden under the loading overlay until refreshDynamicBarState
        // shows it again.
        publishBar.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Logs one screen view per activity, named by the displayed title and the thread id, for
     * example "Battery tips+123". The flag is cleared first, so later header binds skip the log.
     */
    protected void trackThreadView() {
        if (shouldAnalyze) {
            shouldAnalyze = false;

            String threadTitle = threadTitleText.getText().toString();
            ForumsAnalyticsHelperKt.logScreenView(
                    tag,
                    threadTitle + "+" + threadId);
        }
    }

    /**
     * Finds the post at the top of the visible area and shows its page in all three indicators. If
     * the first visible row's bottom is already above the title bar plus the bar height, the next
     * row is used instead. For a non-sticky post, position 43 gives page 3.
     */
    private void updateCurrentPageIndicator() {
        int firstPostPosition = 0;
        int firstPostStickiness = 0;
        int headerViewCount = contentList.getHeaderViewsCount();
        if (headerViewCount > 0) {
            View fragmentView = contentList.getChildAt(0);
            // Row 0 counts as covered when its bottom lies above the line formed by the title bar
            // and the pinned bar heights.
            if (fragmentView.getBottom() < titleBarContainer.getHeight() +
                    getResources().getDimensionPixelSize(R.dimen.dynamic_view_height)) {
                // While the header is still the first row, the next row is adapter item 0.
                if (contentList.getFirstVisiblePosition() + 1 < headerViewCount) {
                    firstPostPosition = ((PostDTO) ((Pair) postAdapter.getItem(0)).second).getPosition();
                    if (((PostDTO) ((Pair) postAdapter.getItem(0)).second).getSticky() == 1) {
                        firstPostStickiness = 1;
                    }
                } else {
                    firstPostPosition = ((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition() + 1 - headerViewCount)).second).getPosition();
                    if (((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition() + 1 - headerViewCount)).second).getSticky() == 1) {
                        firstPostStickiness = 1;
                    }
                }
            } else {
                if (contentList.getFirstVisiblePosition() < headerViewCount) {
                    // An empty adapter falls back to position 0, which shows page 1.
                    if (postAdapter.getCount() > 0 && postAdapter.getItem(0) != null) {
                        firstPostPosition = ((PostDTO) ((Pair) postAdapter.getItem(0)).second).getPosition();
                        if (((PostDTO) ((Pair) postAdapter.getItem(0)).second).getSticky() == 1) {
                            firstPostStickiness = 1;
                        }
                    } else {
                        firstPostPosition = 0;
                    }
                } else {
                    firstPostPosition = ((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition() - headerViewCount)).second).getPosition();
                    if (((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition() - headerViewCount)).second).getSticky() == 1) {
                        firstPostStickiness = 1;
                    }
                }
            }
        } else {
            View fragmentView = contentList.getChildAt(0);
            if (fragmentView.getBottom() < titleBarContainer.getHeight() +
                    getResources().getDimensionPixelSize(R.dimen.dynamic_view_height)) {
                // Without header rows, list positions are adapter indexes; a missing next item
                // falls back to the current row, and then to position 0.
                if (postAdapter.getItem(contentList.getFirstVisiblePosition() + 1) != null) {
                    firstPostPosition = ((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition() + 1)).second).getPosition();
                    if (((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition() + 1)).second).getSticky() == 1) {
                        firstPostStickiness = 1;
                    }
                } else {
                    if (postAdapter.getItem(contentList.getFirstVisiblePosition()) != null) {
                        firstPostPosition = ((PostDTO) ((Pair) postAdapter.getItem(
                                contentList.getFirstVisiblePosition())).second).getPosition();
                        if (((PostDTO) ((Pair) postAdapter.getItem(
                                contentList.getFirstVisiblePosition())).second).getSticky() == 1) {
                            firstPostStickiness = 1;
                        }
                    } else {
                        firstPostPosition = 0;
                    }
                }
            } else {
                if (postAdapter.getItem(contentList.getFirstVisiblePosition()) != null) {
                    firstPostPosition = ((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition())).second).getPosition();
                    if (((PostDTO) ((Pair) postAdapter.getItem(
                            contentList.getFirstVisiblePosition())).second).getSticky() == 1) {
                        firstPostStickiness = 1;
                    }
                } else {
                    firstPostPosition = 0;
                }
            }
        }
        // Sticky posts always count as page 1
        int currentFirstPage;
        if (firstPostStickiness == 1) {
            currentFirstPage = 1;
        } else {
            currentFirstPage = pageOfPosition(firstPostPosition);
        }
        dynamicViewCurrentPage.setText(String.valueOf(currentFirstPage));
        headerCurrentPage.setText(String.valueOf(currentFirstPage));
        footerCurrentPage.setText(String.valueOf(currentFirstPage));
        // Kept so that the page dialog opens on the page the reader is looking at.
        selectedPage = currentFirstPage;
    }

    /**
     * Adds one best-answer text view with blockquote and div tags stripped, starting in the form
     * that isBestAnswerPlain chooses. Each tap swaps the form and flips the flag shared by all
     * such views. An empty answer hides the container instead.
     */
    final void addBestAnswerText(LinearLayout linearLayout, final String bestAnswer) {
        if (!TextUtils.isEmpty(bestAnswer)) {
            TextView textView = new TextView(context);
            textView.setTextColor(getColor(R.color.text4));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            textView.setLineSpacing(0.0f, 1.7f);
            String bestAnswerHtmlText = bestAnswer
                    .replace("<blockquote>", "")
                    .replace("</blockquote>", "")
                    .replace("<div>", "")
                    .replace("</div>", "");
            if (isBestAnswerPlain) {
                renderBestAnswerHtml(textView, bestAnswerHtmlText);
            } else {
                renderBestAnswerPlain(textView, bestAnswerHtmlText);
            }
            textView.setOnClickListener(v -> {
                if (isBestAnswerPlain) {
                    renderBestAnswerPlain(textView, bestAnswerHtmlText);
                } else {
                    renderBestAnswerHtml(textView, bestAnswerHtmlText);
                }
                isBestAnswerPlain = !isBestAnswerPlain;
            });
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            linearLayout.addView(textView, new LinearLayout.LayoutParams(-1, -2));
            bestAnswerContainer.setVisibility(View.VISIBLE);
            return;
        }
        bestAnswerContainer.setVisibility(View.GONE);
    }

    private void showNoComments() {
        // Gives the spacer a 30dp height before the no-comments text is shown.
        setViewHeightIfPositive(
                placeHolderView,
                AndroidUtils.dpToPx(context, 30));
        noCommentsText.setVisibility(View.VISIBLE);
    }

    private void hideNoComments() {
        noCommentsText.setVisibility(View.GONE);
    }

    /**
     * Fades and scales the bar from 0 to 1 over 400ms. Calls made while the bar is already shown
     * or still animating are dropped, not queued, and the state flag flips before the animation,
     * so repeated scroll callbacks do nothing.
     */
    private void showPublishBar() {
        if (publishBar != null &&
                isPublishBarShown == false &&
                isBarAnimating == false) {
            isPublishBarShown = true;

            isBarAnimating = true;

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(animation -> applyPublishBarAlphaOnShow(animation));
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Made visible at the start so that the fade-in is seen.
                    publishBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isBarAnimating = false;
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Reverse of showPublishBar; the bar becomes GONE only when the fade-out ends.
     */
    private void hidePublishBar() {
        if (publishBar != null &&
                isPublishBarShown == true &&
                isBarAnimating == false) {
            isPublishBarShown = false;

            isBarAnimating = true;

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0f);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(animation -> applyPublishBarAlpha(animation));
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    publishBar.setVisibility(View.GONE);
                    isBarAnimating = false;
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Alpha and both scales follow the same animated value, so the bar shrinks while it fades.
     */
    private void applyPublishBarAlpha(ValueAnimator ab) {
        float alphaF = (float) ab.getAnimatedValue();
        publishBar.setAlpha(alphaF);
        publishBar.setScaleX(alphaF);
        publishBar.setScaleY(alphaF);
    }

    private void applyPublishBarAlphaOnShow(ValueAnimator ab) {
        float alphaF = (float) ab.getAnimatedValue();
        publishBar.setAlpha(alphaF);
        publishBar.setScaleX(alphaF);
        publishBar.setScaleY(alphaF);
    }

    /**
     * Shrinks the title container from its current height to 35dp over 300ms while the full bar
     * fades out and the compact bar fades in. isTitleAnimating is set when the set starts and
     * cleared at its end, when the full bar also goes GONE.
     */
    private void collapseTitleBar() {
        ValueAnimator mHeightAnim = ValueAnimator.ofInt(
                titleBarContainer.getMeasuredHeight(),
                AndroidUtils.dpToPx(context, 35));
        mHeightAnim.addUpdateListener(animation -> applyTitleBarHeightCollapse(animation));

        ObjectAnimator animAlphaOut = ObjectAnimator.ofFloat(
                titleBarStretched,
                "alpha",
                1.0F,
                0.0F);
        ObjectAnimator animAlphaIn = ObjectAnimator.ofFloat(
                titleBarContractive,
                "alpha",
                0.0f,
                1.0f);

        AnimatorSet as = new AnimatorSet();
        as.setDuration(300);
        as.setInterpolator(new AccelerateDecelerateInterpolator());
        as.play(mHeightAnim)
                .with(animAlphaOut)
                .with(animAlphaIn);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                titleBarStretched.setVisibility(View.GONE);
                isTitleAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                titleBarContractive.setVisibility(View.VISIBLE);
                isTitleAnimating = true;
            }
        });
        as.start();
    }

    /**
     * Reverse of collapseTitleBar, growing back to title_bar_height. It does nothing while
     * isTitleBarStretched is false, even though the caller has already cleared
     * isTitleBarCollapsed.
     */
    private void expandTitleBar() {
        if (isTitleBarStretched) {
            ValueAnimator mHeightAnim = ValueAnimator.ofInt(
                    titleBarContainer.getMeasuredHeight(),
                    (int) getResources().getDimension(R.dimen.title_bar_height));
            mHeightAnim.addUpdateListener(animation -> applyTitleBarHeight(animation));

            ObjectAnimator animAlphaOut = ObjectAnimator.ofFloat(
                    titleBarContractive,
                    "alpha",
                    1.0F,
                    0.0F);
            ObjectAnimator animAlphaIn = ObjectAnimator.ofFloat(
                    titleBarStretched,
                    "alpha",
                    0.0f,
                    1.0f);

            AnimatorSet as = new AnimatorSet();
            as.setDuration(300);
            as.setInterpolator(new AccelerateDecelerateInterpolator());
            as.play(mHeightAnim)
                    .with(animAlphaOut)
                    .with(animAlphaIn);
            as.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    titleBarContractive.setVisibility(View.GONE);
                    isTitleAnimating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    titleBarStretched.setVisibility(View.VISIBLE);
                    isTitleAnimating = true;
                }
            });
            as.start();
        }
    }

    private void applyTitleBarHeight(ValueAnimator ab) {
        setViewHeight(
                titleBarContainer,
                (int) ab.getAnimatedValue());
    }

    private void applyTitleBarHeightCollapse(ValueAnimator ab) {
        setViewHeight(
                titleBarContainer,
                (int) ab.getAnimatedValue());
    }

    /**
     * Unlike setViewHeightIfPositive it accepts any height; a null view is ignored.
     */
    private void setViewHeight(View content,
                               int height) {
        if (content != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            lp.height = height;
            content.setLayoutParams(lp);
        }
    }

    private void scrollToTop() {
        contentList.smoothScrollToPositionFromTop(0, 0, 100);
    }

    /**
     * Places row 1, the first adapter row, below the 35dp compact title bar and the pinned bar.
     */
    private void scrollToFirstPost() {
        int adjustHeight = AndroidUtils.dpToPx(context, 35)
                + getResources().getDimensionPixelSize(R.dimen.dynamic_view_height);
        contentList.smoothScrollToPositionFromTop(1, adjustHeight, 100);
    }

    /**
     * Short form. Text longer than 70 plain-text characters is cut to its first 70 plus a coloured
     * "more", and a leading "name: " prefix is bolded, so "admin: restart the phone and..."
     * becomes "<b>admin: </b>restart the phone... more". Shorter text keeps its HTML, images
     * included. In both cases GlideImageLoader then runs on the view.
     */
    private void renderBestAnswerHtml(TextView textView, String bestAnswer) {
        if (textView != null && !TextUtils.isEmpty(bestAnswer)) {
            String originText = Html.fromHtml(bestAnswer).toString();
            if (originText.length() > 70) {
                String collapsedText = originText.substring(0, 70) + " ... <font color=\"#1e8995\">more</font>";

                // Bold the leading "name: " prefix
                Pattern userNamePatten = Pattern.compile("([\\s\\S]*?): ");
                Matcher userNameMatcher = userNamePatten.matcher(collapsedText);
                if (userNameMatcher.find() && userNameMatcher.start() == 0) {
                    String userNameHolder = userNameMatcher.group();
                    userNameHolder = "<b>" + userNameHolder + "</b>";
                    collapsedText = userNameHolder + collapsedText
                            .substring(userNameMatcher.group().length());
                }

                textView.setText(Html.fromHtml(
                        collapsedText,
                        new WrapperImageGetter(),
                        null));
            } else {
                textView.setText(Html.fromHtml(
                        bestAnswer,
                        new WrapperImageGetter(),
                        null));
            }

            GlideImageLoader imageLoader = new GlideImageLoader(
                    CommunityApplication.Companion.getContext(),
                    textView);
            imageLoader.loadImages();
        }
    }

    /**
     * Full form: the whole HTML, with its links made tappable through HtmlURLSpan.
     */
    private void renderBestAnswerPlain(TextView textView, String bestAnswer) {
        if (textView != null && !TextUtils.isEmpty(bestAnswer)) {
            textView.setText(Html.fromHtml(
                    bestAnswer,
                    new WrapperImageGetter(),
                    null));
            makeLinksClickable(textView);
        }
    }

    /**
     * Copies the text and replaces each URLSpan with an HtmlURLSpan over the same range, reading
     * the ranges from the original spannable because the copy keeps the same indexes.
     * Non-spannable text is left unchanged, although the movement method is still set.
     */
    private void makeLinksClickable(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(
                    0,
                    end,
                    URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            if (urls != null && urls.length > 0) {
                for (URLSpan urlSpan : urls) {
                    style.removeSpan(urlSpan);
                    HtmlURLSpan htmlURLSpan = new HtmlURLSpan(
                            context,
                            urlSpan.getURL());
                    style.setSpan(
                            htmlURLSpan,
                            sp.getSpanStart(urlSpan),
                            sp.getSpanEnd(urlSpan),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(style);
        }
    }

    /**
     * Opens the creator's profile: MyUserCenterActivity when the logged-in user created the
     * thread, and OtherUserCenterActivity otherwise, including when nobody is logged in. With no
     * thread loaded, the creator id passed is -1.
     */
    private void openUserCenter() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            int postUserId = getCreatorUserId(threadDto);
            if (AccountHelperNew.isLoggedIn()) {
                if (AccountHelperNew.getUserId() == postUserId) {
                    Intent intent = new Intent(
                            context,
                            MyUserCenterActivity.class);
                    intent.putExtra(
                            "key_user_id",
                            postUserId);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(
                            context,
                            OtherUserCenterActivity.class);
                    intent.putExtra(
                            "key_user_id",
                            postUserId);
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(
                        context,
                        OtherUserCenterActivity.class);
                intent.putExtra(
                        "key_user_id",
                        postUserId);
                context.startActivity(intent);
            }
        } else {
            UIHelper.showToast(context, R.string.toast_no_network);
        }
    }

    /**
     * Starts EditPostActivity for a reply, passing a summary of the thread and any quotes
     * collected in the adapter. Request code 31 makes onActivityResult reload at the new post's
     * position.
     */
    private void openEditPost() {
        Bundle b = new Bundle();
        b.putInt(
                "post_type",
                0
        );
        AbstractThreadEntity threadEntity = new AbstractThreadEntity();
        threadEntity.setThreadId(threadId);
        threadEntity.setAvatar(getPosterAvatar2(threadDto, 0));
        threadEntity.setAuthor(getAuthorName(threadDto));
        threadEntity.setDateline(getCreateDate(threadDto));
        threadEntity.setViews(
                getViewCount(threadDto)
        );
        threadEntity.setReplies(
                getReplyCount(threadDto)
        );
        threadEntity.setSubject(getThreadTitle(threadDto));
        threadEntity.setForumName(getForumTitle2(threadDto));
        b.putSerializable(
                "thread_obj",
                threadEntity);
        if (postAdapter != null) {
            // Quotes are attached only when the adapter holds at least one.
            if (postAdapter.getQuotes() != null && !postAdapter.getQuotes().isEmpty()) {
                b.putSerializable(
                        "key_quote_content",
                        (Serializable) postAdapter.getQuotes());
            }
        }
        Intent i = new Intent(
                context,
                EditPostActivity.class);
        i.putExtras(b);
        startActivityForResult(
                i,
                31);
        // Replaces the default activity transition with a cross-fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Shows a dialog with a text field for the report reason. The keyboard opens once the dialog
     * is shown, and the positive button hands the field to submitReport.
     */
    private void showReportDialog() {
        View view = getLayoutInflater().inflate(R.layout.oneplus_control_alert_dialog_with_edittext, null);
        final OPEditText editText = (OPEditText) view.findViewById(R.id.edit_text);
        OPAlertDialog.Builder builder = new OPAlertDialog.Builder(this);
        builder.setTitle(R.string.popup_window_item_report);
        builder.setView(view);
        builder.setPositiveButton(
                R.string.text_report_dialog_ok,
                (dialog, id) -> submitReport(
                        editText,
                        dialog,
                        id));
        Dialog dialog = builder.create();
        dialog.setOnShowListener(shownDialog -> {
            editText.requestFocus();
            SoftKeyUtil.showSoftKeyboard(editText);
        });
        dialog.show();
    }

    /**
     * Reports post 0, the post rendered as the thread content, with the typed reason; the dialog
     * and button arguments are not used.
     */
    private void submitReport(OPEditText editText,
                              DialogInterface dialog,
                              int which) {
        ThreadModule.reportPost(
                getPostId(threadDto, 0),
                AccountHelperNew.getToken(),
                editText.getText().toString(),
                new HttpResponseListener() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        UIHelper.showToast(context, R.string.toast_report_success);

                        ForumsAnalyticsHelperKt.logReportSuccess(
                                getForumTitle2(threadDto),
                                Integer.toString(threadId));
                    }
                }
        );
    }

    /**
     * Needs a login and the report permission on post 0; otherwise it shows a toast or starts the
     * login.
     */
    private void reportThread() {
        if (AccountHelperNew.isLoggedIn()) {
            PostDTO postDto = getPost(threadDto, 0);
            if (postDto != null &&
                    postDto.getPermissions() != null &&
                    postDto.getPermissions().isReport()) {
                showReportDialog();

                ForumsAnalyticsHelperKt.logReportButton(
                        getForumTitle2(threadDto),
                        Integer.toString(threadId));
            } else {
                UIHelper.showToast(context, R.string.toast_have_no_permission);
            }
        } else {
            AccountHelperNew.startLogin(this);
        }
    }

    /**
     * The local threadDto shadows the field and holds the thread item. The request needs its
     * delete permission, and success closes the activity.
     */
    private void deleteThread() {
        if (AccountHelperNew.isLoggedIn()) {
            ThreadItemDTO threadDto = getThreadItem(this.threadDto);
            if (threadDto != null &&
                    threadDto.getPermissions() != null &&
                    threadDto.getPermissions().isDelete()) {
                ThreadModule.deleteThread(
                        threadId,
                        AccountHelperNew.getToken(),
                        new HttpResponseListener() {
                            @Override
                            public void onSuccess(HttpResponse response) {
                                UIHelper.showToast(context, R.string.toast_delete_success);
                                finish();
                            }
                        });
            } else {
                UIHelper.showToast(context, R.string.toast_have_no_permission);
            }
        } else {
            AccountHelperNew.startLogin(this);
        }
    }

    /**
     * Only the creator may edit, and only after the content fragment reports its images loaded.
     * EditThreadActivity receives the title and post 0, and result 32 restarts this activity.
     */
    private void editThread() {
        if (AccountHelperNew.isLoggedIn()) {
            if (getCreatorUserId(threadDto) == AccountHelperNew.getUserId()) {
                if (contentFragment != null && ((ThreadContentFragment) contentFragment).isImagesLoaded()) {
                    Intent i = new Intent(
                            context,
                            EditThreadActivity.class);
                    i.putExtra(
                            "key_thread_title",
                            getThreadTitle(threadDto));
                    i.putExtra(
                            "key_thread_content",
                            getPost(threadDto, 0));
                    startActivityForResult(
                            i,
                            32);
                    overridePendingTransition(
                            R.anim.fade_in,
                            R.anim.fade_out);
                } else {
                    UIHelper.showToast(context, R.string.toast_wait_for_edit_thread);
                }
            } else {
                UIHelper.showToast(context, R.string.toast_have_no_permission);
            }
        } else {
            AccountHelperNew.startLogin(this);
        }
    }

    /**
     * Shares the title and permalink as plain text through a chooser. The chooser's IntentSender,
     * backed by a broadcast to ShareDoneReceiver, is invoked with the target the user picks. It
     * returns early while the thread is not loaded.
     */
    private void shareThread() {
        ThreadItemDTO dto = getThreadItem(threadDto);
        if(dto == null) {
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                getThreadTitle(threadDto));
        sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                getPermalink2(threadDto));

        IntentSender intentSender = null;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every share.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                new Intent(
                        this,
                        ShareDoneReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent != null) {
            intentSender = pendingIntent.getIntentSender();
        }
        startActivity(
                Intent.createChooser(
                        sendIntent,
                        getString(R.string.title_share_thread_dialog),
                        intentSender));

        ForumsAnalyticsHelperKt.logThreadShare(
                getForumTitle2(threadDto),
                Integer.toString(threadId));
    }

    /**
     * Follows the thread when the follow permission allows it; isFollowed flips only in the
     * success callback, while the mark event is logged as soon as the request is sent.
     */
    private void watchThread() {
        if (AccountHelperNew.isLoggedIn()) {
            ThreadItemDTO threadDto = getThreadItem(this.threadDto);
            if (threadDto != null &&
                    threadDto.getPermissions() != null &&
                    threadDto.getPermissions().isFollow()) {
                ThreadModule.followThread(
                        threadId,
                        AccountHelperNew.getToken(),
                        new HttpResponseListener() {
                            @Override
                            public void onSuccess(HttpResponse response) {
                                UIHelper.showToast(context, R.string.toast_watch_success);
                                isFollowed = true;
                            }
                        });

                ForumsAnalyticsHelperKt.logMark(
                        getForumTitle2(this.threadDto),
                        Integer.toString(threadId));
            } else {
                UIHelper.showToast(context, R.string.toast_have_no_permission);
            }
        } else {
            AccountHelperNew.startLogin(this);
        }
    }

    /**
     * Mirror of watchThread, checking the same follow permission before it unfollows.
     */
    private void unwatchThread() {
        if (AccountHelperNew.isLoggedIn()) {
            ThreadItemDTO threadDto = getThreadItem(this.threadDto);
            if (threadDto != null &&
                    threadDto.getPermissions() != null &&
                    threadDto.getPermissions().isFollow()) {
                ThreadModule.unfollowThread(
                        threadId,
                        AccountHelperNew.getToken(),
                        new HttpResponseListener() {
                            @Override
                            public void onSuccess(HttpResponse response) {
                                UIHelper.showToast(context, R.string.toast_unwatch_success);
                                isFollowed = false;
                            }
                        });

                ForumsAnalyticsHelperKt.logUnMark(getForumTitle2(this.threadDto),
                        Integer.toString(threadId));
            } else {
                UIHelper.showToast(context, R.string.toast_have_no_permission);
            }
        } else {
            AccountHelperNew.startLogin(this);
        }
    }

    /**
     * isLiked picks like or unlike; viewType decides only where the +1 / -1 text appears.
     */
    private void toggleLike(DynamicViewType viewType) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (isLiked) {
                unlikeThread(viewType);
            } else {
                likeThread(viewType);
            }
        } else {
            UIHelper.showToast(context, R.string.toast_no_network);
        }
    }

    /**
     * Optimistic like of post 0. The bars show likeCount + 1 in the liked style, and the buttons
     * stay disabled until the a() override enables them again. onSuccess commits isLiked and
     * likeCount, and the b override restores the old count and style. For example, likeCount 9
     * shows 10 at once and becomes 10 on success. Liking one's own post is refused, yet the
     * analytics event is logged for every logged-in tap.
     */
    private void likeThread(DynamicViewType viewType) {
        if (AccountHelperNew.isLoggedIn()) {
            if (AccountHelperNew.getUserId() == getPosterUserId(threadDto, 0)) {
                UIHelper.showToast(
                        context,
                        R.string.toast_like_thread);
            } else {
                dynamicViewLikeButton.setEnabled(false);
                headerLikeButton.setEnabled(false);
                footerLikeButton.setEnabled(false);

                dynamicViewLikeCount.setText(NumberHelper.formatCount(likeCount + 1));
                headerLikeCount.setText(NumberHelper.formatCount(likeCount + 1));
                footerLikeCount.setText(NumberHelper.formatCount(likeCount + 1));
                dynamicViewLikeCount.setTextColor(getResources().getColor(R.color.liked_text_color));
                headerLikeCount.setTextColor(getResources().getColor(R.color.liked_text_color));
                footerLikeCount.setTextColor(getResources().getColor(R.color.liked_text_color));
                dynamicViewLikeIcon.setImageResource(R.drawable.ic_liked);
                headerLikeIcon.setImageResource(R.drawable.ic_liked);
                footerLikeIcon.setImageResource(R.drawable.ic_liked);
                showLikeEffect(true, viewType);

                PostModule.likePost(
                        getPostId(threadDto, 0),
                        AccountHelperNew.getToken(),
                        new HttpResponseListener() {
                            @Override
                            public void a() {
                                dynamicViewLikeButton.setEnabled(true);
                                headerLikeButton.setEnabled(true);
                                footerLikeButton.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(HttpResponse response) {
                                isLiked = true;
                                likeCount++;
                            }

                            @Override
                            public void b(HttpError error) {
                                dynamicViewLikeCount.setText(NumberHelper.formatCount(likeCount));
                                headerLikeCount.setText(NumberHelper.formatCount(likeCount));
                                footerLikeCount.setText(NumberHelper.formatCount(likeCount));
                                dynamicViewLikeCount.setTextColor(
                                        getResources().getColor(R.color.dynamic_fixed_bar_text_color));
                                headerLikeCount.setTextColor(
                                        getResources().getColor(R.color.dynamic_fixed_bar_text_color));
                                footerLikeCount.setTextColor(
                                        getResources().getColor(R.color.dynamic_fixed_bar_text_color));
                                dynamicViewLikeIcon.setImageResource(R.drawable.selector_like_thread);
                                headerLikeIcon.setImageResource(R.drawable.selector_like_thread);
                                footerLikeIcon.setImageResource(R.drawable.selector_like_thread);
                            }
                        });
            }

            ForumsAnalyticsHelperKt.logThumbsUp(
                    getForumTitle2(threadDto),
                    Integer.toString(threadId));
        } else {
            AccountHelperNew.startLogin(this);
        }
    }

    /**
     * Same flow as likeThread, with likeCount - 1 and the unliked style; the b override puts the
     * liked style back.
     */
    private void unlikeThread(DynamicViewType viewType) {
        if (AccountHelperNew.isLoggedIn()) {
            if (AccountHelperNew.getUserId() == getPosterUserId(threadDto, 0)) {
                UIHelper.showToast(
                        context,
                        R.string.toast_unlike_thread);
            } else {
                dynamicViewLikeButton.setEnabled(false);
                headerLikeButton.setEnabled(false);
                footerLikeButton.setEnabled(false);

                dynamicViewLikeCount.setText(NumberHelper.formatCount(likeCount - 1));
                headerLikeCount.setText(NumberHelper.formatCount(likeCount - 1));
                footerLikeCount.setText(NumberHelper.formatCount(likeCount - 1));
                dynamicViewLikeCount.setTextColor(getResources().getColor(R.color.dynamic_fixed_bar_text_color));
                headerLikeCount.setTextColor(getResources().getColor(R.color.dynamic_fixed_bar_text_color));
                footerLikeCount.setTextColor(getResources().getColor(R.color.dynamic_fixed_bar_text_color));
                dynamicViewLikeIcon.setImageResource(R.drawable.selector_like_thread);
                headerLikeIcon.setImageResource(R.drawable.selector_like_thread);
                footerLikeIcon.setImageResource(R.drawable.selector_like_thread);
                showLikeEffect(false, viewType);

                PostModule.unlikePost(
                        getPostId(threadDto, 0),
                        AccountHelperNew.getToken(),
                        new HttpResponseListener() {
                            @Override
                            public void a() {
                                dynamicViewLikeButton.setEnabled(true);
                                headerLikeButton.setEnabled(true);
                                footerLikeButton.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(HttpResponse response) {
                                isLiked = false;
                                likeCount--;
                            }

                            @Override
                            public void b(HttpError error) {
                                dynamicViewLikeCount.setText(NumberHelper.formatCount(likeCount));
                                headerLikeCount.setText(NumberHelper.formatCount(likeCount));
                                footerLikeCount.setText(NumberHelper.formatCount(likeCount));
                                dynamicViewLikeCount.setTextColor(
                                        getResources().getColor(R.color.liked_text_color));
                                headerLikeCount.setTextColor(
                                        getResources().getColor(R.color.liked_text_color));
                                footerLikeCount.setTextColor(
                                        getResources().getColor(R.color.liked_text_color));
                                dynamicViewLikeIcon.setImageResource(R.drawable.ic_liked);
                                headerLikeIcon.setImageResource(R.drawable.ic_liked);
                                footerLikeIcon.setImageResource(R.drawable.ic_liked);
                            }
                        });
            }

            ForumsAnalyticsHelperKt.logCancelThumbsUp(
                    getForumTitle2(threadDto),
                    Integer.toString(threadId));
        } else {
            AccountHelperNew.startLogin(this);
        }
    }

    /**
     * The last page is pageOfPosition(totalPostCount - 1). With 41 posts that gives 3. With 20
     * posts it gives 1 and the only-one-page toast. With 0 posts, -1 / 20 + 1 is also 1.
     */
    private void showPageSelectDialog() {
        int maxPage = pageOfPosition(totalPostCount - 1);
        final int minPage = 1;
        if (maxPage > minPage) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                SelectPageDialog dialog = new SelectPageDialog(context);
                dialog.setMinPage(minPage);
                dialog.setMaxPage(maxPage);
                dialog.setCurrentPage(selectedPage);
                dialog.setCallback(new SelectPageDialog.Callback() {
                    @Override
                    public void onOk(Dialog dialog,
                                          int page) {
                        dialog.dismiss();
                        showLoadingView();

                        postAdapter = createAdapter();
                        contentList.setAdapter(postAdapter);

                        if (listFooterView != null) {
                            contentList.removeFooterView(listFooterView);
                        }
                        contentList.setFooterDividersEnabled(true);
                        contentList.setFooterViewEnabled(true);

                        loadingPage = -1;
                        // Pages 3 and up leave page 1 off the list, so the thread header is
                        // dropped; pages 1 and 2 keep it, because page 1 is loaded.
                        if (page != 1 && page != 2) {
                            resetListHeader();
                            loadMode = WayOfLoadFirstPageByLoadLast.SELECT_PAGE;
                        } else {
                            // Re-setting the adapter after addHeaderView wraps it with the header
                            // again as row 0.
                            contentList.removeHeaderView(listHeaderView);
                            contentList.addHeaderView(listHeaderView);
                            contentList.setAdapter(postAdapter);
                            contentList.setHeaderViewEnabled(false);
                        }
                        publishCommentIcon.setVisibility(View.VISIBLE);
                        publishCommentLayout.setVisibility(View.GONE);
                        quoteCountText.setText("");

                        isPageSelected = true;

                        currentPage = page;
                        dynamicViewCurrentPage.setText(String.valueOf(
                                currentPage));
                        headerCurrentPage.setText(String.valueOf(
                                currentPage));
                        footerCurrentPage.setText(String.valueOf(
                                currentPage));
                        selectedPage = currentPage;
                        if (currentPage > minPage) {
                            currentPage--;
                            loadingPage = currentPage;
                            isPageJump = true;
                        } else {
                            isPageJump = false;
                        }
                        loadPage();
                    }

                    @Override
                    public void onCancel(Dialog dialog,
                                         int page) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                setDialogBottomWindow(dialog);
            } else {
                UIHelper.showToast(context, R.string.toast_no_network);
            }
        } else {
            UIHelper.showToast(context, R.string.toast_only_one_page);
        }
    }

    /**
     * Docks the dialog at the bottom of the screen at full width; this is applied after show().
     */
    private void setDialogBottomWindow(Dialog dialog) {
        Window selectPageWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = selectPageWindow.getAttributes();
        selectPageWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        selectPageWindow.setAttributes(lp);
    }

    /**
     * Floats "+ 1" or "- 1" over the tapped bar. The x offset centres the text width on the
     * screen, for example 520 for 40px of text on a 1080px screen. The y offset is 200px above the
     * in-list or footer bar and 200px below the pinned header. The text then drifts up 70px while
     * fading out over 700ms, and the popup dismisses itself.
     */
    private void showLikeEffect(boolean isLike,
                                DynamicViewType viewType) {
        String likeString;
        if (isLike) {
            likeString = "+ 1";
        } else {
            likeString = "- 1";
        }

        if (likePopup == null) {
            View convertView = LayoutInflater.from(context)
                    .inflate(
                            R.layout.popup_window_thread_like_unlike,
                            null);
            // The popup is 150px tall.
            likePopup = new PopupWindow(
                    convertView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    150);
        }
        TextView view = (TextView) likePopup.getContentView().findViewById(R.id.tv_like_unlike_effect);
        view.setText(likeString);
        int xOffset = (int) view.getPaint().measureText(likeString);
        switch (viewType) {
            case DYNAMIC_VIEW:
                int[] locationDynamicView = new int[2];
                dynamicView.getLocationOnScreen(locationDynamicView);
                likePopup.showAtLocation(
                        dynamicView,
                        Gravity.NO_GRAVITY,
                        (AndroidUtils.getScreenWidth(context) - xOffset) / 2,
                        locationDynamicView[1] - 200);
                break;
            case DYNAMIC_HEADER:
                int[] locationDynamicHeader = new int[2];
                dynamicHeader.getLocationOnScreen(locationDynamicHeader);
                likePopup.showAtLocation(
                        dynamicHeader,
                        Gravity.NO_GRAVITY,
                        (AndroidUtils.getScreenWidth(context) - xOffset) / 2,
                        locationDynamicHeader[1] + 200);
                break;
            case DYNAMIC_FOOTER:
                int[] locationDynamicFooter = new int[2];
                dynamicFooter.getLocationOnScreen(locationDynamicFooter);
                likePopup.showAtLocation(
                        dynamicFooter,
                        Gravity.NO_GRAVITY,
                        (AndroidUtils.getScreenWidth(context) - xOffset) / 2,
                        locationDynamicFooter[1] - 200);
                break;
        }

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                likePopup.getContentView(),
                "translationY",
                0.0F,
                -70.0F);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(
                likePopup.getContentView(),
                "alpha",
                1.0F,
                0.0F);

        AnimatorSet post = new AnimatorSet();
        post.play(translationY)
                .with(alpha);
        post.setInterpolator(new DecelerateInterpolator());
        post.setDuration(700);
        post.start();
        post.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                likePopup.dismiss();
            }
        });
    }

    /**
     * Used when page 1 is not on the list. It drops the thread header and turns on the list's
     * load-previous header, with extra space equal to the title bar plus the bar height.
     * loadPreviousPage adds the thread header back once it fetches page 1.
     */
    private void resetListHeader() {
        contentList.removeHeaderView(listHeaderView);
        contentList.setHeaderViewEnabled(true);
        contentList.setHeaderViewExtraSpaceHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height) +
                getResources().getDimensionPixelSize(R.dimen.dynamic_view_height));
    }

    /**
     * Builds the popup once, then updates it from the thread on each show: delete only with the
     * delete permission, edit only for the logged-in creator, and a watch or unwatch label from
     * isFollowed. With no thread loaded, delete and edit keep their earlier visibility. The popup
     * opens at the anchor's y, with its right edge inset by popup_window_offset_right from the
     * screen edge.
     */
    private void showMoreMenu(View anchor) {
        if (anchor != null) {
            if (moreMenuPopup == null) {
                View convertView = LayoutInflater.from(context)
                        .inflate(
                                R.layout.popup_window_thread,
                                null);
                convertView.findViewById(R.id.action_watch)
                        .setOnClickListener(this);
                convertView.findViewById(R.id.action_edit)
                        .setOnClickListener(this);
                convertView.findViewById(R.id.action_share)
                        .setOnClickListener(this);
                convertView.findViewById(R.id.action_delete)
                        .setOnClickListener(this);
                convertView.findViewById(R.id.action_report)
                        .setOnClickListener(this);

                moreMenuPopup = new PopupWindow(
                        convertView,
                        getPopupWidth(convertView),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                moreMenuPopup.setFocusable(true);
                moreMenuPopup.setOutsideTouchable(true);
                // With a background drawable set, touches outside the focusable popup dismiss it.
                moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());
            }

            ThreadItemDTO threadItemDto = getThreadItem(threadDto);
            if (threadItemDto != null) {
                ThreadItemPermissionDTO permissionDto = threadItemDto.getPermissions();
                if (permissionDto != null && permissionDto.isDelete()) {
                    moreMenuPopup.getContentView()
                            .findViewById(R.id.action_delete).setVisibility(View.VISIBLE);
                } else {
                    moreMenuPopup.getContentView()
                            .findViewById(R.id.action_delete).setVisibility(View.GONE);
                }
                if (!AccountHelperNew.isLoggedIn() ||
                        getCreatorUserId(threadDto) != AccountHelperNew.getUserId()) {
                    moreMenuPopup.getContentView()
                            .findViewById(R.id.action_edit).setVisibility(View.GONE);
                } else {
                    moreMenuPopup.getContentView()
                            .findViewById(R.id.action_edit).setVisibility(View.VISIBLE);
                }
            }
            TextView watchButton = (TextView) moreMenuPopup.getContentView()
                    .findViewById(R.id.action_watch);
            if (isFollowed) {
                watchButton.setText(R.string.popup_window_item_unwatch);
            } else {
                watchButton.setText(R.string.popup_window_item_watch);
            }

            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int y = location[1];
            // For example, a 1080px screen, a 400px popup and a 30px inset place it at x 650.
            int x = AndroidUtils.getScreenWidth(context) - moreMenuPopup.getWidth() -
                    (int) getResources().getDimension(R.dimen.popup_window_offset_right);
            moreMenuPopup.setAnimationStyle(R.style.post_more_down_popup_window_anim_style);
            moreMenuPopup.showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    x,
                    y);
        }
    }

    /**
     * Measures the content without constraints and caps the width at three quarters of the screen,
     * for example 810px on a 1080px screen; a null layout gives 0.
     */
    private int getPopupWidth(View layout) {
        if (layout == null) {
            return 0;
        }

        layout.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        return Math.min(
                layout.getMeasuredWidth(),
                (AndroidUtils.getScreenWidth(context)) * 3 / 4);
    }

    protected View getListHeaderView() {
        return listHeaderView;
    }

    /**
     * Runs once per activity. It wraps the HTML of post 0 in a page whose stylesheet uses white
     * text on black table cells when key_theme_mode is 2, and dark text on white cells otherwise.
     * It then adds ThreadContentFragment with that page and post 0's tail, showing the spacer only
     * when the tail is empty.
     */
    protected void bindContentFragment(ThreadDTO threadDto) {
        if (contentFragment == null) {
            decodeEmojiInPost(threadDto, 0);

            contentFragment = new ThreadContentFragment();
            Bundle bundle = new Bundle();
            String htmlContent;
            if(SharedPreferenceHelper.getInt(
                    "key_theme_mode",
                    1) == 2) {
                htmlContent = "<html>" +
                        "<head>" +
                        "<style>" +
                        "table img{padding-left:4px;padding-right:4px;}" +
                        "table, th, td {padding-top:5px;padding-bottom:5px;border: 1px solid black;border-collapse: collapse;}" +
                        "th{width:20%;border-width: 1px;border-style: solid;border-color: #666666;background-color: #000000;}" +
                        "td{border-width: 1px;border-style: solid;border-color: #666666;min-width:100%;background-color: #000000;}" +
                        "img{display:inline;height:auto;max-width:100%;margin:10px 0px}" +
                        "a{color: #1e8995;}" +
                        "body{font-family:'Roboto',Sans;color:#ffffff; line-height:1.5; word-wrap:break-word;padding-left: 8px;padding-right: 8px;}" +
                        "</style>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>" +
                        "</head>" +
                        "<body>" +
                        getPostBodyHtml(threadDto, 0) +
                        "</body>" +
                        "</html>";
            } else {
                htmlContent = "<html>" +
                        "<head>" +
                        "<style>" +
                        "table img{padding-left:4px;padding-right:4px;}" +
                        "table, th, td {padding-top:5px;padding-bottom:5px;border: 1px solid black;border-collapse: collapse;}" +
                        "th{width:20%;border-width: 1px;border-style: solid;border-color: #666666;background-color: #ffffff;}" +
                        "td{border-width: 1px;border-style: solid;border-color: #666666;min-width:100%;background-color: #ffffff;}" +
                        "img{display:inline;height:auto;max-width:100%;margin:10px 0px}" +
                        "a{color: #1e8995;}" +
                        "body{font-family:'Roboto',Sans;color:#222222; line-height:1.5; word-wrap:break-word;padding-left: 8px;padding-right: 8px;}" +
                        "</style>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>" +
                        "</head>" +
                        "<body>" +
                        getPostBodyHtml(threadDto, 0) +
                        "</body>" +
                        "</html>";
            }
            bundle.putString(
                    "key_thread_content",
                    htmlContent);
            bundle.putString(
                    "key_thread_signature",
                    getPostTail(threadDto, 0));
            if (TextUtils.isEmpty(getPostTail(threadDto, 0))) {
                placeHolderView.setVisibility(View.VISIBLE);
            } else {
                placeHolderView.setVisibility(View.GONE);
            }
            addFragment(
                    R.id.fl_container,
                    contentFragment,
                    null,
                    bundle);
        }
    }

    /**
     * Fetches one page only to fill threadDto, the header and the content fragment; its posts are
     * never added to the adapter. The a() override then moves to the target page, starting one
     * page earlier when the target is the last page. Example: with 50 posts and position 45, page
     * 3 is last, so currentPage becomes 2, firstPostIndex 6 + 20 - 1 = 25, and loadPage fetches
     * pages 2 and 3.
     */
    protected void loadPageByNumber(int page) {
        ThreadModule.getThreadPosts(
                shouldAnalyze,
                threadId,
                page,
                20,
                "natural",
                AccountHelperNew.getToken(),
                new HttpResponseListener() {
                    @Override
                    public void a() {
                        // Marks that page 1 will be reached by loading backwards, which sets the
                        // flag that loadPreviousPage passes to finishLoadPrevious for page 1.
                        loadMode = WayOfLoadFirstPageByLoadLast.POSITION_RESTORE;
                        if (currentPage >= pageOfPosition(totalPostCount - 1)) {
                            currentPage--;
                            firstPostIndex += 20;
                            // Stepping back to page 1 keeps the thread header; any other page
                            // drops it.
                            if (currentPage != 1) {
                                resetListHeader();
                            }
                        } else {
                            resetListHeader();
                        }
                        // firstPostIndex goes down by one on both branches, for example from 6 to
                        // 5 when the target page is not the last.
                        firstPostIndex--;
                        // Load-previous starts from this page: the first pull decrements it and
                        // fetches the page before.
                        loadingPage = currentPage;
                        loadPage();
                    }

                    @Override
                    public void b(HttpError error) {
                        // Reads a JSON body with an errors array. The first entry is shown as a
                        // toast and the activity closes; a body without the array shows
                        // toast_error_thread and closes; unparsable JSON shows
                        // toast_weak_network_of_thread and closes. An empty body or an empty first
                        // entry leaves the activity open.
                        if (error != null) {
                            String errorMessage = error.getBody();
                            if (!TextUtils.isEmpty(
                                    errorMessage)) {
                                try {
                                    JSONObject errorAsJSON = new JSONObject(errorMessage);
                                    JSONArray errorObject = errorAsJSON.optJSONArray("errors");
                                    if (errorObject != null &&
                                            errorObject.length() > 0) {
                                        String innerErrorMessage = errorObject.optString(0);
                                        if (!TextUtils.isEmpty(innerErrorMessage)) {
                                            UIHelper.showToast(context, innerErrorMessage);
                                            finish();
                                        }
                                    } else {
                                        UIHelper.showToast(context, R.string.toast_error_thread);
                                        finish();
                                    }
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                    UIHelper.showToast(context, R.string.toast_weak_network_of_thread);
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // threadDto is assigned even when convert yields null; the bindings below
                        // run only for a non-null result.
                        threadDto = response.convert(ThreadDTO.class);

                        decodeEmojiInPosts(threadDto);

                        if (threadDto != null) {
                            totalPostCount = threadDto.getPostsTotal();
                            isFollowed = isThreadFollowed(threadDto);
                            isLiked = isPostLiked(threadDto, 0);
                            likeCount = getPostLikeCount(threadDto, 0);
                            bindThreadHeader(threadDto);
                            bindContentFragment(threadDto);
                        }
                    }
                });
    }

    /**
     * Fetches currentPage (20 posts, natural order) and appends its posts. On page 1, outside a
     * page pick, it also refreshes threadDto and the header. The a() override ends the load-more,
     * runs the one-time bar refresh and chains the second page of a jump. onSuccess adds the end
     * footer on the last page and restores or moves the scroll position.
     */
    protected void loadPage() {
        ThreadModule.getThreadPosts(
                shouldAnalyze,
                threadId,
                currentPage,
                20,
                "natural",
                AccountHelperNew.getToken(),
                new HttpResponseListener() {
                    @Override
                    public void a() {
                        contentList.finishLoadMore();

                        // Only a load with no jump pending schedules the delayed bar refresh, once
                        // per first load or page pick.
                        if (!isPageJump && (isFirstLoad || isPageSelected)) {
                            isFirstLoad = false;
                            isPageSelected = false;

                            scheduleDynamicRefresh();
                        }

                        // Second half of a jump: the following page is requested right away.
                        if (isPageJump) {
                            isPageJump = false;
                            currentPage++;
                            loadPage();
                        }
                    }

                    @Override
                    public void b(HttpError error) {
                        // Undoes the increment from onLoadMore. For example, a failed page 4
                        // leaves currentPage at 3, so the next pull asks for page 4 again; jumps
                        // and page 1 keep their number.
                        if (!isPageJump && currentPage > 1) {
                            currentPage--;
                        }
                        // Same error handling as in loadPageByNumber.
                        if (error != null) {
                            String errorMessage = error.getBody();
                            if (!TextUtils.isEmpty(errorMessage)) {
                                try {
                                    JSONObject errorAsJSON = new JSONObject(errorMessage);
                                    JSONArray errorObject = errorAsJSON.optJSONArray("errors");
                                    if (errorObject != null &&
                                            errorObject.length() > 0) {
                                        String innerErrorMessage = errorObject.optString(0);
                                        if (!TextUtils.isEmpty(innerErrorMessage)) {
                                            UIHelper.showToast(context, innerErrorMessage);
                                            finish();
                                        }
                                    } else {
                                        UIHelper.showToast(context, R.string.toast_error_thread);
                                        finish();
                                    }
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                    UIHelper.showToast(context, R.string.toast_weak_network_of_thread);
                                    finish();
                                }
                            }
                        }
                    }

                    // Selects the start of the picked page after a page pick and blocks
                    // expandTitleBar. Page 1 selects row 1; page 2, with page 1 above it, selects
                    // row pageStartIndex + 20; later pages, which have no thread header, select
                    // row 20.
                    private void scrollToPosition() {
                        isTitleBarStretched = false;
                        // API 21 and up also apply the offset of the compact title bar plus the
                        // pinned bar; older devices only select the row.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            int adjustHeight = AndroidUtils.dpToPx(context, 35)
                                    + getResources().getDimensionPixelSize(R.dimen.dynamic_view_height);
                            if (currentPage == 1) {
                                contentList.setSelectionFromTop(
                                        1,
                                        adjustHeight);
                            } else if (currentPage == 2) {
                                contentList.setSelectionFromTop(
                                        pageStartIndex + 20,
                                        adjustHeight);
                            } else {
                                contentList.setSelectionFromTop(
                                        20,
                                        adjustHeight);
                            }
                        } else {
                            if (currentPage == 1) {
                                contentList.setSelection(1);
                            } else if (currentPage == 2) {
                                contentList.setSelection(pageStartIndex + 20);
                            } else {
                                contentList.setSelection(20);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ThreadDTO thread = response.convert(ThreadDTO.class);

                        decodeEmojiInPosts(thread);

                        // A picked page 1 neither replaces threadDto nor rebinds the header.
                        if (currentPage == 1 && !isPageSelected) {
                            threadDto = thread;

                            if (threadDto != null) {
                                totalPostCount = threadDto.getPostsTotal();
                                isFollowed = isThreadFollowed(threadDto);
                                isLiked = isPostLiked(threadDto, 0);
                                likeCount = getPostLikeCount(threadDto, 0);
                                bindThreadHeader(threadDto);
                                bindContentFragment(threadDto);
                            }
                        }

                        if (thread != null && thread.getThread() != null) {
                            postAdapter.setForumName(thread.getThread().getForumTitle());
                            postAdapter.setThread(thread);
                            if (thread.getPosts() != null && !thread.getPosts().isEmpty()) {
                                List<EvaluateState> evaluateStates = new ArrayList<>();
                                List<Pair<EvaluateState, PostDTO>> postPairs = buildPostPairs(thread, evaluateStates);

                                postAdapter.appendItems(postPairs);
                                if (currentPage == 1) {
                                    // Page 1's count above 20, for example 2 for 22 posts; rows on
                                    // page 2 are shifted by it.
                                    pageStartIndex = thread.getPosts().size() - 20;
                                    postAdapter.notifyDataSetChanged();

                                    if (postAdapter.isEmpty()) {
                                        showNoComments();
                                    }
                                }
                                postAdapter.notifyDataSetChanged();
                            }
                            // On the last page load-more is switched off, and, while there are
                            // replies, a freshly inflated end footer replaces any earlier one.
                            if (currentPage >= pageOfPosition(totalPostCount - 1)) {
                                contentList.setFooterViewEnabled(false);
                                if (noCommentsText.getVisibility() == View.GONE) {
                                    if (listFooterView != null) {
                                        contentList.removeFooterView(listFooterView);
                                    }
                                    listFooterView = LayoutInflater.from(context)
                                            .inflate(
                                                    R.layout.footer_listview_thread,
                                                    contentList,
                                                    false);
                                    contentList.setFooterDividersEnabled(false);
                                    contentList.addFooterView(listFooterView);
                                }
                            }
                            // Restores the initial position on the first load with no jump
                            // pending. An offset from the intent or the saved state is used as
                            // given; otherwise the row is placed below the compact title bar and
                            // the pinned bar. When currentPage is 2 at that point, a non-sticky
                            // row is shifted by pageStartIndex.
                            if (initialPosition != -1 && !isPageJump && isFirstLoad) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    if (initialOffsetTop != Integer.MAX_VALUE) {
                                        if (currentPage == 2) {
                                            if (isSticky) {
                                                contentList.setSelectionFromTop(
                                                        firstPostIndex,
                                                        initialOffsetTop);
                                            } else {
                                                contentList.setSelectionFromTop(
                                                        firstPostIndex + pageStartIndex,
                                                        initialOffsetTop);
                                            }
                                        } else {
                                            contentList.setSelectionFromTop(
                                                    firstPostIndex,
                                                    initialOffsetTop);
                                        }
                                    } else {
                                        int adjustHeight = AndroidUtils.dpToPx(context, 35)
                                                + getResources().getDimensionPixelSize(R.dimen.dynamic_view_height);
                                        if (currentPage == 2) {
                                            if (isSticky) {
                                                contentList.setSelectionFromTop(
                                                        firstPostIndex,
                                                        adjustHeight);
                                            } else {
                                                contentList.setSelectionFromTop(
                                                        firstPostIndex + pageStartIndex,
                                                        adjustHeight);
                                            }
                                        } else {
                                            contentList.setSelectionFromTop(
                                                    firstPostIndex,
                                                    adjustHeight);
                                        }
                                    }
                                } else {
                                    if (currentPage == 2) {
                                        if (isSticky) {
                                            contentList.setSelection(firstPostIndex);
                                        } else {
                                            contentList.setSelection(firstPostIndex + pageStartIndex);
                                        }
                                    } else {
                                        contentList.setSelection(firstPostIndex);
                                    }
                                }
                            }
                            if (isPageSelected && !isPageJump) {
                                // Posted so that the scroll runs after the newly appended rows are
                                // laid out.
                                contentList.post(() -> scrollToPosition());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches loadingPage and prepends its posts; no request is made for pages below 1. When it
     * reaches page 1, the thread header comes back as row 0 and pageStartIndex is recomputed.
     */
    private void loadPreviousPage() {
        if (loadingPage < 1) {
            return;
        }
        ThreadModule.getThreadPosts(
                shouldAnalyze,
                threadId,
                loadingPage,
                20,
                "natural",
                AccountHelperNew.getToken(),
                new HttpResponseListener() {
                    @Override
                    public void a() {
                        // canLoadMore stays false until the next posted message, after the list
                        // has handled the prepended rows.
                        canLoadMore = false;
                        // Passes pageStartIndex + 20 for page 1, which includes its extra posts,
                        // and 20 for any other page. The flag is true only for page 1 reached
                        // after a position restore.
                        if (loadingPage == 1 &&
                                loadMode == WayOfLoadFirstPageByLoadLast.POSITION_RESTORE) {
                            contentList.finishLoadPrevious(
                                    pageStartIndex + 20,
                                    true);
                        } else if (loadingPage == 1) {
                            contentList.finishLoadPrevious(
                                    pageStartIndex + 20,
                                    false);
                        } else {
                            contentList.finishLoadPrevious(
                                    20,
                                    false);
                        }
                        contentList.post(() -> enableLoadMore());
                        hideLoadingView();
                    }

                    private void enableLoadMore() {
                        canLoadMore = true;
                    }

                    @Override
                    public void b(HttpError error) {
                        // Same error handling as in loadPageByNumber.
                        if (error != null) {
                            String errorMessage = error.getBody();
                            if (!TextUtils.isEmpty(errorMessage)) {
                                try {
                                    JSONObject errorAsJSON = new JSONObject(errorMessage);
                                    JSONArray errorObject = errorAsJSON.optJSONArray("errors");
                                    if (errorObject != null &&
                                            errorObject.length() > 0) {
                                        String innerErrorMessage = errorObject.optString(0);
                                        if (!TextUtils.isEmpty(innerErrorMessage)) {
                                            UIHelper.showToast(context, innerErrorMessage);
                                            finish();
                                        }
                                    } else {
                                        UIHelper.showToast(context, R.string.toast_error_thread);
                                        finish();
                                    }
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                    UIHelper.showToast(context, R.string.toast_weak_network_of_thread);
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ThreadDTO thread = response.convert(ThreadDTO.class);

                        decodeEmojiInPosts(thread);

                        // Page 1 brings the thread header back as row 0, and the list's loading
                        // header is switched off.
                        if (loadingPage == 1) {
                            contentList.setAdapter(null);
                            contentList.addHeaderView(listHeaderView);
                            contentList.setAdapter(postAdapter);
                            contentList.setHeaderViewEnabled(false);
                        }

                        if (thread != null) {
                            postAdapter.setForumName(getForumTitle2(thread));
                            if (thread.getPosts() != null && !thread.getPosts().isEmpty()) {
                                List<EvaluateState> evaluateStates = new ArrayList<>();
                                List<Pair<EvaluateState, PostDTO>> postPairs = buildPostPairs(thread, evaluateStates);

                                postAdapter.prependAll(postPairs);
                                if (loadingPage == 1) {
                                    pageStartIndex = thread.getPosts().size() - 20;
                                    postAdapter.notifyDataSetChanged();
                                }
                                postAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Pairs each post with EvaluateState.tryCreate, passing the same evaluateStates list for every
     * post of the page, in the order the posts arrived.
     */
    @NonNull
    private List<Pair<EvaluateState, PostDTO>> buildPostPairs(ThreadDTO thread, List<EvaluateState> evaluateStates) {
        List<Pair<EvaluateState, PostDTO>> postPairs = new ArrayList<>();
        thread.getPosts().forEach(post -> {
            postPairs.add(new Pair<>(EvaluateState.tryCreate(evaluateStates, post), post));
        });
        return postPairs;
    }

    /**
     * Fills the header and all three bars from the page-1 response: title, avatar, optional poster
     * flag, author, forum name, time, comment count, like count and style, and page number. It
     * then logs the screen view once. The comment count leaves out post 0, so a posts total of 21
     * shows 20.
     */
    private void bindThreadHeader(ThreadDTO threadDto) {
        threadTitleText.setText(Html.fromHtml(getThreadTitle(threadDto)));
        Glide.with(this)
                .load(getPosterAvatar2(threadDto, 0))
                .apply(Constants.OPTION_AVATAR_ROUND)
                .into(avatarImage);
        PostDTO postDto = getPost(threadDto, 0);
        if (postDto != null) {
            PostLinkDTO postLinks = postDto.getLinks();
            if (postLinks != null &&
                    postLinks.getPosterFlag() != null &&
                    postLinks.getPosterFlag().length > 0) {
                avatarFlagImage.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(postLinks.getPosterFlag()[0])
                        .into(avatarFlagImage);
            }
        } else {
            avatarFlagImage.setVisibility(View.GONE);
        }
        authorText.setText(getAuthorName(threadDto));
        // A comma is appended and left outside the colour and size spans, which run from index 0
        // up to it; for example "Camera," styles indexes 0 to 5.
        String forumNameForTextView = getForumTitle2(threadDto) + ",";
        SpannableString forumNameSpan = new SpannableString(forumNameForTextView);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.text_color_link));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(AndroidUtils.sp2px(context, 12.0f));
        forumNameSpan.setSpan(
                colorSpan,
                0,
                forumNameForTextView.lastIndexOf(","),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        forumNameSpan.setSpan(
                sizeSpan,
                0,
                forumNameForTextView.lastIndexOf(
                        ","),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        forumNameText.setText(forumNameSpan);
        createTimeText.setText(TimeUtil.formatTime(getCreateDate(threadDto)));
        smallTitleText.setText(Html.fromHtml(getThreadTitle(threadDto)));
        dynamicViewCommentCount.setText(NumberHelper.formatCount(getPostsTotal(threadDto) - 1));
        headerCommentCount.setText(NumberHelper.formatCount(getPostsTotal(threadDto) - 1));
        footerCommentCount.setText(NumberHelper.formatCount(getPostsTotal(threadDto) - 1));
        dynamicViewLikeCount.setText(NumberHelper.formatCount(likeCount));
        headerLikeCount.setText(NumberHelper.formatCount(likeCount));
        footerLikeCount.setText(NumberHelper.formatCount(likeCount));
        if (isLiked) {
            dynamicViewLikeIcon.setImageResource(R.drawable.ic_liked);
            headerLikeIcon.setImageResource(R.drawable.ic_liked);
            footerLikeIcon.setImageResource(R.drawable.ic_liked);
            dynamicViewLikeCount.setTextColor(getResources().getColor(R.color.liked_text_color));
            headerLikeCount.setTextColor(getResources().getColor(R.color.liked_text_color));
            footerLikeCount.setTextColor(getResources().getColor(R.color.liked_text_color));
        } else {
            dynamicViewLikeIcon.setImageResource(R.drawable.selector_like_thread);
            headerLikeIcon.setImageResource(R.drawable.selector_like_thread);
            footerLikeIcon.setImageResource(R.drawable.selector_like_thread);
            dynamicViewLikeCount.setTextColor(
                    getResources().getColor(R.color.dynamic_fixed_bar_text_color));
            headerLikeCount.setTextColor(
                    getResources().getColor(R.color.dynamic_fixed_bar_text_color));
            footerLikeCount.setTextColor(
                    getResources().getColor(R.color.dynamic_fixed_bar_text_color));
        }
        dynamicViewCurrentPage.setText(String.valueOf(
                currentPage));
        headerCurrentPage.setText(String.valueOf(
                currentPage));
        footerCurrentPage.setText(String.valueOf(
                currentPage));
        selectedPage = currentPage;

        trackThreadView();
    }

    /**
     * These getters read from the thread item or a post and fall back to an empty string, 0, -1 or
     * false when the response or a part of it is absent, so callers may use them before the thread
     * loads.
     */
    private String getAuthorName(ThreadDTO threadDto) {
        ThreadItemDTO dto = getThreadItem(threadDto);
        return dto == null ? "" : dto.getCreatorUsername();
    }

    /**
     * The fallback here is -1, while getPosterUserId falls back to 0.
     */
    private int getCreatorUserId(ThreadDTO threadDto) {
        ThreadItemDTO dto = getThreadItem(threadDto);
        return dto == null ? -1 : dto.getCreatorUserId();
    }

    private long getCreateDate(ThreadDTO threadDto) {
        ThreadItemDTO dto = getThreadItem(threadDto);
        return dto == null ? 0L : dto.getThreadCreateDate();
    }

    private int getReplyCount(ThreadDTO threadDto) {
        ThreadItemDTO dto = getThreadItem(threadDto);
        return dto == null ? 0 : dto.getThreadPostCount();
    }

    private String getThreadTitle(ThreadDTO threadDto) {
        ThreadItemDTO dto = getThreadItem(threadDto);
        return dto == null ? "" : dto.getThreadTitle();
    }

    private int getPostsTotal(ThreadDTO threadDto) {
        return threadDto == null ? 0 : threadDto.getPostsTotal();
    }

    private String getPosterAvatar2(ThreadDTO threadDto, int postIndex) {
        PostDTO dto = getPost(threadDto, postIndex);
        if (dto == null) {
            return "";
        }
        PostLinkDTO linksDto = dto.getLinks();
        return linksDto == null ? "" : linksDto.getPosterAvatar();
    }

    private boolean isPostLiked(ThreadDTO threadDto, int postIndex) {
        PostDTO dto = getPost(threadDto, postIndex);
        return dto != null && dto.isPostIsLiked();
    }

    private int getViewCount(ThreadDTO threadDto) {
        ThreadItemDTO dto = getThreadItem(threadDto);
        return dto == null ? 0 : dto.getThreadViewCount();
    }

    private int getPosterUserId(ThreadDTO threadDto, int postIndex) {
        PostDTO dto = getPost(threadDto, postIndex);
        return dto == null ? 0 : dto.getPosterUserId();
    }

    private String getPermalink2(ThreadDTO threadDto) {
        ThreadItemDTO dto = getThreadItem(threadDto);
        if (dto == null) {
            return "";
        }
        if (dto.getLinks() == null) {
            return "";
        }
        return dto.getLinks().getPermalink();
    }

    private boolean isThreadFollowed(ThreadDTO threadDto) {
        ThreadItemDTO dto = getThreadItem(threadDto);
        return dto != null && dto.isThreadIsFollowed();
    }

    private int getPostId(ThreadDTO threadDto, int postIndex) {
        PostDTO dto = getPost(threadDto, postIndex);
        return dto == null ? 0 : dto.getPostId();
    }

    private int getPostLikeCount(ThreadDTO threadDto, int postIndex) {
        PostDTO dto = getPost(threadDto, postIndex);
        return dto == null ? 0 : dto.getPostLikeCount();
    }

    private String getPostBodyHtml(ThreadDTO threadDto, int postIndex) {
        PostDTO dto = getPost(threadDto, postIndex);
        return dto == null ? "" : dto.getPostBodyHtml();
    }

    private String getPostTail(ThreadDTO threadDto, int postIndex) {
        PostDTO dto = getPost(threadDto, postIndex);
        return dto == null ? "" : dto.getTail();
    }

    private String getForumTitle2(ThreadDTO threadDto) {
        ThreadItemDTO dto = getThreadItem(threadDto);
        return dto == null ? "" : dto.getForumTitle();
    }

    private ThreadItemDTO getThreadItem(ThreadDTO threadDto) {
        return threadDto == null ? null : threadDto.getThread();
    }

    /**
     * A null response, a null post list or an out-of-range index all give null; for example, index
     * 0 of an empty list is caught and returns null.
     */
    private PostDTO getPost(ThreadDTO threadDto, int postIndex) {
        if (threadDto == null) {
            return null;
        }

        if (threadDto.getPosts() == null) {
            return null;
        }

        try {
            return threadDto.getPosts().get(postIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Rewrites each post's body HTML in place with EmojiUtils.decodeEmoji, before any binding
     * reads it.
     */
    private void decodeEmojiInPosts(ThreadDTO threadDto) {
        if (threadDto != null && threadDto.getPosts() != null) {
            threadDto.getPosts().forEach(post ->
                    post.setPostBodyHtml(EmojiUtils.decodeEmoji(post.getPostBodyHtml())));
        }
    }

    private void decodeEmojiInPost(ThreadDTO threadDto, int postIndex) {
        PostDTO dto = getPost(threadDto, postIndex);

        if (dto != null) {
            dto.setPostBodyHtml(EmojiUtils.decodeEmoji(dto.getPostBodyHtml()));
        }
    }

    // 20 posts per page
    private int pageOfPosition(int postPosition) {
        // Positions count from 0: positions 0 to 19 are page 1, 20 is page 2 and 45 is page 3. -1
        // also maps to page 1, since integer division truncates toward zero.
        return postPosition / 20 + 1;
    }

    /**
     * Overwrites the one stored reading location with the given JSON.
     */
    private void saveReadingLocation(String locationInfo) {
        SharedPreferenceHelper.putString(
                "key_current_reading_location",
                locationInfo);
    }
}
