/*
 * Receives an extractor's results: a seek map, track outputs looked up by id and type, and a
 * signal that no more tracks follow.
 */
package com.dalreren.perftest;

@Stable
public interface ExtractorOutput {
    void seekMap(SeekMap seekMap);

    TrackOutput track(int trackId, int trackType);

    void endTracks();

    /**
     * Shared instance whose every method throws UnsupportedOperationException, so any use of it
     * fails immediately.
     */
    ExtractorOutput PLACEHOLDER =
            new ExtractorOutput() {
                @Override
                public void seekMap(SeekMap seekMap) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public TrackOutput track(int trackId, int trackType) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void endTracks() {
                    throw new UnsupportedOperationException();
                }
            };
}
