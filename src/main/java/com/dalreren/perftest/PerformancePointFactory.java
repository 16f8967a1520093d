package com.dalreren.perftest;

import android.media.MediaCodecInfo;

/**
 * Only a factory. The three ints reach the PerformancePoint constructor in the same order.
 */
public final class PerformancePointFactory {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }
}
