package net.ixlalor.forums.widget.content.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * A header above a scrolling view (the scrollable container): dragging up first scrolls the
 * header away, then the container; dragging down at the container's top brings the header back.
 * The listener is told where the header is. While intercepting is disallowed, every drag goes to
 * the container.
 */
public class HeaderViewPager extends LinearLayout {
    /** Told where the header is. */
    public interface OnScrollListener {
        void onHeaderScrolled(int currentY, int maxY);

        void onHeaderScrolledUp();

        void onHeaderScrolledDown();

        void onHeaderScrollStopped();
    }

    private final int touchSlop;
    private View scrollableContainer;
    private OnScrollListener listener;
    private boolean disallowIntercept;
    private float downY;
    private float lastY;
    private boolean dragging;

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(View container) {
        scrollableContainer = container;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public void setDisallowIntercept(boolean disallow) {
        disallowIntercept = disallow;
    }

    /** True when the header is fully shown. */
    public boolean isHeaderTop() {
        return getScrollY() == 0;
    }

    /** Shows the whole header (toTop) or scrolls it away, over duration ms (0: at once). */
    public void scrollHeader(boolean toTop, int duration) {
        int target = toTop ? 0 : maxY();
        if (duration <= 0) {
            scrollToY(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollToY((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private int maxY() {
        View header = getChildAt(0);
        return header == null ? 0 : header.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View header = getChildAt(0);
        if (header != null && getChildCount() > 1) {
            // the content below the header fills the whole height, so it fills the screen once the
            // header is scrolled away
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec) + header.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private boolean containerAtTop() {
        if (scrollableContainer instanceof AbsListView) {
            AbsListView list = (AbsListView) scrollableContainer;
            View first = list.getChildAt(0);
            return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= list.getPaddingTop());
        }
        return scrollableContainer == null || !scrollableContainer.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowIntercept) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy < 0;
                    dragging = up ? getScrollY() < maxY() : getScrollY() > 0 && containerAtTop();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                int delta = (int) (lastY - y);
                lastY = y;
                scrollToY(getScrollY() + delta);
                if (listener != null) {
                    if (delta > 0) {
                        listener.onHeaderScrolledDown();
                    } else if (delta < 0) {
                        listener.onHeaderScrolledUp();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (listener != null) {
                    listener.onHeaderScrollStopped();
                }
                return true;
            default:
                return true;
        }
    }

    private void scrollToY(int y) {
        int clamped = Math.max(0, Math.min(maxY(), y));
        if (clamped != getScrollY()) {
            scrollTo(0, clamped);
            if (listener != null) {
                listener.onHeaderScrolled(clamped, maxY());
            }
        }
    }
}
