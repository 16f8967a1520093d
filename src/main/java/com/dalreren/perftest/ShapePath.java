/*
 * Holds an immutable named shape description made of an animatable position, an animatable
 * rotation, and hidden and reversed flags. toContent turns it into an EllipseContent built for the
 * given drawable and layer.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class ShapePath implements ContentItem {
    private final String name;
    private final AnimatableValue<PointF, PointF> position;
    private final AnimatableFloatValue rotation;
    /**
     * Stored as given and only exposed through isHidden; nothing in this class acts on it.
     */
    private final boolean hidden;
    private final boolean reversed;

    public ShapePath(String name, AnimatableValue<PointF, PointF> position, AnimatableFloatValue rotation,
                     boolean hidden, boolean reversed) {
        this.name = name;
        this.position = position;
        this.rotation = rotation;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    public String getName() {
        return name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableFloatValue getRotation() {
        return rotation;
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override public Content toContent(LottieDrawable drawable, CompositionContext composition, com.airbnb.lottie.model.layer.BaseLayer layer) {
        // Each call builds a new content object that receives this whole model, not single fields;
        // the composition argument is not passed on.
        return new EllipseContent(drawable, layer, this);
    }
}
