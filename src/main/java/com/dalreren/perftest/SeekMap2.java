/*
 * Extends SeekMap with the average bitrate, the data start and end positions, and a
 * position-to-time mapping. The nested unseekable variant answers all four with fixed values.
 */
package com.dalreren.perftest;

interface SeekMap2 extends SeekMap {

    int getAverageBitrate();

    long getDataEndPosition();

    @Override
    long getDurationUs();

    long getDataStartPosition();

    @Override
    SeekPoints getSeekPoints(long timeUs);

    long getTimeUs(long position);

    @Override
    boolean isSeekable();

    class UnseekableSeekMap2 extends SeekMap.UnseekableSeekMap implements SeekMap2 {
        public UnseekableSeekMap2() {
            super(-9223372036854775807L);
        }

        @Override
        public int getAverageBitrate() {
            return -2147483647;
        }

        @Override
        public long getDataEndPosition() {
            // The data end of -1, the start of 0 and a time of 0 for every position are constants
            // that ignore any input.
            return -1;
        }

        @Override
        public long getDataStartPosition() {
            return 0;
        }

        @Override
        public long getTimeUs(long position) {
            return 0;
        }
    }
}
