/*
 * Stand-in for the vendor class com.ixlalor.lib.menu.ActionMenuItemView (the vendor widget
 * library's toolbar menu item), built on AndroidX AppCompat's ActionMenuItemView. The Toolbar
 * stand-in, being AndroidX's Toolbar, holds AndroidX's own item views, which are not this class.
 */
package com.ixlalor.lib.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

@SuppressLint("RestrictedApi")
public class ActionMenuItemView extends androidx.appcompat.view.menu.ActionMenuItemView {

    public ActionMenuItemView(Context context) {
        super(context);
    }

    public ActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
