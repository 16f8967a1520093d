/*
 * Interpolates integer keyframes, letting an optional value callback supply the frame value before
 * falling back to a color blend of the start and end values.
 */
package com.dalreren.perftest;

import java.util.List;

public class IntegerKeyframeAnimation  extends BaseKeyframeAnimation2<Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int currentIntValue() {
        return this.keyframeIntValue(this.getCurrentKeyframe(), this.getProgress());
    }

    /**
     * Throws IllegalStateException if either end value is missing. The callback is tried only when
     * an end frame exists, and a null result from it falls through to the blend.
     */
    public int keyframeIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            KeyframeValueHolder<Integer> valueCallback = this.valueCallback;
            if (valueCallback != null && keyframe.endFrame != null) {
                Integer frameValue = valueCallback.getValueForProgress(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, this.getLinearCurrentKeyframeProgress(), this.getOverallProgress());
                if (frameValue != null) {
                    return frameValue.intValue();
                }
            }

            // Progress is clamped first, so 1.4 blends as 1.0 and -0.2 as 0.0.
            return ColorBlender.blendColors(MiscUtils.clamp(keyframeProgress, 0.0F, 1.0F), keyframe.startValue, keyframe.endValue);
        } else {
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }

    @Override
    Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return this.keyframeIntValue(keyframe, keyframeProgress);
    }
}
