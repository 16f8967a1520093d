/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.util.utils (helpers of the vendor widget
 * library's views). Only the members that the code calls.
 */
package com.ixlalor.lib.widget.util;

import android.content.Context;
import android.util.TypedValue;

public final class utils {

    private utils() {
    }

    /** The default style attribute to use: defStyleAttr when the theme defines it, else none (0). */
    public static int resolveDefStyleAttr(Context context, int defStyleAttr) {
        if (defStyleAttr == 0) {
            return 0;
        }
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(defStyleAttr, value, true) ? defStyleAttr : 0;
    }
}
