package com.garberex.appcompat.widget.popupwindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import coui.support.appcompat.R;

/**
 * Clips its children to a rounded rectangle inset by the padding, with one corner radius taken
 * from rfRadius (default 0).
 */
public class RoundFrameLayout extends FrameLayout {
    private float       radius;
    private Path        path;
    private Paint       paint;
    private RectF       rect;

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
        radius = array.getDimension(R.styleable.RoundFrameLayout_rfRadius, 0);
        array.recycle();

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Draws the children into a layer and masks it with the rounded path.
     */
    private void drawLayerMasked(Canvas canvas) {
        // The children and the mask share one offscreen layer. DST_OUT with the inverse-filled
        // path clears child pixels outside the rounded rect, so the path must be drawn after the
        // children and before restore, which composites the layer back.
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        Path mask = getClipPath();
        mask.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mask, paint);
        canvas.restore();
    }

    /**
     * Draws the children clipped to the rounded path.
     */
    private void drawClipped(Canvas canvas) {
        canvas.save();
        canvas.clipPath(getClipPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * Reuses one Path and rebuilds it on every draw from the current rect and radius, so setRadius
     * and size changes apply without a new allocation.
     */
    private Path getClipPath() {
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        return path;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // API 28 and later clip directly; lower levels use the layer-and-mask path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawClipped(canvas);
        } else {
            drawLayerMasked(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rect excludes padding, so anything drawn in the padding area is cut off. Before the
        // first size change the rect is empty.
        rect.set(
                getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom()
        );
    }

    /**
     * postInvalidate may be called from a non-UI thread; the new radius takes effect on the next
     * draw.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        postInvalidate();
    }
}
