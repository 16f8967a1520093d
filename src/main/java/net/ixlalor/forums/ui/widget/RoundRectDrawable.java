package net.ixlalor.forums.ui.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rectangle with round corners, filled with a colour state list, whose outline is the same round
 * rectangle (so that a view that clips to its outline gets the round corners too).
 */
public class RoundRectDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final ColorStateList background;
    private final float radius;

    public RoundRectDrawable(ColorStateList background, float radius) {
        this.background = background;
        this.radius = radius;
        paint.setColor(colorFor(getState()));
    }

    private int colorFor(int[] state) {
        return background == null ? 0 : background.getColorForState(state, background.getDefaultColor());
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        bounds.set(rect);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(getBounds(), radius);
    }

    @Override
    public boolean isStateful() {
        return background != null && background.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = colorFor(state);
        if (color != paint.getColor()) {
            paint.setColor(color);
            return true;
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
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
