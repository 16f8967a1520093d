/*
 * Supplies the Path for an animated shape and caches it between animation updates. Each update
 * reaches onValueChanged, which marks the cache stale and invalidates the drawable so that a
 * redraw calls getPath again. getPath rebuilds from the animation's current value, sets even-odd
 * fill and applies the trims that setContents collected, so trims and rounded-corner items take
 * effect only after setContents has run.
 */
package com.dalreren.perftest;

import android.graphics.Path;

import com.oplus.anim.EffectiveAnimationDrawable;
import com.oplus.anim.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class PathShapeContent implements PathContent, AnimatableValue.AnimationListener {
    private final EffectiveAnimationDrawable drawable;
    private final Path path = new Path();
    private final PathTrimmer trimmer = new PathTrimmer();
    private final PathAnimation animation;
    private final boolean hidden;
    private final String name;
    /**
     * True means path holds the current result: invalidatePath sets it false and getPath sets it
     * true after a rebuild.
     */
    private boolean pathDirty;

    public PathShapeContent(EffectiveAnimationDrawable drawable, com.oplus.anim.model.layer.a_2 layer, ShapeContentModel shape) {
        this.name = shape.getName();
        this.hidden = shape.isHidden();
        this.drawable = drawable;
        animation = shape.getShape().createAnimation();
        layer.b(this.animation);
        this.animation.addUpdateListener(this);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }

        path.reset();

        // A hidden shape caches an empty path until the next update.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        Path shapePath = animation.getValue();
        if (shapePath == null) {
            // A missing value leaves the cleared, empty path and keeps the flag false, so the next
            // call tries again.
            return path;
        }

        path.set(shapePath);
        path.setFillType(Path.FillType.EVEN_ODD);

        trimmer.apply(path);

        pathDirty = true;
        return path;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<ShapeContentItem> roundedCorners = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent &&
                    ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimPathContent trimPath = (TrimPathContent) content;
                trimmer.addTrimPath(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof ShapeContentItem) {
                if (roundedCorners == null) {
                    roundedCorners = new ArrayList<>();
                }
                roundedCorners.add((ShapeContentItem) content);
            }
        }

        // Passes null when no ShapeContentItem came before this content.
        animation.setShapeContentItems(roundedCorners);
    }

    private void invalidatePath() {
        pathDirty = false;
        drawable.invalidateSelf();
    }
}
