/*
 * A view that draws a round progress ring with an arrow. onDraw first strokes a full background
 * ring and a vertical arrow in the background colour, then a foreground arc from startAngle
 * sweeping sweepAngle degrees. The stroke width is the measured width divided by ringWidthRatio.
 * Both sides measure to 80dp by default. Only setSweepAngle requests a redraw; the other setters
 * take effect on the next draw.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class DynamicRing extends View {
    private Paint backgroundPaint;
    private Paint foregroundPaint;
    private Context context;
    /** 背景色 */
    private int backgroundRingColor = defaultBackgroundColor;
    /** 前景色 */
    private int foregroundRingColor = defaultForegroundColor;
    /** 箭头方向，true 时箭头朝下，false 时箭头朝上 */
    private boolean arrowDirection = true;
    /** 前景扇形的起始角度 */
    private int startAngle = 270;
    /** 前景扇形扫过的角度 */
    private int sweepAngle = 0;
    /** 环宽相对控件宽度的比例，默认为宽度的15分之一 */
    private int ringWidthRatio = 15;

    private  final static int defaultBackgroundColor = Color.parseColor("#aaa49f");
    private  final static int defaultForegroundColor = Color.parseColor("#d45a3c");


    public DynamicRing(Context context) {
        this(context, null);
    }

    public DynamicRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    /**
     * Rounds to the nearest pixel. At density 2.0, 0.2dp gives 0.4 + 0.5 → 0; at density 3.0 it
     * gives 0.6 + 0.5 → 1.
     */
    private int dpToPx(float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // For wrap_content or an unspecified size, the size is 80dp; under wrap_content it is
        // never more than the offered size.
        if (specMode == MeasureSpec.UNSPECIFIED) {
            result = dpToPx(80);
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(dpToPx(80), specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    /**
     * Same rules as measureHeight, applied to the width spec.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.UNSPECIFIED) {
            result = dpToPx(80);
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(dpToPx(80), specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);

        foregroundPaint = new Paint();
        foregroundPaint.setAntiAlias(true);
        foregroundPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 150px-wide view with the default ratio 15 gets a 10px ring.
        int ringWidth  = getMeasuredWidth() / ringWidthRatio;

        backgroundPaint.setColor(backgroundRingColor);
        backgroundPaint.setStrokeWidth(ringWidth);

        foregroundPaint.setColor(foregroundRingColor);
        foregroundPaint.setStrokeWidth(ringWidth);

        // 因为stroke是从中间画线，所以起始坐标、结束坐标、宽度、高度都要减去半个线宽
        RectF rectF = new RectF(ringWidth / 2, ringWidth / 2, getMeasuredWidth() - ringWidth / 2, getMeasuredHeight() - ringWidth / 2);

        // 画出完整的背景环
        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);
        // When true, the shaft runs from three quarters of the height up to one quarter. Both head
        // strokes start near the lower end and reach the sides at mid height, so the point is at
        // the bottom. The dpToPx(0.2f) nudge is 0 or 1 pixel.
        if (arrowDirection) {
            canvas.drawLine(getMeasuredWidth() / 2, getMeasuredHeight() * 3 / 4,
                    getMeasuredWidth() / 2, getMeasuredHeight() / 4, backgroundPaint);
            canvas.drawLine(getMeasuredWidth() / 2 + dpToPx(0.2f), (getMeasuredHeight() * 3 / 4) - dpToPx(0.2f),
                    getMeasuredWidth() / 4, getMeasuredHeight() / 2, backgroundPaint);

            canvas.drawLine(getMeasuredWidth() / 2 - dpToPx(0.2f), (getMeasuredHeight() * 3 / 4) - dpToPx(0.2f),
                    getMeasuredWidth() * 3 / 4, getMeasuredHeight() / 2, backgroundPaint);
        } else {
            // The mirrored case: both head strokes start near the upper end, so the point is at
            // the top.
            canvas.drawLine(getMeasuredWidth() / 2, getMeasuredHeight() / 4,
                    getMeasuredWidth() / 2, getMeasuredHeight() * 3 / 4, backgroundPaint);
            canvas.drawLine(getMeasuredWidth() / 2 + dpToPx(0.2f), (getMeasuredHeight() / 4) + dpToPx(0.2f),
                    getMeasuredWidth() / 4, getMeasuredHeight() / 2, backgroundPaint);

            canvas.drawLine(getMeasuredWidth() / 2 - dpToPx(0.2f), (getMeasuredHeight() / 4) + dpToPx(0.2f),
                    getMeasuredWidth() * 3 / 4, getMeasuredHeight() / 2, backgroundPaint);
        }
        // 画出前景扇形
        canvas.drawArc(rectF, startAngle, sweepAngle, false, foregroundPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are measured independently; unequal sizes make the ring an oval.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /** 设置箭头方向 */
    public void setArrowDirection(boolean arrowDirection) {
        // Like the other plain setters, this does not invalidate; the change shows on the next
        // draw.
        this.arrowDirection = arrowDirection;
    }

    /** 设置背景环的颜色 */
    public void setBackgroundRingColor(int backgroundRingColor) {
        this.backgroundRingColor = backgroundRingColor;
    }

    /** 设置前景环的颜色 */
    public void setForegroundRingColor(int foregroundRingColor) {
        this.foregroundRingColor = foregroundRingColor;
    }

    /** 设置环宽相对控件宽度的比例 */
    public void setRingWidthRatio(int ringWidthRatio) {
        this.ringWidthRatio = ringWidthRatio;
    }

    /**
     * 设置前景扇形的起始角度，限制在0到360之间
     * @param startAngle 前景扇形的起始角度
     */
    public void setStartAngle(int startAngle) {
        // Values are clamped, e.g. 400 becomes 360 and -10 becomes 0.
        this.startAngle = startAngle;
        if (startAngle > 360) {
            this.startAngle = 360;
        }else if (startAngle < 0) {
            this.startAngle = 0;
        }
    }

    /**
     * 设置前景扇形扫过的角度，限制在0到360之间，并重绘
     * @param sweepAngle  前景扇形扫过的角度
     */
    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        if (sweepAngle > 360) {
            this.sweepAngle = 360;
        }else if (sweepAngle < 0) {
            this.sweepAngle = 0;
        }

        // invalidate is used on the main thread and postInvalidate elsewhere, so this setter may
        // be called from any thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        }else {
            postInvalidate();
        }
    }
}
