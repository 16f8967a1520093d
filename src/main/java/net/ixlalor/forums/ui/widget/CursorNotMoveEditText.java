/*
 * An EditText whose moveCursorToVisibleOffset always reports that the cursor was not moved,
 * without running the EditText behaviour.
 */
package net.ixlalor.forums.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class CursorNotMoveEditText extends EditText {
    public CursorNotMoveEditText(Context context) {
        super(context);
    }

    public CursorNotMoveEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorNotMoveEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 禁止光标自动移动到可见的位置 */
    @Override
    public boolean moveCursorToVisibleOffset() {
        // Returns false and never calls super.
        return false;
    }
}
