/*
 * Float keyframe animation; each createAnimation call builds a new ValueAnimation over the
 * inherited keyframes.
 */
package com.dalreren.perftest;

import java.util.List;

public class pr extends io0<Float, Float> {
    public pr(List<Keyframe<Float>> list) {
        super(list);
    }

    @Override
    public ValueAnimation createAnimation() {
        return new ValueAnimation(keyframes);
    }
}
