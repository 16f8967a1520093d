package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import net.ixlalor.forums.R;

/**
 * A list of pages: scrolled to its end (with the footer on) it asks for the next page, scrolled
 * to its top (with the header on) for the previous one, each shown loading until finished; it
 * also tells when it reaches or leaves its top and when a scroll starts and ends.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    /** Asked for the page before or after those shown. */
    public interface OnLoadMoreListener {
        void onLoadPrevious();

        /** The next page; by default handed to onLoadMore, the name the thread reader uses. */
        default void onLoadNext() {
            onLoadMore();
        }

        default void onLoadMore() {
        }
    }

    /** Told how the list scrolls. */
    public interface OnScrollStateMatchListener {
        default void onListTopReached() {
        }

        default void onListTopLeft() {
        }

        default void onListScrollStart() {
        }

        default void onListScrollEnd() {
        }

        default void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        default void onListIdle() {
        }

        /** A scroll started (the user touched the list). */
        default void onScrollStarted() {
        }

        /** The list moved. */
        default void onScrolling() {
        }

        /** The list stopped. */
        default void onScrollFinished() {
        }

        /** The content moved down (toward the list's top). */
        default void onScrollUp() {
        }

        /** The content moved up (toward the list's end). */
        default void onScrollDown() {
        }
    }

    private final View headerView;
    private final View footerView;
    private OnLoadMoreListener loadMoreListener;
    private OnScrollStateMatchListener scrollStateListener;
    private boolean headerEnabled;
    private boolean footerEnabled;
    private boolean loadingPrevious;
    private boolean loadingNext;
    private boolean atTop = true;
    /** Where the list stood at the last scroll: its first visible row and that row's top. */
    private int lastFirstItem = -1;
    private int lastFirstTop;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.forum_list_loading, this, false);
        footerView = inflater.inflate(R.layout.forum_list_loading, this, false);
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnScrollStateMatchListener(OnScrollStateMatchListener listener) {
        scrollStateListener = listener;
    }

    public void setHeaderViewEnabled(boolean enabled) {
        headerEnabled = enabled;
        if (!enabled) {
            headerView.setVisibility(GONE);
        }
    }

    public void setFooterViewEnabled(boolean enabled) {
        footerEnabled = enabled;
        if (!enabled) {
            footerView.setVisibility(GONE);
        }
    }

    /** Room above the first row, for a header drawn over the list. */
    public void setHeaderViewExtraSpaceHeight(int height) {
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
    }

    /** The previous page came in: added rows were put above, and the list keeps its place. */
    public void finishLoadPrevious(int added, boolean smooth) {
        loadingPrevious = false;
        headerView.setVisibility(GONE);
        if (added > 0) {
            if (smooth) {
                smoothScrollToPosition(added + getHeaderViewsCount());
            } else {
                setSelection(added + getHeaderViewsCount());
            }
        }
    }

    public void finishLoadMore() {
        loadingNext = false;
        footerView.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(view, scrollState);
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                scrollStateListener.onListScrollStart();
                scrollStateListener.onScrollStarted();
            } else if (scrollState == SCROLL_STATE_IDLE) {
                scrollStateListener.onListScrollEnd();
                scrollStateListener.onListIdle();
                scrollStateListener.onScrollFinished();
            }
        }
        if (scrollState != SCROLL_STATE_IDLE || loadMoreListener == null) {
            return;
        }
        if (footerEnabled && !loadingNext && getLastVisiblePosition() >= getCount() - 1) {
            loadingNext = true;
            footerView.setVisibility(VISIBLE);
            loadMoreListener.onLoadNext();
        } else if (headerEnabled && !loadingPrevious && getFirstVisiblePosition() == 0) {
            loadingPrevious = true;
            headerView.setVisibility(VISIBLE);
            loadMoreListener.onLoadPrevious();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = getChildAt(0);
        int firstTop = first == null ? 0 : first.getTop();
        if (scrollStateListener != null && lastFirstItem >= 0
                && (firstVisibleItem != lastFirstItem || firstTop != lastFirstTop)) {
            scrollStateListener.onScrolling();
            if (firstVisibleItem < lastFirstItem || (firstVisibleItem == lastFirstItem && firstTop > lastFirstTop)) {
                scrollStateListener.onScrollUp();
            } else {
                scrollStateListener.onScrollDown();
            }
        }
        lastFirstItem = firstVisibleItem;
        lastFirstTop = firstTop;
        boolean top = firstVisibleItem == 0 && (first == null || first.getTop() >= getPaddingTop());
        if (top != atTop) {
            atTop = top;
            if (scrollStateListener != null) {
                if (top) {
                    scrollStateListener.onListTopReached();
                } else {
                    scrollStateListener.onListTopLeft();
                }
            }
        }
    }
}
