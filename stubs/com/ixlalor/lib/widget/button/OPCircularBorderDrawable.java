/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.button.OPCircularBorderDrawable (the ring
 * that the vendor widget library's floating action button draws round its circle): a ring of the
 * set width whose colour runs from the top colours to the end colours, over the border tint. Only
 * the members that the code calls.
 */
package com.ixlalor.lib.widget.button;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

class OPCircularBorderDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int topOuterColor;
    private int topInnerColor;
    private int bottomOuterColor;
    private int bottomInnerColor;
    private float borderWidth;
    private int tintColor;
    private ColorStateList borderTint;

    OPCircularBorderDrawable() {
        paint.setStyle(Paint.Style.STROKE);
    }

    void setGradientColors(int topOuterColor, int topInnerColor, int bottomOuterColor, int bottomInnerColor) {
        this.topOuterColor = topOuterColor;
        this.topInnerColor = topInnerColor;
        this.bottomOuterColor = bottomOuterColor;
        this.bottomInnerColor = bottomInnerColor;
        invalidateSelf();
    }

    void setBorderWidth(float width) {
        if (borderWidth != width) {
            borderWidth = width;
            paint.setStrokeWidth(width);
            invalidateSelf();
        }
    }

    void setBorderTint(int color) {
        tintColor = color;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        borderTint = tint;
        if (tint != null) {
            tintColor = tint.getColorForState(getState(), tint.getDefaultColor());
        }
        invalidateSelf();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        if (borderTint != null) {
            int color = borderTint.getColorForState(state, tintColor);
            if (color != tintColor) {
                tintColor = color;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isStateful() {
        return borderTint != null && borderTint.isStateful();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (borderWidth <= 0 || bounds.isEmpty()) {
            return;
        }
        rect.set(bounds);
        float halfBorder = borderWidth / 2f;
        rect.inset(halfBorder, halfBorder);
        paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom,
                new int[]{topOuterColor, topInnerColor, tintColor, bottomInnerColor, bottomOuterColor},
                new float[]{0f, borderWidth / bounds.height(), 0.5f, 1f - borderWidth / bounds.height(), 1f},
                Shader.TileMode.CLAMP));
        canvas.drawOval(rect, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return borderWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
    }
}
