/*
 * Discards extractor output: track-end and seek-map calls are ignored, and each track request gets
 * a fresh NoOpTrackOutput.
 */
package com.dalreren.perftest;

@Stable
public final class NoOpExtractorOutput implements ExtractorOutput {
    @Override
    public void endTracks() {
    }

    @Override
    public void seekMap(SeekMap seekMap) {
    }

    @Override
    public TrackOutput track(int id, int type) {
        return new NoOpTrackOutput();
    }
}
