/*
 * Lets a multi-line text field scroll its own content while it sits inside a scrolling parent.
 * While the text can scroll, each touch it handles asks the parent not to intercept. Once the
 * content reaches the top or bottom, the parent may intercept again, and the rest of that gesture
 * reaches this field only as a cancel until the next finger-down.
 */
package net.ixlalor.forums.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class ScrollEditText extends EditText {

    private int scrollHeight;
    /**
     * Set when the content offset lands on either edge; cleared at each new ACTION_DOWN.
     */
    private boolean scrollAtEdge = false;

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the layout, so it needs the field to have been laid out. It also refreshes
     * scrollHeight, which onScrollChanged uses for its edge test.
     */
    private boolean canScroll() {
        // For example, layout height 600, view height 400 and compound paddings 20 and 20 give 600
        // - 360 = 240 pixels of scroll range.
        scrollHeight = getLayout().getHeight() - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        if (0 == scrollHeight) {
            return false;
        }
        int scroll = getScrollY();
        return scroll > 0 || scroll < scrollHeight - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            scrollAtEdge = false;
        }
        if (scrollAtEdge) {
            // The event is rewritten in place, so the base class ends its handling of this
            // gesture.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int newl, int newt, int oldl, int oldt) {
        super.onScrollChanged(newl, newt, oldl, oldt);
        // Offset 0 is the top and scrollHeight is the bottom; either one hands the gesture back to
        // the parent.
        if (newt == scrollHeight || newt == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollAtEdge = true;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retValue = super.onTouchEvent(event);

        // Runs after the base class has handled the event, so every touch event updates the
        // request to the parent.
        if (canScroll()) {
            if (!scrollAtEdge) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return retValue;
    }
}
