/*
 * Wraps point keyframes and builds either a StaticPointAnimation or a PointKeyframeAnimation from
 * them.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import java.util.List;

public class PointAnimatableValue implements PointAnimatable<PointF, PointF> {
    private final List<Keyframe<PointF>> keyframes;

    public PointAnimatableValue(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public AnimatableValue<PointF, PointF> createAnimation() {
        // The list must not be empty. Only the first keyframe is checked here, while isStatic also
        // needs exactly one keyframe, so several keyframes with a static first one give a
        // StaticPointAnimation while isStatic() returns false.
        return this.keyframes.get(0).isStatic() ? new StaticPointAnimation(this.keyframes) : new PointKeyframeAnimation(this.keyframes);
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        return this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }
}
