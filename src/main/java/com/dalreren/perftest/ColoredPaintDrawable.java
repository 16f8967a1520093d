package com.dalreren.perftest;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that paints with one shared fill paint, which is antialiased and defaults to opaque
 * grey.
 */
public abstract class ColoredPaintDrawable extends Drawable {
    protected Paint paint;

    protected ColoredPaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    @Deprecated
    public int getOpacity() {
        // Always reports translucent, whatever the current color or alpha happens to be.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha is stored on the paint, so a later setColor call replaces it with the alpha of
        // the new color.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
