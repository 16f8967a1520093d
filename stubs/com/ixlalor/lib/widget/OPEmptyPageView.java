/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.OPEmptyPageView (the vendor widget library's
 * empty page: a picture above a text), built on a LinearLayout of an ImageView and a TextView. Only
 * the members that the code calls.
 */
package com.ixlalor.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OPEmptyPageView extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;

    public OPEmptyPageView(Context context) {
        this(context, null);
    }

    public OPEmptyPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OPEmptyPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public CharSequence getEmptyText() {
        return textView.getText();
    }

    public void setEmptyText(CharSequence text) {
        textView.setText(text);
    }

    public void setEmptyDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
