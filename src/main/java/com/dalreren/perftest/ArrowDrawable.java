/*
 * Draws a downward arrow that fills the drawable's bounds, using the inherited paint. The path is
 * rebuilt only when the size of the bounds changes.
 */
package com.dalreren.perftest;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * 绘制一个铺满边界、指向下方的箭头
 */
public class ArrowDrawable extends BaseDrawable {

    private final Path path = new Path();
    /**
     * Both cached sizes start at 0, so the first draw with non-empty bounds builds the path.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        if (cachedWidth != width || cachedHeight != height) {
            // This is the shaft width, computed in integer math. A width of 225 gives 30 and a
            // width of 100 gives 13.
            int arrowSize = width * 30 / 225;
            path.reset();
            // The outline starts at the tip (bottom centre) and runs to the left middle. It steps
            // inward by arrowSize·√2/2 to give the head its thickness, goes up the shaft, and
            // mirrors on the right side.
            path.moveTo(width / 2.0f, height);
            path.lineTo(0, height / 2.0f);
            path.lineTo(arrowSize * ((float) Math.sqrt(2) / 2), height / 2.0f - arrowSize * ((float) Math.sqrt(2) / 2));
            path.lineTo(width / 2.0f - arrowSize / 2.0f, height - arrowSize / ((float) Math.sqrt(2) / 2) - arrowSize / 2.0f);
            path.lineTo(width / 2.0f - arrowSize / 2.0f, 0);
            path.lineTo(width / 2.0f + arrowSize / 2.0f, 0);
            path.lineTo(width / 2.0f + arrowSize / 2.0f, height - arrowSize / ((float) Math.sqrt(2) / 2) - arrowSize / 2.0f);
            path.lineTo(width - arrowSize * ((float) Math.sqrt(2) / 2), height / 2.0f - arrowSize * ((float) Math.sqrt(2) / 2));
            path.lineTo(width, height / 2.0f);
            path.close();

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.drawPath(path, paint);
    }
}
