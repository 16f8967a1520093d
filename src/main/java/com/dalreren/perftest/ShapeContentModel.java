/*
 * Holds a shape path's name, index, ShapeData and hidden flag in final fields, and turns the model
 * into drawable content by passing itself to a new PathShapeContent along with the drawable and
 * layer.
 */
package com.dalreren.perftest;

import com.oplus.anim.EffectiveAnimationDrawable;

public class ShapeContentModel implements LayerContentFactory {
    private final String name;
    private final int index;
    private final ShapeData shape;
    private final boolean hidden;

    public ShapeContentModel(String name, int index, ShapeData shape, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shape = shape;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(EffectiveAnimationDrawable drawable, AnimationComposition composition, com.oplus.anim.model.layer.a_2 layer) {
        return new PathShapeContent(drawable, layer, this);
    }

    public String getName() {
        return name;
    }

    public ShapeData getShape() {
        return shape;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // The text form lists only name and index, not the shape or hidden flag.
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }
}
