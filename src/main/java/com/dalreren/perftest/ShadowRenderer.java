/*
 * Paints soft shadows from one color held at three alpha levels: drawEdgeShadow fills a rectangle
 * with a vertical linear gradient, and drawCornerShadow fills an arc with a radial gradient, each
 * under the caller's transform. Both draw methods change the RectF passed in. Before building a
 * shader, each refills static color and position arrays that every instance shares.
 */
package com.dalreren.perftest;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowRenderer {
    private static final int[] LINEAR_COLORS = new int[3];
    private static final float[] LINEAR_POSITIONS = new float[]{0.0f, 0.5f, 1.0f};
    private static final int[] RADIAL_COLORS = new int[4];
    private static final float[] RADIAL_POSITIONS = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    private int endColor;
    private final Paint erasePaint;
    @NonNull
    private final Paint linearPaint;
    private int middleColor;
    @NonNull
    private final Paint paint;
    @NonNull
    private final Paint radialPaint;
    private final Path shadowPath;
    private int startColor;

    public ShadowRenderer() {
        this(-16777216);
    }

    public ShadowRenderer(int color) {
        this.shadowPath = new Path();
        this.erasePaint = new Paint();
        this.paint = new Paint();
        setShadowColor(color);
        this.erasePaint.setColor(0);
        this.radialPaint = new Paint(4);
        this.radialPaint.setStyle(Paint.Style.FILL);
        this.linearPaint = new Paint(this.radialPaint);
    }

    public void setShadowColor(int shadowColor) {
        // Stores the color under alpha 68, 20 and 0 for the start, middle and end gradient stops,
        // and gives the start shade to the paint returned by getPaint.
        this.startColor = ArgbConverter.withAlpha(shadowColor, 68);
        this.middleColor = ArgbConverter.withAlpha(shadowColor, 20);
        this.endColor = ArgbConverter.withAlpha(shadowColor, 0);
        this.paint.setColor(this.startColor);
    }

    public void drawCornerShadow(@NonNull Canvas canvas, @Nullable Matrix transform, @NonNull RectF bounds, int elevation, float startAngle, float sweepAngle) {
        // A negative sweep draws the shadow on the inside of the arc.
        boolean drawAsInsetShadow;
        if (sweepAngle < 0.0f) {
            drawAsInsetShadow = true;
        } else {
            drawAsInsetShadow = false;
        }
        Path shadowPath;
        float ovalRadius;
        float startRatio;
        RadialGradient radialGradient;
        // An inset shadow orders the colors end to start and leaves bounds and the path untouched;
        // an outer one traces the original wedge from the centre for clipping, then grows bounds
        // by the elevation on every side.
        if (drawAsInsetShadow) {
            shadowPath = this.shadowPath;
            RADIAL_COLORS[0] = 0;
            RADIAL_COLORS[1] = this.endColor;
            RADIAL_COLORS[2] = this.middleColor;
            RADIAL_COLORS[3] = this.startColor;
        } else {
            shadowPath = this.shadowPath;
            shadowPath.rewind();
            shadowPath.moveTo(bounds.centerX(), bounds.centerY());
            shadowPath.arcTo(bounds, startAngle, sweepAngle);
            shadowPath.close();
            ovalRadius = (float) elevation;
            bounds.inset(-ovalRadius, -ovalRadius);
            RADIAL_COLORS[0] = 0;
            RADIAL_COLORS[1] = this.startColor;
            RADIAL_COLORS[2] = this.middleColor;
            RADIAL_COLORS[3] = this.endColor;
        }
        ovalRadius = bounds.width() / 2.0f;
        if (ovalRadius > 0.0f) {
            // Example: an outer shadow on bounds 40 wide with elevation 10 grows to 60, so the
            // radius is 30, startRatio is 1 - 10/30 ≈ 0.667 and the middle stop is ≈ 0.833,
            // placing the shadow stops in the ring between radii 20 and 30.
            startRatio = 1.0f - ((float) elevation / ovalRadius);
            RADIAL_POSITIONS[1] = startRatio;
            RADIAL_POSITIONS[2] = ((1.0f - startRatio) / 2.0f) + startRatio;
            radialGradient = new RadialGradient(bounds.centerX(), bounds.centerY(), ovalRadius, RADIAL_COLORS, RADIAL_POSITIONS, Shader.TileMode.CLAMP);
            this.radialPaint.setShader(radialGradient);
            canvas.save();
            canvas.concat(transform);
            // The gradient is circular, so the canvas is scaled vertically by height over width to
            // stretch it into the oval of bounds.
            canvas.scale(1.0f, bounds.height() / bounds.width());
            if (!drawAsInsetShadow) {
                canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
                canvas.drawPath(shadowPath, this.erasePaint);
            }
            canvas.drawArc(bounds, startAngle, sweepAngle, true, this.radialPaint);
            canvas.restore();
            return;
        }
    }

    public void drawEdgeShadow(@NonNull Canvas canvas, @Nullable Matrix transform, @NonNull RectF bounds, int elevation) {
        // Growing the bottom and then shifting up extends the rect upward by the elevation with
        // the bottom back in place: top 100 and bottom 110 with elevation 8 become 92 and 110. The
        // gradient then runs from the end color at the top to the start color at the bottom.
        bounds.bottom += (float) elevation;
        bounds.offset(0.0f, (float) (-elevation));
        LINEAR_COLORS[0] = this.endColor;
        LINEAR_COLORS[1] = this.middleColor;
        LINEAR_COLORS[2] = this.startColor;
        this.linearPaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, LINEAR_COLORS, LINEAR_POSITIONS, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, this.linearPaint);
        canvas.restore();
    }

    @NonNull
    public Paint getPaint() {
        return this.paint;
    }
}
