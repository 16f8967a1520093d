/*
 * Holds three mutable PointF values, a start point and two control points, for use inside the same
 * library. The getters return the stored objects themselves, so the set methods and any caller
 * holding a returned point all change the same instance.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BezierPoints {
  private final PointF startPoint;

  private final PointF controlPoint1;

  private final PointF controlPoint2;

  public BezierPoints() {
    startPoint = new PointF();
    controlPoint1 = new PointF();
    controlPoint2 = new PointF();
  }

  /**
   * Keeps the passed objects, not copies, so later setter calls mutate the caller's PointF
   * instances as well; passing null makes the matching setter throw NullPointerException.
   */
  public BezierPoints(PointF startPoint, PointF controlPoint1, PointF controlPoint2) {
    this.startPoint = startPoint;
    this.controlPoint1 = controlPoint1;
    this.controlPoint2 = controlPoint2;
  }

  public PointF getStartPoint() {
    return startPoint;
  }

  public PointF getControlPoint1() {
    return controlPoint1;
  }

  public PointF getControlPoint2() {
    return controlPoint2;
  }

  public void setStartPoint(float x, float y) {
    startPoint.set(x, y);
  }

  public void setControlPoint1(float x, float y) {
    controlPoint1.set(x, y);
  }

  public void setControlPoint2(float x, float y) {
    controlPoint2.set(x, y);
  }

  @Override
  @SuppressLint("DefaultLocale")
  @NonNull
  public String toString() {
    return String.format(
        "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
        controlPoint2.x, controlPoint2.y, startPoint.x, startPoint.y, controlPoint1.x, controlPoint1.y);
  }
}
