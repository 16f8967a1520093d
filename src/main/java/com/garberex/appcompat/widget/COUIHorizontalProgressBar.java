/*
 * Draws a horizontal progress bar as a rounded track with a filled segment clipped to that track's
 * shape. The constructor reads the track and progress color lists from the style. onSizeChanged
 * sets the corner radius from the padded size. onDraw then builds both shapes from the current
 * padding, progress and layout direction on every pass. Colors follow the view's drawable state,
 * with built-in defaults when no list is given.
 */
package com.garberex.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import coui.support.appcompat.R;

/**
 * 类似于 progressBar(style = ?android:attr/progressBarStyleHorizontal).
 */
public class COUIHorizontalProgressBar extends ProgressBar {

    /**
     * Fallback track color, used when the style supplies no track color list.
     */
    private static final int trackColor = Color.argb(12, 0, 0, 0);
    private static final int defaultProgressColor = Color.parseColor("#FF2AD181");

    private Paint paint = new Paint();
    private ColorStateList trackColors;
    private ColorStateList progressColors;

    private RectF trackRect = new RectF();
    private RectF progressRect = new RectF();

    private Context context;

    /**
     * Stays at this huge value until onSizeChanged runs, so a draw before the first size change
     * rounds the shapes as far as their size allows.
     */
    private int cornerRadius = Integer.MAX_VALUE;

    /**
     * Holds the style set on the XML tag when there is one, otherwise the defStyleAttr passed in.
     */
    private int styleResId;
    private static final int[] disabledStateAttrs = new int[]{
            R.attr.couiSeekBarProgressColorDisabled
    };

    private Path trackPath;
    private Path progressPath;


    public COUIHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.couiHorizontalProgressBarStyle);
    }

    /**
     * Returns the color for the current drawable state (enabled, pressed and so on). It falls back
     * to defaultColor when no list was set or no state in the list matches.
     */
    private int resolveColor(ColorStateList colors, int defaultColor) {
        if (colors == null) {
            return defaultColor;
        }
        return colors.getColorForState(getDrawableState(), defaultColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both paths are reused across draws, so they are cleared first or old shapes would pile
        // up.
        progressPath.reset();
        trackPath.reset();
        int barWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        paint.setColor(resolveColor(trackColors, trackColor));

        // 绘制 track
        trackRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint); //增加个track背景颜色
        trackPath.addRoundRect(trackRect, cornerRadius, cornerRadius, Path.Direction.CCW);

        // 绘制进度
        float progressPercent = (float) getProgress() / getMax();
        // The progress rectangle is always a full bar width long and is slid along so that only
        // its leading edge marks progress. Its far, rounded end lies outside the track and is cut
        // off by the intersection below.
        if (isLayoutRtl()) {
            // RTL grows from the right: with width 200, no padding and progress 0.25, left = 200 -
            // 50 = 150 and right = 350, so 150..200 stays visible.
            int progressLeft = Math.round(getWidth() - getPaddingRight() - progressPercent * barWidth);
            progressRect.set(progressLeft, getPaddingTop(), progressLeft + barWidth, getHeight() - getPaddingBottom());
        } else {
            // LTR with the same numbers: left = 0 - 0.75 * 200 = -150 and right = 50, so 0..50
            // shows.
            int progressRight = Math.round(getPaddingLeft() - (1 - progressPercent) * barWidth);
            progressRect.set(progressRight, getPaddingTop(), progressRight + barWidth, getHeight() - getPaddingBottom());
        }
        paint.setColor(resolveColor(progressColors, defaultProgressColor));

        progressPath.addRoundRect(progressRect, cornerRadius, cornerRadius, Path.Direction.CCW);
        //计算进度条以track为参照的路径
        progressPath.op(trackPath, Path.Op.INTERSECT);

        canvas.drawPath(progressPath, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingRight() - getPaddingLeft();
        int height = h - getPaddingTop() - getPaddingBottom();
        // Half the shorter padded side gives fully round ends; for example, 300 by 8 gives a
        // radius of 4.
        cornerRadius = width >= height ? height / 2 : width / 2;
    }

    public COUIHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, R.attr.couiHorizontalProgressBarStyle);
        // A style set on the XML tag takes priority over the default style attribute.
        if (attrs == null || attrs.getStyleAttribute() == 0) {
            styleResId = defStyleAttr;
        } else {
            styleResId = attrs.getStyleAttribute();
        }

        this.context = context;
        final TypedArray array = getContext().obtainStyledAttributes(disabledStateAttrs);
        array.getColor(0, 0);
        array.recycle();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.COUIHorizontalProgressBar, defStyleAttr, 0);

        trackColors = typedArray.getColorStateList(R.styleable.COUIHorizontalProgressBar_couiHorizontalProgressBarBackgroundColor);
        progressColors = typedArray.getColorStateList(R.styleable.COUIHorizontalProgressBar_couiHorizontalProgressBarProgressColor);
        typedArray.recycle();

        paint.setDither(true);
        paint.setAntiAlias(true);
        // Drawing goes through a software layer that uses this paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        trackPath = new Path();
        progressPath = new Path();
    }

    public boolean isLayoutRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Passing null brings back the built-in default progress color through resolveColor.
     */
    public void setProgressColor(ColorStateList color) {
        // Invalidate so the new color shows without waiting for another redraw.
        progressColors = color;
        invalidate();
    }

}
