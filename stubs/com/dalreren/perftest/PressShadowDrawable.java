/*
 * Stand-in for the vendor UI library's press shadow (com.dalreren.perftest.PressShadowDrawable): a
 * rounded rectangle over the given bounds, darkened at the set alpha while the drawable is pressed
 * and the shadow is enabled. Only the members that the code calls.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class PressShadowDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF roundRect = new RectF();
    private float radiusX;
    private float radiusY;
    private boolean shadowEnabled = true;
    private boolean pressed;
    private float shadowAlpha = 0.1f;

    /** type: the vendor's kind of shadow; this stand-in draws one kind. */
    public PressShadowDrawable(Context context, int type) {
        paint.setColor(0xFF000000);
    }

    /** The rectangle is kept by reference, so later changes to it move the shadow. */
    public void setRoundRect(RectF rect, float radiusX, float radiusY) {
        roundRect = rect;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        invalidateSelf();
    }

    public void setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
        invalidateSelf();
    }

    public void setShadowAlpha(float alpha) {
        shadowAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean nowPressed = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed) {
                nowPressed = true;
            }
        }
        if (nowPressed == pressed) {
            return false;
        }
        pressed = nowPressed;
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!shadowEnabled || !pressed || shadowAlpha <= 0f) {
            return;
        }
        paint.setAlpha(Math.round(255 * Math.min(1f, shadowAlpha)));
        canvas.drawRoundRect(roundRect, radiusX, radiusY, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
