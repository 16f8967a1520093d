package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import io.galvafen.library.util.AndroidUtils;

import net.ixlalor.forums.R;

/**
 * 自定义虚线
 */

public class DashLine extends View {
    /**
     * 虚线构造器
     */
    private PathEffect dashEffect;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 路径
     */
    private Path path;

    private final static int defaultColor = Color.parseColor("#aaaaaa");

    public DashLine(Context context) {
        this(context, null);
    }

    public DashLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute indices follow the R.styleable.DashLine declaration order. Reordering the
        // attributes changes which value each call reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLine);
        // 虚线绘制，包含属性（实线的高度、间隔的高度、虚线方向的偏移量）
        dashEffect = new DashPathEffect(new float[]{
                // 实线的高度
                typedArray.getDimension(3,
                        AndroidUtils.dpToPx(context, 1.5f)),

                // 间隔的高度
                typedArray.getDimension(0,
                        AndroidUtils.dpToPx(context, 1.5f))
                // 虚线方向的偏移量
        }, 1.0f);

        // 实例化画笔
        paint = new Paint();
        paint.setColor(typedArray.getColor(1, defaultColor));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(typedArray.getDimension(2,
                AndroidUtils.dpToPx(context, 1.0f)));
        paint.setPathEffect(dashEffect);


        // 实例化路径
        path = new Path();

        // 回收属性值
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Path is never reset, so each draw adds the same horizontal segment again at y=0.
        // The segment is offset by half the stroke width so the whole line stays inside the view.
        float y = paint.getStrokeWidth() / 2;
        path.moveTo(0, y);
        path.lineTo(getMeasuredWidth(), y);
        canvas.drawPath(path, paint);
    }
}
