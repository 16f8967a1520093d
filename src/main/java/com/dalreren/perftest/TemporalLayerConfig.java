/*
 * Immutable value that pairs a capture frame rate with a temporal layer count, compared and hashed
 * on both fields.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

/**
 * Temporal layer configuration.
 */
@Stable
public final class TemporalLayerConfig implements PacketResult.PacketItem{
    /**
     * The capture frame rate.
     */
    public final float captureFrameRate;

    /**
     * Number of temporal layers for scalable video coding.
     */
    public final int svcTemporalLayerCount;

    public TemporalLayerConfig(float captureFrameRate, int svcTemporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        TemporalLayerConfig that = (TemporalLayerConfig) other;
        // Uses float ==, so a NaN rate never equals itself and 0.0 equals -0.0.
        return captureFrameRate == that.captureFrameRate
                && svcTemporalLayerCount == that.svcTemporalLayerCount;
    }

    @Override
    public int hashCode() {
        // Yields 16337 + 31 * hash(rate) + layerCount; with a rate hash of 0 and 2 layers that is
        // 16339.
        int result = 17;
        result = 31 * result + FloatHashing.hash(captureFrameRate);
        result = 31 * result + svcTemporalLayerCount;
        return result;
    }

    @Override
    public String toString() {
        // For example, 30.0 fps and 2 layers print as smta: captureFrameRate=30.0,
        // svcTemporalLayerCount=2.
        return "smta: captureFrameRate=" + captureFrameRate
                + ", svcTemporalLayerCount=" + svcTemporalLayerCount;
    }
}
