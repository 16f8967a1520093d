/*
 * Pull-to-refresh container that also loads more rows when its ListView child is scrolled to the
 * bottom. It also lets children keep gestures that move sideways. A posted setup finds the first
 * ListView child, adds a loading footer and installs a scroll listener. That listener forwards
 * callbacks to an optional outside listener and calls onLoadMore once per load, until
 * setLoadMore(false) or resetLoadState clears the load. onInterceptTouchEvent compares each move
 * with the finger-down point and never takes gestures that are mostly horizontal.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.galvafen.library.util.log.LoggerFactory;

import net.ixlalor.forums.R;

public class SwipeRefreshViewEx extends SwipeRefreshLayout {

  public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    void onLoadMore();
  }

  private OnRefreshListener refreshListener = null;
  private AbsListView.OnScrollListener scrollListener = null;
  private ListView listView = null;
  private View footerView = null;
  private boolean loadingMore = false;

  public SwipeRefreshViewEx(Context context) {
    this(context, null);
  }

  public SwipeRefreshViewEx(Context context, AttributeSet attrs) {
    super(context, attrs);
    LoggerFactory.getLogger(SwipeRefreshViewEx.class);

    // Posted so that children added during inflation exist when the search runs; with no ListView
    // child, load-more stays inactive.
    post(() -> findListView());
  }

  private void findListView() {
    for (int i = 0; i < getChildCount(); ++i) {
      View child = getChildAt(i);
      if (child instanceof ListView) {
        listView = (ListView)child;
        break;
      }
    }
    setupFooter();
  }

  private void setupFooter() {
    if (null == listView) {
      return;
    }

    footerView = inflate(getContext(), R.layout.view_loading_more, null);
    footerView.setClickable(true);
    footerView.setOnClickListener(null);
    listView.addFooterView(footerView);
    listView.setFooterDividersEnabled(false);

    // This replaces any listener set on the ListView directly. The outside listener must be
    // registered through setOnScrollListener here to be forwarded.
    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (null != scrollListener) {
          scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // When every item, the footer included, is visible, the footer is hidden and no load is
        // started.
        if (visibleItemCount == totalItemCount) {
          footerView.setVisibility(View.GONE);
          listView.setFooterDividersEnabled(false);
          return;
        }

        // For example, first 10, visible 8 and total 18 give 18 >= 18. Loading then needs an
        // active scroll state, no refresh and no load already in progress.
        boolean bottomReached = firstVisibleItem + visibleItemCount >= totalItemCount;
        if (!isRefreshing() && !loadingMore && bottomReached
            && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
          setLoadMore(true);
          notifyLoadMore();
        }
      }

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != scrollListener) {
          scrollListener.onScrollStateChanged(view, scrollState);
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
          // Redraws every visible row once the list comes to rest.
          view.invalidateViews();
        }
        this.scrollState = scrollState;
      }
    });
  }

  public void notifyLoadMore() {
    if (null != refreshListener) {
      refreshListener.onLoadMore();
    }
  }

  public void resetLoadState() {
    setLoadMore(false);
    setRefreshing(false);
  }

  /**
   * Screen coordinates of the last finger-down seen here, used as the origin for later moves.
   */
  private float downX;
  private float downY;
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // The base class always sees the event first, so its own gesture tracking stays current even
    // when its answer is overridden.
    boolean result = super.onInterceptTouchEvent(ev);
    float moveX = ev.getRawX();
    float moveY = ev.getRawY();

    switch(ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = moveX;
        downY = moveY;
        // A finger-down is never intercepted, so children always get the start of a gesture.
        result = false;
        break;

      case MotionEvent.ACTION_MOVE:
        // Ties count as horizontal. For example, down at (100,200) and a move to (160,230) give 60
        // >= 30, so the child keeps the gesture. Raw coordinates keep the test unaffected by list
        // scrolling.
        if ( Math.abs(moveX - downX) >= Math.abs(moveY - downY) ) {
          //let child handle touch event directly
          result = false;
        }
        break;
    }

    // Other actions, and vertical moves, keep the base class's decision.
    return result;
  }

  /**
   * The flag is stored before setup too. While a load is shown, the container is disabled, which
   * blocks the pull gesture.
   */
  public void setLoadMore(boolean more) {
    loadingMore = more;
    if (null == footerView) {
      return;
    }

    if (more) {
      footerView.setVisibility(View.VISIBLE);
      setEnabled(false);
    } else {
      footerView.setVisibility(View.GONE);
      listView.setFooterDividersEnabled(false);
      setEnabled(true);
    }
  }

  /**
   * One object receives onRefresh from the base class and onLoadMore from this view.
   */
  public void setOnRefreshListener(OnRefreshListener listener) {
    super.setOnRefreshListener(listener);
    refreshListener = listener;
  }

  public void setOnScrollListener(AbsListView.OnScrollListener listener) {
    scrollListener = listener;
  }
}
