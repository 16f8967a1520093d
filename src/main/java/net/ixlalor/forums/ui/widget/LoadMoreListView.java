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

        void onLoadNext();
    }

    /** Told how the list scrolls. */
    public interface OnScrollStateMatchListener {
        void onListTopReached();

        void onListTopLeft();

        void onListScrollStart();

        void onListScrollEnd();

        void onScrollStateChanged(AbsListView view, int scrollState);

        void onListIdle();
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
            } else if (scrollState == SCROLL_STATE_IDLE) {
                scrollStateListener.onListScrollEnd();
                scrollStateListener.onListIdle();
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
