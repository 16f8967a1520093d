/*
 * getSize and draw work as a pair: the layout reserves the width getSize returns, and draw fills
 * only the text part of it.
 */
package com.dalreren.perftest;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws the text unchanged but reserves the width of one extra space after it.
 */
public class TrailingSpaceReplacementSpan extends ReplacementSpan {
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The int cast truncates the sum, so 40.7 plus 4.2 gives 44; fm is left unchanged.
        return (int) (paint.measureText(text, start, end) + paint.measureText(" "));
    }
}
