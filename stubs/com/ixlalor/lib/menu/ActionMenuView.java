/*
 * Stand-in for the vendor class com.ixlalor.lib.menu.ActionMenuView (the vendor widget library's
 * toolbar menu view), built on AndroidX AppCompat's ActionMenuView. The Toolbar stand-in, being
 * AndroidX's Toolbar, holds AndroidX's own menu view, which is not this class.
 */
package com.ixlalor.lib.menu;

import android.content.Context;
import android.util.AttributeSet;

public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {

    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
