/*
 * Holds an animation's keyframe list and reports it as static when it has no keyframes or exactly
 * one constant keyframe.
 */
package com.dalreren.perftest;

import java.util.Arrays;
import java.util.List;

abstract class BaseKeyframeValues<V, O> implements PointAnimatable<V, O> {
    final List<AnimationKeyframe<V>> keyframes;

    BaseKeyframeValues(List<AnimationKeyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<AnimationKeyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isConstant());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With no keyframes the text is an empty string rather than "values=[]".
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
