package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture shows only through the opaque part of a mask drawable (for example a
 * black round rectangle gives the picture round corners).
 */
public class BezelImageView extends AppCompatImageView {
    private final Paint maskedPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Drawable maskDrawable;
    private Bitmap maskBitmap;
    private Bitmap contentBitmap;

    public BezelImageView(Context context) {
        this(context, null);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void setMaskDrawable(Drawable drawable) {
        maskDrawable = drawable;
        if (maskDrawable != null) {
            maskDrawable.setCallback(this);
        }
        invalidateCaches();
        invalidate();
    }

    public Drawable getMaskDrawable() {
        return maskDrawable;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == maskDrawable || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (drawable == maskDrawable) {
            invalidateCaches();
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateCaches();
    }

    private void invalidateCaches() {
        maskBitmap = null;
        contentBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (maskDrawable == null || width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskDrawable.setBounds(0, 0, width, height);
            maskDrawable.draw(new Canvas(maskBitmap));
            contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        contentBitmap.eraseColor(0);
        Canvas contentCanvas = new Canvas(contentBitmap);
        contentCanvas.drawBitmap(maskBitmap, 0, 0, null);
        contentCanvas.saveLayer(0, 0, width, height, maskedPaint);
        super.onDraw(contentCanvas);
        contentCanvas.restore();
        canvas.drawBitmap(contentBitmap, 0, 0, null);
    }
}
