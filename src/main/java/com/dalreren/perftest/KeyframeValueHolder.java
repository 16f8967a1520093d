/*
 * Supplies a value for a keyframe animation at a given progress. getValueForProgress loads the
 * interpolation inputs into the holder's single FrameInfo and passes the result of set to
 * getValue. Here getValue ignores that frame and returns the fixed value. The value callback is
 * only stored.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class KeyframeValueHolder<T> {
    private final FrameInfo<T> keyframes = new FrameInfo<>();

    @Nullable
    protected T value = null;

    @Nullable
    private BaseKeyframeAnimation<?, ?> valueCallback;

    public KeyframeValueHolder() {
    }

    public KeyframeValueHolder(@Nullable T value) {
        this.value = value;
    }

    /**
     * Subclasses override this to derive a value from the frame; the base version returns value,
     * which may be null.
     */
    @Nullable
    public T getValue(FrameInfo<T> keyframe) {
        return this.value;
    }

    @Nullable
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final T getValueForProgress(float startValue, float endValue, T startKeyframe, T endKeyframe, float linearKeyframeProgress, float keyframeProgress, float progress) {
        return getValue(this.keyframes.set(startValue, endValue, startKeyframe, endKeyframe, linearKeyframeProgress, keyframeProgress, progress));
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final void setValueCallback(@Nullable BaseKeyframeAnimation<?, ?> valueCallback) {
        this.valueCallback = valueCallback;
    }
}
