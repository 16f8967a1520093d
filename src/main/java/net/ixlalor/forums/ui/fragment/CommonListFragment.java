/*
 * Shows one forum's threads in a pull-to-refresh ListView, with pinned threads in a header list
 * that can use an expanded or a collapsed adapter. readArguments takes forum id, name, order and
 * language from the arguments bundle, initViews binds the views and listeners, and initContent
 * builds the adapters and makes the first request. Every load goes through requestThreads, which
 * picks the feedback listing for forum id "313" and the forum listing otherwise, 20 threads per
 * page. Both response listeners share pageNumber, reloadRequested, loadingMore and networkRetried
 * with the refresh, load-more, order and language entry points, and switch among the loading,
 * content, no-content and no-network views.
 */
package net.ixlalor.forums.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalor.community.library.util.LogUtils;
import androidx.fragment.app.FragmentActivity;
import com.squareup.otto.Subscribe;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.core.http.util.SpecialException;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.ThreadItemDTO;
import net.ixlalor.forums.dto.ThreadItemListDTO;
import net.ixlalor.forums.event.RefreshFeedbackListEvent;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.ui.activity.MainActivity;
import net.ixlalor.forums.ui.activity.NewThreadActivity;
import net.ixlalor.forums.ui.activity.PostFabActivity;
import net.ixlalor.forums.ui.activity.UserFeedbackActivity;
import net.ixlalor.forums.ui.adapter.StickyItemAdapter;
import net.ixlalor.forums.ui.adapter.ThreadItemListAdapter;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.widget.SwipeRefreshView;
import net.ixlalor.forums.util.AbsScrollListener;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.FeedbackToolBoxHelper;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.ThreadDraftControl;
import net.ixlalor.forums.util.ThreadsJumpHelper;

/**
 * Serves as click listener for the new-thread, collapse, expand/collapse and retry buttons, and as
 * the refresh and load-more listener of swipeRefreshView.
 */
public class CommonListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshView.OnRefreshListener {

    private static final String TAG = CommonListFragment.class.getSimpleName();

    private String forumId;
    private String forumName;
    private String language;
    protected View rootView;
    private View newThreadButton;
    private ListView threadListView;
    private SwipeRefreshView swipeRefreshView;
    private ListView stickyListView;
    private View headerDivider;
    private View collapseStickyButton;
    private View expandCollapseButton;
    private View expandLayout;
    private View collapseLayout;
    private View pinnedHeader;
    private TextView pinnedCountView;
    private TextView pinnedCountHeaderView;
    private View loadingView;
    private View noContentLayout;
    private View noNetworkLayout;
    private View retryButton;
    private View contentLayout;
    /**
     * Pinned threads copied from stickyAdapter's list after each first-page load; the collapse
     * click refills pinnedAdapter from it.
     */
    private List<ThreadItemDTO> threads = new ArrayList<>();
    private ThreadItemListAdapter threadAdapter;
    private ThreadItemListAdapter pinnedAdapter;
    private StickyItemAdapter stickyAdapter;
    private String order;
    /**
     * Chooses what stickyListView shows: stickyAdapter when true, pinnedAdapter when false;
     * readArguments resets it to false.
     */
    private boolean stickyExpanded = false;
    /**
     * 1-based page requested next; refresh and reload set it to 1 and load-more increments it
     * before the request. Page 1 replaces the adapter contents, later pages only append.
     */
    private int pageNumber = 1;
    /**
     * Blocks the scroll-triggered refresh while set; cleared at the end of each request and after
     * the final network failure.
     */
    private boolean loadingMore = false;
    private boolean autoRefreshPending = false;
    /**
     * Package-private so the animator listener CommonListFragment$3 can clear it when its
     * animation ends.
     */
    boolean isHeaderAnimating;
    /**
     * Set by setOrder so a successful response scrolls the list back to its first row and keeps
     * the loading view up until then.
     */
    private boolean reloadRequested = false;
    /**
     * Allows one automatic retry after an SSL handshake or socket timeout failure; each entry
     * point that starts a new request resets it.
     */
    private boolean networkRetried = false;

    /**
     * Used by the retry button: restarts from page 1 when the network is available, otherwise
     * swaps the loading view for the no-network layout.
     */
    private void reloadThreads() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            pageNumber = 1;
            networkRetried = false;
            requestThreads();
        } else {
            hideLoading();
            showNoNetwork();
        }
    }

    /**
     * Height and top offset of the first visible row, keyed by its adapter position, filled in by
     * ScrollDetector.
     */
    private Map<Integer, ItemInfoHolder> itemInfos = new HashMap<>();

    /**
     * Scroll listener set on swipeRefreshView; of its callbacks only onScrolled has a body.
     */
    private class ScrollDetector extends AbsScrollListener {
        @Override
        public void onScrollUp() {

        }

        @Override
        public void onScrollDown() {

        }

        @Override
        public void onReachTop() {

        }

        @Override
        public void onReachBottom() {

        }

        @Override
        public void onScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Only when the list is idle and non-empty: if row 0 is visible and its top is not
            // above the list's top padding, a pending auto-refresh starts by faking a pull
            // gesture, and setting loadingMore stops a second trigger.
            if (totalItemCount > 0 && getScrollState() == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (firstVisibleItem == 0 && view.getChildAt(0) != null) {
                    if (view.getChildAt(0).getTop() >= view.getPaddingTop() && !loadingMore && autoRefreshPending) {
                        loadingMore = true;
                        autoRefreshPending = false;
                        simulateSwipe(swipeRefreshView);
                    }
                }
            }
            // Records the first visible row's geometry on every scroll callback, reusing the
            // holder already stored for that position.
            View firstVisibleItemView = view.getChildAt(0);
            if (firstVisibleItemView != null) {
                ItemInfoHolder itemInfo = itemInfos.get(firstVisibleItem);
                if (itemInfo == null) {
                    itemInfo = new ItemInfoHolder();
                }
                itemInfo.height = firstVisibleItemView.getHeight();
                itemInfo.top = firstVisibleItemView.getTop();
                itemInfos.put(firstVisibleItem, itemInfo);
            }
        }
    }

    /**
     * Requests page pageNumber of 20 feedback threads with the current order and account token;
     * the listener methods below update the adapters and the visible layouts.
     */
    private void loadFeedbackThreads() {
        FeedbackModule.listFeedback(pageNumber, 20, order, AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void b(HttpError error) {
                // Keeps the listener's base handling of the HTTP error and only drops the pending
                // reload.
                super.b(error);
                reloadRequested = false;
            }

            @Override
            public void a() {
                // a() is treated as the end of every request. If a reload is pending and the list
                // has items, the loading view stays up so the delayed hideLoading after
                // setSelection(0) can remove it.
                hideRefreshing();
                if (!reloadRequested || threadAdapter.isEmpty()) {
                    hideLoading();
                    refreshLoadingState();
                }
                // Empty-state choice only for the first page: an empty thread list still counts as
                // content while the header list on screen (sticky when expanded, pinned when
                // collapsed) has items. Example: collapsed, no threads and two pinned gives
                // showContent.
                if (pageNumber == 1) {
                    if (threadAdapter.isEmpty()) {
                        if (stickyExpanded) {
                            if (stickyAdapter != null && stickyAdapter.isEmpty()) {
                                showNoContent();
                            } else {
                                showContent();
                            }
                        } else {
                            if (pinnedAdapter != null && pinnedAdapter.isEmpty()) {
                                showNoContent();
                            } else {
                                showContent();
                            }
                        }
                    } else {
                        showContent();
                    }
                }
                reloadRequested = false;
                loadingMore = false;
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ThreadItemListDTO thread = response.convert(ThreadItemListDTO.class);
                if (thread != null && thread.getThreads() != null) {
                    // Every item from this endpoint is flagged as feedback before it reaches any
                    // adapter.
                    for (ThreadItemDTO dto : thread.getThreads()) {
                        dto.setThread_is_feedback(true);
                    }
                    // The first page replaces all lists: stickyAdapter gets the page through d,
                    // threads is refilled from stickyAdapter's resulting list, and pinnedAdapter
                    // is rebuilt from threads only when threads is non-empty.
                    if (pageNumber == 1) {
                        threadAdapter.clearItems();
                        stickyAdapter.clearItems();
                        threads.clear();
                        stickyAdapter.d(thread.getThreads());
                        threads.addAll(stickyAdapter.getList());
                        pinnedAdapter.clearItems();
                        if (!threads.isEmpty()) {
                            pinnedAdapter.n(threads);
                        }
                        threadAdapter.w(false);
                        pinnedAdapter.notifyDataSetChanged();
                    }

                    // Appends the page to the main list for every page, after the first-page reset
                    // above.
                    threadAdapter.d(thread.getThreads());
                    threadAdapter.notifyDataSetChanged();
                    // After an order change the jump to row 0 is posted so it runs after the list
                    // takes the new data, and the loading view, left up by the end-of-request
                    // handling, goes 200 ms later.
                    if (reloadRequested && !threadAdapter.isEmpty()) {
                        threadListView.post(() -> {
                            threadListView.setSelection(0);
                            threadListView.postDelayed(() -> hideLoading(), 200);
                        });
                    }
                } else {
                    // Missing body or thread list: no adapter changes, only the reload flag is
                    // dropped.
                    reloadRequested = false;
                }
            }

            @Override
            public void c(SpecialException exception) {
                // Only SSL handshake and socket timeout failures are handled; any other
                // SpecialException returns with no UI change.
                if (exception != SpecialException.SSL_HANDSHAKE_EXCEPTION && exception != SpecialException.SOCKET_TIMEOUT_EXCEPTION) {
                    return;
                }
                // The first such failure repeats the same request with the same pageNumber once;
                // the second shows the no-network layout if the full-screen loading view is still
                // up and clears the request flags.
                if (!networkRetried) {
                    networkRetried = true;
                    requestThreads();
                } else {
                    if (isLoadingVisible()) {
                        hideLoading();
                        showNoNetwork();
                    }
                    hideRefreshing();
                    reloadRequested = false;
                    loadingMore = false;
                }
            }
        });
    }

    /**
     * Same flow as loadFeedbackThreads for a regular forum; forumId is parsed as an int, so a
     * non-numeric id throws NumberFormatException, and the language is passed along.
     */
    private void loadThreadList() {
        ThreadModule.getThreads(Integer.parseInt(forumId), pageNumber, 20, order, AccountHelperNew.getToken(), language, new HttpResponseListener() {
            @Override
            public void b(HttpError error) {
                super.b(error);
                reloadRequested = false;
            }

            @Override
            public void a() {
                hideRefreshing();
                // Hides the loading view unless a reload is pending with a non-empty list; in that
                // case the delayed hideLoading posted from onSuccess removes it.
                if (!reloadRequested || threadAdapter.isEmpty()) {
                    hideLoading();
                    refreshLoadingState();
                }
                // For page 1 with no threads, no-content shows only when the header list on screen
                // is empty too.
                if (pageNumber == 1) {
                    if (threadAdapter.isEmpty()) {
                        if (stickyExpanded) {
                            if (stickyAdapter != null && stickyAdapter.isEmpty()) {
                                showNoContent();
                            } else {
                                showContent();
                            }
                        } else {
                            if (pinnedAdapter != null && pinnedAdapter.isEmpty()) {
                                showNoContent();
                            } else {
                                showContent();
                            }
                        }
                    } else {
                        showContent();
                    }
                }
                reloadRequested = false;
                loadingMore = false;
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ThreadItemListDTO itemDTO = response.convert(ThreadItemListDTO.class);
                // As in the feedback path, a missing body only resets the reload flag.
                if (itemDTO == null) {
                    reloadRequested = false;
                    return;
                }
                List<ThreadItemDTO> threadList = itemDTO.getThreads();
                // First page: stickyAdapter receives the whole page via d, threads is refilled
                // from its list, and both pinned-count labels show threads.size().
                if (pageNumber == 1) {
                    threadAdapter.clearItems();
                    stickyAdapter.clearItems();
                    threads.clear();
                    stickyAdapter.d(threadList);
                    threads.addAll(stickyAdapter.getList());
                    showPinnedCount(threads.size());
                    // Expanded: stickyAdapter keeps only the first pinned thread, and
                    // threadAdapter.w gets true only when one exists. Example: three pinned
                    // threads leave one row in stickyAdapter.
                    if (stickyExpanded) {
                        stickyAdapter.clearItems();
                        if (threads.isEmpty()) {
                            threadAdapter.w(false);
                        } else {
                            stickyAdapter.c(threads.get(0));
                            threadAdapter.w(true);
                        }
                        stickyAdapter.notifyDataSetChanged();
                    } else {
                        // Collapsed: pinnedAdapter gets all pinned threads, and the divider under
                        // the header shows only when there is at least one.
                        pinnedAdapter.clearItems();
                        if (threads.isEmpty()) {
                            threadAdapter.w(false);
                            headerDivider.setVisibility(View.GONE);
                        } else {
                            pinnedAdapter.n(threads);
                            threadAdapter.w(false);
                            headerDivider.setVisibility(View.VISIBLE);
                        }
                        pinnedAdapter.notifyDataSetChanged();
                    }
                }
                // A null thread list leaves the main list unchanged; otherwise the page is
                // appended, so later pages grow the list.
                if (threadList != null) {
                    threadAdapter.d(threadList);
                    threadAdapter.notifyDataSetChanged();
                }
                // Same deferred scroll-to-top and delayed hideLoading as the feedback path, for
                // order changes.
                if (reloadRequested && !threadAdapter.isEmpty()) {
                    threadListView.post(() -> {
                        threadListView.setSelection(0);
                        threadListView.postDelayed(() -> hideLoading(), 200);
                    });
                }
            }

            @Override
            public void c(SpecialException exception) {
                if (exception != SpecialException.SSL_HANDSHAKE_EXCEPTION && exception != SpecialException.SOCKET_TIMEOUT_EXCEPTION) {
                    return;
                }
                // One silent retry, then the no-network layout, as in the feedback path.
                if (!networkRetried) {
                    networkRetried = true;
                    requestThreads();
                } else {
                    if (isLoadingVisible()) {
                        hideLoading();
                        showNoNetwork();
                    }
                    hideRefreshing();
                    reloadRequested = false;
                    loadingMore = false;
                }
            }

        });
    }

    /**
     * Routes on forumId alone: the string "313" uses the feedback endpoint and any other id the
     * forum endpoint; both read pageNumber and order at call time, so callers set those first.
     */
    private void requestThreads() {
        if ((String.valueOf(313)).equals(forumId)) {
            loadFeedbackThreads();
        } else {
            loadThreadList();
        }
    }

    /**
     * Called at the end of every request, after the final network failure and when a refresh is
     * refused offline, so the swipe indicator is reset on each path.
     */
    private void hideRefreshing() {
        swipeRefreshView.resetLoadState();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_common_list;
    }

    /**
     * Resets the view-state flags, then reads the four argument keys; when the bundle is null or
     * empty the earlier field values remain. setLanguage and setOrder write the same keys.
     */
    @Override
    public void readArguments() {
        rootView = R();

        stickyExpanded = false;
        loadingMore = false;
        autoRefreshPending = false;
        reloadRequested = false;
        Bundle bundle = v();
        if (bundle != null && !bundle.isEmpty()) {
            forumId = bundle.getString("fragment_key_forum_id");
            forumName = bundle.getString("fragment_key_forum_name");
            order = bundle.getString("fragment_key_current_order");
            language = bundle.getString("fragment_key_language");
        }
    }

    /**
     * Uses views bound by initViews, so it must run after them. Both list adapters are created
     * fresh here, dropping earlier items, and the first page is requested with the retry allowance
     * reset.
     */
    @Override
    public void initContent() {
        showLoading();
        pageNumber = 1;
        threadAdapter = new ThreadItemListAdapter(q(), false);
        threadListView.setAdapter(threadAdapter);
        pinnedAdapter = new ThreadItemListAdapter(q(), true);
        stickyAdapter = new StickyItemAdapter(q());
        // The header list starts on the adapter matching stickyExpanded; the collapse click swaps
        // it later.
        if (stickyExpanded) {
            stickyListView.setAdapter(stickyAdapter);
        } else {
            stickyListView.setAdapter(pinnedAdapter);
        }

        if (NetworkUtils.isNetworkAvailable(q())) {
            networkRetried = false;
            requestThreads();
        } else {
            hideLoading();
            showNoNetwork();
        }
    }

    /**
     * Does nothing when rootView is null, leaving every view field null. The pinned header is
     * added as a header row of threadListView, which is why onThreadItemClick offsets positions by
     * one.
     */
    @Override
    public void initViews() {
        if (rootView != null) {
            newThreadButton = rootView.findViewById(R.id.action_new_thread);
            threadListView = (ListView) rootView.findViewById(R.id.lv_threads);
            swipeRefreshView = (SwipeRefreshView) rootView.findViewById(R.id.swipe_container);
            loadingView = rootView.findViewById(R.id.view_loading);
            noContentLayout = rootView.findViewById(R.id.no_content_layout);
            noNetworkLayout = rootView.findViewById(R.id.no_network_layout);
            retryButton = rootView.findViewById(R.id.action_no_connection_refresh);
            contentLayout = rootView.findViewById(R.id.swipe_container_layout);

            View stickyLayout = LayoutInflater.from(q()).inflate(R.layout.header_common_list, threadListView, false);
            threadListView.addHeaderView(stickyLayout);
            stickyListView = (ListView) stickyLayout.findViewById(R.id.lv_sticky);
            headerDivider = stickyLayout.findViewById(R.id.headerDivider);
            collapseStickyButton = stickyLayout.findViewById(R.id.action_collapse_sticky);
            expandCollapseButton = stickyLayout.findViewById(R.id.action_expand_collapse_sticky);
            expandLayout = stickyLayout.findViewById(R.id.ll_expand);
            collapseLayout = stickyLayout.findViewById(R.id.ll_collapse);
            pinnedCountView = (TextView) stickyLayout.findViewById(R.id.pinned_threads_count);
            pinnedHeader = rootView.findViewById(R.id.pinned_threads_header);
            pinnedHeader.setClickable(true);
            pinnedCountHeaderView = (TextView) rootView.findViewById(R.id.pinned_threads_count_header);
            swipeRefreshView.setColorSchemeColors(K().getColor(R.color.loading_color_one), K().getColor(R.color.loading_color_two), K().getColor(R.color.loading_color_three));
            // setElevation exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                newThreadButton.setElevation(20.0f);
            }

            newThreadButton.setOnClickListener(this);
            collapseStickyButton.setOnClickListener(this);
            expandCollapseButton.setOnClickListener(this);
            retryButton.setOnClickListener(this);
            swipeRefreshView.setOnRefreshListener(this);
            // The scroll listener goes on swipeRefreshView, not on threadListView directly.
            swipeRefreshView.setOnScrollListener(new ScrollDetector());
            threadListView.setOnItemClickListener((parent, view, position, id) -> onThreadItemClick(parent, view, position, id));
            stickyListView.setOnItemClickListener((parent, view, position, id) -> onStickyItemClick(parent, view, position, id));
        }
    }

    /**
     * Full-screen loading state: the content and the new-thread button are hidden.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        newThreadButton.setVisibility(View.GONE);
    }

    /**
     * Net effect equals hideLoading: loading view gone, content and new-thread button visible.
     */
    private void refreshLoadingState() {
        showLoading();
        hideLoading();
    }

    private void hideNoNetwork() {
        noNetworkLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        newThreadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the content and new-thread button visible again but leaves noNetworkLayout and
     * noContentLayout as they are.
     */
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        newThreadButton.setVisibility(View.VISIBLE);
    }

    /**
     * True only for the full-screen state set by showLoading; during a pull-to-refresh with
     * content shown it is false, so the retry handler leaves the list on screen.
     */
    private boolean isLoadingVisible() {
        return contentLayout.getVisibility() == View.GONE && loadingView.getVisibility() == View.VISIBLE;
    }

    /**
     * Replaces the content layout with the empty message; the new-thread button stays as it was.
     */
    private void showNoContent() {
        contentLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.VISIBLE);
        TextView messageView = (TextView) noContentLayout.findViewById(R.id.no_content_text);
        messageView.setText(R.string.text_no_content_common_list);
    }

    private void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        noContentLayout.setVisibility(View.GONE);
    }

    private void showNoNetwork() {
        noNetworkLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        newThreadButton.setVisibility(View.GONE);
    }

    /**
     * Writes the same count into the header-row label and the fixed header label.
     */
    private void showPinnedCount(int count) {
        pinnedCountView.setText(Q(R.string.text_stick_thread, String.valueOf(count)));
        pinnedCountHeaderView.setText(Q(R.string.text_stick_thread, String.valueOf(count)));
    }

    /**
     * Fakes a downward drag at mid-screen width on targetView: down at y 500, moves at 700 and
     * 900, up at 1100, a 600-pixel pull. Each event is recycled after dispatch, and a null view is
     * ignored.
     */
    private void simulateSwipe(ViewGroup targetView) {
        if (targetView != null) {
            int swipeX = AndroidUtils.getScreenWidth(q()) / 2;
            int startY = 500;
            int incY = 200;
            int endY = 1100;
            long downTime = SystemClock.uptimeMillis();
            long eventTime = SystemClock.uptimeMillis();
            MotionEvent event1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, swipeX, startY, 0);
            targetView.dispatchTouchEvent(event1);
            startY = startY + incY;
            MotionEvent event2 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, swipeX, startY, 0);
            targetView.dispatchTouchEvent(event2);
            startY = startY + incY;
            MotionEvent event3 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, swipeX, startY, 0);
            targetView.dispatchTouchEvent(event3);
            startY = endY;
            MotionEvent event4 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, swipeX, startY, 0);
            targetView.dispatchTouchEvent(event4);
            event1.recycle();
            event2.recycle();
            event3.recycle();
            event4.recycle();
        }
    }

    /**
     * Offline it resets the indicator and shows a toast without touching pageNumber; otherwise the
     * next page is requested. Example: after page 1, pageNumber becomes 2 and that page's items
     * are appended.
     */
    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isNetworkAvailable(q())) {
            hideRefreshing();
            UIHelper.showToast(q(), R.string.toast_no_network);
            return;
        }
        pageNumber++;
        networkRetried = false;
        requestThreads();
    }

    /**
     * Restarts from page 1, whose response clears and refills every adapter; offline it only
     * resets the indicator and shows a toast.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(q())) {
            hideRefreshing();
            UIHelper.showToast(q(), R.string.toast_no_network);
            return;
        }

        pageNumber = 1;
        networkRetried = false;
        requestThreads();
    }

    /**
     * Stores the language in the arguments so readArguments sees it later; the field changes and a
     * page-1 reload starts only once rootView and q() are non-null. Unlike setOrder it leaves
     * reloadRequested unset, so there is no forced scroll to the first row.
     */
    public void setLanguage(String language) {
        Bundle bundle = v();
        if (bundle != null && !bundle.isEmpty()) {
            bundle.putString("fragment_key_language", language);
        }
        if (rootView != null && q() != null) {
            this.language = language;
            showLoading();
            onRefresh();
        }
    }

    /**
     * Same as setLanguage for the order key, but sets reloadRequested first so the successful
     * response scrolls back to the first row while the loading view covers the list.
     */
    public void setOrder(String order) {
        Bundle bundle = v();
        if (bundle != null && !bundle.isEmpty()) {
            bundle.putString("fragment_key_current_order", order);
        }
        if (rootView != null && q() != null) {
            this.order = order;
            reloadRequested = true;
            showLoading();
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_expand_collapse_sticky:
                // Acts only in the expanded state: switches the header list back to pinnedAdapter
                // refilled from threads, with a 2-pixel divider, the expand layout hidden and the
                // rows animating in.
                if (stickyExpanded) {
                    pinnedAdapter.clearItems();
                    pinnedAdapter.n(threads);
                    stickyListView.setDivider(new ColorDrawable(K().getColor(R.color.new_divider)));
                    stickyListView.setDividerHeight(2);
                    expandLayout.setVisibility(View.GONE);
                    // The layout animation is set before the adapter so the rows created through
                    // setAdapter play it.
                    stickyListView.setLayoutAnimation(createListAnimation());
                    stickyListView.setAdapter(pinnedAdapter);
                    pinnedAdapter.notifyDataSetChanged();
                    threadAdapter.w(false);
                    threadAdapter.notifyDataSetChanged();
                    stickyExpanded = false;
                }
                break;
            case R.id.action_no_connection_refresh:
                hideNoNetwork();
                showLoading();
                // Waits 200 ms on a Handler bound to the calling thread's looper before
                // reloadThreads, after the loading view is shown.
                new Handler().postDelayed(() -> reloadThreads(), 200);
                break;
            case R.id.action_new_thread:
                // Checks run in order: network, then login (otherwise the login flow starts), then
                // forum. The "313" forum opens UserFeedbackActivity only when the feedback toolbox
                // is available and does nothing otherwise.
                if (NetworkUtils.isNetworkAvailable(q())) {
                    if (AccountHelperNew.isLoggedIn()) {
                        if ((String.valueOf(313)).equals(forumId)) {
                            if (FeedbackToolBoxHelper.INSTANCE.isFeedbackToolBoxAvailable(q())) {
                                Intent intent = new Intent(q(), UserFeedbackActivity.class);
                                z1(intent);
                            }
                        } else {
                            if (FeedbackToolBoxHelper.INSTANCE.isFeedbackToolBoxAvailable(q())) {
                                Intent intent = new Intent(q(), PostFabActivity.class);
                                Bundle bundle = new Bundle();
                                fillDraftBundle(bundle);
                                // Distance from the new-thread button's bottom to the root view's
                                // bottom, plus the bottom navigation height. Example: root 1800,
                                // button bottom 1700, navigation 150 gives 250.
                                bundle.putInt("key_fab_bottom", rootView.getHeight() - newThreadButton.getBottom() + ((MainActivity) q()).getBottomNavigationHeight());
                                intent.putExtras(bundle);
                                intent.putExtra("key_screen_name", forumName);
                                z1(intent);
                                q().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } else {
                                // Without the toolbox the plain new-thread screen opens with the
                                // same draft extras, and the click is logged with the forum name.
                                Intent intent = new Intent(q(), NewThreadActivity.class);
                                Bundle bundle = new Bundle();
                                fillDraftBundle(bundle);
                                intent.putExtras(bundle);
                                z1(intent);
                                ForumsAnalyticsHelperKt.logClickNewThread(forumName);
                            }
                        }
                    } else {
                        AccountHelperNew.startLogin(q());
                    }
                } else {
                    UIHelper.showToast(q(), R.string.toast_no_network);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param bundle to fill post back up data
     */
    private void fillDraftBundle(Bundle bundle) {
        // Forum extras are put only when q() is a MainActivity reporting permission for this forum
        // id; every other case clears them.
        FragmentActivity activity = q();
        if (activity instanceof MainActivity) {
            if (((MainActivity) activity).hasPermission(Integer.parseInt(forumId))) {
                ThreadDraftControl.putForumExtras(bundle, Integer.parseInt(forumId), forumName);
            } else {
                ThreadDraftControl.clearForumExtras(bundle);
            }
        } else {
            ThreadDraftControl.clearForumExtras(bundle);
        }
    }

    /**
     * Position 0 is the pinned header row, so list position p maps to adapter item p - 1; position
     * 3 opens item 2. Positions past the adapter's count are ignored.
     */
    private void onThreadItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtils.isNetworkAvailable(q())) {
            if (position > 0 && position - 1 < threadAdapter.getCount()) {
                int threadId = getThreadIdAt(position);
                long answerId = getBestAnswerIdAt(position);
                ThreadsJumpHelper.jumpToThreadOrFeedback(q(), forumId, forumName, threadId, answerId);
            }
        } else {
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    /**
     * The sticky list has no header row, so position indexes the shown adapter directly.
     */
    private void onStickyItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtils.isNetworkAvailable(q())) {
            int threadId;
            long answerId;
            if (stickyExpanded) {
                threadId = stickyAdapter.getItem(position).getThreadId();
                answerId = stickyAdapter.getItem(position).getBestAnswerId();
            } else {
                threadId = pinnedAdapter.getItem(position).getThreadId();
                answerId = pinnedAdapter.getItem(position).getBestAnswerId();
            }
            ThreadsJumpHelper.jumpToThreadOrFeedback(q(), forumId, forumName, threadId, answerId);
        } else {
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    /**
     * Takes the list position, not the adapter index. Any exception from the lookup is logged and
     * 0 is returned.
     */
    private int getThreadIdAt(int position) {
        try {
            ThreadItemDTO itemDTO = threadAdapter.getItem(position - 1);
            return itemDTO.getThreadId();
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "getThreadIdByAdapter error", e);
        }
        return 0;
    }

    /**
     * Same position offset and fallback of 0 as getThreadIdAt.
     */
    private long getBestAnswerIdAt(int position) {
        try {
            ThreadItemDTO itemDTO = threadAdapter.getItem(position - 1);
            return itemDTO.getBestAnswerId();
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "getBestAnswerIdByAdapter error", e);
        }
        return 0;
    }


    /**
     * Each row fades from 0 to 1 while sliding down from one own height above into place over 300
     * ms. The 0.5 delay starts each row 150 ms after the one before in child order; the third row
     * starts at 300 ms.
     */
    private LayoutAnimationController createListAnimation() {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0, 1);
        long duration = 300;
        animation.setDuration(duration);
        set.addAnimation(animation);
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * Otto event handler; refreshes from page 1 only when this fragment shows forum "313".
     */
    @Subscribe
    public void onRefreshFeedbackListEvent(RefreshFeedbackListEvent event) {
        if ((String.valueOf(313)).equals(forumId)) {
            onRefresh();
        }
    }

    /**
     * Pixel height and top of a row, measured while it was the first visible row.
     */
    private class ItemInfoHolder {
        public int height;
        public int top;
    }

}
