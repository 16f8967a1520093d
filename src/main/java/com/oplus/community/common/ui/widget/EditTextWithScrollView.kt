package com.oplus.community.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.oplus.community.common.ui.action.RichEditText

/**
 * A RichEditText that, while its text content can scroll vertically, keeps its parent from intercepting
 * touch events so that it scrolls its own content. The parent may intercept again once the touch is released.
 */
class EditTextWithScrollView : RichEditText {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only when the content can scroll in some direction does the parent lose the touch;
        // otherwise the parent may scroll as usual.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // if it can scroll vertically, we want to disallow parents to intercept it.
            parent.requestDisallowInterceptTouchEvent(true);
            // UP releases the hold so the next gesture starts with the parent allowed to
            // intercept. CANCEL does not release it here.
            if (event.action == MotionEvent.ACTION_UP) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            // We need to return the onTouchEvent here so that EditText can also scroll by
            // our touches.
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
