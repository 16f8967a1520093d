/*
 * Builds an ellipse outline as an android Path from animated size and position values, and caches
 * it until something changes. The constructor registers both animations with the layer and listens
 * to their updates. onValueChanged clears the valid flag and asks the drawable to redraw, so the
 * next getPath rebuilds the path. setContents collects the earlier simultaneous trim paths,
 * applies them to each rebuilt path and listens to them too.
 */
package com.dalreren.perftest;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class EllipseContent implements PathContent, KeyframeAnimation.UpdateListener, KeyPathElementContent {
  private final Path path = new Path();
  private final CompoundTrimPath trimmer = new CompoundTrimPath();
  private final String name;
  private final LottieDrawable drawable;
  private final KeyframeAnimation<?, PointF> sizeAnimation;
  private final KeyframeAnimation<?, PointF> positionAnimation;
  private final ShapePath shape;
  /**
   * False after any animation or trim change; getPath rebuilds only while it is false.
   */
  private boolean pathValid;

  public EllipseContent(LottieDrawable drawable, BaseLayer layer, ShapePath ellipse) {
    this.name = ellipse.getName();
    this.drawable = drawable;
    this.sizeAnimation = ellipse.getSize().createAnimation();
    this.positionAnimation = ellipse.getPosition().createAnimation();
    this.shape = ellipse;

    layer.addAnimation(sizeAnimation);
    layer.addAnimation(positionAnimation);

    sizeAnimation.addUpdateListener(this);
    positionAnimation.addUpdateListener(this);
  }

  private void invalidate() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
    // Only ellipse size and position accept callbacks; any other property is ignored. The
    // unchecked casts assume a PointF callback.
    if (property == AnimationProperty.ELLIPSE_SIZE) {
      sizeAnimation.setValueCallback((ValueCallback<PointF>) callback);
    } else if (property == AnimationProperty.POSITION) {
      positionAnimation.setValueCallback((ValueCallback<PointF>) callback);
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path, which is still cached as valid.
    if (shape.isHidden()) {
      pathValid = true;
      return path;
    }

    PointF ellipseSize = sizeAnimation.getValue();
    float halfWidth = ellipseSize.x / 2f;
    float halfHeight = ellipseSize.y / 2f;
    // The magic number to approximate (not very well) a circle with a bezier curve.
    float magicNumber = 0.55228F;
    // Example: a 100 by 60 size gives half sizes 50 and 30 and control offsets of about 27.6 and
    // 16.6.
    float cpW = halfWidth * magicNumber;
    float cpH = halfHeight * magicNumber;

    path.reset();

    // Both branches start at the top point and trace four quarter arcs. The normal branch goes
    // top, right, bottom, left; the reversed one goes top, left, bottom, right.
    if (shape.isReversed()) {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0 - cpW, -halfHeight, -halfWidth, 0 - cpH, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 + cpH, 0 - cpW, halfHeight, 0, halfHeight);
      path.cubicTo(0 + cpW, halfHeight, halfWidth, 0 + cpH, halfWidth, 0);
      path.cubicTo(halfWidth, 0 - cpH, 0 + cpW, -halfHeight, 0, -halfHeight);
    } else {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0 + cpW, -halfHeight, halfWidth, 0 - cpH, halfWidth, 0);
      path.cubicTo(halfWidth, 0 + cpH, 0 + cpW, halfHeight, 0, halfHeight);
      path.cubicTo(0 - cpW, halfHeight, -halfWidth, 0 + cpH, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 - cpH, 0 - cpW, -halfHeight, 0, -halfHeight);
    }

    PointF position = positionAnimation.getValue();
    // The ellipse is drawn around the origin, then moved so its centre lands on the animated
    // position.
    path.offset(position.x, position.y);
    path.close();
    trimmer.apply(path);
    pathValid = true;
    return path;
  }

  @Override
  public void onValueChanged() {
    invalidate();
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        // Only trim paths of the simultaneous type are used; other trim types are skipped.
        if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          trimmer.addTrimPath(trimPath);
          trimPath.addListener(this);
        }
      }
    }
  }
}
