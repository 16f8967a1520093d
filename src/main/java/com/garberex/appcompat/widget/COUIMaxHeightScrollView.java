package com.garberex.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import coui.support.appcompat.R;

/**
 * 可设置最大高度的scrollView
 */
public class COUIMaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public COUIMaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A maxHeight of 0 or less leaves the parent's spec untouched.
        int heightSpec = heightMeasureSpec;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (maxHeight > 0) {
            // The cap uses AT_MOST even when the parent spec was EXACTLY or UNSPECIFIED, so
            // content shorter than the cap can shrink the view. With UNSPECIFIED the parent size is
            // ignored and maxHeight alone is the cap.
            heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, heightSize), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Remeasuring is required because the cap only applies in onMeasure.
        requestLayout();
    }

    public COUIMaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.COUIMaxHeightScrollView);
        maxHeight = array.getDimensionPixelOffset(R.styleable.COUIMaxHeightScrollView_scrollViewMaxHeight, 0);
        array.recycle();
    }
}
