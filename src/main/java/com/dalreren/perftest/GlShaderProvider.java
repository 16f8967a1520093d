package com.dalreren.perftest;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.effect.GlShaderProgram;

/**
 * Effect that can be turned into a GL shader program.
 */
@UnstableApiMarker
public interface GlShaderProvider extends EffectDurationAdjuster {

    GlShaderProgram toGlShaderProgram(Context context, boolean useHdr)
            throws VideoFrameProcessingException;

    /**
     * By default no input size counts as a no-op, so the effect is always applied unless an
     * implementation overrides this.
     */
    default boolean isNoOp(int inputWidth, int inputHeight) {
        return false;
    }
}
