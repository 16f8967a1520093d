package com.dalreren.perftest;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ViewOutlineClipper {

  @Nullable ShapeAppearanceAttrs clipShape;
  boolean clipped = false;
  boolean pressed = false;
  RectF bounds = new RectF();
  final Path clipPath = new Path();

  @NonNull
  public static ViewOutlineClipper create(@NonNull View view) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return new Api33OutlineHelper(view);
    } else {
      return new RoundedOutlineHelper(view);
    }
  }

   abstract boolean canClip();

   abstract void applyClip(@NonNull View view);

  private boolean hasValidBounds() {
    // Zero width or height still counts as valid; only inverted bounds are rejected.
    return bounds.left <= bounds.right && bounds.top <= bounds.bottom;
  }

  private void updateClip() {
    // Leaves the previous path untouched when the bounds are inverted or no shape is set.
    if (!hasValidBounds() || clipShape == null) {
      return;
    }

    ShapePathProvider.getInstance().calculatePath(clipShape, 1f, bounds, clipPath);
  }

  public boolean isClipped() {
    return clipped;
  }

  public void drawClipped(@NonNull Canvas canvas, @NonNull CanvasLayerUtils.CanvasAction canvasAction) {
    if (!canClip() || clipPath.isEmpty()) {
      // If we can't clip or we don't have anything to clip anyway, just draw the content with the
      // existing canvas.
      canvasAction.run(canvas);
      return;
    }
    // Save the canvas state so the clip does not stay on the canvas afterwards.
    canvas.save();
    // Clip off the canvas drawing to the outline path.
    canvas.clipPath(clipPath);
    // Then draw the content within the clipped area.
    canvasAction.run(canvas);
    // Then since we're done clipping to the outline, restore the saved canvas state.
    canvas.restore();
  }

  public void setBounds(@NonNull View view, @NonNull RectF bounds) {
    // The rectangle is kept by reference rather than copied, so later changes to it are used by
    // the next updateClip.
    this.bounds = bounds;
    updateClip();
    applyClip(view);
  }

  public void setShape(@NonNull View view, @NonNull ShapeAppearanceAttrs clipShape) {
    this.clipShape = clipShape;
    updateClip();
    applyClip(view);
  }

  public void setClipped(@NonNull View view, boolean clipped) {
    // Skips applyClip when the state is unchanged.
    if (clipped != this.clipped) {
      this.clipped = clipped;
      applyClip(view);
    }
  }

  public void setSelected(@NonNull View view, boolean pressed) {
    // Unlike setClipped, this applies the clip even when the value is unchanged.
    this.pressed = pressed;
    applyClip(view);
  }
}
