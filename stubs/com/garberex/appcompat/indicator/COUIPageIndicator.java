/*
 * Stand-in for the vendor class com.garberex.appcompat.indicator.COUIPageIndicator (the vendor UI
 * library's page dots), built on a View that draws one dot per page, the current one in the theme's
 * primary color, and follows a pager's scrolling. Only the members that the code calls.
 */
package com.garberex.appcompat.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class COUIPageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float dotSpacing;
    private final int selectedColor;
    private final int normalColor;
    private int dotsCount;
    private int currentPosition;
    private float scrollOffset;

    public COUIPageIndicator(Context context) {
        this(context, null);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        dotSpacing = 6 * density;
        TypedValue primary = new TypedValue();
        selectedColor = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)
                ? primary.data : 0xFF2660F5;
        normalColor = 0x33000000;
    }

    public void setDotsCount(int count) {
        dotsCount = count;
        currentPosition = Math.max(0, Math.min(currentPosition, count - 1));
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        scrollOffset = 0f;
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        setCurrentPosition(position);
    }

    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            scrollOffset = 0f;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotsCount * dotSize + Math.max(0, dotsCount - 1) * dotSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = dotsCount * dotSize + Math.max(0, dotsCount - 1) * dotSpacing;
        float left = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        float radius = dotSize / 2f;
        for (int i = 0; i < dotsCount; i++) {
            float weight = i == currentPosition ? 1f - scrollOffset : i == currentPosition + 1 ? scrollOffset : 0f;
            paint.setColor(weight >= 0.5f ? selectedColor : normalColor);
            canvas.drawCircle(left + radius + i * (dotSize + dotSpacing), cy, radius, paint);
        }
    }
}
