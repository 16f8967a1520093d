/*
 * Caps a percent-based frame layout's measured height at a pixel maximum read from XML, and clips
 * it to rounded corners. The constructor reads the maximum once. onMeasure compares it with the
 * height of the window's visible display frame on every measure pass. Attaching to a window
 * installs the outline that does the clipping, so the rounding applies only after attachment.
 */
package com.garberex.appcompat.dialog.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.garberex.appcompat.widget.PercentFrameLayout;

import coui.support.appcompat.R;

public class COUIPanelPercentFrameLayout extends PercentFrameLayout {
    /**
     * Maximum panel height in pixels; 0 when the attribute is absent, which turns the cap off.
     */
    private int maxPanelHeight;

    public COUIPanelPercentFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public COUIPanelPercentFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        readAttributes(attributeSet);
    }

    private void readAttributes(AttributeSet attributeSet) {
        if (getContext() != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.COUIPanelPercentFrameLayout);
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            this.maxPanelHeight = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.COUIPanelPercentFrameLayout_maxPanelHeight, 0);
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The radius is looked up inside getOutline, so each outline rebuild uses the current
        // resource value and the current view size.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), COUIPanelPercentFrameLayout.this.getContext().getResources().getDimensionPixelOffset(R.dimen.coui_bottom_sheet_bg_bottom_corner_radius));
            }
        });
        // Without this the outline only shapes the shadow; with it, children are also clipped to
        // the rounded corners.
        setClipToOutline(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // Cap the panel height when the visible display frame is taller than the configured maximum
        if (height > this.maxPanelHeight && this.maxPanelHeight > 0) {
            // Only the size is replaced; the parent's mode is kept. For example, with a maximum of
            // 800 and a 1200-pixel frame, an AT_MOST 1200 spec becomes AT_MOST 800.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxPanelHeight, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
