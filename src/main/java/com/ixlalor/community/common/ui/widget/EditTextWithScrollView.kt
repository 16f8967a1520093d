/*
 * Lets the user scroll inside a rich edit field placed in a scrolling parent: while the text can
 * scroll either way, each touch asks the parent not to intercept, and ACTION_UP releases that
 * request.
 */
package com.ixlalor.community.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.ixlalor.community.common.ui.action.RichEditText

class EditTextWithScrollView : RichEditText {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // Disallow the touch request for parent scroll on touch of child view
            parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
