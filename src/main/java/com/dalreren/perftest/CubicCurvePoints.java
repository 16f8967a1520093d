/*
 * Holds the two control points and the end point of one cubic curve segment as mutable PointF
 * objects, set through the float setters or passed in, and formats them as text.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CubicCurvePoints {
    /**
     * The fields are final but the points are mutable: getters return these same objects, so
     * changing a returned point changes this instance.
     */
    @NonNull private final PointF controlPoint1;
    @NonNull private final PointF controlPoint2;
    @NonNull private final PointF endPoint;

    public CubicCurvePoints() {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        endPoint = new PointF();
    }

    @NonNull
    public PointF getControlPoint1() {
        return controlPoint1;
    }

    @NonNull
    public PointF getControlPoint2() {
        return controlPoint2;
    }

    @NonNull
    public PointF getEndPoint() {
        return endPoint;
    }

    public void setControlPoint1(float x, float y) {
        this.controlPoint1.set(x, y);
    }

    public void setControlPoint2(float x, float y) {
        this.controlPoint2.set(x, y);
    }

    public void setEndPoint(float x, float y) {
        this.endPoint.set(x, y);
    }

    @SuppressLint("DefaultLocale")
    @NonNull
    @Override
    public String toString() {
        // Prints the end point first, two decimals each, e.g. end (1.5, 2) starts "v=1.50,2.00";
        // the default locale is used, so the decimal mark may be a comma.
        return String.format(
                "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                endPoint.x, endPoint.y, controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
    }

    /**
     * Keeps the given objects instead of copying them, so the caller and this instance share the
     * same points.
     */
    public CubicCurvePoints(PointF controlPoint1, PointF controlPoint2, PointF endPoint) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.endPoint = endPoint;
    }
}
