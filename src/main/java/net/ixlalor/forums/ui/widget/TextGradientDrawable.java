/*
 * Gradient shape that also draws one line of text inside fixed padding. getTextWidth and
 * getTextHeight report the size that the text and padding need, so callers can size the drawable.
 * Text is drawn after the shape, so it appears on top.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

public class TextGradientDrawable extends GradientDrawable {

    /**
     * Left and right padding in pixels; the setter rejects negative values.
     */
    private float horizontalPadding = 25;

    private float verticalPadding  = 15;

    private Paint paint;

    private String text;

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    protected void drawText(Canvas canvas) {
        // Nothing is drawn for null or empty text. Coordinates are counted from the canvas origin,
        // not from the drawable's bounds.
        if (null == canvas || TextUtils.isEmpty(text) ) return;

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        float textX = horizontalPadding;
        // Ascent is negative, so the baseline sits below the top padding by the font's ascent. For
        // example, padding 15 and ascent -30 give baseline 45.
        float textY = verticalPadding - fontMetrics.ascent;

        canvas.drawText(text, textX, textY, paint);
    }

    public float getTextHeight() {
        float height;

        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // For example, descent 8, ascent -30 and padding 15 give 38 + 30 = 68. With no text,
            // only the padding counts.
            height = fontMetrics.descent - fontMetrics.ascent + 2 * verticalPadding;
        } else {
            height = 2 * verticalPadding;
        }

        return height;
    }

    public float getTextWidth() {
        float width;

        if (!TextUtils.isEmpty(text)) {
            // For example, text 100 wide with padding 25 gives 150.
            width = paint.measureText(text) + 2 * horizontalPadding;
        } else {
            width = 2 * horizontalPadding;
        }

        return width;
    }

    public TextGradientDrawable(Context context) {
        super();
        initPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawText(canvas);
    }

    public void setHorizontalPadding(float horizontalPadding) {
        if (horizontalPadding >= 0) {
            this.horizontalPadding = horizontalPadding;
        }
    }

    /**
     * Null is ignored, so the earlier text stays; an empty string hides the text.
     */
    public void setText(String text) {
        if (null != text) {
            this.text = text;
        }
    }

    public void setTextColor(int color) {
        // The value -1 is ignored and leaves the earlier color in place.
        if (color != -1 && null != paint) {
            paint.setColor(color);
        }
    }

    public void setTextSize(float size) {
        if (size > 0 && null != paint) {
            paint.setTextSize(size);
        }
    }
}
