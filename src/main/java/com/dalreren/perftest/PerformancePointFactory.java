package com.dalreren.perftest;

import android.media.MediaCodecInfo;

public final class PerformancePointFactory {
    /**
     * Builds a video performance point, passing the width, height and frame rate straight to its
     * constructor.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
