/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.HintSearchView (the vendor widget library's
 * search bar that only shows a hint and opens search when tapped), built on a TextView with the
 * platform's search icon. Only the members that the code calls.
 */
package com.ixlalor.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class HintSearchView extends AppCompatTextView {

    public HintSearchView(Context context) {
        this(context, null);
    }

    public HintSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        setSingleLine(true);
    }

    public void setHintText(CharSequence hint) {
        setHint(hint);
    }
}
