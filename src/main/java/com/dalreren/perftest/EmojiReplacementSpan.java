/*
 * Sizes a replacement span by scaling a rasterizer to the height of the current paint's font.
 * getSize reads the paint's metrics into a reused FontMetricsInt and divides the ascent-to-descent
 * span by rasterizer.e() to get the scale. It then caches the scaled height and width, returns the
 * width, and copies the font metrics out so the line keeps the text's height.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

@RequiresApi(19)
public abstract class EmojiReplacementSpan extends ReplacementSpan {
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    @NonNull
    private final androidx.emoji2.text.m rasterizer;
    /**
     * Both stay -1 until getSize first runs, so getWidth returns -1 before any layout pass.
     */
    private short width = -1;
    private short height = -1;
    private float scale;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    EmojiReplacementSpan(@NonNull androidx.emoji2.text.m rasterizer) {
        scale = 1.0f;
        NullChecks.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @NonNull
    public final androidx.emoji2.text.m getRasterizer() {
        return rasterizer;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    final int getWidth() {
        return width;
    }

    @Override
    public int getSize(@NonNull Paint paint, @SuppressLint("UnknownNullness") CharSequence charSequence, int n, int n2,
                       @Nullable Paint.FontMetricsInt fontMetricsInt) {
        paint.getFontMetricsInt(fontMetrics);
        final Paint.FontMetricsInt fontMetrics = this.fontMetrics;
        // Example: ascent -40 and descent 10 give 50; if e() is 100 the scale is 0.5, height
        // becomes 50, and an i() of 80 gives width 40.
        scale = Math.abs(fontMetrics.descent - fontMetrics.ascent) * 1.0f / this.rasterizer.e();
        height = (short)(this.rasterizer.e() * this.scale);
        width = (short)(this.rasterizer.i() * this.scale);
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = this.fontMetrics.ascent;
            fontMetricsInt.descent = this.fontMetrics.descent;
            fontMetricsInt.top = this.fontMetrics.top;
            fontMetricsInt.bottom = this.fontMetrics.bottom;
        }
        return width;
    }
}
