package com.dalreren.perftest;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * A source of encoded media samples, track by track, in the form of android.media.MediaExtractor:
 * select the tracks to read, then read, time and advance one sample at a time.
 */
public interface SampleSource {
    int readSampleData(ByteBuffer buffer, int offset);

    int getTrackCount();

    int getSampleFlags();

    long getSampleTime();

    void releaseExtractor();

    MediaFormat getTrackFormat(int index);

    int getSampleTrackIndex();

    void advance();

    void selectTrack(int index);
}
