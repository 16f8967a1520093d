/*
 * Lets a LinearLayout grow no larger than an optional maximum width and height. A value of zero
 * turns a limit off. The layout measures its children normally first, and only when the result is
 * larger than a limit does it measure again with that limit forced as an exact size.
 */
package com.garberex.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import coui.support.appcompat.R;

/**
 * 允许设置最大尺寸的 LinearLayout<br>
 * use in xml<br>
 * <com.garberex.appcompat.widget.COUIMaxLinearLayout
 * ...
 * app:maxWidth="..."
 * app:maxHeight="..." />
 */
public class COUIMaxLinearLayout extends LinearLayout {
    private int maxWidth;
    private int maxHeight;

    public COUIMaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.COUIMaxLinearLayout);
        maxWidth = array.getDimensionPixelSize(R.styleable.COUIMaxLinearLayout_maxWidth, 0);
        maxHeight = array.getDimensionPixelSize(R.styleable.COUIMaxLinearLayout_maxHeight, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int finalWidth = getMeasuredWidth();
        int finalHeight = getMeasuredHeight();

        boolean needMeasuredAgain = false;
        // For example, with maxWidth 400 and a measured width of 600, the second pass gets EXACTLY
        // 400. A width of 300 keeps the first pass's result.
        if (maxWidth != 0 && finalWidth > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            needMeasuredAgain = true;
        }
        if (maxHeight != 0 && finalHeight > maxHeight) {
            finalHeight = maxHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY);
            needMeasuredAgain = true;
        }

        // The second pass is run once, even when both limits were exceeded, because both specs are
        // updated before it runs.
        if (needMeasuredAgain) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
