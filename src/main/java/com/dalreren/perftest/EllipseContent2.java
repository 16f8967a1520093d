/*
 * Produces an ellipse outline as an Android Path driven by two animated values, size and position,
 * and caches it between changes. The constructor creates both animations, registers them with the
 * layer and subscribes to their updates. Any update, from either animation or a registered trim
 * path, clears the cache flag and asks the drawable to redraw, so the next getPath call rebuilds
 * the path. Simultaneous trim paths found before this content in setContents are applied to every
 * rebuilt path.
 */
package com.dalreren.perftest;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.oplus.anim.EffectiveAnimationDrawable;
import com.oplus.anim.model.content.ShapeTrimPath;

import java.util.List;

/** Builds the path of an ellipse shape. */
public class EllipseContent2 implements PathContent, AnimatableValue.AnimationListener, KeyPathElementContent {
    private final Path path = new Path();

    private final String name;
    private final EffectiveAnimationDrawable drawable;
    private final AnimatableValue<?, PointF> sizeAnimation;
    private final AnimatableValue<?, PointF> positionAnimation;

    private boolean dirty;
    private final CircleShape shapeData;
    private final CompoundTrimPath trimPaths = new CompoundTrimPath();

    public EllipseContent2(
            EffectiveAnimationDrawable drawable,
            com.oplus.anim.model.layer.a_2 layer,
            CircleShape circleShape) {
        this.name = circleShape.getName();
        this.drawable = drawable;
        this.sizeAnimation = circleShape.getSize().createAnimation();
        this.positionAnimation = circleShape.getPosition().createAnimation();
        this.shapeData = circleShape;

        layer.b(sizeAnimation);
        layer.b(positionAnimation);

        sizeAnimation.addUpdateListener(this);
        positionAnimation.addUpdateListener(this);
    }

    /**
     * Clearing the flag forces the next getPath to rebuild. invalidateSelf makes the drawable
     * redraw and so fetch the new path.
     */
    private void invalidateCachedPath() {
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueHolder<T> callback) {
        // Only the ellipse size and position properties are routed, and any other property is
        // ignored. The unchecked casts assume the callback yields PointF values.
        if (property == AnimationProperty.ELLIPSE_SIZE) {
            sizeAnimation.setValueCallback((ValueHolder<PointF>) callback);
        } else if (property == AnimationProperty.POSITION) {
            positionAnimation.setValueCallback((ValueHolder<PointF>) callback);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // Here a true flag means the last built path is still current, so it is returned
        // unchanged.
        if (dirty) {
            return path;
        }
        path.reset();

        // A hidden shape yields an empty path, and that empty result is cached too until the next
        // update.
        if (shapeData.isHidden()) {
            dirty = true;
            return path;
        }

        PointF ellipseSize = sizeAnimation.getValue();
        float halfWidth = ellipseSize.x / 2f;
        float halfHeight = ellipseSize.y / 2f;
        // Scaling each radius by 0.55228 places the Bezier control points so that each cubic
        // segment approximates a quarter ellipse. For a size of 100 by 60, halfWidth is 50 and cp
        // is about 27.6, while halfHeight is 30 and cp2 is about 16.6.
        float cp = 0.55228f * halfWidth;
        float cp2 = 0.55228f * halfHeight;
        path.reset();
        // Both branches start at the top point. The reversed branch passes the left side first and
        // the other passes the right side first, giving opposite winding directions.
        if (shapeData.isReversed()) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - cp, -halfHeight, -halfWidth, 0 - cp2, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + cp2, 0 - cp, halfHeight, 0, halfHeight);
            path.cubicTo(0 + cp, halfHeight, halfWidth, 0 + cp2, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - cp2, 0 + cp, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + cp, -halfHeight, halfWidth, 0 - cp2, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + cp2, 0 + cp, halfHeight, 0, halfHeight);
            path.cubicTo(0 - cp, halfHeight, -halfWidth, 0 + cp2, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - cp2, 0 - cp, -halfHeight, 0, -halfHeight);
        }

        // The ellipse is built around the origin and then shifted so its centre lands on the
        // animated position.
        PointF position = positionAnimation.getValue();
        path.offset(position.x, position.y);
        path.close();

        trimPaths.apply(path);
        dirty = true;
        return path;
    }

    @Override
    public void onValueChanged() {
        invalidateCachedPath();
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, List<KeyPath> accumulator,
            KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only trim paths of type SIMULTANEOUSLY are collected. This content also listens to each
        // one, so a trim change invalidates the cached path.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPaths.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }
}
