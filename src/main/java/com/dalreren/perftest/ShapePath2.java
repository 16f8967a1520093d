/*
 * Records an outline as two lists built together: path operations, which are lines and arcs that
 * applyToPath replays onto an android Path, and shadow operations, which later draw edge and
 * corner shadows through ShadowRenderer2. The end point and the current shadow angle carry from
 * one segment to the next. When a segment's shadow starts at a different angle, connectArcTo first
 * inserts a zero-size arc at the end point to turn the shadow around the corner. resetTo or
 * resetWithAngles starts a new outline, and createShadowCompatOperation closes the shadow turn and
 * snapshots the list for drawing.
 */
package com.dalreren.perftest;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShapePath2 {

    /**
     * Public but deprecated; the class reads and writes these through private accessors. endX and
     * endY hold where the last segment finished, which is where the next line starts.
     */
    @Deprecated
    public float endX;
    @Deprecated
    public float endY;
    @Deprecated
    public float startX;
    @Deprecated
    public float startY;
    /**
     * Angle in degrees that the shadow faces at the end of the last recorded segment; each joining
     * arc starts from it.
     */
    @Deprecated
    public float currentShadowAngle;
    /**
     * Angle the shadow must reach to close the outline, set to (start + sweep) % 360 by
     * resetWithAngles.
     */
    @Deprecated
    public float currentAngle;
    private boolean incompatibleShadowOp;
    /**
     * Replayed onto the Path in insertion order by applyToPath.
     */
    private final List<PathOperation> operations = new ArrayList();
    /**
     * Can hold more entries than operations, because the joining arcs from connectArcTo appear
     * only here.
     */
    private final List<ShadowCompatOperation> shadowOperations = new ArrayList();

    public ShapePath2() {
        this.resetTo(0.0F, 0.0F);
    }

    /**
     * Turns the shadow clockwise from the current angle to the target angle with a zero-size arc
     * at the end point. Example: current 270 and target 0 give (0 - 270 + 360) % 360 = 90, a 90
     * degree corner arc; current 0 and target 270 give 270, which is over 180, so no arc is added
     * and the angle is left for the caller to set.
     */
    private void connectArcTo(float angle) {
        if (this.getCurrentShadowAngle() != angle) {
            float sweep = (angle - this.getCurrentShadowAngle() + 360.0F) % 360.0F;
            if (!(sweep > 180.0F)) {
                PathArcOperation operation = new PathArcOperation(this.getEndX(), this.getEndY(), this.getEndX(), this.getEndY());
                operation.setStartAngle(this.getCurrentShadowAngle());
                operation.setSweepAngle(sweep);
                this.shadowOperations.add(new ShapePath2.ArcShadowOperation(operation));
                this.setCurrentShadowAngle(angle);
            }
        }
    }

    /**
     * Joins from the current shadow angle, appends the operation, then stores its end angle so the
     * next segment joins from there.
     */
    private void addOperation(ShadowCompatOperation operation, float startShadowAngle, float endShadowAngle) {
        this.connectArcTo(startShadowAngle);
        this.shadowOperations.add(operation);
        this.setCurrentShadowAngle(endShadowAngle);
    }

    private float getCurrentShadowAngle() {
        return this.currentShadowAngle;
    }

    private float getCurrentAngle() {
        return this.currentAngle;
    }

    private void setCurrentShadowAngle(float currentShadowAngle) {
        this.currentShadowAngle = currentShadowAngle;
    }

    private void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
    }

    private void setEndX(float endX) {
        this.endX = endX;
    }

    private void setEndY(float endY) {
        this.endY = endY;
    }

    private void setStartX(float startX) {
        this.startX = startX;
    }

    private void setStartY(float startY) {
        this.startY = startY;
    }

    /**
     * Adds an arc inside the oval left, top, right, bottom. A negative sweep flips both shadow
     * angles by 180: start 90 with sweep -90 gives shadow angles 270 and (90 - 90 + 180) % 360 =
     * 180. The end point lies on the oval at startAngle + sweepAngle: for the oval (0, 0, 20, 20)
     * with start 0 and sweep 90, the centre is (10, 10) and the offsets are 10 * cos 90 = 0 and 10
     * * sin 90 = 10, giving (10, 20).
     */
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        PathArcOperation operation = new PathArcOperation(left, top, right, bottom);
        operation.setStartAngle(startAngle);
        operation.setSweepAngle(sweepAngle);
        this.operations.add(operation);
        boolean inverted = sweepAngle < 0.0F;
        float shadowStartAngle = inverted ? (startAngle + 180.0F) % 360.0F : startAngle;
        // A positive sweep is not reduced modulo 360, so start 300 with sweep 90 records 390;
        // connectArcTo's own modulo still yields the right turn.
        float shadowSweepAngle = inverted ? (startAngle + sweepAngle + 180.0F) % 360.0F : startAngle + sweepAngle;
        ShapePath2.ArcShadowOperation arcShadowOperation = new ArcShadowOperation(operation);
        this.addOperation(arcShadowOperation, shadowStartAngle, shadowSweepAngle);
        float arcCenterX = (left + right) * 0.5F;
        float arcCenterY = (top + bottom) * 0.5F;
        float xOffset = (right - left) / 2.0F * (float) Math.cos(Math.toRadians((double) (startAngle + sweepAngle)));
        float yOffset = (bottom - top) / 2.0F * (float) Math.sin(Math.toRadians((double) (startAngle + sweepAngle)));
        this.setEndX(arcCenterX + xOffset);
        this.setEndY(arcCenterY + yOffset);
    }

    public void applyToPath(Matrix transform, Path path) {
        int i = 0;

        for (int size = this.operations.size(); i < size; ++i) {
            ((PathOperation) this.operations.get(i)).applyToPath(transform, path);
        }

    }

    boolean hasIncompatibleShadowOp() {
        return this.incompatibleShadowOp;
    }

    /**
     * Calls connectArcTo toward currentAngle first, so the shadow turn that closes the outline is
     * part of the result; a second call with no segments added in between adds no further arc. The
     * matrix and the list are copied, so later changes to this path or to the caller's matrix do
     * not alter the returned operation, which draws every op with the copy rather than with the
     * transform passed to drawShadow.
     */
    @NonNull
    ShapePath2.ShadowCompatOperation createShadowCompatOperation(Matrix transform) {
        this.connectArcTo(this.getCurrentAngle());
        final Matrix copy = new Matrix(transform);
        final List<ShapePath2.ShadowCompatOperation> shadowOps = new ArrayList(this.shadowOperations);
        return new ShapePath2.ShadowCompatOperation() {
            public void drawShadow(Matrix transform, ShadowRenderer2 shadowRenderer, int shadowElevation, Canvas canvas) {
                Iterator<ShapePath2.ShadowCompatOperation> iterator = shadowOps.iterator();

                while (iterator.hasNext()) {
                    ShapePath2.ShadowCompatOperation op = (ShapePath2.ShadowCompatOperation) iterator.next();
                    op.drawShadow(copy, shadowRenderer, shadowElevation, canvas);
                }

            }
        };
    }

    float getEndX() {
        return this.endX;
    }

    float getEndY() {
        return this.endY;
    }

    float getStartX() {
        return this.startX;
    }

    float getStartY() {
        return this.startY;
    }

    /**
     * Appends a straight edge from the current end point; its shadow faces the edge angle plus 270
     * at both ends, so a straight edge never turns the shadow itself. Example after resetTo(0, 0):
     * lineTo(10, 0) has angle atan(0 / 10) = 0 and shadow angle 270, equal to the reset angle, so
     * no arc is added; lineTo(10, 10) then has atan(10 / 0) = 90 and shadow angle 360, and
     * connectArcTo adds a 90 degree corner arc at (10, 0).
     */
    public void lineTo(float x, float y) {
        ShapePath2.PathLineOperation operation = new PathLineOperation();
        operation.pointX = x;
        operation.pointY = y;
        this.operations.add(operation);
        // Captures the current end point as the edge start before the end point moves to (x, y).
        ShapePath2.EdgeShadowOperation edgeShadowOperation = new EdgeShadowOperation(operation, this.getEndX(), this.getEndY());
        this.addOperation(edgeShadowOperation, edgeShadowOperation.getAngle() + 270.0F, edgeShadowOperation.getAngle() + 270.0F);
        this.setEndX(x);
        this.setEndY(y);
    }

    /**
     * Uses the default shadow angle 270 with sweep 0, so the closing angle is also 270.
     */
    public void resetTo(float x, float y) {
        this.resetWithAngles(x, y, 270.0F, 0.0F);
    }

    public void resetWithAngles(float x, float y, float startShadowAngle, float sweepShadowAngle) {
        this.setStartX(x);
        this.setStartY(y);
        this.setEndX(x);
        this.setEndY(y);
        this.setCurrentShadowAngle(startShadowAngle);
        this.setCurrentAngle((startShadowAngle + sweepShadowAngle) % 360.0F);
        // Both lists are emptied, so an outline never carries segments over from before the reset.
        this.operations.clear();
        this.shadowOperations.clear();
        this.incompatibleShadowOp = false;
    }

    public static class PathArcOperation extends ShapePath2.PathOperation {
        /**
         * One RectF shared by every instance and overwritten on each applyToPath call.
         */
        private static final RectF rectF = new RectF();
        @Deprecated
        public float left;
        @Deprecated
        public float top;
        @Deprecated
        public float right;
        @Deprecated
        public float bottom;
        @Deprecated
        public float startAngle;
        @Deprecated
        public float sweepAngle;

        public PathArcOperation(float left, float top, float right, float bottom) {
            this.setLeft(left);
            this.setTop(top);
            this.setRight(right);
            this.setBottom(bottom);
        }

        private float getBottom() {
            return this.bottom;
        }

        private float getLeft() {
            return this.left;
        }

        private float getRight() {
            return this.right;
        }

        private float getStartAngle() {
            return this.startAngle;
        }

        private float getSweepAngle() {
            return this.sweepAngle;
        }

        private float getTop() {
            return this.top;
        }

        private void setBottom(float bottom) {
            this.bottom = bottom;
        }

        private void setLeft(float left) {
            this.left = left;
        }

        private void setRight(float right) {
            this.right = right;
        }

        private void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        private void setSweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        private void setTop(float top) {
            this.top = top;
        }

        /**
         * Maps the path back by the inverse of transform into the untransformed coordinates the
         * arc was recorded in, appends the arc there, then maps the path forward again, so the
         * whole path ends in transformed space. With forceMoveTo false, arcTo joins the current
         * point to the arc start with a line instead of starting a new contour.
         */
        public void applyToPath(@NonNull Matrix transform, @NonNull Path path) {
            Matrix inverse = this.matrix;
            transform.invert(inverse);
            path.transform(inverse);
            rectF.set(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
            path.arcTo(rectF, this.getStartAngle(), this.getSweepAngle(), false);
            path.transform(transform);
        }
    }

    public static class PathLineOperation extends ShapePath2.PathOperation {
        private float pointX;
        private float pointY;

        /**
         * Follows the same inverse, append and forward sequence as the arc, with a plain lineTo to
         * the stored point.
         */
        public void applyToPath(@NonNull Matrix transform, @NonNull Path path) {
            Matrix inverse = this.matrix;
            transform.invert(inverse);
            path.transform(inverse);
            path.lineTo(this.pointX, this.pointY);
            path.transform(transform);
        }
    }

    public abstract static class PathOperation {
        /**
         * Per-operation scratch matrix that receives the inverse of the transform on each replay.
         */
        protected final Matrix matrix = new Matrix();

        public PathOperation() {
        }

        public abstract void applyToPath(Matrix transform, Path path);
    }

    /**
     * Draws the shadow of one straight edge and keeps the edge's start point, because the line
     * operation stores only its end.
     */
    static class EdgeShadowOperation extends ShapePath2.ShadowCompatOperation {
        private final ShapePath2.PathLineOperation line;
        private final float startX;
        private final float startY;

        public EdgeShadowOperation(PathLineOperation line, float startX, float startY) {
            this.line = line;
            this.startX = startX;
            this.startY = startY;
        }

        /**
         * Describes the edge as a horizontal span of its length from the origin, then builds
         * transform times translate(start) times rotate(angle) so the renderer draws it along the
         * real edge. Example: start (0, 0) and end (3, 4) give length 5 and angle atan(4 / 3),
         * about 53.13 degrees.
         */
        public void drawShadow(Matrix transform, @NonNull ShadowRenderer2 shadowRenderer, int shadowElevation, @NonNull Canvas canvas) {
            float deltaX = this.line.pointX - this.startX;
            float deltaY = this.line.pointY - this.startY;
            float length = (float) Math.hypot((double) deltaX, (double) deltaY);
            RectF bounds = new RectF(0.0F, 0.0F, length, 0.0F);
            this.matrix.set(transform);
            this.matrix.preTranslate(this.startX, this.startY);
            this.matrix.preRotate(this.getAngle());
            shadowRenderer.drawEdgeShadow(canvas, this.matrix, bounds, shadowElevation);
        }

        /**
         * Math.atan gives -90 to 90 degrees from the slope; for a vertical edge the float division
         * by zero gives infinity, so the result is plus or minus 90.
         */
        float getAngle() {
            return (float) Math.toDegrees(Math.atan((double) ((this.line.pointY - this.startY) / (this.line.pointX - this.startX))));
        }
    }

    /**
     * Draws a corner shadow over an arc's oval and angles; for the joining arcs from connectArcTo
     * the oval is a zero-size rectangle at the end point.
     */
    static class ArcShadowOperation extends ShapePath2.ShadowCompatOperation {
        private final ShapePath2.PathArcOperation operation;

        public ArcShadowOperation(PathArcOperation operation) {
            this.operation = operation;
        }

        public void drawShadow(Matrix transform, @NonNull ShadowRenderer2 shadowRenderer, int shadowElevation, @NonNull Canvas canvas) {
            float arcStartAngle = this.operation.getStartAngle();
            float arcSweepAngle = this.operation.getSweepAngle();
            RectF bounds = new RectF(this.operation.getLeft(), this.operation.getTop(), this.operation.getRight(), this.operation.getBottom());
            shadowRenderer.drawCornerShadow(canvas, transform, bounds, shadowElevation, arcStartAngle, arcSweepAngle);
        }
    }

    /**
     * Base for every entry in the shadow list; draw supplies the identity transform so that a
     * caller without a matrix can still draw.
     */
    abstract static class ShadowCompatOperation {
        static final Matrix IDENTITY_MATRIX = new Matrix();
        /**
         * Per-operation scratch matrix that EdgeShadowOperation rebuilds on every draw.
         */
        final Matrix matrix;

        ShadowCompatOperation() {
            this.matrix = new Matrix();
        }

        public final void draw(ShadowRenderer2 shadowRenderer, int shadowElevation, Canvas canvas) {
            this.drawShadow(IDENTITY_MATRIX, shadowRenderer, shadowElevation, canvas);
        }

        public abstract void drawShadow(Matrix transform, ShadowRenderer2 shadowRenderer, int shadowElevation, Canvas canvas);
    }
}
